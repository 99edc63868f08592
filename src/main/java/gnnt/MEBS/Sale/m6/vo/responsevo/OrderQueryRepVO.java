/*
 * Holds the reply to the order query: RESULT carries return code, message, total record count and
 * update time, and RESULTLIST holds M_OrderInfo rows. Each row keeps the order's fields as
 * strings, parses state, direction, operation type, price and quantities on read, and implements
 * Comparable so a list of orders can be sorted by order serial number with the largest first.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

public class OrderQueryRepVO extends RepVO
{
    private OrderQueryResult RESULT;
    public OrderQueryResult getResult()
    {
        return RESULT;
    }
    private OrderQueryResultList RESULTLIST;
    public OrderQueryResultList getResultList()
    {
        return RESULTLIST;
    }

    // 委托查询结果类
    public class OrderQueryResultList
    {
        private ArrayList<M_OrderInfo> REC;//M_OrderInfo集合
        public ArrayList<M_OrderInfo> getOrderInfoList()
        {
            return REC;
        }
    }
    // 委托查询结果类
    public class OrderQueryResult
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
        private String TC;
        public int getTotalRecord()
        {
            return StrConvertTool.strToInt(TC);
        }
        private String UT;
        public String getUpdateTime()
        {
            return UT;
        }
    }
    public class M_OrderInfo implements Comparable<M_OrderInfo>
    {
        private String ON;//委托流水
        public String getOrderNO()
        {
            return ON;
        }
        private String OT;//委托时间
        public String getOrderTime()
        {
            return OT;
        }
        private String OS;//委托状态 - 1-未成交,  2-部分成交, 3-全部成交  4-部分成交已撤单  5-未成交已撤单
        /**
         * Returns the raw state code as a short, 1 to 5 per the field's note, with no mapping to
         * text, so callers interpret it themselves.
         */
        public short getOrderState()
        {
            return StrConvertTool.strToShort(OS);
        }
        private String BS;//买卖方向 66-看涨，83-看跌
        /**
         * Direction comes back as the raw code 66 or 83, not a boolean, so comparisons must use
         * those numbers.
         */
        public short getBuySell()
        {
            return StrConvertTool.strToShort(BS);
        }
        private String OPT;//操作类型 7：点价定购 20：点价转货款申请
        public int getOrderOperateType()
        {
            return StrConvertTool.strToInt(OPT);
        }
        private String COI;//商品编号
        public String getCommodityID()
        {
            return COI;
        }
        private String OP;//委托价格
        public double getOrderPrice()
        {
            return StrConvertTool.strToDouble(OP);
        }
        private String OQ;//委托数量
        /**
         * Order quantity and remaining balance are parsed as double rather than int.
         */
        public double getOrderQuantity()
        {
            return StrConvertTool.strToDouble(OQ);
        }
        private String BAL;//剩余数量
        public double getBalance()
        {
            return StrConvertTool.strToDouble(BAL);
        }
        private String WDT;//撤单时间
        public String getWithDrawTime()
        {
            return WDT;
        }

        @Override
        public int compareTo(M_OrderInfo another) {
            int result = 0 ;
            if (another != null){
                if (Long.parseLong(another.getOrderNO()) > Long.parseLong(getOrderNO())){
                    result = 1;
                }else if (Long.parseLong(another.getOrderNO()) == (Long.parseLong(getOrderNO()))){
                    result = 0;
                }else{
                    result = -1;
                }
            }
            return result;
        }
    }
}
