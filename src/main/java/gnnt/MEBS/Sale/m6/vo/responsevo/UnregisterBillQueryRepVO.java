/*
 * Holds the reply to an unregistered-bill query. getResult gives the return code, message and the
 * public PS, MIT, SMT and MMT strings, and getResultList().getUnregisterBillInfoList() gives the
 * bill rows. Each UnregisterBillInfo row carries ids, quantities and times as raw strings plus a
 * BillProperty tree reached through getBPS. Rows are static and comparable, so a list of them can
 * be sorted directly, largest BII first. The other holders are inner classes and need an enclosing
 * instance to create.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import android.support.annotation.NonNull;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.RHVListView.util.StrConvertTool;

import java.util.ArrayList;

public class UnregisterBillQueryRepVO extends RepVO {

    private UnregisterBillQueryResult RESULT;
    private UnregisterBillQueryResultList RESULTLIST;

    public UnregisterBillQueryResult getResult() {
        return RESULT;
    }

    public UnregisterBillQueryResultList getResultList() {
        return RESULTLIST;
    }

    /**
     * RETCODE and MESSAGE are private and read only through getRetcode and getRetMessage, while
     * PS, MIT, SMT and MMT are public and read as fields.
     */
    public class UnregisterBillQueryResult {
        private String RETCODE;
        private String MESSAGE;
        public String PS;
        public String MIT;
        public String SMT;
        public String MMT;

        public long getRetcode() {
            return StrConvertTool.strToLong(this.RETCODE);
        }

        public String getRetMessage() {
            return this.MESSAGE;
        }
    }

    public class UnregisterBillQueryResultList {
        private ArrayList<UnregisterBillInfo> REC;

        public ArrayList<UnregisterBillInfo> getUnregisterBillInfoList() {
            return REC;
        }
    }

    /**
     * Static, so rows can be created and sorted without a reply instance; every getter returns its
     * field as stored, with no parsing.
     */
    public static class UnregisterBillInfo implements Comparable<UnregisterBillInfo> {
        private String BII;        //当前子仓单id
        private String BRI;        //源子仓单id
        private String WHI;        //仓库ID
        private String ISN;        //仓单流水号
        private String CQ;        //留存数量
        private String DQ;            //当前流通数量
        private String OQ;            //出库数量
        private String FQ;            //冻结数量
        private String UN;            //单位
        private String UT;            //更新时间
        private String CT;            //上游交易时间
        private String BT;            //当前子仓单创建时间
        private String OVI;            //母仓单ID
        private BillProperty BPS;


        public String getBII() {
            return BII;
        }

        public String getOVI() {
            return OVI;
        }

        public String getBRI() {
            return BRI;
        }


        public String getWHI() {
            return WHI;
        }


        public String getCQ() {
            return CQ;
        }


        public String getFQ() {
            return FQ;
        }

        public String getDQ() {
            return DQ;
        }

        public String getOQ() {
            return OQ;
        }

        public String getUN() {
            return UN;
        }

        public String getBT() {
            return BT;
        }

        public String getCT() {
            return CT;
        }

        public String getUT() {
            return UT;
        }

        public String getISN() {
            return ISN;
        }

        public BillProperty getBPS() {
            return BPS;
        }

        /**
         * Orders by BII descending: with this.BII "4" and another.BII "10" the result is 10 - 4 =
         * 6, so this row sorts after the other. Rows with BII 2, 10, 4 sort to 10, 4, 2.
         */
        @Override
        public int compareTo(@NonNull UnregisterBillInfo another) {
            return StrConvertTool.strToInt(another.BII) - StrConvertTool.strToInt(BII);
        }
    }

    /**
     * Root of the property tree: each PropertyType in PROPS has PID, PN and a PIS list of
     * PropertyInfo entries holding PIN and PIV.
     */
    public class BillProperty {
        private ArrayList<PropertyType> PROPS;

        public ArrayList<PropertyType> getProperInfoList() {
            return PROPS;
        }
    }

    public class PropertyType {
        private String PN;
        private String PID;
        private PropertyInfoList PIS;

        public String getPID() {
            return PID;
        }

        public String getPN() {
            return PN;
        }

        public PropertyInfoList getPIS() {
            return PIS;
        }
    }

    public class PropertyInfoList {
        private ArrayList<PropertyInfo> PI;

        public ArrayList<PropertyInfo> getPropertyInfoList() {
            return PI;
        }
    }

    public class PropertyInfo {
        private String PIN;
        private String PIV;

        public String getPIN() {
            return PIN;
        }

        public String getPIV() {
            return PIV;
        }
    }
}
