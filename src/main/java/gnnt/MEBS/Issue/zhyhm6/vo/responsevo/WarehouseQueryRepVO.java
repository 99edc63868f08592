/*
 * Holds the reply to a warehouse query: RESULT has the return code and message, and RESULTLIST
 * wraps M_WarehouseInfo rows, each a warehouse ID and name kept as the strings received.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * Response of warehouse_query: the warehouses (of a commodity).
 */
public class WarehouseQueryRepVO extends RepVO {
    private WarehouseQueryResult RESULT;

    public WarehouseQueryResult getResult() {
        return RESULT;
    }

    private WarehouseQueryResultList RESULTLIST;

    public WarehouseQueryResultList getResultList() {
        return RESULTLIST;
    }

    public class WarehouseQueryResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }
    }

    public class WarehouseQueryResultList {
        private ArrayList<M_WarehouseInfo> REC;

        public ArrayList<M_WarehouseInfo> getWarehouseList() {
            // Returns the field itself, not a copy; null if REC was never assigned.
            return REC;
        }
    }

    /**
     * Non-static inner class, so each row belongs to an enclosing WarehouseQueryRepVO.
     */
    public class M_WarehouseInfo {
        private String WI;//仓库编号

        public String getWarehouseID() {
            return WI;
        }

        private String WN;//仓库名称

        public String getWarehouseName() {
            return WN;
        }
    }
}
