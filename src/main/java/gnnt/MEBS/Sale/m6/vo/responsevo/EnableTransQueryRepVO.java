/*
 * Carries the reply to the enable-trans query: a RESULT header with return code, message and a
 * URL, and a RESULTLIST of EnableTransInfo records. Fields are private strings read through
 * getters; the return code and quantity are parsed with StrConvertTool on each call, while the URL
 * and the highest settlement price are handed back as raw text.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

public class EnableTransQueryRepVO extends RepVO
{
    private EnableTransQueryResult RESULT;
    public EnableTransQueryResult getResult()
    {
        return RESULT;
    }
    private EnableTransQueryResultList RESULTLIST;
    public EnableTransQueryResultList getResultList()
    {
        return RESULTLIST;
    }

    // 可点价转货款查询结果类
    public class EnableTransQueryResultList
    {
        private ArrayList<EnableTransInfo> REC;// EnableTransInfo集合
        public ArrayList<EnableTransInfo> getEnableTransInfoList()
        {
            return REC;
        }
    }
    // 可点价转货款查询结果类
    public class EnableTransQueryResult
    {
        private String RETCODE;
        public long getRetcode()
        {
            return StrConvertTool.strToLong(RETCODE);
        }
        private String MESSAGE;
        public String getRetMessage()
        {
            return MESSAGE;
        }
        private String URL;
        public String getURL()
        {
            return URL;
        }
    }

    public class EnableTransInfo
    {
        private String COI;// 商品编号
        public String getCommodityID()
        {
            return COI;
        }
        private String DQ;// 实收仓单数量
        public int getTransQuantity()
        {
            return StrConvertTool.strToInt(DQ);
        }
        private String HP;// 最高结算价
        /**
         * Returned unparsed, unlike the quantity, so any numeric handling or formatting is left to
         * the caller.
         */
        public String getHighClosePrice()
        {
            return HP;
        }
    }
}
