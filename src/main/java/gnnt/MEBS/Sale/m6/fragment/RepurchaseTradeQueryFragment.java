/*
 * Shows the user's repurchase trade records in a pull-to-refresh list. Every load path builds the
 * same query in updateData and queues it on MemoryData: data init, the fragment becoming visible
 * again after init, certain refresh events, and a pull gesture. The reply listener hands the
 * adapter the returned records, or an empty list when there are none or the query fails, and
 * toggles the empty-state view to match. Each row shows one record's fields and passes its
 * extra-info layout to setClickToShowExtraInfo.
 */
package gnnt.MEBS.Sale.m6.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import gnnt.MEBS.Sale.m6.vo.ERefreshDataType;
import gnnt.MEBS.Sale.m6.vo.Format;
import gnnt.MEBS.Sale.m6.vo.requestvo.RepurchaseTradeQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.RepurchaseTradeQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.ArrayList;
import java.util.List;

public class RepurchaseTradeQueryFragment extends BaseFragment {
    public static final String TAG = RepurchaseTradeQueryFragment.class.getSimpleName();

    private PullToRefreshListView mLvTradeInfo;
    /**
     * Empty-state view, visible whenever a reply yields no records.
     */
    private LinearLayout mLlEmpty;
    private RepurchaseTradeInfoListAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sm6_fragment_pick_up_record, container, false);
        mLvTradeInfo = view.findViewById(R.id.lv_data);
        mLlEmpty = view.findViewById(R.id.ll_empty);

        mLvTradeInfo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // While MemoryData reports initialization unfinished, the pull indicator is closed
                // at once and no query is sent; otherwise the query runs with dialog type 2,
                // whereas the other load paths pass 0.
                if (!MemoryData.getInstance().initIsFinish()) {
                    mLvTradeInfo.onRefreshComplete();
                } else {
                    updateData(2);
                }
            }
        });

        // Rows are inflated from the trade-query item layout and bound by the inner adapter below.
        mAdapter = new RepurchaseTradeInfoListAdapter(getActivity(), R.layout.sm6_item_repurchase_trade_query);
        mLvTradeInfo.setAdapter(mAdapter);

        // The listener is registered here, in onCreateView, and is the field instance below, so
        // replies go to its anonymous handler.
        setOnReceiveRepVOListener(onReceiveRepVOListener);

        return view;
    }

    @Override
    public void initData() {
        super.initData();

        // First load once the base class runs initData.
        updateData(0);
    }

    /**
     * 查询回购成交记录
     */
    private void updateData(int dialogType) {
        // dialogType is passed straight to the task, and the session ID becomes text by
        // concatenation.
        RepurchaseTradeQueryReqVO reqVO = new RepurchaseTradeQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID() + "");
        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Re-queries on becoming visible only when mIsInitData is set; otherwise showing the
            // fragment sends nothing.
            if (mIsInitData) {
                updateData(0);
            }
        }
    }

    @Override
    public void refresh(ERefreshDataType refreshDataType) {
        // Only REFRESH, SHOW and INTEGRAL_DATA_CHANGE trigger a reload; any other refresh type is
        // ignored.
        if (refreshDataType == ERefreshDataType.REFRESH || refreshDataType == ERefreshDataType.SHOW ||
                refreshDataType == ERefreshDataType.INTEGRAL_DATA_CHANGE) {
            updateData(0);
        }
    }

    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            if (repVO != null && repVO instanceof RepurchaseTradeQueryRepVO) {
                // Closing the pull indicator first ends it for every trade-query reply, whether or
                // not the query succeeded.
                mLvTradeInfo.onRefreshComplete();
                // Starts empty, so a null result, a negative return code or a missing result list
                // all lead to the empty-state view and an emptied adapter.
                List<RepurchaseTradeQueryRepVO.RepurchaseTradeQueryRec> dataList = new ArrayList<>();
                RepurchaseTradeQueryRepVO tradeQueryRepVO = (RepurchaseTradeQueryRepVO) repVO;
                if (tradeQueryRepVO.getResult() != null) {
                    if (tradeQueryRepVO.getResult().getRetCode() >= 0) {
                        if (tradeQueryRepVO.getResultList() != null &&
                                tradeQueryRepVO.getResultList().getRecList() != null) {
                            dataList = tradeQueryRepVO.getResultList().getRecList();
                        }
                    } else {
                        DialogTool.createMessageDialog(getContext(),
                                getString(R.string.sm6_confirm_dialog_title),
                                tradeQueryRepVO.getResult().getMessage(),
                                "确定", null, -1)
                                .show();
                    }
                }
                // Visibility is decided from the final list, so a failure shows both the error
                // dialog and the empty-state view.
                if (dataList.size() == 0) {
                    mLlEmpty.setVisibility(View.VISIBLE);
                } else {
                    mLlEmpty.setVisibility(View.GONE);
                }

                // The adapter receives a non-null list in every case.
                mAdapter.setDataList(dataList);
            }
        }
    };

    /**
     * Binds one trade record to each row of the item layout given at construction.
     */
    private class RepurchaseTradeInfoListAdapter extends CommonAdapter<RepurchaseTradeQueryRepVO.RepurchaseTradeQueryRec> {

        public RepurchaseTradeInfoListAdapter(Context context, int resourcesId) {
            super(context, resourcesId);
        }

        @Override
        public void convert(ViewHolder holder, final RepurchaseTradeQueryRepVO.RepurchaseTradeQueryRec info,
                            int position) {
            // The extra-info layout and prompt icon are handed to setClickToShowExtraInfo together
            // with the row's position and root view.
            LinearLayout llOtherInfo = holder.getView(R.id.ll_other_info);
            ImageView imgPrompt = holder.getView(R.id.iv_prompt);
            //设置点击列表显示其他信息
            setClickToShowExtraInfo(position, holder.getConvertView(), llOtherInfo, imgPrompt);
            // Only the commodity name gets the too-long toast, which is bound to the hosting
            // activity.
            holder.setText(R.id.tv_commodity_name, getFormatResult(info.getCommodityName(), Format.NONE))
                    .setToastWhenTooLong(R.id.tv_commodity_name, getActivity());
            holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
            holder.setText(R.id.tv_trade_no, getFormatResult(info.getTradeNO(), Format.NONE));
            holder.setText(R.id.tv_profit, getFormatResult(info.getProfit(), Format.NONE));
            holder.setText(R.id.tv_trade_day, getFormatResult(info.getTradeDay(), Format.NONE));
            // A buy/sell code of "1" shows 买; any other value, null included, shows 卖.
            holder.setText(R.id.tv_buy_sell, getFormatResult("1".equals(info.getBuyOrSell()) ? "买" : "卖", Format.NONE));
            holder.setText(R.id.tv_hold_price, getFormatResult(info.getHoldPrice(), Format.NONE));
            holder.setText(R.id.tv_trade_price, getFormatResult(info.getTradePrice(), Format.NONE));
            holder.setText(R.id.tv_quantity, getFormatResult(info.getTradeQuantity(), Format.NONE));
            holder.setText(R.id.tv_amount, getFormatResult(info.getTradeMoney(), Format.NONE));
            holder.setText(R.id.tv_trade_fee, getFormatResult(info.getTradeFee(), Format.NONE));
            holder.setText(R.id.tv_add_fee, getFormatResult(info.getAddFee(), Format.NONE));
            holder.setText(R.id.tv_VAT, getFormatResult(info.getVAT(), Format.NONE));
            holder.setText(R.id.tv_insurance_fee, getFormatResult(info.getInsuranceFee(), Format.NONE));
            holder.setText(R.id.tv_warehouse_fee, getFormatResult(info.getWarehouseFee(), Format.NONE));
            // The manage-fee view is filled from the hosting fee field.
            holder.setText(R.id.tv_manage_fee, getFormatResult(info.getHostingFee(), Format.NONE));
            holder.setText(R.id.tv_trade_time, getFormatResult(info.getTradeTime(), Format.NONE));
        }
    }
}
