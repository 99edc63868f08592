/*
 * Holds one reply to the apply-out-bill query: a RESULT header with RETCODE, MESSAGE and the
 * paging and fuzzy-search fields, and a RESULTLIST whose REC list carries one ApplyOutBillInfo per
 * record. Every field is a public string, so callers read them directly or through the two getters
 * and convert numbers themselves.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import android.support.annotation.NonNull;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.RHVListView.util.StrConvertTool;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 开提合同申请查询vo
 */
public class ApplyOutBillQueryRepVO extends RepVO {
    public ApplyOutBillQueryResult getResult() {
        return RESULT;
    }

    public ApplyOutBillQueryResult RESULT;

    public ApplyOutBillQueryResultList getResultList() {
        return RESULTLIST;
    }

    public ApplyOutBillQueryResultList RESULTLIST;

    public class ApplyOutBillQueryResultList {
        public ArrayList<ApplyOutBillInfo> REC;
    }

    public class ApplyOutBillQueryResult {
        public String RETCODE;

        public String MESSAGE;

        public String PS;//"N","当前页开始记录数"
        public String MIT;//""模糊提货编号"
        public String MMT;//"模糊手机号"
        public String SMT;//"模糊仓库ID"
    }

    /**
     * Static and Serializable, so a record can exist and be passed on without an enclosing reply
     * instance.
     */
    public static class ApplyOutBillInfo implements Serializable,
            Comparable<ApplyOutBillInfo> {
        public String WHI;//"仓库名称"
        public String CQ;//"开提合同石英钟数"
        public String BT;//"申请提货时间"
        public String PT;//"开单时间"
        public String IN;//"开单流水号"
        public String DT;//"申请交单时间"
        public String DA;//"交单地址"
        public String DP;
        public String TEL;//"申请交单电话"
        public String CT;//"申请取消时间"
        public String BS;//"申请交单状态"
        public String OAI;//APPLY_OUT_BILL_ID 申请开提货单号，唯一主键
        public String KEY;//StockKeyId
        public String BII;//BillInId
        public String UN;//用户ID
        public String OVI;//OutInfoVO.value
        public String BRI;//BillRecordId
        public String DF;//是否全部待申请等待打包
        public String PC;//打包状态
        @Override
        public int compareTo(@NonNull ApplyOutBillInfo another) {
            return StrConvertTool.strToInt(another.OAI)-StrConvertTool.strToInt(this.OAI);
        }
    }
}
