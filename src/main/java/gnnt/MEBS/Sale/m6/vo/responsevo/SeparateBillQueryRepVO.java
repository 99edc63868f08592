/*
 * Holds the reply to a separate-bill query with public fields that callers may read directly.
 * RESULT holds RETCODE, MESSAGE and the PS, MIT, SMT and MMT strings, and RESULTLIST wraps the REC
 * list of SeparateBillInfo rows. SeparateBillInfo is static, serializable and comparable, so rows
 * can be sorted on their own and passed where a Serializable is required.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import android.support.annotation.NonNull;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.RHVListView.util.StrConvertTool;

import java.io.Serializable;
import java.util.ArrayList;

public class SeparateBillQueryRepVO extends RepVO {
    public SeparateBillQueryResult RESULT;
    public SeparateBillQueryResultList RESULTLIST;

    public SeparateBillQueryResult getResult() {
        return RESULT;
    }

    public SeparateBillQueryResultList getResultList() {
        return RESULTLIST;
    }

    public class SeparateBillQueryResult {
        public String MESSAGE;
        public String PS;
        public String RETCODE;
        public String MIT;
        public String SMT;
        public String MMT;

        /**
         * Returns RETCODE parsed to a long through the list-view utility's StrConvertTool.
         */
        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        public String getRetMessage() {
            return MESSAGE;
        }
    }

    public class SeparateBillQueryResultList {
        public ArrayList<SeparateBillInfo> REC;
    }

    public static class SeparateBillInfo implements Serializable, Comparable<SeparateBillInfo> {
        public String AT;
        public String DQ;
        public String CQ;
        public String NOVI;
        public String BRI;
        public String NBII;
        public String DBII;
        public String WHI;
        public String UN;
        public String PT;
        public String BT;
        public String OVI;
        public String BII;

        /**
         * Sorts larger DBII first: with this.DBII "5" and another.DBII "9" it returns 9 - 5 = 4,
         * so sorting rows with DBII 3, 9, 5 gives 9, 5, 3.
         */
        @Override
        public int compareTo(@NonNull SeparateBillInfo another) {
            return StrConvertTool.strToInt(another.DBII) - StrConvertTool.strToInt(DBII);
        }
    }

    /**
     * PROPS lists PropertyType entries, each with PN, PID and a PIS list whose PI entries hold PIN
     * and PIV strings.
     */
    public class BillProperty {
        public ArrayList<PropertyType> PROPS;
    }

    public class PropertyType {
        public String PN;
        public String PID;
        public PropertyInfoList PIS;
    }

    public class PropertyInfoList {
        public ArrayList<PropertyInfo> PI;
    }

    public class PropertyInfo {
        public String PIN;
        public String PIV;
    }
}
