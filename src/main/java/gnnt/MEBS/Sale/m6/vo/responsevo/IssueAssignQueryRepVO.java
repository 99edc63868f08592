/*
 * Holds the reply to the issue-assign query: RESULT with return code and message, and RESULTLIST
 * with AssignInfo rows for each trade date and commodity. Row getters parse the bought and
 * assigned quantities and the assign price through StrConvertTool and turn the status code into
 * display text, so callers receive values ready to show.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

public class IssueAssignQueryRepVO extends RepVO
{
    private IssueAssignQueryResult RESULT;
    public IssueAssignQueryResult getResult()
    {
        return RESULT;
    }
    private IssueAssignQueryResultList RESULTLIST;
    public IssueAssignQueryResultList getResultList()
    {
        return RESULTLIST;
    }

    // 发行商配货查询结果类
    public class IssueAssignQueryResultList
    {
        private ArrayList<AssignInfo> REC;// AssignInfo集合
        public ArrayList<AssignInfo> getAssignInfoList()
        {
            return REC;
        }
    }
    // 发行商配货查询结果类
    public class IssueAssignQueryResult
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
    }

    public class AssignInfo
    {
        private String TD;// 交易日期
        public String getTradeDate()
        {
            return TD;
        }
        private String COI;// 商品编号
        public String getCommodityID()
        {
            return COI;
        }
        private String CON;//商品名称
        public String getCommodityName(){return CON;}
        private String CBQ;// 今日买入数量
        public int getBuyQTY()
        {
            return StrConvertTool.strToInt(CBQ);
        }
        private String ARQ;// 已配货数量
        public int getAssignQTY()
        {
            return StrConvertTool.strToInt(ARQ);
        }
        private String AP;// 配货价格
        public double getAssignPrice()
        {
            return StrConvertTool.strToDouble(AP);
        }
        private String AS;// 状态
        public String getStatus()
        {
            return StrConvertTool.strToInt(AS,0) == 0 ? "未配售" : "已配售";
        }
        private String AT;// 配货时间
        public String getAssignTime()
        {
            return AT;
        }
        private String RM;// 备注
        public String getNote()
        {
            return RM;
        }
    }
}
