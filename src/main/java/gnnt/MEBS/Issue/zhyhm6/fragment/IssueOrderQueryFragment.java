package gnnt.MEBS.Issue.zhyhm6.fragment;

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
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.adapter.CommonAdapter;
import gnnt.MEBS.Issue.zhyhm6.adapter.ViewHolder;
import gnnt.MEBS.Issue.zhyhm6.task.CommunicateTask;
import gnnt.MEBS.Issue.zhyhm6.util.CommodityInfoUtil;
import gnnt.MEBS.Issue.zhyhm6.vo.ERefreshDataType;
import gnnt.MEBS.Issue.zhyhm6.vo.Format;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.IssueApplyQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.IssueDeletePurchaseReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueApplyQueryRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueDeletePurchaseRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 申购记录：待处理的申购确认后可撤单
 */
public class IssueOrderQueryFragment extends BaseFragment {
    private PullToRefreshListView mLvCommodity;
    private LinearLayout mLlEmpty;
    private CommonAdapter<IssueApplyQueryRepVO.M_ApplyInfo> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im6_fragment_record_list, container, false);
        mLvCommodity = (PullToRefreshListView) view.findViewById(R.id.lv_commodity);
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
        mLvCommodity.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                updateData(2);
            }
        });
        mAdapter = new CommonAdapter<IssueApplyQueryRepVO.M_ApplyInfo>(getActivity(), R.layout.im6_item_record) {
            @Override
            public void convert(ViewHolder holder, final IssueApplyQueryRepVO.M_ApplyInfo info, int position) {
                holder.setText(R.id.tv_commodity_name, getFormatResult(info.getCommodityName(), Format.NONE));
                holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
                holder.setText(R.id.tv_no, getString(R.string.im6_label_no, getFormatResult(info.getApplyID(), Format.NONE)));
                holder.setText(R.id.tv_status, getString(R.string.im6_label_status, CommodityInfoUtil.getStatusName(getActivity(), info.getStatus())));
                holder.setText(R.id.tv_price, getString(R.string.im6_label_price, getFormatResult(info.getApplyPrice(), Format.YUAN)));
                holder.setText(R.id.tv_qty, getString(R.string.im6_label_qty, getFormatResult(info.getApplyQTY(), Format.INTEGER)));
                holder.setText(R.id.tv_time, getString(R.string.im6_label_time, getFormatResult(info.getApplyTime(), Format.NONE)));
                // 待处理的申购可以撤单
                holder.setText(R.id.tv_action, getString(R.string.im6_revoke));
                holder.getView(R.id.tv_action).setVisibility(info.getStatus() == 1 ? View.VISIBLE : View.GONE);
                holder.getView(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        withdraw(info.getApplyID());
                    }
                });
            }
        };
        mLvCommodity.setAdapter(mAdapter);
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
        IssueApplyQueryReqVO reqVO = new IssueApplyQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    private void withdraw(final String applyID) {
        DialogTool.createConfirmDialog(getActivity(), getString(R.string.im6_confirm_dialog_title), getString(R.string.im6_revoke_confirm),
                getString(R.string.im6_ok), getString(R.string.im6_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IssueDeletePurchaseReqVO reqVO = new IssueDeletePurchaseReqVO();
                        reqVO.setUserID(MemoryData.getInstance().getUserID());
                        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
                        reqVO.setApplyID(applyID);
                        MemoryData.getInstance().addTask(new CommunicateTask(IssueOrderQueryFragment.this, reqVO));
                    }
                }, null, -1).show();
    }

    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            mLvCommodity.onRefreshComplete();
            if (repVO instanceof IssueDeletePurchaseRepVO) {
                // 撤单结果：显示信息并重新查询
                IssueDeletePurchaseRepVO deleteRepVO = (IssueDeletePurchaseRepVO) repVO;
                if (deleteRepVO.getResult() != null) {
                    DialogTool.createConfirmDialog(getActivity(), getString(R.string.im6_confirm_dialog_title),
                            deleteRepVO.getResult().getRetMessage(), getString(R.string.im6_ok), "", null, null, -1).show();
                }
                updateData(0);
                return;
            }
            if (!(repVO instanceof IssueApplyQueryRepVO)) {
                return;
            }
            IssueApplyQueryRepVO repVO1 = (IssueApplyQueryRepVO) repVO;
            List<IssueApplyQueryRepVO.M_ApplyInfo> dataList = new ArrayList<>();
            if (repVO1.getResult() != null) {
                if (repVO1.getResult().getRetcode() >= 0) {
                    if (repVO1.getResultList() != null && repVO1.getResultList().getApplyList() != null) {
                        dataList.addAll(repVO1.getResultList().getApplyList());
                    }
                } else {
                    DialogTool.createConfirmDialog(getActivity(), getString(R.string.im6_confirm_dialog_title),
                            repVO1.getResult().getRetMessage(), getString(R.string.im6_ok), "", null, null, -1).show();
                }
            }
            mLlEmpty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
            mAdapter.setDataList(dataList);
        }
    };
}
