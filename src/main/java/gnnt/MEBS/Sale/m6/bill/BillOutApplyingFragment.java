/*
 * Lists outbound applications fetched page by page from the server and lets the user open a detail
 * screen, revoke an application or confirm its dispatch fee. updateData builds a query and queues
 * a CommunicateTask on MemoryData. Every reply, whether for the query, a revoke or a fee
 * confirmation, comes back through onReceiveRepVOListener, which is registered in onViewCreated
 * and routes by reply type. The flag mIsLoadMore and the cursor mSmallUpdateTime are shared
 * between the request side and that listener: the flag decides whether a reply replaces or extends
 * mDataList, and the cursor from each successful reply seeds the next load-more.
 */
package gnnt.MEBS.Sale.m6.bill;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import gnnt.MEBS.RHVListView.util.StrConvertTool;
import gnnt.MEBS.Sale.m6.MemoryData;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.adapter.CommonAdapter;
import gnnt.MEBS.Sale.m6.adapter.ViewHolder;
import gnnt.MEBS.Sale.m6.fragment.BaseFragment;
import gnnt.MEBS.Sale.m6.task.CommunicateTask;
import gnnt.MEBS.Sale.m6.vo.ERefreshDataType;
import gnnt.MEBS.Sale.m6.vo.Format;
import gnnt.MEBS.Sale.m6.vo.requestvo.ApplyOutBillQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.ConfirmDispatchFeeReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.LogOutBillReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.ApplyOutBillQueryRepVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.ConfirmDispatchFeeRepVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.LogOutBillRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述：出库申请 Fragment
 */
public class BillOutApplyingFragment extends BaseFragment {

    /**
     * Used as the back-stack name when the detail fragment is pushed from a row.
     */
    public static final String TAG = "BillOutApplyingFragment";

    private PullToRefreshListView mLvBill;
    private LinearLayout mLlEmpty;

    /**
     * Rows in display order: cleared by a refresh reply, merged into by every successful reply
     * with records, then handed to the adapter.
     */
    private List<ApplyOutBillQueryRepVO.ApplyOutBillInfo> mDataList = new ArrayList<>();

    private BillListAdapter mAdapter;
    private String mMaxUpdateTime;
    /**
     * Cursor taken from the SMT of the last successful query reply and sent as SMT on the next
     * load-more. It is null until the first success, so a load-more sent before then carries a
     * null SMT.
     */
    private String mSmallUpdateTime;
    /**
     * Set by each updateData call and read when a query reply arrives, so a reply is treated as
     * refresh or load-more according to the last request sent.
     */
    private boolean mIsLoadMore;
    /**
     * Receives the replies for tasks queued with this fragment. A null reply or a type not listed
     * here is dropped without any UI change.
     */
    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            if (repVO != null) {
                if (repVO instanceof ApplyOutBillQueryRepVO) {
                    // Ends the pull animation before the result is checked, so the indicator stops
                    // on a failed reply as well.
                    mLvBill.onRefreshComplete();
                    ApplyOutBillQueryRepVO applyOutBillQueryRepVO = (ApplyOutBillQueryRepVO) repVO;
                    if (applyOutBillQueryRepVO.RESULT != null) {
                        // A RETCODE of zero or more counts as success. A negative code shows the
                        // server MESSAGE and leaves the list as it is.
                        if (StrConvertTool.strToLong(applyOutBillQueryRepVO.RESULT.RETCODE) >= 0) {
                            // A refresh reply replaces the list, while a load-more reply keeps the
                            // rows shown and adds to them.
                            if (!mIsLoadMore) {
                                mDataList.clear();
                            }
                            // The cursor is stored even when the reply carries no records.
                            mSmallUpdateTime = applyOutBillQueryRepVO.RESULT.SMT;
                            ApplyOutBillQueryRepVO.ApplyOutBillQueryResultList resultList = applyOutBillQueryRepVO.RESULTLIST;
                            if (resultList != null) {
                                // A missing or empty REC leaves the list as it is, which after a
                                // refresh means it stays cleared and the empty view shows.
                                if (resultList.REC != null && resultList.REC.size() > 0) {
                                    List<ApplyOutBillQueryRepVO.ApplyOutBillInfo> gainList = resultList.REC;
                                    mergeDataList(gainList, mDataList);
                                }
                            }
                        } else {
                            // The dialog has only an OK button and no click listener, so
                            // dismissing it reloads nothing.
                            DialogTool.createConfirmDialog(getActivity(),
                                    getActivity().getString(R.string.sm6_confirm_dialog_title),
                                    applyOutBillQueryRepVO.RESULT.MESSAGE,
                                    getActivity().getString(R.string.sm6_ok),
                                    "",
                                    null,
                                    null,
                                    -1).show();
                        }

                        // Checked after both success and failure.
                        if (mDataList.size() == 0) {
                            mLlEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mLlEmpty.setVisibility(View.GONE);
                        }

                        // The adapter is given the list after failures too, so a failed reply
                        // redraws the current rows.
                        mAdapter.setDataList(mDataList);
                    }
                } else if (repVO instanceof LogOutBillRepVO) {
                    LogOutBillRepVO logOutBillRepVO = (LogOutBillRepVO) repVO;
                    dealLogOutBillRepVO(logOutBillRepVO);
                } else if (repVO instanceof ConfirmDispatchFeeRepVO) {
                    ConfirmDispatchFeeRepVO confirmDispatchFeeRepVO = (ConfirmDispatchFeeRepVO) repVO;
                    dealConfirmDispatchFeeRepVO(confirmDispatchFeeRepVO);
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sm6_fragment_bill_out_applying, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLvBill = (PullToRefreshListView) view.findViewById(R.id.lv_bill);
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);

        // BOTH enables pull-down for a first-page refresh and pull-up for loading more on the same
        // list.
        mLvBill.setMode(PullToRefreshBase.Mode.BOTH);
        mLvBill.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No request goes out until MemoryData reports initialization finished.
                // onRefreshComplete is still called so the pull indicator does not stay active.
                if (!MemoryData.getInstance().initIsFinish()) {
                    mLvBill.onRefreshComplete();
                    return;
                }
                // Pull gestures pass dialog type 2, while initData and refresh pass 0, and
                // CommunicateTask receives that value.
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
        mAdapter = new BillListAdapter(getActivity(), R.layout.sm6_item_bill_out_applying);
        mLvBill.setAdapter(mAdapter);
        // Registered after mAdapter is assigned, because the listener calls mAdapter.setDataList
        // on every query reply.
        setOnReceiveRepVOListener(onReceiveRepVOListener);
    }

    @Override
    public void initData() {
        super.initData();
        updateData(false, 0);
    }

    /**
     * Builds the query from the current user ID and session and queues it, with isLoadMore
     * choosing the cursor and page values. Example: after a reply whose SMT was T, a pull-up sends
     * SMT T with PS "-10", while a pull-down sends the fixed epoch start with PS "10".
     */
    private void updateData(boolean isLoadMore, int dialogType) {
        mIsLoadMore = isLoadMore;
        ApplyOutBillQueryReqVO queryReqVO = new ApplyOutBillQueryReqVO();
        queryReqVO.U = MemoryData.getInstance().getUserID();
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
        // Only REFRESH and SHOW reload the first page. Any other refresh type is ignored.
        if (refreshDataType == ERefreshDataType.REFRESH
                || refreshDataType == ERefreshDataType.SHOW) {
            updateData(false, 0);
        }
    }

    //处理对应订单下的撤销结果
    private void dealLogOutBillRepVO(LogOutBillRepVO logOutBillRepVO) {
        // A RETCODE of zero or more counts as success. A null RESULT shows no dialog at all.
        if (logOutBillRepVO.RESULT != null && logOutBillRepVO.RESULT.getRetcode() >= 0) {
            DialogTool.createConfirmDialog(getActivity(),
                    getActivity().getString(R.string.sm6_confirm_dialog_title),
                    "撤销申请成功",
                    getActivity().getString(R.string.sm6_ok),
                    "",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reloads the first page after OK so the list reflects the revoke.
                            updateData(false, 0);
                        }
                    },
                    null,
                    -1).show();
        } else if (logOutBillRepVO.RESULT != null) {
            // On failure the server MESSAGE is shown and the list is not reloaded.
            DialogTool.createConfirmDialog(getActivity(),
                    getActivity().getString(R.string.sm6_confirm_dialog_title),
                    logOutBillRepVO.RESULT.MESSAGE,
                    getActivity().getString(R.string.sm6_ok),
                    "",
                    null,
                    null,
                    -1).show();
        }
    }

    //处理对应订单下的确认结果
    private void dealConfirmDispatchFeeRepVO(ConfirmDispatchFeeRepVO confirmDispatchFeeRepVO) {
        // Same rules as the revoke handler: RETCODE zero or above succeeds, and a null RESULT
        // shows nothing.
        if (confirmDispatchFeeRepVO.RESULT != null && confirmDispatchFeeRepVO.RESULT.getRetcode() >= 0) {
            DialogTool.createConfirmDialog(getActivity(),
                    getActivity().getString(R.string.sm6_confirm_dialog_title),
                    "确认配送费成功",
                    getActivity().getString(R.string.sm6_ok),
                    "",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reloads the first page after OK so the row's buttons follow the new
                            // state from the server.
                            updateData(false, 0);
                        }
                    },
                    null,
                    -1).show();
        } else if (confirmDispatchFeeRepVO.RESULT != null) {
            DialogTool.createConfirmDialog(getActivity(),
                    getActivity().getString(R.string.sm6_confirm_dialog_title),
                    confirmDispatchFeeRepVO.RESULT.MESSAGE,
                    getActivity().getString(R.string.sm6_ok),
                    "",
                    null,
                    null,
                    -1).show();
        }
    }

    /**
     * Upserts by OAI, the application's own key, so several applications for one bill keep their
     * own rows. An entry with a matching OAI is replaced in place, and unmatched entries are
     * appended. A null OAI in newList throws NullPointerException. The cost is newList size times
     * destList size comparisons.
     */
    private synchronized void mergeDataList(List<ApplyOutBillQueryRepVO.ApplyOutBillInfo> newList, List<ApplyOutBillQueryRepVO.ApplyOutBillInfo> destList) {

        // Example: dest holds A and B, and new holds B' and C. B' replaces B at index 1, C is
        // appended, and then the whole list is sorted.
        for (int i = 0; i < newList.size(); i++) {
            boolean include = false;
            for (int j = 0; j < destList.size(); j++) {
                if (newList.get(i).OAI.equals(destList.get(j).OAI)) {
                    destList.set(j, newList.get(i));
                    include = true;
                    break;
                }
            }
            if (!include) {
                destList.add(newList.get(i));
            }
        }
        // Order comes from ApplyOutBillInfo's own compareTo, not from the order in which replies
        // arrive.
        Collections.sort(destList);
    }

    /**
     * Binds one ApplyOutBillInfo per row. Because row views are recycled, every binding resets
     * button visibility and click listeners for the current item.
     */
    public class BillListAdapter extends CommonAdapter<ApplyOutBillQueryRepVO.ApplyOutBillInfo> {

        public BillListAdapter(Context context, int resourcesId) {
            super(context, resourcesId);
        }

        @Override
        public void convert(ViewHolder holder, final ApplyOutBillQueryRepVO.ApplyOutBillInfo applyOutBillInfo, int position) {
            // The title joins BRI and BII, with BII inside full-width parentheses.
            holder.setText(R.id.tv_title, getFormatResult(applyOutBillInfo.BRI, Format.NONE) + "（" + getFormatResult(applyOutBillInfo.BII, Format.NONE) + "）");
            holder.setText(R.id.tv_out_no, getFormatResult(applyOutBillInfo.OAI, Format.NONE));
            holder.setText(R.id.tv_warehouse_name, getFormatResult(applyOutBillInfo.WHI, Format.NONE));
            holder.setText(R.id.tv_quantity, getFormatResult(applyOutBillInfo.CQ, Format.DOUBLE0));
            holder.setText(R.id.tv_unit, getFormatResult(applyOutBillInfo.UN, Format.NONE));

            //根据状态的取值显示隐藏按钮
            if (TextUtils.equals("0", applyOutBillInfo.BS)) {
                //仅有撤销申请
                holder.getView(R.id.btn_logout_apply).setVisibility(View.VISIBLE);
                holder.getView(R.id.btn_sure_dispatch_fee).setVisibility(View.GONE);
            } else if (TextUtils.equals("1", applyOutBillInfo.BS)) {
                //有撤销申请和确认配送费
                holder.getView(R.id.btn_logout_apply).setVisibility(View.VISIBLE);
                holder.getView(R.id.btn_sure_dispatch_fee).setVisibility(View.VISIBLE);
            } else {
                // Any other BS value, null included, hides both action buttons.
                holder.getView(R.id.btn_logout_apply).setVisibility(View.GONE);
                holder.getView(R.id.btn_sure_dispatch_fee).setVisibility(View.GONE);
            }

            //查看详情
            holder.getView(R.id.btn_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the parent fragment's manager so the detail goes into the parent's
                    // sub_container. This fragment must therefore be nested, or getParentFragment
                    // returns null.
                    FragmentManager fragmentManager = BillOutApplyingFragment.this.getParentFragment()
                            .getFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    BillOutApplyDetailFragment fragment = (BillOutApplyDetailFragment) fragmentManager
                            .findFragmentByTag("BillOutApplyDetailFragment");
                    // A detail fragment already under that tag is reused as it is, without this
                    // row's data. Otherwise a new one is built from this row and pushed onto the
                    // back stack.
                    if (fragment == null) {
                        fragment = BillOutApplyDetailFragment.newInstance(applyOutBillInfo);
                        transaction.add(R.id.sub_container, fragment, "BillOutApplyDetailFragment")
                                .addToBackStack(BillOutApplyingFragment.TAG)
                                .commit();
                    }
                    // Marks the detail fragment as current in MemoryData, whether it was newly
                    // added or reused.
                    MemoryData.getInstance().setCurFragment(fragment);
                }
            });

            //发起撤销申请
            holder.getView(R.id.btn_logout_apply).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogOutBillReqVO logOutBillReqVO = new LogOutBillReqVO();
                    logOutBillReqVO.U = MemoryData.getInstance().getUserID();
                    logOutBillReqVO.SI = String.valueOf(MemoryData.getInstance().getSessionID());
                    // OAI identifies the application. The reply returns as LogOutBillRepVO through
                    // onReceiveRepVOListener.
                    logOutBillReqVO.OAI = applyOutBillInfo.OAI;

                    CommunicateTask task = new CommunicateTask(BillOutApplyingFragment.this, logOutBillReqVO);
                    MemoryData.getInstance().addTask(task);
                }
            });

            //点击确认配送费
            holder.getView(R.id.btn_sure_dispatch_fee).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDispatchFeeReqVO confirmDispatchFeeReqVO = new ConfirmDispatchFeeReqVO();
                    confirmDispatchFeeReqVO.U = MemoryData.getInstance().getUserID();
                    confirmDispatchFeeReqVO.SI = String.valueOf(MemoryData.getInstance().getSessionID());
                    // Keyed by the row's OAI. The reply returns as ConfirmDispatchFeeRepVO and is
                    // handled by dealConfirmDispatchFeeRepVO.
                    confirmDispatchFeeReqVO.OAI = applyOutBillInfo.OAI;

                    CommunicateTask task = new CommunicateTask(BillOutApplyingFragment.this, confirmDispatchFeeReqVO);
                    MemoryData.getInstance().addTask(task);
                }
            });
        }
    }
}
