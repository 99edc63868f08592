package gnnt.MEBS.Issue.zhyhm6.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.TransferQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.TransferRevokeReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.TransferSureReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TransferQueryRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TransferRevokeRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TransferSureRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 转让记录：申请中的可撤销，待确认的可确认（操作规则同提货记录）
 */
public class TransferQueryFragment extends BaseFragment {
    public static final String TAG = "TransferQueryFragment";

    private PullToRefreshListView mLvData;
    private LinearLayout mLlEmpty;
    private TransferListAdapter mAdapter;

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
        mAdapter = new TransferListAdapter(getActivity(), R.layout.im6_item_apply);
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
        TransferQueryReqVO reqVO = new TransferQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        addTask(reqVO, dialogType);
    }

    private void addTask(ReqVO reqVO, int dialogType) {
        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            if (repVO instanceof TransferQueryRepVO) {
                mLvData.onRefreshComplete();
                TransferQueryRepVO deliveryQueryRepVO = (TransferQueryRepVO) repVO;
                List<TransferQueryRepVO.M_TransferInfo> dataList = new ArrayList<>();
                if (deliveryQueryRepVO.getResult() != null && deliveryQueryRepVO.getResult().getRetcode() < 0) {
                    showMessage(deliveryQueryRepVO.getResult().getRetMessage());
                } else if (deliveryQueryRepVO.getResultList() != null && deliveryQueryRepVO.getResultList().getTransferList() != null) {
                    dataList.addAll(deliveryQueryRepVO.getResultList().getTransferList());
                }
                mLlEmpty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                mAdapter.setDataList(dataList);
            } else if (repVO instanceof TransferRevokeRepVO && ((TransferRevokeRepVO) repVO).getResult() != null) {
                showMessage(((TransferRevokeRepVO) repVO).getResult().getRetMessage());
                updateData(0);
            } else if (repVO instanceof TransferSureRepVO && ((TransferSureRepVO) repVO).getResult() != null) {
                showMessage(((TransferSureRepVO) repVO).getResult().getRetMessage());
                updateData(0);
            }
        }
    };

    private void showMessage(String message) {
        DialogTool.createConfirmDialog(getActivity(), getString(R.string.im6_confirm_dialog_title), message,
                getString(R.string.im6_ok), "", null, null, -1).show();
    }

    private class TransferListAdapter extends CommonAdapter<TransferQueryRepVO.M_TransferInfo> {

        public TransferListAdapter(Context context, int resourcesId) {
            super(context, resourcesId);
        }

        @Override
        public void convert(ViewHolder holder, final TransferQueryRepVO.M_TransferInfo info, int position) {
            String commodityName = CommodityInfoUtil.getCommodityNameByID(info.getCommodityID());
            holder.setText(R.id.tv_commodity_name, getFormatResult(commodityName == null ? info.getCommodityID() : commodityName, Format.NONE))
                    .setToastWhenTooLong(R.id.tv_commodity_name, getActivity());
            holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
            holder.setText(R.id.tv_apply_id, getFormatResult(info.getTransferApplyID(), Format.NONE));
            holder.setText(R.id.tv_status, QueryMainFragment.getValueByID(TransferQueryFragment.this, R.array.im6_apply_status, info.getStatus()));
            holder.setText(R.id.tv_quantity, getFormatResult(info.getTransferQuantity(), Format.NONE));
            holder.setText(R.id.tv_extra_label, getString(R.string.im6_transfer_fund));
            holder.setText(R.id.tv_extra, getFormatResult(info.getFund(), Format.YUAN));
            holder.setText(R.id.tv_time, getFormatResult(info.getTime(), Format.NONE));
            DeliveryQueryFragment.showActions(holder, info.getStatus());
            holder.getView(R.id.tv_revoke).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogTool.createConfirmDialog(getActivity(), getString(R.string.im6_confirm_dialog_title), getString(R.string.im6_revoke_confirm),
                            getString(R.string.im6_ok), getString(R.string.im6_cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    TransferRevokeReqVO reqVO = new TransferRevokeReqVO();
                                    reqVO.setUserID(MemoryData.getInstance().getUserID());
                                    reqVO.setSessionID(MemoryData.getInstance().getSessionID());
                                    reqVO.setTransferApplyID(info.getTransferApplyID());
                                    addTask(reqVO, 1);
                                }
                            }, null, -1).show();
                }
            });
            holder.getView(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogTool.createConfirmDialog(getActivity(), getString(R.string.im6_confirm_dialog_title), getString(R.string.im6_sure_confirm),
                            getString(R.string.im6_ok), getString(R.string.im6_cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    TransferSureReqVO reqVO = new TransferSureReqVO();
                                    reqVO.setUserID(MemoryData.getInstance().getUserID());
                                    reqVO.setSessionID(MemoryData.getInstance().getSessionID());
                                    reqVO.setTransferApplyID(info.getTransferApplyID());
                                    addTask(reqVO, 1);
                                }
                            }, null, -1).show();
                }
            });
        }
    }
}
