/*
 * Holds the reply to the out-bill query: a RESULT header with return code, message and the paging
 * and fuzzy-search fields, and a RESULTLIST of OutBillInfo records. Each record nests its
 * properties three levels deep, BPS holding PROPS and each PropertyType holding a PIS list of
 * PropertyInfo name-value pairs, so a reader walks BPS.PROPS[i].PIS.PI[j] to reach one PIN/PIV
 * pair. All fields are public, and any level left unset is null, so each step needs a null check.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import android.support.annotation.NonNull;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.RHVListView.util.StrConvertTool;

import java.util.ArrayList;

/**
 * @category 开提合同查询
 */

public class OutBillQueryRepVO extends RepVO {
    public OutBillQueryResult RESULT;

    public OutBillQueryResult getResult() {
        return RESULT;
    }

    public OutBillQueryResultList RESULTLIST;

    public OutBillQueryResultList getResultList() {
        return RESULTLIST;
    }

    public class OutBillQueryResultList {
        public ArrayList<OutBillInfo> REC;
    }

    public class OutBillQueryResult {
        public String RETCODE;
        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        public String MESSAGE;
        public String getRetMessage() {
            return MESSAGE;
        }

        public String PS;//"N","当前页开始记录数"
        public String MIT;//""模糊提货编号"
        public String MMT;//"模糊手机号"
        public String SMT;//"模糊仓库ID"
    }

    public static class OutBillInfo implements Comparable<OutBillInfo>{
        public String BII;//提货编号
        public String WHI;//仓库名称
        public String CQ;//开提合同石英钟数
        public String BT;//申请提货时间
        public BillProperty BPS;//开提合同注册车牌号 OutBillProperty集合
        public String UN;//车牌号
        public String OVI;//OutInfoVO.value
        public String CT;//申请取消时间
        public String BRI;//BillRecordId
        public String UT;//UserTypeDefine（Constants.java）.LOGIC_TRADER.equals(userType) 模糊手机号
        @Override
        public int compareTo(@NonNull OutBillInfo another) {
            return StrConvertTool.strToInt(another.BII)-StrConvertTool.strToInt(this.BII);
        }
    }

    public class BillProperty {
        public ArrayList<PropertyType> PROPS;
    }

    public class PropertyType {
        public String PN;//车牌号"
        public String PID;//电话号码"
        public PropertyInfoList PIS;
    }

    public class PropertyInfoList {
        public ArrayList<PropertyInfo> PI;
    }

    public class PropertyInfo {
        //左边显示名称
        public String PIN;

        //右边显示的值
        public String PIV;
    }
}
