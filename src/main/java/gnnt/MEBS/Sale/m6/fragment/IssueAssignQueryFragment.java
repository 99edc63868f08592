/*
 * Shows the signed-in user's placement (配售) records in a pull-to-refresh list with a back button.
 * initData and refresh call updateData, which builds an IssueAssignQueryReqVO from the user and
 * session IDs held by MemoryData, points a CommunicateTask at the issue report URL and queues it
 * in MemoryData. Query responses reach onReceiveRepVOListener, which ends the refresh animation,
 * gathers the AssignInfo entries, switches the empty view and replaces the adapter's list. A
 * negative retcode shows the server message in a dialog and leaves the list empty.
 */
package gnnt.MEBS.Sale.m6.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.Sale.m6.MemoryData;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.adapter.CommonAdapter;
import gnnt.MEBS.Sale.m6.adapter.ViewHolder;
import gnnt.MEBS.Sale.m6.task.CommunicateTask;
import gnnt.MEBS.Sale.m6.vo.ERefreshDataType;
import gnnt.MEBS.Sale.m6.vo.Format;
import gnnt.MEBS.Sale.m6.vo.requestvo.IssueAssignQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.IssueAssignQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 配售查询
 */
public class IssueAssignQueryFragment extends BaseFragment {
    public static final String TAG = "IssueAssignQueryFragment";
    private TextView mTvTitle;
    private ImageButton mBtnBack;
    private PullToRefreshListView mLvCommodity;
    private LinearLayout mLlEmpty;

    /**
     * Created once in onCreateView; each query response replaces its whole data list.
     */
    private CommodityListAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sm6_fragment_issue_assign_query, container, false);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mBtnBack = (ImageButton) view.findViewById(R.id.imgBtn_back);
        mLvCommodity = (PullToRefreshListView) view.findViewById(R.id.lv_commodity);
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);

        // A pull at either end triggers a full reload. If MemoryData has not finished
        // initialising, no request is sent, so the refresh is ended at once to stop the spinner
        // from hanging.
        mLvCommodity.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!MemoryData.getInstance().initIsFinish()) {
                    mLvCommodity.onRefreshComplete();
                } else {
                    // Dialog type 2 is used for pulls, while initData and refresh use 0; the
                    // task's dialog handling decides what each value shows.
                    updateData(2);
                }
            }
        });

        mTvTitle.setText("配售查询");
        mBtnBack.setVisibility(View.VISIBLE);
        // With Mode.BOTH, a pull-up also calls onRefresh. Because updateData always asks for page
        // 0, a pull-up reloads the list rather than appending to it.
        mLvCommodity.setMode(PullToRefreshBase.Mode.BOTH);

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment is popped only when the back stack has an entry; otherwise the
                // click does nothing.
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStack();
                }
            }
        });

        mAdapter = new CommodityListAdapter(getActivity(), R.layout.sm6_item_issue_assign_query);
        mLvCommodity.setAdapter(mAdapter);
        // Registers the listener that turns query responses into list contents.
        setOnReceiveRepVOListener(onReceiveRepVOListener);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        updateData(0);
    }

    /**
     * Page 0 with a page size of 1000, so one request fetches up to 1000 records and no further
     * pages are requested.
     */
    private void updateData(int dialogType) {
        IssueAssignQueryReqVO reqVO = new IssueAssignQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        reqVO.setPageNum(0);
        reqVO.setPageSum(1000);
        CommunicateTask task = new CommunicateTask(this, reqVO);
        // Sends the request to the report URL from the issue URL settings instead of the task's
        // default endpoint.
        task.setHTTPCommunicate(new HTTPCommunicate(MemoryData.getInstance().getIssueURLVO().getReportURL()));
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    @Override
    public void refresh(ERefreshDataType refreshDataType) {
        // Only REFRESH and SHOW reload the list; other refresh types are ignored.
        if (refreshDataType == ERefreshDataType.REFRESH || refreshDataType == ERefreshDataType.SHOW) {
            updateData(0);
        }
    }

    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            // The refresh animation is ended before any check, so it stops even for null or
            // unrelated responses.
            mLvCommodity.onRefreshComplete();
            List<IssueAssignQueryRepVO.AssignInfo> dataList;
            // Responses of other types are ignored, which leaves the list and the empty view as
            // they were.
            if (repVO != null && repVO instanceof IssueAssignQueryRepVO) {
                dataList = new ArrayList<>();
                IssueAssignQueryRepVO queryRepVO = (IssueAssignQueryRepVO) repVO;
                // With a null result, dataList stays empty, so the list is cleared and the empty
                // view shown without a dialog.
                if (queryRepVO.getResult() != null) {
                    // A retcode of 0 or more counts as success. A negative retcode skips the data,
                    // so the list is cleared behind the error dialog.
                    if (queryRepVO.getResult().getRetcode() >= 0) {
                        IssueAssignQueryRepVO.IssueAssignQueryResultList resultList = queryRepVO.getResultList();
                        if (resultList != null) {
                            if (resultList.getAssignInfoList() != null && resultList.getAssignInfoList().size() > 0) {
                                dataList.addAll(resultList.getAssignInfoList());
                            }
                        }
                    } else {
                        // 获取数据失败
                        DialogTool.createConfirmDialog(getActivity(), getActivity().getString(R.string.sm6_confirm_dialog_title), queryRepVO.getResult().getRetMessage(), getActivity().getString(R.string.sm6_ok), "", null, null, -1).show();
                    }
                }
                // For example, 3 returned records hide the empty view and show 3 rows. A failure
                // or an empty result shows the empty view.
                if (dataList.size() == 0) {
                    mLlEmpty.setVisibility(View.VISIBLE);
                } else {
                    mLlEmpty.setVisibility(View.GONE);
                }
                // Replaces the adapter's contents instead of appending, so a reload never
                // duplicates rows.
                mAdapter.setDataList(dataList);
            }
        }
    };

    private class CommodityListAdapter extends CommonAdapter<IssueAssignQueryRepVO.AssignInfo> {

        public CommodityListAdapter(Context context, int resourcesId) {
            super(context, resourcesId);
        }

        @Override
        public void convert(ViewHolder holder, IssueAssignQueryRepVO.AssignInfo info, int position) {
            // Text fields use Format.NONE, the price uses Format.YUAN and the quantities use
            // Format.INTEGER. A long commodity name can be read in full through a toast.
            holder.setText(R.id.tv_commodity_name, getFormatResult(info.getCommodityName(), Format.NONE)).setToastWhenTooLong(R.id.tv_commodity_name, getActivity());
            holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
            holder.setText(R.id.tv_status, getFormatResult(info.getStatus(), Format.NONE));
            holder.setText(R.id.tv_price, getFormatResult(info.getAssignPrice(), Format.YUAN));
            holder.setText(R.id.tv_buy_qty, getFormatResult(info.getBuyQTY(), Format.INTEGER));
            holder.setText(R.id.tv_assign_qty, getFormatResult(info.getAssignQTY(), Format.INTEGER));
            holder.setText(R.id.tv_trade_date, getFormatResult(info.getTradeDate(), Format.NONE));
            holder.setText(R.id.tv_assign_time, getFormatResult(info.getAssignTime(), Format.NONE));
            holder.setText(R.id.tv_note, getFormatResult(info.getNote(), Format.NONE));
        }
    }

}
