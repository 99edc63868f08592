/*
 * Wraps the holding-detail query reply: RESULT carries the return code, message, total record
 * count and update time, and RESULTLIST holds M_HoldingDetailInfo rows. Each row keeps its fields
 * as strings, parses them on read through StrConvertTool, and implements Comparable so a list of
 * rows can be sorted by holding serial number with the largest first.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

public class HoldingDetailRepVO extends RepVO
{
    private HoldingDetailResult RESULT;
    public HoldingDetailResult getResult()
    {
        return RESULT;
    }
    private HoldingDetailResultList RESULTLIST;
    public HoldingDetailResultList getResultList()
    {
        return RESULTLIST;
    }

    // 持仓明细查询结果类
    public class HoldingDetailResultList
    {
        private ArrayList<M_HoldingDetailInfo> REC;//M_HoldingDetailInfo集合
        public ArrayList<M_HoldingDetailInfo> getHoldingDetailInfoList()
        {
            return REC;
        }
    }
    // 持仓明细查询结果类
    public class HoldingDetailResult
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
        /**
         * Record count and update time belong to the header, not to each row; getTotalRecord
         * parses TC to int.
         */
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
    public class M_HoldingDetailInfo implements Comparable<M_HoldingDetailInfo>
    {
        private String HN;//持仓流水号
        public String getHoldingNO()
        {
            return HN;
        }
        private String COI;//商品编号
        public String getCommodityID()
        {
            return COI;
        }
        private String P;//开仓均价
        public double getPrice()
        {
            return StrConvertTool.strToDouble(P);
        }
        private String OQ;//开仓数量
        public int getOpenQuantity()
        {
            return StrConvertTool.strToInt(OQ);
        }
        private String HQ;//持仓数量
        /**
         * Holding quantity is parsed as long, while open and deliverable quantities are parsed as
         * int.
         */
        public long getHoldingQTY()
        {
            return StrConvertTool.strToLong(HQ);
        }
        private String DQ;//可交收数量
        public int getDeliveryQuantity()
        {
            return StrConvertTool.strToInt(DQ);
        }
        private String HF;//持仓保证金
        public double getHoldingSum()
        {
            return StrConvertTool.strToDouble(HF);
        }
        private String HT;//建仓时间
        public String getHoldingTime()
        {
            return HT;
        }

        @Override
        public int compareTo(M_HoldingDetailInfo another) {
            int result = 0 ;
                if (another != null){
                    if (Long.parseLong(another.getHoldingNO()) > Long.parseLong(getHoldingNO())){
                       result = 1;
                    }else if (Long.parseLong(another.getHoldingNO()) == (Long.parseLong(getHoldingNO()))){
                        result = 0;
                    }else{
                        result = -1;
                    }
                }
            return result;
        }
    }
}
