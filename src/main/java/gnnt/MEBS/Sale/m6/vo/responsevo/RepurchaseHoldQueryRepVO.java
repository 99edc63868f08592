/*
 * Holds the reply to the repurchase-hold query: a RESULT header with return code, message, ARGS
 * and a total count, and a RESULTLIST of RepurchaseHoldQueryRec rows, one per holding. Every field
 * has a public setter and getter, so the tree can be filled or adjusted in code. The nested
 * classes are non-static, so a rec made in code needs an enclosing reply instance. Apart from the
 * return code, parsed to long, all values stay strings.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

public class RepurchaseHoldQueryRepVO  extends RepVO {
    private RepurchaseHoldQueryResult RESULT;

    public void setResult(RepurchaseHoldQueryResult result) {
        this.RESULT = result;
    }
    public RepurchaseHoldQueryResult getResult() {
        return this.RESULT;
    }
    private RepurchaseHoldQueryResultList RESULTLIST;
    public void setResultList(RepurchaseHoldQueryResultList resultList) {
        this.RESULTLIST = resultList;
    }
    public RepurchaseHoldQueryResultList getResultList() {
        return this.RESULTLIST;
    }
    /**
     * 回购持仓查询结果列表实体类
     */
    public class RepurchaseHoldQueryResultList {
        private ArrayList<RepurchaseHoldQueryRec> REC;
        /**
         * Keeps the passed list by reference, so later additions to it appear through getRecList;
         * passing null leaves REC null.
         */
        public void setRecList(ArrayList<RepurchaseHoldQueryRec> recList) {
            REC = recList;
        }
        public ArrayList<RepurchaseHoldQueryRec> getRecList() {
            return REC;
        }
    }
    /**
     * result结果实体类
     */
    public class RepurchaseHoldQueryResult {
        private String RETCODE;
        public void setRetCode(String retCode){
            this.RETCODE=retCode;
        }
        /**
         * RETCODE is parsed on each read rather than when set, so setRetCode only stores the text
         * and never fails on it.
         */
        public long getRetCode(){
            return StrConvertTool.strToLong(RETCODE);
        }
        private String MESSAGE;
        public void setMessage(String message) {
            this.MESSAGE = message;
        }
        public String getMessage() {
            return this.MESSAGE;
        }
        private String ARGS;
        public void setARGS(String ARGS) {
            this.ARGS = ARGS;
        }
        public String getARGS() {
            return this.ARGS;
        }
        private String TC;
        /**
         * TC is kept and returned as text, so callers must parse it before using it as a count,
         * for paging or otherwise.
         */
        public void setTotalCount(String totalCount) {
            this.TC = totalCount;
        }
        public String getTotalCount() {
            return this.TC;
        }
    }

    public class RepurchaseHoldQueryRec {
        /**
         * HN, COI, CON, RP, QT and HT match the repurchase-apply rec fields; the apply rec adds
         * AT, ST, RM and TD.
         */
        private String HN;
        public void setHoldNO(String holdNO) {
            this.HN = holdNO;
        }
        public String getHoldNO() {
            return this.HN;
        }
        private String COI;
        public void setCommodityID(String commodityID) {
            this.COI = commodityID;
        }
        public String getCommodityID() {
            return this.COI;
        }
        private String CON;
        public void setCommodityName(String commodityName) {
            this.CON = commodityName;
        }
        public String getCommodityName() {
            return this.CON;
        }
        private String RP;
        public void setRepurchasePrice(String repurchasePrice) {
            this.RP = repurchasePrice;
        }
        public String getRepurchasePrice() {
            return this.RP;
        }
        private String QT;
        public void setQuantity(String quantity) {
            this.QT = quantity;
        }
        public String getQuantity() {
            return this.QT;
        }
        private String HT;
        public void setHoldTime(String holdTime) {
            this.HT = holdTime;
        }
        public String getHoldTime() {
            return this.HT;
        }
    }
}
