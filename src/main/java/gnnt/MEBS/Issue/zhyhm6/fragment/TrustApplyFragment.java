/*
 * Drives a cascading trust application form on top of ChooseFragment. The plan list comes from
 * getQueryReqVO. Picking a plan clears the warehouses and sends the warehouse query from
 * getSelectReqVO. A warehouse reply fills the warehouse spinner and queries bills for the first
 * warehouse, and choosing another warehouse queries bills again. mWarehouseList and mBillList are
 * kept in the same order as their spinner adapters, and mBillWarehouseID records which warehouse
 * the bill list belongs to. submit and getSubmitReqVO read the warehouse and bill from this state.
 */
package gnnt.MEBS.Issue.zhyhm6.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.adapter.CommonAdapter;
import gnnt.MEBS.Issue.zhyhm6.adapter.ViewHolder;
import gnnt.MEBS.Issue.zhyhm6.vo.Format;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.IssueTrustApplyReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.IssueTrustBillQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.IssueTrustPlanQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.WarehouseQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueTrustApplyRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueTrustBillQueryRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueTrustPlanQueryRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.WarehouseQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 托管申请：选择托管计划，再选仓库和仓单，填写数量后申请
 */
public class TrustApplyFragment extends ChooseFragment<IssueTrustPlanQueryRepVO.M_TrustPlanInfo> {
    private Spinner mSpWarehouse;
    private Spinner mSpBill;
    private CommonAdapter<IssueTrustPlanQueryRepVO.M_TrustPlanInfo> mAdapter;
    private ArrayAdapter<String> mWarehouseAdapter;
    private ArrayAdapter<String> mBillAdapter;
    /**
     * Kept in the same order as mWarehouseAdapter, so a spinner position indexes this list
     * directly.
     */
    private List<WarehouseQueryRepVO.M_WarehouseInfo> mWarehouseList = new ArrayList<>();
    /**
     * Kept in the same order as mBillAdapter, so the bill spinner position picks the bill ID sent
     * in getSubmitReqVO.
     */
    private List<IssueTrustBillQueryRepVO.M_TrustBillInfo> mBillList = new ArrayList<>();
    /**
     * Null while no bill query has been started for the current warehouse list; submit refuses to
     * go on while it is null.
     */
    private String mBillWarehouseID;    //仓单列表所属仓库

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAdapter = new CommonAdapter<IssueTrustPlanQueryRepVO.M_TrustPlanInfo>(getActivity(), R.layout.im6_item_record) {
            @Override
            public void convert(ViewHolder holder, IssueTrustPlanQueryRepVO.M_TrustPlanInfo info, int position) {
                holder.setText(R.id.tv_commodity_name, getFormatResult(info.getCommodityName(), Format.NONE));
                holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
                holder.setText(R.id.tv_no, getString(R.string.im6_label_plan, getFormatResult(info.getTrustPlanID(), Format.NONE)));
                holder.setText(R.id.tv_qty, getString(R.string.im6_label_qty_range, getFormatResult(info.getMinQuantity(), Format.INTEGER), getFormatResult(info.getMaxQuantity(), Format.INTEGER)));
                holder.setText(R.id.tv_time, getString(R.string.im6_label_date, getFormatResult(info.getStartDate(), Format.NONE), getFormatResult(info.getEndDate(), Format.NONE)));
                showChoose(holder, info);
            }
        };
        View view = createView(inflater, container, R.layout.im6_fragment_trust_apply, mAdapter);
        mSpWarehouse = (Spinner) view.findViewById(R.id.sp_warehouse);
        mSpBill = (Spinner) view.findViewById(R.id.sp_bill);
        mWarehouseAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, new ArrayList<String>());
        mWarehouseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpWarehouse.setAdapter(mWarehouseAdapter);
        mBillAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, new ArrayList<String>());
        mBillAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpBill.setAdapter(mBillAdapter);
        mSpWarehouse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 换了仓库才重新查询仓单
                if (position < mWarehouseList.size() && !mWarehouseList.get(position).getWarehouseID().equals(mBillWarehouseID)) {
                    queryBill(mWarehouseList.get(position).getWarehouseID());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return view;
    }

    @Override
    protected ReqVO getQueryReqVO() {
        IssueTrustPlanQueryReqVO reqVO = new IssueTrustPlanQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        return reqVO;
    }

    @Override
    protected String getName(IssueTrustPlanQueryRepVO.M_TrustPlanInfo info) {
        // The chosen plan is labelled with the commodity name and the plan ID, separated by a
        // space.
        return info.getCommodityName() + " " + info.getTrustPlanID();
    }

    //选择托管计划后查询仓库
    @Override
    protected void select(IssueTrustPlanQueryRepVO.M_TrustPlanInfo info) {
        // Clearing the warehouses also clears the bills and mBillWarehouseID before the base
        // select runs. This way, while the new warehouse query is pending, submit refuses instead
        // of using choices left from the previous plan.
        setWarehouseList(new ArrayList<WarehouseQueryRepVO.M_WarehouseInfo>());
        super.select(info);
    }

    @Override
    protected ReqVO getSelectReqVO(IssueTrustPlanQueryRepVO.M_TrustPlanInfo info) {
        WarehouseQueryReqVO reqVO = new WarehouseQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        // Warehouses are looked up by the plan's commodity ID, not by the plan ID.
        reqVO.setCommodityID(info.getCommodityID());
        return reqVO;
    }

    private void queryBill(String warehouseID) {
        // The warehouse ID is recorded and the old bills are cleared before the reply arrives.
        // Until the reply comes, the bill list is empty, so submit fails its range check and
        // refuses.
        mBillWarehouseID = warehouseID;
        setBillList(new ArrayList<IssueTrustBillQueryRepVO.M_TrustBillInfo>());
        IssueTrustBillQueryReqVO reqVO = new IssueTrustBillQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        reqVO.setCommodityID(mSelected.getCommodityID());
        reqVO.setWarehouseID(warehouseID);
        send(reqVO, 0);
    }

    private void setWarehouseList(List<WarehouseQueryRepVO.M_WarehouseInfo> list) {
        mWarehouseList = list;
        mWarehouseAdapter.clear();
        for (WarehouseQueryRepVO.M_WarehouseInfo info : list) {
            mWarehouseAdapter.add(info.getWarehouseName());
        }
        // Resetting mBillWarehouseID means the next warehouse selection always passes the
        // comparison in the listener and triggers a bill query. Clearing the bills stops a bill
        // from another warehouse from being submitted.
        mBillWarehouseID = null;
        setBillList(new ArrayList<IssueTrustBillQueryRepVO.M_TrustBillInfo>());
    }

    private void setBillList(List<IssueTrustBillQueryRepVO.M_TrustBillInfo> list) {
        mBillList = list;
        mBillAdapter.clear();
        for (IssueTrustBillQueryRepVO.M_TrustBillInfo info : list) {
            // Each entry shows the bill ID and its quantity through im6_bill_item, in the same
            // order as mBillList.
            mBillAdapter.add(getString(R.string.im6_bill_item, info.getBillID(), String.valueOf(info.getQuantity())));
        }
    }

    @Override
    protected void submit() {
        // The bill list must belong to a queried warehouse, and the spinner position must be a
        // valid index. With 3 bills, positions 0 to 2 pass; a position of -1 (nothing selected) or
        // an empty list shows im6_select_first.
        int bill = mSpBill.getSelectedItemPosition();
        if (mBillWarehouseID == null || bill < 0 || bill >= mBillList.size()) {
            showMessage(getString(R.string.im6_select_first));
        } else {
            super.submit();
        }
    }

    @Override
    protected ReqVO getSubmitReqVO() {
        IssueTrustApplyReqVO reqVO = new IssueTrustApplyReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        reqVO.setTrustPlanID(mSelected.getTrustPlanID());
        reqVO.setWarehouseID(mBillWarehouseID);
        // The quantity is parsed with strToLong before it is sent, whereas the trust purchase
        // screen sends the raw text.
        reqVO.setApplyQTY(StrConvertTool.strToLong(mEdtQty.getText().toString()));
        // The spinner position is read again here; submit range-checked the same position just
        // before calling through super.submit.
        reqVO.setBillID(mBillList.get(mSpBill.getSelectedItemPosition()).getBillID());
        return reqVO;
    }

    @Override
    protected void onReply(RepVO repVO) {
        if (repVO instanceof IssueTrustPlanQueryRepVO) {
            IssueTrustPlanQueryRepVO rep = (IssueTrustPlanQueryRepVO) repVO;
            // Only a negative retcode counts as failure; a missing result is treated as a
            // successful list.
            boolean failed = rep.getResult() != null && rep.getResult().getRetcode() < 0;
            showList(mAdapter, failed, failed ? rep.getResult().getRetMessage() : null,
                    rep.getResultList() == null ? null : rep.getResultList().getTrustPlanList());
        } else if (repVO instanceof WarehouseQueryRepVO) {
            WarehouseQueryRepVO warehouseRepVO = (WarehouseQueryRepVO) repVO;
            if (warehouseRepVO.getResult() != null) {
                if (warehouseRepVO.getResult().getRetcode() >= 0) {
                    // A success reply without a list leaves the warehouse spinner in the empty
                    // state set by select.
                    if (warehouseRepVO.getResultList() != null && warehouseRepVO.getResultList().getWarehouseList() != null) {
                        setWarehouseList(warehouseRepVO.getResultList().getWarehouseList());
                        // The spinner is moved to the first entry, and the bills for that
                        // warehouse are queried here directly instead of relying on the selection
                        // listener.
                        mSpWarehouse.setSelection(0);
                        // An empty warehouse list sends no bill query, so mBillWarehouseID stays
                        // null and submit keeps refusing.
                        if (mWarehouseList.size() > 0) {
                            queryBill(mWarehouseList.get(0).getWarehouseID());
                        }
                    }
                } else {
                    showMessage(warehouseRepVO.getResult().getRetMessage());
                }
            }
        } else if (repVO instanceof IssueTrustBillQueryRepVO) {
            IssueTrustBillQueryRepVO billRepVO = (IssueTrustBillQueryRepVO) repVO;
            if (billRepVO.getResult() != null) {
                if (billRepVO.getResult().getRetcode() >= 0) {
                    if (billRepVO.getResultList() != null && billRepVO.getResultList().getTrustBillList() != null) {
                        setBillList(billRepVO.getResultList().getTrustBillList());
                    }
                } else {
                    showMessage(billRepVO.getResult().getRetMessage());
                }
            }
        } else if (repVO instanceof IssueTrustApplyRepVO) {
            IssueTrustApplyRepVO applyRepVO = (IssueTrustApplyRepVO) repVO;
            if (applyRepVO.getResult() != null) {
                showMessage(applyRepVO.getResult().getRetMessage());
                // 申请成功后仓单数量变化，重新查询
                if (applyRepVO.getResult().getRetcode() >= 0) {
                    mEdtQty.setText("");
                    // This re-queries the same warehouse. It also clears the bill list until the
                    // reply, so another submit has to wait for fresh quantities.
                    queryBill(mBillWarehouseID);
                }
            }
        }
    }
}
