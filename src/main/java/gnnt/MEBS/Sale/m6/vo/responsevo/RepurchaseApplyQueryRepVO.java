/*
 * Holds the reply to the repurchase-apply query: a RESULT header with return code, message and
 * ARGS, and a RESULTLIST of RepurchaseApplyQueryRec rows, one per application. Every field has a
 * public setter as well as a getter, so the whole tree can be built or changed in code. Rec fields
 * are kept and returned as strings; only the return code is parsed, to long through
 * StrConvertTool. The nested classes are non-static, so creating a result, list or rec in code
 * needs an enclosing instance, as in vo.new RepurchaseApplyQueryRec().
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

public class RepurchaseApplyQueryRepVO  extends RepVO {
    private RepurchaseApplyQueryResult RESULT;
    /**
     * Replaces the header object as a whole; nothing from the previous RESULT is merged in.
     */
    public void setResult(RepurchaseApplyQueryResult result) {
        this.RESULT = result;
    }
    public RepurchaseApplyQueryResult getResult() {
        return this.RESULT;
    }
    private RepurchaseApplyQueryResultList RESULTLIST;
    public void setResultList(RepurchaseApplyQueryResultList resultList) {
        this.RESULTLIST = resultList;
    }
    public RepurchaseApplyQueryResultList getResultList() {
        return this.RESULTLIST;
    }
    /**
     * 售货员售货申请查询（注销）实体类
     */
    public class RepurchaseApplyQueryResultList {
        private ArrayList<RepurchaseApplyQueryRec> REC;
        /**
         * Stores the given list reference itself, so later changes to that list show through
         * getRecList.
         */
        public void setRecList(ArrayList<RepurchaseApplyQueryRec> recList) {
            REC = recList;
        }
        public ArrayList<RepurchaseApplyQueryRec> getRecList() {
            return REC;
        }
    }
    /**
     * result结果实体类
     */
    public class RepurchaseApplyQueryResult {
        private String RETCODE;
        /**
         * The setter takes text while the getter returns long, so the stored string is parsed
         * again on every getRetCode call.
         */
        public void setRetCode(String retCode){
            this.RETCODE=retCode;
        }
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
    }

    public class RepurchaseApplyQueryRec {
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
        /**
         * Price, quantity and the time fields stay strings, so callers parse or format them
         * themselves.
         */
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
        private String AT;
        public void setApplyTime(String applyTime) {
            this.AT = applyTime;
        }
        public String getApplyTime() {
            return this.AT;
        }
        private String ST;
        /**
         * Status is stored exactly as given; no code is checked or mapped here.
         */
        public void setStatus(String status) {
            this.ST = status;
        }
        public String getStatus() {
            return this.ST;
        }
        private String RM;
        public void setRemark(String remark) {
            this.RM = remark;
        }
        public String getRemark() {
            return this.RM;
        }
        private String TD;
        public void setTradeDay(String tradeDay){
            this.TD = tradeDay;
        }

        public String getTradeDay(){
            return this.TD;
        }
    }

}
