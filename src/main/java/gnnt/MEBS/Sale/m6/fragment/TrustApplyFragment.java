/*
 * Builds the trust application form in a chain of dependent queries. The plan list loads first.
 * Selecting a plan queries warehouses for its commodity, and each new warehouse queries its bills.
 * The bill replies fill a spinner and a parallel ID list. Submitting sends the selected plan, the
 * warehouse the bills belong to, the quantity and the chosen bill's ID.
 */
package gnnt.MEBS.Sale.m6.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.vo.requestvo.IssueTrustApplyReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.IssueTrustBillQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.IssueTrustPlanQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessQueryRepVO.M_BusinessInfo;
import gnnt.MEBS.Sale.m6.vo.responsevo.IssueTrustBillQueryRepVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 托管申请：选择托管计划，再选仓库和仓单，填写数量后申请
 */
public class TrustApplyFragment extends BusinessFragment {
    /**
     * Holds one display string per bill, kept in the same order as mBillIDs.
     */
    private ArrayAdapter<String> mBillAdapter;
    /**
     * Bill IDs by spinner position. Its contents must change together with mBillAdapter.
     */
    private List<String> mBillIDs = new ArrayList<>();
    /**
     * Stops repeated warehouse events from re-querying the same warehouse's bills.
     */
    private String mBillWarehouseID;    //仓单列表所属仓库

    public TrustApplyFragment() {
        mInput = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The bill spinner starts empty and fills from bill replies.
        mBillAdapter = showSpinner(R.id.sp_bill, null);
        return mView;
    }

    @Override
    protected ReqVO getQueryReqVO() {
        return new IssueTrustPlanQueryReqVO(userID(), sessionID());
    }

    @Override
    protected void onSelect(M_BusinessInfo info) {
        super.onSelect(info);
        // Cleared so that a new plan reloads bills even if the same warehouse is chosen again.
        mBillWarehouseID = null;
        queryWarehouse(info.getCommodityID());
    }

    //换了仓库才重新查询仓单
    @Override
    protected void onWarehouseChanged() {
        String warehouseID = getWarehouseID();
        // A null warehouse or an unchanged one sends nothing.
        if (warehouseID != null && !warehouseID.equals(mBillWarehouseID)) {
            mBillWarehouseID = warehouseID;
            // Both lists are cleared together so positions stay aligned before new bills arrive.
            mBillIDs.clear();
            mBillAdapter.clear();
            send(new IssueTrustBillQueryReqVO(userID(), sessionID(), mSelected.getCommodityID(), warehouseID), 0);
        }
    }

    @Override
    protected void onReply(RepVO repVO) {
        // The reply is read as a bill query result.
        IssueTrustBillQueryRepVO billRepVO = (IssueTrustBillQueryRepVO) repVO;
        // Any error message is shown, and the records loop still runs afterwards.
        if (billRepVO.getResult() != null && billRepVO.getResult().getRetcode() < 0) {
            showMessage(billRepVO.getResult().getRetMessage());
        }
        for (M_BusinessInfo bill : billRepVO.getRecords()) {
            mBillIDs.add(bill.getBillID());
            // Newlines become spaces so each bill fits on one spinner line.
            mBillAdapter.add(bill.toString().replace("\n", " "));
        }
    }

    @Override
    protected void submit() {
        int bill = ((Spinner) mView.findViewById(R.id.sp_bill)).getSelectedItemPosition();
        // A position outside the ID list, such as -1 when nothing is selected, is rejected.
        if (bill < 0 || bill >= mBillIDs.size()) {
            showMessage("请先选择");
        } else if (isReady()) {
            // Uses the warehouse the bill list was loaded for, not a value read again from the
            // picker.
            send(new IssueTrustApplyReqVO(userID(), sessionID(), mSelected.getPlanID(), mBillWarehouseID,
                    mEdtQty.getText().toString(), mBillIDs.get(bill)), 1);
        }
    }
}
