/*
 * Lists the user's subscription (申购) applications and lets the user withdraw one that is still
 * within its application window. initData and refresh call updateData, which queues an
 * IssueApplyQueryReqVO through CommunicateTask. One listener handles two kinds of response. A
 * query response is sorted and put into the adapter. A withdrawal response shows the server
 * message, and pressing OK records an ISSUE_DATA_CHANGE in MemoryData. refresh treats
 * ISSUE_DATA_CHANGE as a reload trigger, alongside REFRESH and SHOW. Withdrawal starts from each
 * row's withdraw button and is sent only after a confirm dialog.
 */
package gnnt.MEBS.Sale.m6.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.Sale.m6.MemoryData;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.adapter.CommonAdapter;
import gnnt.MEBS.Sale.m6.adapter.ViewHolder;
import gnnt.MEBS.Sale.m6.task.CommunicateTask;
import gnnt.MEBS.Sale.m6.util.CommodityInfoUtil;
import gnnt.MEBS.Sale.m6.vo.ERefreshDataType;
import gnnt.MEBS.Sale.m6.vo.Format;
import gnnt.MEBS.Sale.m6.vo.requestvo.IssueApplyQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.IssueDeletePurchaseReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.IssueApplyQueryRepVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.IssueDeletePurchaseRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 申购查询
 */
public class IssueOrderQueryFragment extends BaseFragment {
    public static final String TAG = "IssueOrderQueryFragment";

    private PullToRefreshListView mLvCommodity;
    private LinearLayout mLlEmpty;

    private CommodityListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sm6_fragment_issue_order, container, false);
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
        mLvCommodity = (PullToRefreshListView) view.findViewById(R.id.lv_commodity);

        // As in the placement query, a pull before MemoryData has finished initialising ends the
        // refresh without sending a request.
        mLvCommodity.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!MemoryData.getInstance().initIsFinish()) {
                    mLvCommodity.onRefreshComplete();
                } else {
                    // Dialog type 2 is used for pulls, and 0 for initData and refresh.
                    updateData(2);
                }
            }
        });

        mAdapter = new CommodityListAdapter(getActivity(), R.layout.sm6_item_issue_order);
        mLvCommodity.setAdapter(mAdapter);
        setOnReceiveRepVOListener(onReceiveRepVOListener);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        updateData(0);
    }

    private void updateData(int dialogType) {
        IssueApplyQueryReqVO queryReqVO = new IssueApplyQueryReqVO();
        queryReqVO.setUserID(MemoryData.getInstance().getUserID());
        queryReqVO.setSessionID(MemoryData.getInstance().getSessionID());
        // No page fields and no HTTPCommunicate are set here, so the request goes to whatever
        // endpoint CommunicateTask uses by default. The third argument's effect is defined by
        // CommunicateTask.
        CommunicateTask task = new CommunicateTask(this, queryReqVO, false);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    @Override
    public void refresh(ERefreshDataType refreshDataType) {
        // ISSUE_DATA_CHANGE is included so that a withdrawal or another change to issue data also
        // reloads this list.
        if (refreshDataType == ERefreshDataType.REFRESH || refreshDataType == ERefreshDataType.SHOW
                || refreshDataType == ERefreshDataType.ISSUE_DATA_CHANGE) {
            updateData(0);
        }
    }

    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            List<IssueApplyQueryRepVO.M_ApplyInfo> dataList;
            if (repVO != null) {
                if (repVO instanceof IssueApplyQueryRepVO) {
                    // Only query responses end the refresh animation; a withdrawal response leaves
                    // the refresh state alone.
                    mLvCommodity.onRefreshComplete();
                    dataList = new ArrayList<>();
                    IssueApplyQueryRepVO queryRepVO = (IssueApplyQueryRepVO) repVO;
                    if (queryRepVO.getResult() != null) {
                        if (queryRepVO.getResult().getRetcode() >= 0) {
                            IssueApplyQueryRepVO.IssueApplyQueryResultList resultList = queryRepVO.getResultList();
                            if (resultList != null) {
                                if (resultList.getIssueInfoList() != null && resultList.getIssueInfoList().size() > 0) {
                                    dataList.addAll(resultList.getIssueInfoList());
                                }
                            }
                            // Sorts by M_ApplyInfo's own natural ordering, so that class decides
                            // the row order. Sorting happens only on the success path.
                            Collections.sort(dataList);
                        } else {
                            // 获取数据失败
                            DialogTool.createConfirmDialog(getActivity(), getActivity().getString(R.string.sm6_confirm_dialog_title), queryRepVO.getResult().getRetMessage(), getActivity().getString(R.string.sm6_ok), "", null, null, -1).show();
                        }
                    }
                    if (dataList.size() == 0) {
                        mLlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mLlEmpty.setVisibility(View.GONE);
                    }
                    mAdapter.setDataList(dataList);
                } else if (repVO instanceof IssueDeletePurchaseRepVO) {
                    IssueDeletePurchaseRepVO deletePurchaseRepVO = (IssueDeletePurchaseRepVO) repVO;
                    // A withdrawal response with a null result shows nothing and records no data
                    // change.
                    if (deletePurchaseRepVO.getResult() != null) {
                        // The retcode is not checked here, so the server message is shown for
                        // every non-null result. Only the OK button records the change.
                        DialogTool.createConfirmDialog(getActivity(), getActivity().getString(R.string.sm6_confirm_dialog_title), deletePurchaseRepVO.getResult().getRetMessage(), getActivity().getString(R.string.sm6_ok), "", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Marks issue data as changed in MemoryData. ISSUE_DATA_CHANGE is
                                // one of the types that refresh turns into a reload of this list.
                                MemoryData.getInstance().refreshDataChangeTime(ERefreshDataType.ISSUE_DATA_CHANGE);
                            }
                        }, null, -1).show();
                    }
                }
            }
        }
    };

    private class CommodityListAdapter extends CommonAdapter<IssueApplyQueryRepVO.M_ApplyInfo> {

        public CommodityListAdapter(Context context, int resourcesId) {
            super(context, resourcesId);
        }

        @Override
        public void convert(ViewHolder holder, final IssueApplyQueryRepVO.M_ApplyInfo info, int position) {
            // TextUtils.isEmpty covers both null and "", and either case falls back to showing the
            // commodity ID as the name.
            String commodityName = info.getCommodityName();
            if (TextUtils.isEmpty(commodityName)) {
                commodityName = info.getCommodityID();
            }
            holder.setText(R.id.tv_commodity_name, getFormatResult(commodityName, Format.NONE)).setToastWhenTooLong(R.id.tv_commodity_name, getActivity());
            holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
            holder.setText(R.id.tv_apply_id, getFormatResult(info.getApplyID(), Format.NONE));
            holder.setText(R.id.tv_issue_plan_id, getFormatResult(info.getIssuePlanID(), Format.NONE));
            holder.setText(R.id.tv_start_date, getFormatResult(info.getStartDate(), Format.NONE));
            holder.setText(R.id.tv_end_date, getFormatResult(info.getEndDate(), Format.NONE));
            // The raw status code is shown as the text that the PURCHASE_STATUS table maps it to.
            holder.setText(R.id.tv_status, getFormatResult(CommodityInfoUtil.getValueByID(CommodityInfoUtil.PURCHASE_STATUS, info.getStatus()), Format.NONE));
            holder.setText(R.id.tv_apply_price, getFormatResult(info.getApplyPrice(), Format.YUAN));
            holder.setText(R.id.tv_apply_qty, getFormatResult(info.getApplyQTY(), Format.INTEGER));
            holder.setText(R.id.tv_apply_time, getFormatResult(info.getApplyTime(), Format.NONE));
            holder.setText(R.id.tv_frozen_hk, getFormatResult(info.getFrozenHK(), Format.YUAN));
            holder.setText(R.id.tv_frozen_fee, getFormatResult(info.getFrozenFee(), Format.YUAN));

            // Today is formatted and then parsed back with the same tool, so it is compared on the
            // same footing as the parsed start and end dates.
            long startDate = StrConvertTool.strToDate(info.getStartDate()).getTime();
            long endDate = StrConvertTool.strToDate(info.getEndDate()).getTime();
            long curDate = StrConvertTool.strToDate(StrConvertTool.fmtDate(new Date())).getTime();

            // Both bounds are inclusive. For example, when the start, end and today are the same
            // day, all three values are equal and the withdraw button shows.
            if (curDate >= startDate && curDate <= endDate) {
                holder.getView(R.id.tv_withdraw).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_withdraw).setVisibility(View.GONE);
            }
            // The click listener is set on every bind, even when the button is hidden, so it
            // always acts on this row's info. info is declared final so that it can be captured
            // here.
            holder.getView(R.id.tv_withdraw).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A confirm step comes before any request; the cancel button has no listener,
                    // so cancelling sends nothing.
                    DialogTool.createConfirmDialog(getActivity(), getActivity().getString(R.string.sm6_confirm_dialog_title), IssueOrderQueryFragment.this.getString(R.string.sm6_withdraw_purchase_confirm), getActivity().getString(R.string.sm6_ok), getActivity().getString(R.string.sm6_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IssueDeletePurchaseReqVO reqVO = new IssueDeletePurchaseReqVO();
                            reqVO.setUserID(MemoryData.getInstance().getUserID());
                            reqVO.setSessionID(MemoryData.getInstance().getSessionID());
                            reqVO.setApplyID(info.getApplyID());

                            // No dialog type is set for this task. Its IssueDeletePurchaseRepVO
                            // response is handled by the same listener as the query.
                            CommunicateTask task = new CommunicateTask(IssueOrderQueryFragment.this, reqVO, false);
                            MemoryData.getInstance().addTask(task);
                        }
                    }, null, -1).show();
                }
            });
        }
    }

}
