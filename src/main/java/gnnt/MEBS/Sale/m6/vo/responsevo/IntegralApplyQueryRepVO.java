/*
 * Holds the reply to the integral-apply query: RESULT gives the return code and message, and
 * RESULTLIST holds IntegralApplyInfo records, each describing one application with its commodity,
 * warehouse, quantities, consumed points, consignee details, status, change type and price. Fields
 * are private strings with no setters; getters return text as is or parse it with StrConvertTool
 * on every call, so nothing is cached.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

public class IntegralApplyQueryRepVO extends RepVO
{
    private IntegralApplyQueryResult RESULT;// 返金申请查询结果
    public IntegralApplyQueryResult getResult()
    {
        return RESULT;
    }
    private IntegralApplyQueryResultList RESULTLIST;// 返金申请查询结果列表
    public IntegralApplyQueryResultList getResultList()
    {
        return RESULTLIST;
    }
    // 返金申请查询（获取申请流水、申请冲抵点数、申请时间）结果类
    public class IntegralApplyQueryResultList
    {
        private ArrayList<IntegralApplyInfo> REC;// IntegralApplyInfo集合
        public ArrayList<IntegralApplyInfo> getIntegralApplyInfoList()
        {
            return REC;
        }
    }
    public class IntegralApplyQueryResult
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

    public class IntegralApplyInfo
    {
        private String IAID;// 返金申请id
        public String getIntegralApplyID()
        {
            return IAID;
        }
        private String COI;// 商品大类
        public String getCommodityID()
        {
            return COI;
        }
        private String CON;//商品名称
        public String getCommodityName(){return CON;}
        private String WHI;// 仓库编号
        public String getWarehouseID()
        {
            return WHI;
        }
        private String WHN;//仓库名称
        public String getWarehouseName(){return WHN;}
        /**
         * Q, AQ and DD are separate quantities: Q and AQ parse to int and DD to double, so
         * fractional values survive only in the consumed-integral figure.
         */
        private String Q;// 申请冲抵数量
        public int getApplyQuantity()
        {
            return StrConvertTool.strToInt(Q);
        }
        private String DD;// 消耗可用返金点
        public double getConsumeIntegral()
        {
            return StrConvertTool.strToDouble(DD);
        }
        private String AQ;// 申请减速数量/交收配货数量
        public int getApplyJiansu()
        {
            return StrConvertTool.strToInt(AQ);
        }
        private String UT;// 计量单位
        public String getUnit()
        {
            return UT;
        }
        private String SS;// 点价转货款申请状态 1申请中，2 已确认，3 退回，4 已转
        /**
         * Parsed to short; the status codes noted on SS are small integers, so 1 to 4 fit without
         * loss.
         */
        public short getStatus()
        {
            return StrConvertTool.strToShort(SS);
        }
        private String RN;// 收货人
        public String getConsignee()
        {
            return RN;
        }
        private String RAD;// 收货地址
        public String getConsigneeAddress()
        {
            return RAD;
        }
        private String RM;// 收货电话
        public String getConsigneePhone()
        {
            return RM;
        }
        private String CT;// 申请时间
        public String getCreateTime()
        {
            return CT;
        }

        private String IAT;// 变更类型 - 冲抵、减速、交收配货、退回申请（专栏使用）、删除申请
        public String getChangeType(){return IAT;}
        /**
         * TP stays a string, unlike the other amounts, so the converted price reaches the caller
         * exactly as sent.
         */
        private String TP;// 价格 - 传申请点价转货款转换后的货款价格
        public String getTranstPrice(){return TP;}
    }

}
