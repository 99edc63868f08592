/*
 * Holds the answer to a query for the warehouses that hold a commodity. The return code and
 * message sit in RESULT, and one WarehouseInfo per warehouse sits in RESULTLIST, each read through
 * its own getter. The available quantity is kept as text and parsed only when it is asked for.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * 商品所在仓库查询结果
 */
public class CommodityWarehouseQueryRepVO extends RepVO {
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
        private ArrayList<WarehouseInfo> REC;

        public ArrayList<WarehouseInfo> getWarehouseInfoList() {
            // Returns the held list directly, which may be null if REC was never set.
            return REC;
        }
    }

    public class WarehouseInfo {
        private String WHI;//仓库编号

        public String getWarehouseID() {
            return WHI;
        }

        private String WHN;//仓库名称

        public String getWarehouseName() {
            return WHN;
        }

        private String EQ;//该仓库可用数量

        public long getEnableQTY() {
            // EQ is parsed to a long each time, so "1200" gives 1200.
            return StrConvertTool.strToLong(EQ);
        }
    }
}
