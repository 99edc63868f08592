package gnnt.MEBS.Sale.m6.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.Sale.m6.MemoryData;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.adapter.CommonAdapter;
import gnnt.MEBS.Sale.m6.adapter.ViewHolder;
import gnnt.MEBS.Sale.m6.task.CommunicateTask;
import gnnt.MEBS.Sale.m6.util.CommodityInfoUtil;
import gnnt.MEBS.Sale.m6.vo.ERefreshDataType;
import gnnt.MEBS.Sale.m6.vo.requestvo.CommodityWarehouseQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessQueryRepVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessQueryRepVO.M_BusinessInfo;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessRepVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.CommodityWarehouseQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * 业务/交收界面的父类：查询记录列表（下拉刷新），点选记录，提交；
 * 其他请求失败时提示，成功时显示最大数量或提示后重新查询
 */
public abstract class BusinessFragment extends BaseFragment {
    protected View mView;
    protected TextView mTvSelected;
    protected EditText mEdtQty;
    protected M_BusinessInfo mSelected;
    protected List<String> mWarehouseIDs = new ArrayList<>();
    private List<String> mCommodityIDs = new ArrayList<>();
    private ArrayAdapter<String> mWarehouseAdapter;
    private PullToRefreshListView mLvData;
    private CommonAdapter<M_BusinessInfo> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.sm6_fragment_business, container, false);
        mTvSelected = (TextView) mView.findViewById(R.id.tv_selected);
        mEdtQty = (EditText) mView.findViewById(R.id.edt_qty);
        mLvData = (PullToRefreshListView) mView.findViewById(R.id.lv_data);
        mAdapter = new CommonAdapter<M_BusinessInfo>(getActivity(), R.layout.sm6_item_text) {
            @Override
            public void convert(ViewHolder holder, M_BusinessInfo info, int position) {
                holder.setText(R.id.tv_text, info.toString());
            }
        };
        mLvData.setAdapter(mAdapter);
        mLvData.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                updateData(2);
            }
        });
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
        setOnReceiveRepVOListener(onReceiveRepVOListener);
        return mView;
    }

    //列表的查询请求，没有列表时为null
    protected abstract ReqVO getQueryReqVO();

    protected void onSelect(M_BusinessInfo info) {
        mSelected = info;
        mTvSelected.setText(info.toString());
    }

    protected void submit() {
    }

    //选中记录并填写数量后为true，否则提示
    protected boolean isReady() {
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

    @Override
    public void initData() {
        super.initData();
        updateData(0);
    }

    @Override
    public void refresh(ERefreshDataType eRefreshDataType) {
        if (eRefreshDataType == ERefreshDataType.REFRESH || eRefreshDataType == ERefreshDataType.SHOW) {
            updateData(0);
        }
    }

    protected void updateData(int dialogType) {
        ReqVO reqVO = getQueryReqVO();
        if (reqVO != null) {
            send(reqVO, dialogType);
        } else {
            mLvData.onRefreshComplete();
        }
    }

    protected void send(ReqVO reqVO, int dialogType) {
        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    protected String userID() {
        return MemoryData.getInstance().getUserID();
    }

    protected long sessionID() {
        return MemoryData.getInstance().getSessionID();
    }

    protected View show(int id) {
        View view = mView.findViewById(id);
        view.setVisibility(View.VISIBLE);
        return view;
    }

    protected ArrayAdapter<String> showSpinner(int id, AdapterView.OnItemSelectedListener listener) {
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
        mCommodityIDs.addAll(new TreeSet<>(MemoryData.getInstance().getCommodityMap().keySet()));
        for (String commodityID : mCommodityIDs) {
            adapter.add(commodityID + " " + CommodityInfoUtil.getCommodityNameByID(commodityID));
        }
    }

    protected String getCommodityID() {
        int position = ((Spinner) mView.findViewById(R.id.sp_commodity)).getSelectedItemPosition();
        return position >= 0 && position < mCommodityIDs.size() ? mCommodityIDs.get(position) : null;
    }

    protected String getWarehouseID() {
        int position = ((Spinner) mView.findViewById(R.id.sp_warehouse)).getSelectedItemPosition();
        return position >= 0 && position < mWarehouseIDs.size() ? mWarehouseIDs.get(position) : null;
    }

    //查询商品所在仓库
    protected void queryWarehouse(String commodityID) {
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
        mWarehouseIDs.clear();
        mWarehouseAdapter.clear();
        CommodityWarehouseQueryReqVO reqVO = new CommodityWarehouseQueryReqVO();
        reqVO.setUserID(userID());
        reqVO.setSessionID(sessionID());
        reqVO.setCommodityID(commodityID);
        send(reqVO, 0);
    }

    protected void showMessage(String message) {
        DialogTool.createConfirmDialog(getActivity(), getString(R.string.sm6_confirm_dialog_title), message,
                getString(R.string.sm6_ok), "", null, null, -1).show();
    }

    protected void confirm(String message, DialogInterface.OnClickListener okListener) {
        DialogTool.createConfirmDialog(getActivity(), getString(R.string.sm6_confirm_dialog_title), message,
                getString(R.string.sm6_ok), getString(R.string.sm6_cancel), okListener, null, -1).show();
    }

    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            mLvData.onRefreshComplete();
            if (repVO instanceof CommodityWarehouseQueryRepVO) {
                CommodityWarehouseQueryRepVO warehouseRepVO = (CommodityWarehouseQueryRepVO) repVO;
                if (warehouseRepVO.getResult() != null && warehouseRepVO.getResult().getRetcode() < 0) {
                    showMessage(warehouseRepVO.getResult().getRetMessage());
                } else if (warehouseRepVO.getResultList() != null && warehouseRepVO.getResultList().getWarehouseInfoList() != null) {
                    for (CommodityWarehouseQueryRepVO.WarehouseInfo info : warehouseRepVO.getResultList().getWarehouseInfoList()) {
                        mWarehouseIDs.add(info.getWarehouseID());
                        mWarehouseAdapter.add(info.getWarehouseName());
                    }
                }
                onWarehouseChanged();
            } else if (repVO.getClass() != BusinessQueryRepVO.class && repVO.getClass() != BusinessRepVO.class) {
                onReply(repVO);
            } else if (((BusinessRepVO) repVO).getResult() != null) {
                BusinessRepVO businessRepVO = (BusinessRepVO) repVO;
                if (businessRepVO.getResult().getRetcode() < 0) {
                    showMessage(businessRepVO.getResult().getRetMessage());
                } else if (businessRepVO.getRecords() != null) {
                    mView.findViewById(R.id.ll_empty).setVisibility(businessRepVO.getRecords().size() == 0 ? View.VISIBLE : View.GONE);
                    mAdapter.setDataList(businessRepVO.getRecords());
                } else {
                    onSuccess(businessRepVO);
                }
            }
        }
    };
}
