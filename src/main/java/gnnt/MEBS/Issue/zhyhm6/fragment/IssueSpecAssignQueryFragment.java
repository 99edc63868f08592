package gnnt.MEBS.Issue.zhyhm6.fragment;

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
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.IssueSpecAssignOrderQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueSpecAssignOrderQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 特殊配售清单
 */
public class IssueSpecAssignQueryFragment extends BaseFragment {
    private PullToRefreshListView mLvCommodity;
    private LinearLayout mLlEmpty;
    private CommonAdapter<IssueSpecAssignOrderQueryRepVO.M_SpecAssignInfo> mAdapter;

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
        mAdapter = new CommonAdapter<IssueSpecAssignOrderQueryRepVO.M_SpecAssignInfo>(getActivity(), R.layout.im6_item_record) {
            @Override
            public void convert(ViewHolder holder, IssueSpecAssignOrderQueryRepVO.M_SpecAssignInfo info, int position) {
                holder.setText(R.id.tv_commodity_name, getFormatResult(info.getCommodityName(), Format.NONE));
                holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
                holder.setText(R.id.tv_no, getString(R.string.im6_label_no, getFormatResult(info.getAssignID(), Format.NONE)));
                holder.setText(R.id.tv_status, getString(R.string.im6_label_status, CommodityInfoUtil.getStatusName(getActivity(), info.getStatus())));
                holder.setText(R.id.tv_price, getString(R.string.im6_label_price, getFormatResult(info.getPrice(), Format.YUAN)));
                holder.setText(R.id.tv_qty, getString(R.string.im6_label_qty, getFormatResult(info.getAssignQuantity(), Format.INTEGER)));
                holder.setText(R.id.tv_time, getString(R.string.im6_label_date, getFormatResult(info.getStartDate(), Format.NONE), getFormatResult(info.getEndDate(), Format.NONE)));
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
        IssueSpecAssignOrderQueryReqVO reqVO = new IssueSpecAssignOrderQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            mLvCommodity.onRefreshComplete();
            if (!(repVO instanceof IssueSpecAssignOrderQueryRepVO)) {
                return;
            }
            IssueSpecAssignOrderQueryRepVO repVO1 = (IssueSpecAssignOrderQueryRepVO) repVO;
            List<IssueSpecAssignOrderQueryRepVO.M_SpecAssignInfo> dataList = new ArrayList<>();
            if (repVO1.getResult() != null) {
                if (repVO1.getResult().getRetcode() >= 0) {
                    if (repVO1.getResultList() != null && repVO1.getResultList().getSpecAssignList() != null) {
                        dataList.addAll(repVO1.getResultList().getSpecAssignList());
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
