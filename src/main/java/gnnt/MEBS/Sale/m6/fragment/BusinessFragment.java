/*
 * Base class for the business and delivery screens built on QueryListFragment. It shows records as
 * text rows, keeps the tapped record as the selection and lets subclasses submit a request with a
 * quantity. Optional widgets are made visible through show: the selection text, the quantity box,
 * the submit button and the commodity and warehouse spinners. onReceiveRepVO dispatches replies:
 * warehouse lists fill the warehouse spinner, other non-business replies go to onReply, and
 * business replies end as an error message, a record list or a call to onSuccess. Subclasses
 * supply getQueryReqVO and may override submit, onSelect, onSuccess, onReply and
 * onWarehouseChanged.
 */
package gnnt.MEBS.Sale.m6.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.Sale.m6.MemoryData;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.adapter.ViewHolder;
import gnnt.MEBS.Sale.m6.util.CommodityInfoUtil;
import gnnt.MEBS.Sale.m6.vo.requestvo.CommodityWarehouseQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessQueryRepVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessQueryRepVO.M_BusinessInfo;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessRepVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.CommodityWarehouseQueryRepVO;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * 业务/交收界面的父类：查询记录列表（下拉刷新），点选记录，提交；
 * 其他请求失败时提示，成功时显示最大数量或提示后重新查询
 */
public abstract class BusinessFragment extends QueryListFragment<M_BusinessInfo> {
    protected TextView mTvSelected;
    protected EditText mEdtQty;
    protected M_BusinessInfo mSelected;
    /**
     * Must be set in the subclass constructor, because onCreateView reads it.
     */
    protected boolean mInput;   //显示选中记录、数量和提交按钮
    /**
     * Parallel to the warehouse spinner's items: index i holds the ID for the name at position i.
     */
    protected List<String> mWarehouseIDs = new ArrayList<>();
    /**
     * Parallel to the commodity spinner's items, in the sorted order of the commodity map's keys.
     */
    private List<String> mCommodityIDs = new ArrayList<>();
    private ArrayAdapter<String> mWarehouseAdapter;

    protected BusinessFragment() {
        super(R.layout.sm6_item_text, null);
        mChangeType = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass inflates the layout into mView and sets up mLvData, and both are needed
        // by the lookups below.
        super.onCreateView(inflater, container, savedInstanceState);
        mTvSelected = (TextView) mView.findViewById(R.id.tv_selected);
        mEdtQty = (EditText) mView.findViewById(R.id.edt_qty);
        mLvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onSelect((M_BusinessInfo) parent.getItemAtPosition(position));
            }
        });
        mView.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        if (mInput) {
            show(R.id.tv_selected);
            show(R.id.edt_qty);
            show(R.id.btn_submit);
        }
        return mView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.sm6_fragment_business;
    }

    @Override
    protected void convert(ViewHolder holder, M_BusinessInfo info, int position) {
        holder.setText(R.id.tv_text, info.toString());
    }

    protected void onSelect(M_BusinessInfo info) {
        mSelected = info;
        mTvSelected.setText(info.toString());
    }

    protected void submit() {
    }

    //选中记录并填写数量后为true，否则提示
    protected boolean isReady() {
        // Only checks that the quantity box is non-empty, not its value; each failing condition
        // shows its own message and returns false.
        if (mSelected == null) {
            showMessage("请先选择");
        } else if (TextUtils.isEmpty(mEdtQty.getText())) {
            showMessage("请输入数量");
        } else {
            return true;
        }
        return false;
    }

    protected void onSuccess(BusinessRepVO repVO) {
        // When the reply carries a maximum quantity, only the selection text changes, with the
        // limit added on a new line. Any other reply shows its message, clears the quantity,
        // reloads the list through updateData(0) and re-applies the previous selection, so the
        // selection text loses any limit that was appended earlier.
        if (repVO.getResult().getMaxQuantity() != null) {
            mTvSelected.setText(mSelected + "\n最大数量：" + repVO.getResult().getMaxQuantity());
        } else {
            showMessage(repVO.getResult().getRetMessage());
            mEdtQty.setText("");
            updateData(0);
            if (mSelected != null) {
                onSelect(mSelected);
            }
        }
    }

    //业务结果以外的应答（仓单）
    protected void onReply(RepVO repVO) {
    }

    protected void onWarehouseChanged() {
    }

    protected View show(int id) {
        // The id must exist in the layout. The view is returned so callers can cast it, as
        // showSpinner does.
        View view = mView.findViewById(id);
        view.setVisibility(View.VISIBLE);
        return view;
    }

    protected ArrayAdapter<String> showSpinner(int id, AdapterView.OnItemSelectedListener listener) {
        // Each call creates a new empty adapter, so the spinner shows only what is added through
        // the returned adapter.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, new ArrayList<String>());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinner = (Spinner) show(id);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(listener);
        return adapter;
    }

    //商品（取自商品缓存）
    protected void showCommodities(AdapterView.OnItemSelectedListener listener) {
        ArrayAdapter<String> adapter = showSpinner(R.id.sp_commodity, listener);
        // The TreeSet sorts the IDs as strings, so e.g. "10" comes before "9", and the spinner
        // rows follow that same order.
        mCommodityIDs.addAll(new TreeSet<>(MemoryData.getInstance().getCommodityMap().keySet()));
        for (String commodityID : mCommodityIDs) {
            adapter.add(commodityID + " " + CommodityInfoUtil.getCommodityNameByID(commodityID));
        }
    }

    protected String getCommodityID() {
        int position = ((Spinner) mView.findViewById(R.id.sp_commodity)).getSelectedItemPosition();
        // Returns null when nothing is selected (position -1) or the position has no matching ID.
        return position >= 0 && position < mCommodityIDs.size() ? mCommodityIDs.get(position) : null;
    }

    protected String getWarehouseID() {
        int position = ((Spinner) mView.findViewById(R.id.sp_warehouse)).getSelectedItemPosition();
        return position >= 0 && position < mWarehouseIDs.size() ? mWarehouseIDs.get(position) : null;
    }

    //查询商品所在仓库
    protected void queryWarehouse(String commodityID) {
        // The spinner and its listener are set up only on the first query; later queries reuse the
        // same adapter.
        if (mWarehouseAdapter == null) {
            mWarehouseAdapter = showSpinner(R.id.sp_warehouse, new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    onWarehouseChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        // Both lists are cleared together before the request, so IDs and names stay aligned by
        // index when the reply refills them.
        mWarehouseIDs.clear();
        mWarehouseAdapter.clear();
        CommodityWarehouseQueryReqVO reqVO = new CommodityWarehouseQueryReqVO();
        reqVO.setUserID(userID());
        reqVO.setSessionID(sessionID());
        reqVO.setCommodityID(commodityID);
        send(reqVO, 0);
    }

    @Override
    public void onReceiveRepVO(RepVO repVO) {
        // Every reply ends the pull-to-refresh indicator, whatever its type.
        mLvData.onRefreshComplete();
        if (repVO instanceof CommodityWarehouseQueryRepVO) {
            CommodityWarehouseQueryRepVO warehouseRepVO = (CommodityWarehouseQueryRepVO) repVO;
            // A negative retcode counts as failure, and the warehouse spinner then stays empty.
            if (warehouseRepVO.getResult() != null && warehouseRepVO.getResult().getRetcode() < 0) {
                showMessage(warehouseRepVO.getResult().getRetMessage());
            } else if (warehouseRepVO.getResultList() != null && warehouseRepVO.getResultList().getWarehouseInfoList() != null) {
                for (CommodityWarehouseQueryRepVO.WarehouseInfo info : warehouseRepVO.getResultList().getWarehouseInfoList()) {
                    mWarehouseIDs.add(info.getWarehouseID());
                    mWarehouseAdapter.add(info.getWarehouseName());
                }
            }
            // Called after both failure and success, so subclasses see the cleared or refilled
            // list; the spinner's own selection events can call it again.
            onWarehouseChanged();
        } else if (repVO.getClass() != BusinessQueryRepVO.class && repVO.getClass() != BusinessRepVO.class) {
            onReply(repVO);
        } else if (((BusinessRepVO) repVO).getResult() != null) {
            BusinessRepVO businessRepVO = (BusinessRepVO) repVO;
            if (businessRepVO.getResult().getRetcode() < 0) {
                showMessage(businessRepVO.getResult().getRetMessage());
            } else if (businessRepVO.getRecords() != null) {
                showList(businessRepVO.getRecords());
            } else {
                onSuccess(businessRepVO);
            }
        }
    }
}
