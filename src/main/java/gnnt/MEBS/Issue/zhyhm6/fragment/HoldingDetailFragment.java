/*
 * Shows the user's holding-detail records in a pull-to-refresh list, optionally limited to one
 * commodity. updateData builds a request carrying the last update time and queues it as a
 * CommunicateTask on MemoryData. Replies reach onReceiveRepVOListener, which merges their rows by
 * holding number into a cumulative list, sorts that list, filters it by mCommodityCode and hands
 * the result to the adapter. The filter is set from the fragment arguments or from the
 * SearchCommodityActivity result. Each row can open the quotation screen through the framework
 * interface when its commodity has status 0.
 */
package gnnt.MEBS.Issue.zhyhm6.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_QuotationInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.CommodityVO;
import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.activity.SearchCommodityActivity;
import gnnt.MEBS.Issue.zhyhm6.adapter.CommonAdapter;
import gnnt.MEBS.Issue.zhyhm6.adapter.ViewHolder;
import gnnt.MEBS.Issue.zhyhm6.task.CommunicateTask;
import gnnt.MEBS.Issue.zhyhm6.util.CommodityInfoUtil;
import gnnt.MEBS.Issue.zhyhm6.vo.ERefreshDataType;
import gnnt.MEBS.Issue.zhyhm6.vo.Format;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.HoldingDetailReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.CommodityQueryRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.HoldingDetailRepVO;
import gnnt.MEBS.gnntUtil.log.GnntLog;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HoldingDetailFragment extends BaseFragment {
    public static final String TAG = "HoldingDetailFragment";
    private TextView mTvTitle;

    private PullToRefreshListView mLvCommodity;
    private LinearLayout mLlEmpty;
    private ImageButton mBtnBack;
    private ImageButton mBtnSearch;

    private CommodityListAdapter mAdapter;

    /**
     * Cumulative store of every holding row received while this fragment lives; replies are merged
     * into it and it is never cleared, so only the filtered copy built in the listener reaches the
     * adapter.
     */
    private List<HoldingDetailRepVO.M_HoldingDetailInfo> mHoldingDetailInfoList = new ArrayList<HoldingDetailRepVO.M_HoldingDetailInfo>();
    /**
     * Update time taken from the last successful reply that carried rows; it stays null until such
     * a reply arrives and is sent back with every request.
     */
    private String mLastUpdateTime;
    /**
     * Commodity filter applied locally; null means every stored holding is shown.
     */
    private String mCommodityCode;
    /**
     * Request code for the search activity, matched again in onActivityResult.
     */
    private static final int REQUEST = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.im6_fragment_holding_detail, container, false);
        mLvCommodity = (PullToRefreshListView) v.findViewById(R.id.lv_commodity);
        mLlEmpty = (LinearLayout) v.findViewById(R.id.ll_empty);
        mTvTitle = (TextView) v.findViewById(R.id.tv_title);
        mBtnBack = (ImageButton) v.findViewById(R.id.imgBtn_back);
        mBtnSearch= (ImageButton) v.findViewById(R.id.btn_search);
        mTvTitle.setText(getActivity().getResources().getString(R.string.im6_title_holding_detail));
        mBtnBack.setVisibility(View.VISIBLE);
        mBtnSearch.setVisibility(View.VISIBLE);
        mBtnBack.setOnClickListener(btnOnClickListener);
        mBtnSearch.setOnClickListener(btnOnClickListener);
        mLvCommodity.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-to-refresh passes dialog type 2, while initData, refresh and the search
                // result all pass 0.
                updateData(2);
            }
        });
        mAdapter = new CommodityListAdapter(getActivity(), R.layout.im6_item_holding_detail);
        mLvCommodity.setAdapter(mAdapter);
        // Routes task replies for this fragment to the listener defined below, which owns all list
        // updates.
        setOnReceiveRepVOListener(onReceiveRepVOListener);
        if (getArguments() != null) {//持仓界面打开时只看所选商品
            // Uses the same "COMMODITYID" key that the search activity returns in its result
            // intent.
            mCommodityCode = getArguments().getString("COMMODITYID");
        }

        return v;
    }

    private View.OnClickListener btnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_search) {
                SearchCommodityActivity.startForResult(getActivity(), false, HoldingDetailFragment.TAG,
                        REQUEST);
            } else if (id == R.id.imgBtn_back) {
                // Pops only when an entry exists, so with an empty back stack the back button does
                // nothing.
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStack();
                }
            }
        }
    };
    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            // Ends the refresh animation before any early return, so a null or unrelated reply
            // still clears the spinner.
            mLvCommodity.onRefreshComplete();
            if (repVO == null || !(repVO instanceof HoldingDetailRepVO)) {
                return;
            }
            List<HoldingDetailRepVO.M_HoldingDetailInfo> dataList = new ArrayList<HoldingDetailRepVO.M_HoldingDetailInfo>();
            HoldingDetailRepVO holdingDetailRepVO = ((HoldingDetailRepVO) repVO);
            if (holdingDetailRepVO.getResult() != null) {
                // A non-negative retcode counts as success; a negative one shows the server
                // message in a dialog and leaves dataList empty, so the list is blanked although
                // the stored rows are kept.
                if (holdingDetailRepVO.getResult().getRetcode() >= 0) {
                    HoldingDetailRepVO.HoldingDetailResultList holdingDetailResultList = holdingDetailRepVO
                            .getResultList();
                    // Only a reply with at least one row moves mLastUpdateTime and merges. A
                    // successful empty reply changes neither, and the filter below still runs over
                    // the stored list, so earlier rows keep showing.
                    if (holdingDetailResultList != null
                            && holdingDetailResultList.getHoldingDetailInfoList() != null
                            && holdingDetailResultList.getHoldingDetailInfoList().size() > 0) {
                        mLastUpdateTime = holdingDetailRepVO.getResult().getUpdateTime();
                        List<HoldingDetailRepVO.M_HoldingDetailInfo> gainHoldingDetailInfoList = holdingDetailResultList
                                .getHoldingDetailInfoList();
                        mergeHoldingDetailInfoList(gainHoldingDetailInfoList,
                                mHoldingDetailInfoList);
                    }
                    // Rebuilds the visible list from the whole store on every reply. With
                    // mCommodityCode "A1", only rows whose commodity ID is "A1" are kept; with
                    // null, every row is kept.
                    for (int i = 0; i < mHoldingDetailInfoList.size(); i++) {
                        HoldingDetailRepVO.M_HoldingDetailInfo holdingDetailInfo = mHoldingDetailInfoList
                                .get(i);
                        if (mCommodityCode == null||mCommodityCode.equals(holdingDetailInfo.getCommodityID())) {
                            dataList.add(holdingDetailInfo);
                        }
                    }
                } else {
                    DialogTool.createConfirmDialog(getActivity(), getActivity()
                            .getString(R.string.im6_confirm_dialog_title), holdingDetailRepVO
                            .getResult().getRetMessage(), getActivity().getString(R.string.im6_ok), "", null, null, -1).show();
                }

            }
            // Decided on the filtered list, so a filter with no matching rows shows the empty view
            // even when other holdings are stored.
            if (dataList.size() == 0) {
                mLlEmpty.setVisibility(View.VISIBLE);
            } else {
                mLlEmpty.setVisibility(View.GONE);
            }
            mAdapter.setDataList(dataList);
        }
    };

    @Override
    public void initData() {
        super.initData();
        updateData(0);
    }

    protected void updateData(int dialog_type) {
        HoldingDetailReqVO req = new HoldingDetailReqVO();
        // The commodity ID is always sent empty, and the filter is applied to the reply locally,
        // so changing the filter never changes the request.
        req.setCommodityID("");
        req.setUserID(MemoryData.getInstance().getUserID());
        req.setSessionID(MemoryData.getInstance().getSessionID());
        // Null on the first request, before any reply with rows has arrived.
        req.setUpdateTime(mLastUpdateTime);
        CommunicateTask commonTask = new CommunicateTask(this, req);
        commonTask.setDialogType(dialog_type);
        MemoryData.getInstance().addTask(commonTask);
    }

    @Override
    public void refresh(ERefreshDataType eRefreshDataType) {
        if (eRefreshDataType == ERefreshDataType.REFRESH
                || eRefreshDataType == ERefreshDataType.SHOW
                || eRefreshDataType == ERefreshDataType.TRADE_DATA_CHANGE) {
            updateData(0);
        }
    }

    /**
     * Binds one holding row to the item layout, formatting each field through getFormatResult with
     * the Format that matches its type.
     */
    private class CommodityListAdapter extends CommonAdapter<HoldingDetailRepVO.M_HoldingDetailInfo> {

        public CommodityListAdapter(Context context, int resourcesId) {
            super(context, resourcesId);
        }

        @Override
        public void convert(ViewHolder holder, final HoldingDetailRepVO.M_HoldingDetailInfo data,
                            int position) {
            // Falls back to the raw commodity ID when the name lookup returns null or an empty
            // string.
            String commodityName = CommodityInfoUtil.getCommodityNameByID(data.getCommodityID ());
            if (TextUtils.isEmpty(commodityName)) {
                commodityName = data.getCommodityID ();
            }
            holder.setText(R.id.tv_commodity_name, getFormatResult(commodityName, Format.NONE))
                    .setToastWhenTooLong(R.id.tv_commodity_name, getActivity());
            holder.setText(R.id.tv_commodity_id, getFormatResult(data.getCommodityID(), Format.NONE));
            holder.setText(R.id.tv_holding_qty, getFormatResult(data.getHoldingQTY(), Format.INTEGER));
            holder.setText(R.id.tv_holding_no, getFormatResult(data.getHoldingNO(), Format.NONE));
            holder.setText(R.id.tv_price, getFormatResult(data.getPrice(), Format.YUAN));
            holder.setText(R.id.tv_open_qty, getFormatResult(data.getOpenQuantity(), Format.INTEGER));
            holder.setText(R.id.tv_delivery_qty, getFormatResult(data.getDeliveryQuantity(), Format.INTEGER));
            holder.setText(R.id.tv_holding_sum, getFormatResult(data.getHoldingSum(), Format.YUAN));
            holder.setText(R.id.tv_time, getFormatResult(data.getHoldingTime(), Format.NONE));
            // The quotation link is visible only when the commodity is found in the MemoryData map
            // with status 0; INVISIBLE keeps the row layout the same width either way.
            CommodityQueryRepVO.M_CommodityInfo commodity = MemoryData.getInstance().getCommodityMap().get(data.getCommodityID());
            if (commodity != null && commodity.getStatus() == 0) {
                holder.getView(R.id.tv_quotation).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_quotation).setVisibility(View.INVISIBLE);
            }
            // A new listener is attached on every bind so that a recycled view captures the data
            // of its current row.
            holder.getView(R.id.tv_quotation).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from the framework or the quotation interface is logged, not
                    // propagated, so a failed navigation leaves the list as it was.
                    try {
                        I_FrameworkInterface i_frameworkInterface = MemoryData
                                .getInstance().getFrameworkInterface();
                        // Each interface is checked for null in turn; if either is missing, the
                        // click silently does nothing.
                        if (i_frameworkInterface != null) {
                            I_QuotationInterface i_quotationInterface = i_frameworkInterface
                                    .getQuotationInterfaceDao();
                            if (i_quotationInterface != null) {
                                CommodityVO commodityVO = new CommodityVO();
                                commodityVO.setCommodityId(data.getCommodityID());
                                commodityVO.setMarketId(MemoryData.getInstance().getMarketID());
                                commodityVO.setTradeMode(1);
                                i_quotationInterface.gotoCommodityQuote(mContext, commodityVO);
                            }
                        }
                    } catch (Exception e) {
                        GnntLog.e("errorMessage", e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * For each incoming row, replaces the stored row with the same holding number or appends it,
     * then sorts by the rows' natural ordering. For example, store [H1, H2] merged with [H2', H3]
     * gives [H1, H2', H3] before sorting. Cost is incoming × stored comparisons.
     */
    private synchronized void mergeHoldingDetailInfoList(
            List<HoldingDetailRepVO.M_HoldingDetailInfo> newHoldingDetailInfoList,
            List<HoldingDetailRepVO.M_HoldingDetailInfo> destHoldingDetailInfoList) {
        for (int i = 0; i < newHoldingDetailInfoList.size(); i++) {
            boolean include = false;
            for (int j = 0; j < destHoldingDetailInfoList.size(); j++) {
                if (newHoldingDetailInfoList.get(i).getHoldingNO()
                        .equals(destHoldingDetailInfoList.get(j).getHoldingNO())) {
                    // Replacing in place keeps at most one stored row per holding number, as long
                    // as the incoming list has none repeated.
                    destHoldingDetailInfoList.set(j, newHoldingDetailInfoList.get(i));
                    include = true;
                    // Stops at the first match; only the first stored row with that holding number
                    // is replaced.
                    break;
                }
            }
            if (!include) {
                destHoldingDetailInfoList.add(newHoldingDetailInfoList.get(i));
            }
        }
        // Sorting after every merge keeps the list in order even when new rows are appended at the
        // end.
        Collections.sort(destHoldingDetailInfoList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for REQUEST change the filter; every result still reaches the superclass
        // below, except the early return for an empty ID.
        if(requestCode==REQUEST){
            if (resultCode == Activity.RESULT_OK) {
                String commodityID = data.getStringExtra("COMMODITYID");

                // An OK result without an ID leaves the filter and the list unchanged, and this
                // return also skips super.onActivityResult.
                if(TextUtils.isEmpty(commodityID)){
                    return;
                }
                mCommodityCode=commodityID;
                // Sends a fresh request, and its reply re-applies the new filter to the stored
                // rows.
                updateData(0);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Cancelling the search clears the filter, so the next reply shows every stored
                // holding again.
                mCommodityCode=null;
                updateData(0);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
