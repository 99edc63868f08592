/*
 * Lists completed outbound bills from the server, with pull-down refresh and pull-up paging, and
 * lets each row expand to show extra fields. updateData queues a CommunicateTask, and its reply
 * reaches onReceiveRepVOListener. The listener clears or extends mDataList according to
 * mIsLoadMore, merges rows by BII, keeps the reply's SMT as the next paging cursor and pushes the
 * list to the adapter. Expansion state lives in the adapter as a list of BII values, so it follows
 * the data rather than the recycled row views.
 */
package gnnt.MEBS.Sale.m6.bill;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.RHVListView.util.StrConvertTool;
import gnnt.MEBS.Sale.m6.MemoryData;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.adapter.CommonAdapter;
import gnnt.MEBS.Sale.m6.adapter.ViewHolder;
import gnnt.MEBS.Sale.m6.fragment.BaseFragment;
import gnnt.MEBS.Sale.m6.task.CommunicateTask;
import gnnt.MEBS.Sale.m6.vo.ERefreshDataType;
import gnnt.MEBS.Sale.m6.vo.Format;
import gnnt.MEBS.Sale.m6.vo.requestvo.OutBillQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.OutBillQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述：已出库 Fragment
 */
public class BillOutFragment extends BaseFragment {
    public static final String TAG = "BillOutFragment";

    private PullToRefreshListView mLvBill;
    private LinearLayout mLlEmpty;

    /**
     * Holds at most one row per BII, because mergeDataList matches on BII.
     */
    private List<OutBillQueryRepVO.OutBillInfo> mDataList = new ArrayList<>();

    private BillListAdapter mAdapter;
    private String mMaxUpdateTime;
    /**
     * SMT from the last successful reply, sent on the next load-more. It is null before any
     * success.
     */
    private String mSmallUpdateTime;
    /**
     * Written by updateData and read by the reply listener, so each reply is handled according to
     * the most recent request.
     */
    private boolean mIsLoadMore;
    /**
     * Only OutBillQueryRepVO replies are handled. A null reply or any other type is ignored.
     */
    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            if (repVO != null && repVO instanceof OutBillQueryRepVO) {
                // Stops the pull indicator before the result is checked, so it also stops on
                // failure.
                mLvBill.onRefreshComplete();
                OutBillQueryRepVO queryRepVO = (OutBillQueryRepVO) repVO;
                if (queryRepVO.RESULT != null) {
                    if (StrConvertTool.strToLong(queryRepVO.RESULT.RETCODE) >= 0) {
                        if (!mIsLoadMore) {
                            mDataList.clear();
                        }
                        // Stored even when the reply has no records.
                        mSmallUpdateTime = queryRepVO.RESULT.SMT;
                        OutBillQueryRepVO.OutBillQueryResultList resultList = queryRepVO.RESULTLIST;
                        if (resultList != null) {
                            if (resultList.REC != null && resultList.REC.size() > 0) {
                                List<OutBillQueryRepVO.OutBillInfo> gainList = resultList.REC;
                                mergeDataList(gainList, mDataList);
                            }
                        }
                    } else {
                        // A negative RETCODE shows the server MESSAGE and keeps the rows already
                        // shown.
                        DialogTool.createConfirmDialog(getActivity(),
                                getActivity().getString(R.string.sm6_confirm_dialog_title),
                                queryRepVO.RESULT.MESSAGE,
                                getActivity().getString(R.string.sm6_ok),
                                "",
                                null,
                                null,
                                -1).show();
                    }

                    // Runs after failures too.
                    if (mDataList.size() == 0) {
                        mLlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mLlEmpty.setVisibility(View.GONE);
                    }

                    // The adapter is refreshed on success and failure alike.
                    mAdapter.setDataList(mDataList);
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sm6_fragment_bill_out, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLvBill = (PullToRefreshListView) view.findViewById(R.id.lv_bill);
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);

        mLvBill.setMode(PullToRefreshBase.Mode.BOTH);
        mLvBill.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The request is skipped until MemoryData initialization is finished, and
                // onRefreshComplete still releases the pull indicator.
                if (!MemoryData.getInstance().initIsFinish()) {
                    mLvBill.onRefreshComplete();
                    return;
                }
                updateData(false, 2);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!MemoryData.getInstance().initIsFinish()) {
                    mLvBill.onRefreshComplete();
                    return;
                }
                updateData(true, 2);
            }
        });
        mAdapter = new BillListAdapter(getActivity(), R.layout.sm6_item_bill_out);
        mLvBill.setAdapter(mAdapter);
        setOnReceiveRepVOListener(onReceiveRepVOListener);
    }

    @Override
    public void initData() {
        super.initData();
        updateData(false, 0);
    }

    /**
     * Example: a pull-up sends the stored SMT with PS "-10", while a pull-down or programmatic
     * reload sends the fixed epoch start with PS "10". Pulls use dialog type 2 and the other
     * callers use 0.
     */
    private void updateData(boolean isLoadMore, int dialogType) {
        mIsLoadMore = isLoadMore;
        OutBillQueryReqVO queryReqVO = new OutBillQueryReqVO();
        queryReqVO.U =  MemoryData.getInstance().getUserID();
        queryReqVO.SI = String.valueOf(MemoryData.getInstance().getSessionID());

        if (isLoadMore) {
            queryReqVO.SMT = mSmallUpdateTime;
            queryReqVO.PS = "-10";
        } else {
            queryReqVO.SMT = "1970-01-01 00:00:00";
            queryReqVO.PS = "10";
        }

        CommunicateTask task = new CommunicateTask(this, queryReqVO, false);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    @Override
    public void refresh(ERefreshDataType refreshDataType) {
        // Only REFRESH and SHOW trigger a first-page reload.
        if (refreshDataType == ERefreshDataType.REFRESH
                || refreshDataType == ERefreshDataType.SHOW) {
            updateData(false, 0);
        }
    }

    /**
     * Upserts by BII: a new row whose BII is already present replaces it in place, and any other
     * row is appended. The list is then sorted by OutBillInfo's compareTo. A null BII in newList
     * throws NullPointerException. Example: dest [X, Y] and new [Y', Z] give [X, Y', Z] before
     * sorting.
     */
    private synchronized void mergeDataList(List<OutBillQueryRepVO.OutBillInfo> newList, List<OutBillQueryRepVO.OutBillInfo> destList) {

        for (int i = 0; i < newList.size(); i++) {
            boolean include = false;
            for (int j = 0; j < destList.size(); j++) {
                if (newList.get(i).BII.equals(destList.get(j).BII)) {
                    destList.set(j, newList.get(i));
                    include = true;
                    break;
                }
            }
            if (include == false) {
                destList.add(newList.get(i));
            }
        }
        Collections.sort(destList);
    }

    public class BillListAdapter extends CommonAdapter<OutBillQueryRepVO.OutBillInfo> {
        /**
         * BII values of expanded rows. It is not cleared on refresh, so a bill that comes back in
         * a new reply stays expanded.
         */
        private List<String> unfoldItems = new ArrayList<>();

        public BillListAdapter(Context context, int resourcesId) {
            super(context, resourcesId);
        }

        @Override
        public void convert(ViewHolder holder, final OutBillQueryRepVO.OutBillInfo outBillInfo, int position) {
            holder.setText(R.id.tv_title, getFormatResult(outBillInfo.BRI, Format.NONE) + "（" + getFormatResult(outBillInfo.BII, Format.NONE) + "）");
            holder.setText(R.id.tv_warehouse_name, getFormatResult(outBillInfo.WHI, Format.NONE));
            holder.setText(R.id.tv_quantity, getFormatResult(outBillInfo.CQ, Format.DOUBLE0));
            holder.setText(R.id.tv_unit, getFormatResult(outBillInfo.UN, Format.NONE));
            // A BT of "1" shows one label, and any other value, null included, shows the other.
            holder.setText(R.id.tv_bill_type, getFormatResult("1".equals(outBillInfo.BT) ? "库存仓单" : "普通仓单", Format.NONE));
            holder.setText(R.id.tv_bill_no, getFormatResult(outBillInfo.OVI, Format.NONE));
            holder.setText(R.id.tv_create_time, getFormatResult(outBillInfo.CT, Format.NONE));
            holder.setText(R.id.tv_update_time, getFormatResult(outBillInfo.UT, Format.NONE));

            final LinearLayout llUpDown = holder.getView(R.id.ll_more_data);
            ImageButton imgBtnUpDown = holder.getView(R.id.imgBtn_up_down);
            // Visibility and the arrow icon are set in both branches on every bind, since a
            // recycled view may still carry the other state.
            if (unfoldItems.contains(outBillInfo.BII)) {
                llUpDown.setVisibility(View.VISIBLE);
                imgBtnUpDown.setImageDrawable(BillOutFragment.this.getResources().getDrawable(R.drawable.sm6_item_up));
            } else {
                llUpDown.setVisibility(View.GONE);
                imgBtnUpDown.setImageDrawable(BillOutFragment.this.getResources().getDrawable(R.drawable.sm6_item_down));
            }

            // A tap anywhere on the row toggles its BII, and notifyDataSetChanged rebinds all rows
            // so convert applies the new state.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (unfoldItems.contains(outBillInfo.BII)) {
                        unfoldItems.remove(outBillInfo.BII);
                    } else {
                        unfoldItems.add(outBillInfo.BII);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }
}
