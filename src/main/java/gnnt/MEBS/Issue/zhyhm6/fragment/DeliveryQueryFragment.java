package gnnt.MEBS.Issue.zhyhm6.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.adapter.CommonAdapter;
import gnnt.MEBS.Issue.zhyhm6.adapter.ViewHolder;
import gnnt.MEBS.Issue.zhyhm6.task.CommunicateTask;
import gnnt.MEBS.Issue.zhyhm6.util.CommodityInfoUtil;
import gnnt.MEBS.Issue.zhyhm6.vo.ERefreshDataType;
import gnnt.MEBS.Issue.zhyhm6.vo.Format;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.DeliveryQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.DeliveryRevokeReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.DeliverySureReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.SubmitSumReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.DeliveryQueryRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.DeliveryRevokeRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.DeliverySureRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.SubmitSumRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 提货记录：申请中的可撤销；待确认的先提交确认数量（submit_num）再确认
 */
public class DeliveryQueryFragment extends BaseFragment {
    public static final String TAG = "DeliveryQueryFragment";
    static final int STATUS_APPLIED = 1;    //申请中：可撤销
    static final int STATUS_TO_CONFIRM = 2; //待确认：可确认

    private PullToRefreshListView mLvData;
    private LinearLayout mLlEmpty;
    private DeliveryListAdapter mAdapter;
    private String mSureApplyID;            //提交数量后要确认的申请

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im6_fragment_list, container, false);
        mLvData = (PullToRefreshListView) view.findViewById(R.id.lv_data);
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
        mLvData.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                updateData(2);
            }
        });
        mAdapter = new DeliveryListAdapter(getActivity(), R.layout.im6_item_apply);
        mLvData.setAdapter(mAdapter);
        setOnReceiveRepVOListener(onReceiveRepVOListener);
        return view;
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

    private void updateData(int dialogType) {
        DeliveryQueryReqVO reqVO = new DeliveryQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        addTask(reqVO, dialogType);
    }

    private void addTask(ReqVO reqVO, int dialogType) {
        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    /**
     * 按状态显示操作：申请中可撤销，待确认可确认，其余都不可操作
     */
    static void showActions(ViewHolder holder, int status) {
        holder.getView(R.id.tv_revoke).setVisibility(status == STATUS_APPLIED ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_sure).setVisibility(status == STATUS_TO_CONFIRM ? View.VISIBLE : View.GONE);
    }

    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            if (repVO instanceof DeliveryQueryRepVO) {
                mLvData.onRefreshComplete();
                DeliveryQueryRepVO deliveryQueryRepVO = (DeliveryQueryRepVO) repVO;
                List<DeliveryQueryRepVO.M_DeliveryInfo> dataList = new ArrayList<>();
                if (deliveryQueryRepVO.getResult() != null && deliveryQueryRepVO.getResult().getRetcode() < 0) {
                    showMessage(deliveryQueryRepVO.getResult().getRetMessage());
                } else if (deliveryQueryRepVO.getResultList() != null && deliveryQueryRepVO.getResultList().getDeliveryList() != null) {
                    dataList.addAll(deliveryQueryRepVO.getResultList().getDeliveryList());
                }
                mLlEmpty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                mAdapter.setDataList(dataList);
            } else if (repVO instanceof SubmitSumRepVO) {
                SubmitSumRepVO.SubmitSumResult result = ((SubmitSumRepVO) repVO).getResult();
                if (result != null && result.getRetcode() >= 0) {
                    // 数量已提交，确认该申请
                    DeliverySureReqVO reqVO = new DeliverySureReqVO();
                    reqVO.setUserID(MemoryData.getInstance().getUserID());
                    reqVO.setSessionID(MemoryData.getInstance().getSessionID());
                    reqVO.setDeliveryApplyID(mSureApplyID);
                    addTask(reqVO, 1);
                } else if (result != null) {
                    showMessage(result.getRetMessage());
                }
            } else if (repVO instanceof DeliveryRevokeRepVO && ((DeliveryRevokeRepVO) repVO).getResult() != null) {
                showMessage(((DeliveryRevokeRepVO) repVO).getResult().getRetMessage());
                updateData(0);
            } else if (repVO instanceof DeliverySureRepVO && ((DeliverySureRepVO) repVO).getResult() != null) {
                showMessage(((DeliverySureRepVO) repVO).getResult().getRetMessage());
                updateData(0);
            }
        }
    };

    private void showMessage(String message) {
        DialogTool.createConfirmDialog(getActivity(), getString(R.string.im6_confirm_dialog_title), message,
                getString(R.string.im6_ok), "", null, null, -1).show();
    }

    private class DeliveryListAdapter extends CommonAdapter<DeliveryQueryRepVO.M_DeliveryInfo> {

        public DeliveryListAdapter(Context context, int resourcesId) {
            super(context, resourcesId);
        }

        @Override
        public void convert(ViewHolder holder, final DeliveryQueryRepVO.M_DeliveryInfo info, int position) {
            String commodityName = CommodityInfoUtil.getCommodityNameByID(info.getCommodityID());
            holder.setText(R.id.tv_commodity_name, getFormatResult(commodityName == null ? info.getCommodityID() : commodityName, Format.NONE))
                    .setToastWhenTooLong(R.id.tv_commodity_name, getActivity());
            holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
            holder.setText(R.id.tv_apply_id, getFormatResult(info.getDeliveryApplyID(), Format.NONE));
            holder.setText(R.id.tv_status, QueryMainFragment.getValueByID(DeliveryQueryFragment.this, R.array.im6_apply_status, info.getStatus()));
            holder.setText(R.id.tv_quantity, getFormatResult(info.getApplyQuantity(), Format.NONE));
            holder.setText(R.id.tv_extra, getFormatResult(info.getWarehouseID(), Format.NONE));
            holder.setText(R.id.tv_time, getFormatResult(info.getTime(), Format.NONE));
            showActions(holder, info.getStatus());
            holder.getView(R.id.tv_revoke).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogTool.createConfirmDialog(getActivity(), getString(R.string.im6_confirm_dialog_title), getString(R.string.im6_revoke_confirm),
                            getString(R.string.im6_ok), getString(R.string.im6_cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    DeliveryRevokeReqVO reqVO = new DeliveryRevokeReqVO();
                                    reqVO.setUserID(MemoryData.getInstance().getUserID());
                                    reqVO.setSessionID(MemoryData.getInstance().getSessionID());
                                    reqVO.setDeliveryApplyID(info.getDeliveryApplyID());
                                    addTask(reqVO, 1);
                                }
                            }, null, -1).show();
                }
            });
            holder.getView(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 输入确认数量（预填申请数量）
                    final EditText edtNumber = new EditText(getActivity());
                    edtNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                    edtNumber.setText(String.valueOf(info.getApplyQuantity()));
                    AlertDialog dialog = (AlertDialog) DialogTool.createConfirmDialog(getActivity(), getString(R.string.im6_confirm_dialog_title),
                            getString(R.string.im6_sure_number), getString(R.string.im6_ok), getString(R.string.im6_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mSureApplyID = info.getDeliveryApplyID();
                                    SubmitSumReqVO reqVO = new SubmitSumReqVO();
                                    reqVO.setUserID(MemoryData.getInstance().getUserID());
                                    reqVO.setSessionID(MemoryData.getInstance().getSessionID());
                                    reqVO.setDeliveryApplyID(mSureApplyID);
                                    reqVO.setNumber(edtNumber.getText().toString().trim());
                                    addTask(reqVO, 1);
                                }
                            }, null, -1);
                    dialog.setView(edtNumber);
                    dialog.show();
                }
            });
        }
    }
}
