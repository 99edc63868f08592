/*
 * Holds the commodity query answer in two separate parts. RESULT carries the return code, message
 * and record count, and RESULTLIST carries the commodity rows. Numeric fields stay as text and are
 * parsed by StrConvertTool only when their getter is called.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * 商品查询结果
 */
public class CommodityQueryRepVO extends RepVO {
    private CommodityQueryResult RESULT;

    public CommodityQueryResult getResult() {
        return RESULT;
    }

    private CommodityQueryResultList RESULTLIST;

    public CommodityQueryResultList getResultList() {
        return RESULTLIST;
    }

    public class CommodityQueryResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }

        private String TC;//记录数

        public int getTotalRecords() {
            // The total is read from TC, not from the size of REC.
            return StrConvertTool.strToInt(TC);
        }
    }

    public class CommodityQueryResultList {
        private ArrayList<M_CommodityInfo> REC;

        public ArrayList<M_CommodityInfo> getCommodityList() {
            // Returns the held list itself, which may be null; unlike BusinessQueryRepVO, there is
            // no empty-list fallback.
            return REC;
        }
    }

    public class M_CommodityInfo {
        private String COI;//商品编号

        public String getCommodityID() {
            return COI;
        }

        private String CON;//商品名称

        public String getCommodityName() {
            return CON;
        }

        private String S;//状态 0-正常 1-即将退市 2-暂停

        public int getStatus() {
            // S is parsed to an int on each call, so "1" gives 1.
            return StrConvertTool.strToInt(S);
        }

        private String DUT;//交收单位：每件的数量

        public int getConversion() {
            // DUT is parsed to an int on each call, so "50" gives 50.
            return StrConvertTool.strToInt(DUT);
        }
    }
}
