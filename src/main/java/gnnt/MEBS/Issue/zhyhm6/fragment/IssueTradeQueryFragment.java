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
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.IssueTradeQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueTradeQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 申购成交记录
 */
public class IssueTradeQueryFragment extends BaseFragment {
    private PullToRefreshListView mLvCommodity;
    private LinearLayout mLlEmpty;
    private CommonAdapter<IssueTradeQueryRepVO.M_IssueTradeInfo> mAdapter;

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
        mAdapter = new CommonAdapter<IssueTradeQueryRepVO.M_IssueTradeInfo>(getActivity(), R.layout.im6_item_record) {
            @Override
            public void convert(ViewHolder holder, IssueTradeQueryRepVO.M_IssueTradeInfo info, int position) {
                holder.setText(R.id.tv_commodity_name, getFormatResult(CommodityInfoUtil.getCommodityNameByID(info.getCommodityID()), Format.NONE));
                holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
                holder.setText(R.id.tv_no, getString(R.string.im6_label_trade_no, getFormatResult(info.getTradeNO(), Format.NONE)));
                holder.setText(R.id.tv_status, getString(R.string.im6_label_plan, getFormatResult(info.getIssuePlanID(), Format.NONE)));
                holder.setText(R.id.tv_price, getString(R.string.im6_label_price, getFormatResult(info.getPrice(), Format.YUAN)));
                holder.setText(R.id.tv_qty, getString(R.string.im6_label_qty, getFormatResult(info.getQuantity(), Format.INTEGER)));
                holder.setText(R.id.tv_time, getString(R.string.im6_label_time, getFormatResult(info.getTime(), Format.NONE)));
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
        IssueTradeQueryReqVO reqVO = new IssueTradeQueryReqVO();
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
            if (!(repVO instanceof IssueTradeQueryRepVO)) {
                return;
            }
            IssueTradeQueryRepVO repVO1 = (IssueTradeQueryRepVO) repVO;
            List<IssueTradeQueryRepVO.M_IssueTradeInfo> dataList = new ArrayList<>();
            if (repVO1.getResult() != null) {
                if (repVO1.getResult().getRetcode() >= 0) {
                    if (repVO1.getResultList() != null && repVO1.getResultList().getIssueTradeList() != null) {
                        dataList.addAll(repVO1.getResultList().getIssueTradeList());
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
