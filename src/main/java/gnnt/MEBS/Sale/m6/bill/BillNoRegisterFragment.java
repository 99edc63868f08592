/*
 * Shows a pull-to-refresh list of the user's unregistered bills (获取未注册仓单列表) and lets each row be
 * registered, split or sent for an out-of-warehouse application (申请出库). Every query and operation
 * is built as a request VO, wrapped in a CommunicateTask and queued through MemoryData.addTask.
 * The responses are handled in onReceiveRepVOListener, which branches on the response type. List
 * pages are merged into mDataList by getBII() and passed to BillListAdapter. Operation results
 * show the server message and, 1000 ms later, mark BILL_DATA_CHANGE, a type that refresh() answers
 * with a full reload. mIsLoadMore and mSmallUpdateTime carry the paging state from each request to
 * its response.
 */
package gnnt.MEBS.Sale.m6.bill;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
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
import gnnt.MEBS.Sale.m6.dialog.BillOperateConfirmDialogFragment;
import gnnt.MEBS.Sale.m6.dialog.BillOutApplyDialogFragment;
import gnnt.MEBS.Sale.m6.dialog.BillSeparateDialogFragment;
import gnnt.MEBS.Sale.m6.fragment.BaseFragment;
import gnnt.MEBS.Sale.m6.task.CommunicateTask;
import gnnt.MEBS.Sale.m6.util.EncryptUtil;
import gnnt.MEBS.Sale.m6.vo.ERefreshDataType;
import gnnt.MEBS.Sale.m6.vo.Format;
import gnnt.MEBS.Sale.m6.vo.requestvo.OutBillReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.RegisterBillReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.SeparateBillReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.UnregisterBillQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.OutBillRepVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.RegisterBillRepVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.SeparateBillRepVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.UnregisterBillQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillNoRegisterFragment extends BaseFragment {

    public static final String TAG = "BillNoRegisterFragment";

    private PullToRefreshListView mLvBill;
    private LinearLayout mLlEmpty;

    private BillListAdapter mAdapter;
    /**
     * Holds the SMT value from the last successful list response, and a load-more request sends it
     * as the update-time cursor. It stays null until the first successful response arrives.
     */
    private String mMaxUpdateTime;
    private String mSmallUpdateTime;
    /**
     * Each updateData call sets this and the list response reads it, so it always reflects the
     * most recent request sent. False makes the response replace mDataList; true merges the new
     * page into the existing entries.
     */
    private boolean mIsLoadMore;
    /**
     * This is the list handed to the adapter through setDataList. Only a successful reload clears
     * it; otherwise mergeDataList adds entries to it or replaces them.
     */
    private List<UnregisterBillQueryRepVO.UnregisterBillInfo> mDataList = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sm6_fragment_bill_no_register, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLvBill = (PullToRefreshListView) view.findViewById(R.id.lv_bill);
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
        // BOTH turns on pull-down (reload from the start) and pull-up (load more). Until
        // MemoryData reports that init is finished, either gesture only ends the refresh animation
        // and sends no request.
        mLvBill.setMode(PullToRefreshBase.Mode.BOTH);
        mLvBill.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!MemoryData.getInstance().initIsFinish()) {
                    mLvBill.onRefreshComplete();
                } else
                    updateData(false, 2);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!MemoryData.getInstance().initIsFinish()) {
                    mLvBill.onRefreshComplete();
                } else
                    updateData(true, 2);
            }
        });

        mAdapter = new BillListAdapter(getActivity(), R.layout.sm6_item_bill_no_register);
        mLvBill.setAdapter(mAdapter);

        // 仓单拆分记录：推入上层的sub_container
        view.findViewById(R.id.btn_separate_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parent fragment's manager is used so the record screen lands in the parent's
                // sub_container. The tag lookup stops a second tap from adding a duplicate, and
                // the back-stack entry lets Back remove it.
                FragmentManager fragmentManager = getParentFragment().getFragmentManager();
                if (fragmentManager.findFragmentByTag(BillSeparateMainFragment.TAG) == null) {
                    fragmentManager.beginTransaction().add(R.id.sub_container, new BillSeparateMainFragment(), BillSeparateMainFragment.TAG).addToBackStack(TAG).commit();
                }
            }
        });

        // The response handler is registered only after the views are bound, because it works on
        // mLvBill, mLlEmpty and mAdapter.
        setOnReceiveRepVOListener(onReceiveRepVOListener);
    }

    @Override
    public void initData() {
        super.initData();
        //获取未注册仓单列表
        updateData(false, 0);
    }

    /**
     * Builds one list query and queues it. A reload sends the fixed epoch time with page value 10;
     * a load-more sends mSmallUpdateTime with page value -10. dialogType goes to the task
     * unchanged: the pull gestures pass 2, while initData and refresh pass 0.
     */
    private void updateData(boolean isLoadMore, int dialogType) {
        mIsLoadMore = isLoadMore;
        UnregisterBillQueryReqVO queryReqVO = new UnregisterBillQueryReqVO();
        queryReqVO.setUserID(MemoryData.getInstance().getUserID());
        queryReqVO.setSessionID(MemoryData.getInstance().getSessionID());
        if (isLoadMore) {
            queryReqVO.setUpdateTime(mSmallUpdateTime);
            queryReqVO.setPageNum(-10);
        } else {
            queryReqVO.setUpdateTime("1970-01-01 00:00:00");
            queryReqVO.setPageNum(10);
        }
        CommunicateTask task = new CommunicateTask(this, queryReqVO, false);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    @Override
    public void refresh(ERefreshDataType refreshDataType) {
        // Any other refresh type is ignored. These three each start a reload from the beginning,
        // which includes the delayed BILL_DATA_CHANGE set after register, split and out-apply
        // responses.
        if (refreshDataType == ERefreshDataType.REFRESH || refreshDataType == ERefreshDataType.SHOW || refreshDataType == ERefreshDataType.BILL_DATA_CHANGE) {
            updateData(false, 0);
        }
    }

    /**
     * Handles the four response types this fragment queues. A null response or any other RepVO
     * type is ignored.
     */
    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            if (repVO == null) {
                return;
            }
            if (repVO instanceof UnregisterBillQueryRepVO) {
                // The pull animation is ended first, so it also stops when the result is missing
                // or the retcode is an error.
                mLvBill.onRefreshComplete();
                // When getResult() is null, the list, adapter and empty view are left as they were.
                UnregisterBillQueryRepVO unregisterBillQueryRepVO = (UnregisterBillQueryRepVO) repVO;
                if (unregisterBillQueryRepVO.getResult() != null) {
                    // A retcode of 0 or more counts as success, and a reload then replaces the
                    // list. A negative retcode shows the server message and keeps the list.
                    if (unregisterBillQueryRepVO.getResult().getRetcode() >= 0) {
                        // Clearing only after the retcode check keeps the old list on an error. On
                        // load-more the page is merged into the entries already shown.
                        if (!mIsLoadMore)
                            mDataList.clear();
                        // Saved even when the page is empty, so the next pull-up starts from the
                        // cursor the server just returned.
                        mSmallUpdateTime = unregisterBillQueryRepVO.getResult().SMT;
                        UnregisterBillQueryRepVO.UnregisterBillQueryResultList resultList = unregisterBillQueryRepVO.getResultList();
                        // An absent or empty page leaves mDataList as it is. After a reload that
                        // means an empty list, so the empty view below appears.
                        if (resultList != null && resultList.getUnregisterBillInfoList() != null && resultList.getUnregisterBillInfoList().size() > 0) {
                            List<UnregisterBillQueryRepVO.UnregisterBillInfo> gainList = resultList.getUnregisterBillInfoList();
                            mergeDataList(gainList, mDataList);
                        }
                    } else {
                        DialogTool.createConfirmDialog(getActivity(), getActivity().getString(R.string.sm6_confirm_dialog_title), unregisterBillQueryRepVO.getResult().getRetMessage(), getActivity().getString(R.string.sm6_ok), "", null, null, -1).show();
                    }
                    //数据为空时，显示空白界面
                    if (mDataList.size() == 0) {
                        mLlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mLlEmpty.setVisibility(View.GONE);
                    }
                    // Runs for both success and a negative retcode, so the adapter matches
                    // mDataList after every non-null result.
                    mAdapter.setDataList(mDataList);
                }
            } else if (repVO instanceof RegisterBillRepVO) {
                RegisterBillRepVO registerBillRepVO = (RegisterBillRepVO) repVO;
                if (registerBillRepVO.RESULT != null) {
                    DialogTool.createConfirmDialog(getActivity(), getActivity().getString(R.string.sm6_confirm_dialog_title), registerBillRepVO.RESULT.MESSAGE, getActivity().getString(R.string.sm6_ok), "", null, null, -1).show();
                    // After 1000 ms the bill data is marked as changed with BILL_DATA_CHANGE,
                    // which refresh() handles with a full reload. The split and out-apply branches
                    // below do the same.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MemoryData.getInstance().refreshDataChangeTime(ERefreshDataType.BILL_DATA_CHANGE);
                        }
                    }, 1000);
                }
            } else if (repVO instanceof SeparateBillRepVO) {
                SeparateBillRepVO separateBillRepVO = (SeparateBillRepVO) repVO;
                if (separateBillRepVO.RESULT != null) {
                    DialogTool.createConfirmDialog(getActivity(), getActivity().getString(R.string.sm6_confirm_dialog_title), separateBillRepVO.RESULT.MESSAGE, getActivity().getString(R.string.sm6_ok), "", null, null, -1).show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MemoryData.getInstance().refreshDataChangeTime(ERefreshDataType.BILL_DATA_CHANGE);
                        }
                    }, 1000);
                }
            } else if (repVO instanceof OutBillRepVO) {
                OutBillRepVO outBillRepVO = (OutBillRepVO) repVO;
                if (outBillRepVO.RESULT != null) {
                    DialogTool.createConfirmDialog(getActivity(), getActivity().getString(R.string.sm6_confirm_dialog_title), outBillRepVO.RESULT.MESSAGE, getActivity().getString(R.string.sm6_ok), "", null, null, -1).show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MemoryData.getInstance().refreshDataChangeTime(ERefreshDataType.BILL_DATA_CHANGE);
                        }
                    }, 1000);
                }
            }
        }
    };

    /**
     * 按仓单号合并，已存在的替换，不存在的追加，最后排序
     */
    private synchronized void mergeDataList(List<UnregisterBillQueryRepVO.UnregisterBillInfo> newList, List<UnregisterBillQueryRepVO.UnregisterBillInfo> destList) {
        // Each incoming item is looked up in destList by equal getBII(). The first match is
        // overwritten in place; if there is no match, the item is appended. Example: destList [A,
        // B] and newList [B2, C], where B2 has B's getBII(), give [A, B2, C] before sorting. Two
        // items in newList with the same getBII() end as one entry holding the later item: the
        // first is appended, then the second replaces it.
        for (int i = 0; i < newList.size(); i++) {
            boolean include = false;
            for (int j = 0; j < destList.size(); j++) {
                if (newList.get(i).getBII().equals(destList.get(j).getBII())) {
                    destList.set(j, newList.get(i));
                    include = true;
                    break;
                }
            }
            if (!include) {
                destList.add(newList.get(i));
            }
        }
        // Sorting uses UnregisterBillInfo's own compareTo, so the shown order, including where
        // load-more items end up, comes from that ordering and not from arrival order.
        Collections.sort(destList);
    }

    /**
     * Binds each bill row and wires its three buttons. Each button opens a dialog in
     * mChildFragmentManager, and on confirm it calls registerBill with the row's getBII(), or
     * separateBill or outBill with the values the dialog returns.
     */
    public class BillListAdapter extends CommonAdapter<UnregisterBillQueryRepVO.UnregisterBillInfo> {

        private BillSeparateDialogFragment mBillSeparateDialogFragment;
        private BillOperateConfirmDialogFragment mBillOperateConfirmDialogFragment;
        private BillOutApplyDialogFragment mBillOutApplyDialogFragment;

        public BillListAdapter(Context context, int resourcesId) {
            super(context, resourcesId);
        }

        @Override
        public void convert(ViewHolder holder, final UnregisterBillQueryRepVO.UnregisterBillInfo unregisterBillInfo, int position) {
            // The title is getBRI() followed by getBII() in full-width parentheses. getCQ() is
            // formatted with DOUBLE0 and the other fields with NONE.
            holder.setText(R.id.tv_title, getFormatResult(unregisterBillInfo.getBRI(), Format.NONE) + "（" + getFormatResult(unregisterBillInfo.getBII(), Format.NONE) + "）");
            holder.setText(R.id.tv_warehouse, getFormatResult(unregisterBillInfo.getWHI(), Format.NONE));
            holder.setText(R.id.tv_quantity, getFormatResult(unregisterBillInfo.getCQ(), Format.DOUBLE0));
            holder.setText(R.id.tv_unit, getFormatResult(unregisterBillInfo.getUN(), Format.NONE));
            holder.setText(R.id.tv_create_time, getFormatResult(unregisterBillInfo.getCT(), Format.NONE));

            holder.getView(R.id.btn_out_apply).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A still-visible out-apply dialog is dismissed before the reference is
                    // replaced, so only the newest one stays open. The register and split buttons
                    // do not make this check.
                    if (mBillOutApplyDialogFragment != null && mBillOutApplyDialogFragment.isVisible()) {
                        mBillOutApplyDialogFragment.dismiss();
                    }
                    mBillOutApplyDialogFragment = BillOutApplyDialogFragment.newInstance(unregisterBillInfo.getBII());
                    mBillOutApplyDialogFragment.setOnConfirmButtonClickListener(new BillOutApplyDialogFragment.OnConfirmButtonClickListener() {
                        @Override
                        public void onClick(String billNo, String name, String IDCard, String outWay, String deliveryAddress, String postcode, String phone) {
                            outBill(billNo, name, IDCard, outWay, deliveryAddress, postcode, phone);
                        }
                    });
                    mBillOutApplyDialogFragment.show(mChildFragmentManager, "BillOutApplyDialogFragment");
                }
            });

            holder.getView(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBillOperateConfirmDialogFragment = BillOperateConfirmDialogFragment.newInstance("您确定要注册", unregisterBillInfo.getBII(), "号仓单吗？");
                    mBillOperateConfirmDialogFragment.setOnConfirmButtonClickListener(new BillOperateConfirmDialogFragment.OnConfirmButtonClickListener() {
                        @Override
                        public void onClick() {
                            registerBill(unregisterBillInfo.getBII());
                        }
                    });
                    mBillOperateConfirmDialogFragment.show(mChildFragmentManager, "BillOperateConfirmDialogFragment");
                }
            });

            holder.getView(R.id.btn_separate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getCQ() is parsed as a double and truncated toward zero, so "25.7" gives 25.
                    // The same whole number is passed as both quantity arguments of the split
                    // dialog.
                    int quantity = (int) StrConvertTool.strToDouble(unregisterBillInfo.getCQ());
                    // A getBT() of "1" labels the bill 库存仓单; any other value, null included, gives
                    // 普通仓单.
                    mBillSeparateDialogFragment = BillSeparateDialogFragment.newInstance(unregisterBillInfo.getBII(), "1".equals(unregisterBillInfo.getBT()) ? "库存仓单" : "普通仓单", quantity, quantity);
                    mBillSeparateDialogFragment.setOnConfirmButtonClickListener(new BillSeparateDialogFragment.OnConfirmButtonClickListener() {
                        @Override
                        public void onClick(String billNo, String separateQty) {
                            separateBill(billNo, separateQty);
                        }
                    });
                    mBillSeparateDialogFragment.show(mChildFragmentManager, BillSeparateDialogFragment.TAG);
                }
            });
        }
    }

    /**
     * 仓单注册
     */
    private void registerBill(String billNo) {
        RegisterBillReqVO registerBillReqVO = new RegisterBillReqVO();
        registerBillReqVO.U = MemoryData.getInstance().getUserID();
        // The session ID is sent as a string. The register, split and out-apply requests all set
        // U, SI and BII this way, and none of them sets a dialog type on its task.
        registerBillReqVO.SI = String.valueOf(MemoryData.getInstance().getSessionID());
        registerBillReqVO.BII = billNo;
        CommunicateTask task = new CommunicateTask(this, registerBillReqVO, false);
        MemoryData.getInstance().addTask(task);
    }

    /**
     * 仓单拆分
     */
    private void separateBill(String billNo, String separateQty) {
        SeparateBillReqVO separateBillReqVO = new SeparateBillReqVO();
        separateBillReqVO.U = MemoryData.getInstance().getUserID();
        separateBillReqVO.SI = String.valueOf(MemoryData.getInstance().getSessionID());
        separateBillReqVO.BII = billNo;
        separateBillReqVO.SBQ = separateQty;
        CommunicateTask task = new CommunicateTask(this, separateBillReqVO, false);
        MemoryData.getInstance().addTask(task);
    }

    /**
     * 申请出库
     */
    private void outBill(String billNo, String name, String IDCard, String outWay,
                         String deliveryAddress, String postcode, String phone) {
        OutBillReqVO outBillReqVO = new OutBillReqVO();
        outBillReqVO.U = MemoryData.getInstance().getUserID();
        outBillReqVO.SI = String.valueOf(MemoryData.getInstance().getSessionID());
        outBillReqVO.BII = billNo;
        outBillReqVO.DP = name;
        // The ID card number and the phone are passed through EncryptUtil.encode before sending;
        // the other fields go as entered. BillOutApplyDetailFragment decodes IN and TEL with
        // EncryptUtil.decode when it shows them.
        outBillReqVO.IN = EncryptUtil.encode(IDCard);
        outBillReqVO.OAT = outWay;
        outBillReqVO.DA = deliveryAddress;
        outBillReqVO.PC = postcode;
        outBillReqVO.TEL = EncryptUtil.encode(phone);
        CommunicateTask task = new CommunicateTask(this, outBillReqVO, false);
        MemoryData.getInstance().addTask(task);
    }

}
