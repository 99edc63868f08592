/*
 * Wraps the reply to the enable-integral-delivery query: RESULT gives a return code and message,
 * and RESULTLIST holds EnableIntegralDeliveryInfo records. Every field is a private string, and
 * each getter converts it on read, parsing numbers through StrConvertTool and turning the transfer
 * flag into a boolean, so the raw text is kept and parsed again on every call. The nested classes
 * are inner classes, so each instance belongs to an enclosing reply object.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import android.text.TextUtils;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

public class EnableIntegralDeliveryQueryRepVO extends RepVO
{
    private EnableIntegralDeliveryQueryResult RESULT;
    public EnableIntegralDeliveryQueryResult getResult()
    {
        return RESULT;
    }
    private EnableIntegralDeliveryQueryResultList RESULTLIST;
    public EnableIntegralDeliveryQueryResultList getResultList()
    {
        return RESULTLIST;
    }

    // 可用返金点查询结果类
    public class EnableIntegralDeliveryQueryResultList
    {
        private ArrayList<EnableIntegralDeliveryInfo> REC;// EnableIntegralDeliveryInfo集合
        public ArrayList<EnableIntegralDeliveryInfo> getEnableIntegralDeliveryInfoList()
        {
            return REC;
        }
    }
    // 可用返金点查询结果类
    public class EnableIntegralDeliveryQueryResult
    {
        private String RETCODE;
        public long getRetcode()
        {
            // RETCODE is stored as text and parsed to long on each call, so callers compare
            // against a number rather than a string.
            return StrConvertTool.strToLong(RETCODE);
        }
        private String MESSAGE;
        public String getRetMessage()
        {
            return MESSAGE;
        }
    }

    public class EnableIntegralDeliveryInfo
    {
        private String COI;// 商品大类
        public String getCommodityID()
        {
            return COI;
        }
        private String DQ;// 实收仓单数量
        public int getDeliveryQuantity()
        {
            return StrConvertTool.strToInt(DQ);
        }
        private String DD;// 可用返金点
        public double getEnableIntegral()
        {
            return StrConvertTool.strToDouble(DD);
        }
        private String IR;// 冲抵比例，给出的是价钱
        public double getIntegralRatio()
        {
            return StrConvertTool.strToDouble(IR);
        }
        private String ITR;// 给厂商是否可进行点价转出 - 1：可以；0：不可；
        /**
         * True only when ITR is exactly "1"; TextUtils.equals accepts null, so a missing flag, "0"
         * or any other value gives false.
         */
        public boolean getIsTranst()
        {
            return TextUtils.equals("1", ITR);
        }
        private String TR;// 点价转货款点价比例 - 给厂商的是价钱
        public double getTranstRatio()
        {
            return StrConvertTool.strToDouble(TR);
        }
        private String CON;// 品种名称
        public String getCommodityName(){return CON;}
        private String CTF;//计量单位
        public String getUnit(){return CTF;}
        private String DUT;//交收单位
        public int getDeliverUnit(){return StrConvertTool.strToInt(DUT);}
        private String SRT;//配送运杂费
        /**
         * The two fee getters pass 0.0 as a second argument to strToDouble, which the other
         * numeric getters here do not.
         */
        public double getDeliverFeeRatio(){return StrConvertTool.strToDouble(SRT,0.0);}
        private String ORT;//其他费用
        public double getOtherFeeRatio(){return StrConvertTool.strToDouble(ORT,0.0);}
    }
}
