/*
 * Shows one page of the bill separation list for a single status and fetches it from the server in
 * pages. newInstance stores the status in the arguments, onCreate reads it into mBillStatus, and
 * every request built by updateData sends that status as BS. Requests go out as CommunicateTask
 * objects queued on MemoryData. Replies come back through onReceiveRepVOListener, which merges
 * rows into mDataList by DBII, sorts them and hands them to BillListAdapter. The fields
 * mIsLoadMore and mSmallUpdateTime carry state from a request to its reply; they decide whether
 * the list is cleared and where the next older page starts, while tapping a row's detail button
 * opens a detail fragment chosen by the same status.
 */
package gnnt.MEBS.Sale.m6.bill;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import gnnt.MEBS.Sale.m6.vo.requestvo.SeparateBillQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.SeparateBillQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 仓单拆分 三个状态共用的列表
 * TAG_SUCCESS   拆分成功
 * TAG_APPLYING   申请拆分中
 * TAG_FAIL   拆分失败
 *
 */
public class BillSeparateFragment extends BaseFragment {

    public static final String TAG = "BillSeparateFragment";

    public static final String TAG_SUCCESS = "BillSeparateFragment_success";
    public static final String TAG_APPLYING = "BillSeparateFragment_applying";
    public static final String TAG_FAIL = "BillSeparateFragment_fail";

    private PullToRefreshListView mLvBill;

    private LinearLayout mLlEmpty;

    /**
     * 仓单状态
     * 0 申请中
     * 1 拆分成功
     * 2 拆分失败
     */
    private int mBillStatus;

    private BillListAdapter mAdapter;

    /**
     * Rows currently shown. A refresh clears this list and a load of older rows merges into it;
     * after each reply the adapter receives this same list object.
     */
    private List<SeparateBillQueryRepVO.SeparateBillInfo> mDataList = new ArrayList<>();

    private String mMaxUpdateTime;//更新大时间
    /**
     * Taken from RESULT.SMT of the last successful reply and sent back as SMT when loading older
     * rows; it is null until a reply has succeeded.
     */
    private String mSmallUpdateTime;//更新小时间

    /**
     * Set by updateData for the request it sends and read when the reply arrives: false clears
     * mDataList before merging, true keeps the existing rows.
     */
    private boolean mIsLoadMore;//true 加载更多

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null){
            // Without arguments, mBillStatus keeps its default of 0, the pending-application
            // status.
            mBillStatus = args.getInt("status");
        }
    }

    public static BillSeparateFragment newInstance(int status) {
        BillSeparateFragment fragment = new BillSeparateFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sm6_fragment_bill_separate, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLvBill = (PullToRefreshListView) view.findViewById(R.id.lv_bill);
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);

        //设置上下拉刷新监听
        mLvBill.setMode(PullToRefreshBase.Mode.BOTH);
        mLvBill.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Until MemoryData reports that initialization has finished, the pull is ended at
                // once and no request is sent, so the refresh indicator does not stay spinning.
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
                // Pulling up asks for older rows in load-more mode. Both pulls pass dialog type 2,
                // while the first load in initData passes 0.
                updateData(true, 2);
            }
        });

        mAdapter = new BillListAdapter(getActivity(), R.layout.sm6_item_bill_separate);
        mLvBill.setAdapter(mAdapter);

        // The listener is registered after mLvBill, mLlEmpty and mAdapter exist, because the reply
        // handler uses all three.
        setOnReceiveRepVOListener(onReceiveRepVOListener);
    }

    @Override
    public void initData() {
        super.initData();
        // The first load is a refresh, so it replaces whatever mDataList holds.
        updateData(false, 0);
    }

    public class BillListAdapter extends CommonAdapter<SeparateBillQueryRepVO.SeparateBillInfo> {

        public BillListAdapter(Context context, int resourcesId) {
            super(context, resourcesId);
        }

        @Override
        public void convert(ViewHolder holder, final SeparateBillQueryRepVO.SeparateBillInfo separateBillInfo, final int position) {
            holder.setText(R.id.tv_separate_no, getFormatResult(separateBillInfo.DBII, Format.NONE));  //拆分号
            holder.setText(R.id.tv_bill_no, getFormatResult(separateBillInfo.BII, Format.NONE));  //仓单号
            holder.setText(R.id.tv_breed_name, getFormatResult(separateBillInfo.BRI, Format.NONE));  //品种
            holder.setText(R.id.tv_warehouse_name, getFormatResult(separateBillInfo.WHI, Format.NONE));  //仓库
            holder.setText(R.id.tv_separate_qty, getFormatResult(separateBillInfo.DQ, Format.DOUBLE0));  //拆分量

            // Status 1 relabels the bill number column and overwrites the BII value set just above
            // with NBII.
            if (mBillStatus == 1) {  //拆分成功时仓单号一栏显示新仓单号
                holder.setText(R.id.tv_bill_no_title, "新仓单号");
                holder.setText(R.id.tv_bill_no, getFormatResult(separateBillInfo.NBII, Format.NONE));
            }

            holder.getView(R.id.btn_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Detail pages go into the parent fragment's manager and its sub_container,
                    // not into this list fragment's own manager.
                    FragmentManager fragmentManager = getParentFragment().getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    BaseFragment fragment = null;
                    // Status 0 opens the pending-application detail, 1 opens the separated detail,
                    // and any other value, 2 included, opens the failed detail.
                    if (mBillStatus == 0) {
                        fragment = (BaseFragment) fragmentManager.findFragmentByTag(BillSeparateApplyDetailFragment.TAG);
                        // If a fragment with that tag is already in the manager, no transaction is
                        // committed and the existing fragment is reused as it is, still showing
                        // its earlier record.
                        if (fragment == null) {
                            fragment = BillSeparateApplyDetailFragment.newInstance(separateBillInfo);
                            fragmentTransaction.add(R.id.sub_container, fragment, BillSeparateApplyDetailFragment.TAG).addToBackStack(BillSeparateFragment.TAG).commit();
                        }
                    } else if (mBillStatus == 1) {
                        fragment = (BaseFragment) fragmentManager.findFragmentByTag("BillSeparatedDetailFragment");
                        if (fragment == null) {
                            fragment = BillSeparatedDetailFragment.newInstance(separateBillInfo);
                            fragmentTransaction.add(R.id.sub_container, fragment, "BillSeparatedDetailFragment").addToBackStack(BillSeparateFragment.TAG).commit();
                        }
                    } else {
                        fragment = (BaseFragment) fragmentManager.findFragmentByTag(BillSeparateFailDetailFragment.TAG);
                        if (fragment == null) {
                            fragment = BillSeparateFailDetailFragment.newInstance(separateBillInfo);
                            fragmentTransaction.add(R.id.sub_container, fragment, BillSeparateFailDetailFragment.TAG).addToBackStack(BillSeparateFragment.TAG).commit();
                        }
                    }
                    // The current fragment is recorded even when an existing one was found and
                    // nothing new was added.
                    MemoryData.getInstance().setCurFragment(fragment);
                }
            });
        }
    }

    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            // Only SeparateBillQueryRepVO replies are handled; anything else returns before
            // onRefreshComplete is called.
            if (repVO == null || !(repVO instanceof SeparateBillQueryRepVO)) {
                return;
            }
            mLvBill.onRefreshComplete();
            SeparateBillQueryRepVO rep = (SeparateBillQueryRepVO) repVO;
            // With no RESULT, the list, the empty view and the adapter stay unchanged.
            if (rep.RESULT != null) {
                // RETCODE is parsed as a long. Zero or above counts as success, and a refresh
                // then replaces the list; below zero shows MESSAGE in a dialog.
                if (StrConvertTool.strToLong(rep.RESULT.RETCODE) >= 0) {
                    if (!mIsLoadMore) {
                        mDataList.clear();
                    }
                    // SMT is stored even when the page is empty, so the next pull-up starts from
                    // the time this reply gave.
                    mSmallUpdateTime = rep.RESULT.SMT;
                    //合并数据并更新Adapter
                    SeparateBillQueryRepVO.SeparateBillQueryResultList result = rep.RESULTLIST;
                    // An empty page changes nothing, apart from the clearing above on a refresh.
                    if (result != null && result.REC != null && result.REC.size() > 0) {
                        List<SeparateBillQueryRepVO.SeparateBillInfo> gainList = result.REC;
                        mergeDataList(gainList, mDataList);
                    }
                }else {
                    // On an error code, the existing rows stay as they were and MESSAGE is shown
                    // in a confirm dialog.
                    DialogTool.createConfirmDialog(getActivity(),
                            getActivity().getString(R.string.sm6_confirm_dialog_title), rep.RESULT.MESSAGE,
                            getActivity().getString(R.string.sm6_ok), "", null, null, -1).show();
                }

                // The empty view follows the list size after both success and error, so a refresh
                // that returns no rows shows it.
                if (mDataList.size() == 0) {
                    mLlEmpty.setVisibility(View.VISIBLE);
                } else {
                    mLlEmpty.setVisibility(View.GONE);
                }
                // The adapter is given mDataList itself each time, not a copy.
                mAdapter.setDataList(mDataList);
            }
        }
    };

    //刷新数据
    private void updateData(boolean isLoadMore, int dialogType) {
        // The flag is stored before the request is sent, so the reply handler, which runs later,
        // knows which mode the request used.
        mIsLoadMore = isLoadMore;
        SeparateBillQueryReqVO reqVO = new SeparateBillQueryReqVO();
        reqVO.U = MemoryData.getInstance().getUserID();
        reqVO.SI = String.valueOf(MemoryData.getInstance().getSessionID());
        // BS is the list status as a decimal string; for example, 1 becomes "1".
        reqVO.BS = String.valueOf(mBillStatus);  //仓单状态

        if (isLoadMore) {
            reqVO.SMT = mSmallUpdateTime;  // 取本地数据中更新时间小的
            reqVO.PS = "-10"; //负数获取过去的条目
        } else {
            // A refresh ignores mSmallUpdateTime and always starts from this fixed time.
            reqVO.SMT = "1970-01-01 00:00:00";  //默认时间
            reqVO.PS = "10"; //正数获取最新的条目
        }

        // The task is handed to MemoryData to run rather than executed here.
        CommunicateTask task = new CommunicateTask(this, reqVO, false);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    @Override
    public void refresh(ERefreshDataType refreshDataType) {
        // Only REFRESH and SHOW reload the first page; any other refresh type does nothing.
        if (refreshDataType == ERefreshDataType.REFRESH || refreshDataType == ERefreshDataType.SHOW) {
            updateData(false, 0);
        }
    }

    /**
     * 将获取的数据合并到列表中
     * @param list         接收到的数据
     * @param updateList   需要更新的数据
     */
    private synchronized void mergeDataList(List<SeparateBillQueryRepVO.SeparateBillInfo> list,
                                            List<SeparateBillQueryRepVO.SeparateBillInfo> updateList) {
        // Rows are matched by DBII, the separation's own number, so several separations of one
        // bill keep their own rows. A received row replaces the row with the same DBII in place;
        // otherwise it is appended. For example, [A, B] merged with [B', C] gives [A, B', C]
        // before sorting.
        for (int i = 0; i < list.size(); i++) {
            boolean isFind = false;
            for (int j = 0; j < updateList.size(); j++) {
                if (list.get(i).DBII.equals(updateList.get(j).DBII)) {   //拆分号
                    updateList.set(j, list.get(i));
                    isFind = true;
                    break;
                }
            }
            // Appended rows are searched by later rows of the same reply, so two received rows
            // with one DBII end up as a single row holding the later one.
            if (!isFind) {
                updateList.add(list.get(i));
            }
        }

        // The final order comes from SeparateBillInfo's own compareTo, so replaced and appended
        // rows take their sorted place rather than the order they were received in.
        Collections.sort(updateList);
    }
}
