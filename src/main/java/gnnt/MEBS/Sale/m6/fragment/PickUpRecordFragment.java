/*
 * Shows the user's integral apply records in a pull-to-refresh list. Each load builds an
 * IntegralApplyQueryReqVO with the session's user and session IDs and queues it on MemoryData as a
 * CommunicateTask. The reply comes back through onReceiveRepVOListener, which copies and sorts the
 * records, toggles the empty-state layout and hands the list to the adapter. Loads start from
 * initData, from a pull gesture once MemoryData reports init finished, and from refresh for three
 * refresh types. The adapter binds one record per row, with an extra-info section per row.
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
import gnnt.MEBS.Sale.m6.util.CommodityInfoUtil;
import gnnt.MEBS.Sale.m6.vo.ERefreshDataType;
import gnnt.MEBS.Sale.m6.vo.Format;
import gnnt.MEBS.Sale.m6.vo.requestvo.IntegralApplyQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.IntegralApplyQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PickUpRecordFragment extends BaseFragment
{
    public static final String TAG = "PickUpRecordFragment";

    /**
     * Both views are set in onCreateView and then read by the reply listener, so that listener
     * depends on the view having been created.
     */
    private PullToRefreshListView mLvIntegralApplyInfo;
    private LinearLayout mLlEmpty;

    private IntegralApplyInfoListAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.sm6_fragment_pick_up_record, container, false);

        mLvIntegralApplyInfo = (PullToRefreshListView) view.findViewById(R.id.lv_data);
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);

        mLvIntegralApplyInfo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
        {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // If MemoryData has not finished initialising, the pull is closed at once so the
                // indicator does not keep spinning, and no request is sent.
                if (!MemoryData.getInstance().initIsFinish())
                {
                    mLvIntegralApplyInfo.onRefreshComplete();
                    return;
                }

                // 2: pull-to-refresh dialog type
                updateData(2);
            }
        });

        mAdapter = new IntegralApplyInfoListAdapter(getActivity(), R.layout.sm6_item_integral_apply_query);
        mLvIntegralApplyInfo.setAdapter(mAdapter);

        // onReceiveRepVOListener is registered through the inherited setter, and it is the only
        // reply handler this fragment defines.
        setOnReceiveRepVOListener(onReceiveRepVOListener);

        return view;
    }

    @Override
    public void initData()
    {
        super.initData();

        // The first load passes dialog type 0, unlike the pull-to-refresh type 2 used above.
        updateData(0);
    }

    /**
     * Builds a fresh request on every call and queues it on MemoryData instead of sending it here;
     * dialogType is only forwarded to the task through setDialogType.
     */
    private void updateData(int dialogType)
    {
        IntegralApplyQueryReqVO reqVO = new IntegralApplyQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());

        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener()
    {
        @Override
        public void onReceiveRepVO(RepVO repVO)
        {
            // Replies of any other type are ignored, which leaves the list and the refresh
            // indicator untouched.
            if (repVO != null && repVO instanceof IntegralApplyQueryRepVO)
            {
                // The indicator is stopped for every matching reply, whether it succeeded or
                // failed, before its content is examined.
                mLvIntegralApplyInfo.onRefreshComplete();

                // The list starts empty, so a null result, a failed query or an empty record list
                // all end with the empty-state layout shown and the adapter given an empty list.
                List<IntegralApplyQueryRepVO.IntegralApplyInfo> dataList = new ArrayList<>();

                IntegralApplyQueryRepVO queryRepVO = (IntegralApplyQueryRepVO) repVO;
                if (queryRepVO.getResult() != null)
                {
                    // A retcode of zero or above counts as success. A negative one shows the
                    // server's retMessage in a confirm dialog and leaves the list empty.
                    if (queryRepVO.getResult().getRetcode() >= 0)
                    {
                        IntegralApplyQueryRepVO.IntegralApplyQueryResultList resultList = queryRepVO.getResultList();

                        if (resultList != null && resultList.getIntegralApplyInfoList() != null && resultList.getIntegralApplyInfoList().size() > 0)
                        {
                            // The records are copied into dataList, so sorting reorders this copy
                            // and not the list held by the reply object.
                            dataList.addAll(resultList.getIntegralApplyInfoList());

                            //按申请ID倒序排
                            Collections.sort(dataList, comparator);
                        }
                    }
                    else
                    {
                        DialogTool.createConfirmDialog(PickUpRecordFragment.this.getActivity(), getActivity().getString(R.string.sm6_confirm_dialog_title), queryRepVO.getResult().getRetMessage(), getActivity().getString(R.string.sm6_ok), "", null, null, -1).show();
                    }
                }

                if (dataList.size() == 0)
                    mLlEmpty.setVisibility(View.VISIBLE);
                else
                    mLlEmpty.setVisibility(View.GONE);

                // The adapter receives the new list on every matching reply, including an empty
                // one.
                mAdapter.setDataList(dataList);
            }
        }
    };

    /**
     * Sorts by numeric apply ID, largest first, so "12" comes before "9". Each ID must parse as a
     * long, or Long.parseLong throws while sorting.
     */
    private Comparator<IntegralApplyQueryRepVO.IntegralApplyInfo> comparator = new Comparator<IntegralApplyQueryRepVO.IntegralApplyInfo>()
    {
        @Override
        public int compare(IntegralApplyQueryRepVO.IntegralApplyInfo lhs, IntegralApplyQueryRepVO.IntegralApplyInfo rhs)
        {
            // The arguments are swapped. For lhs 9 and rhs 12, Long.compare(12, 9) is positive, so
            // the record with ID 9 sorts after the one with ID 12.
            return Long.compare(Long.parseLong(rhs.getIntegralApplyID()), Long.parseLong(lhs.getIntegralApplyID()));
        }
    };

    @Override
    public void refresh(ERefreshDataType refreshDataType)
    {
        // REFRESH, SHOW and INTEGRAL_DATA_CHANGE each reload with dialog type 0. Any other type,
        // null included, is ignored.
        if (refreshDataType == ERefreshDataType.REFRESH || refreshDataType == ERefreshDataType.SHOW || refreshDataType == ERefreshDataType.INTEGRAL_DATA_CHANGE)
            updateData(0);
    }

    /**
     * Binds one integral apply record to the sm6_item_integral_apply_query row layout.
     */
    private class IntegralApplyInfoListAdapter extends CommonAdapter<IntegralApplyQueryRepVO.IntegralApplyInfo>
    {
        public IntegralApplyInfoListAdapter(Context context, int resourcesId)
        {
            super(context, resourcesId);
        }

        @Override
        public void convert(ViewHolder holder, IntegralApplyQueryRepVO.IntegralApplyInfo info, int position)
        {
            LinearLayout llOtherInfo = holder.getView(R.id.ll_other_info);
            ImageView imgPrompt = holder.getView(R.id.iv_prompt);
            // The row position, extra-info layout and prompt icon go to the inherited
            // setClickToShowExtraInfo on every bind, because a row view can be reused for another
            // position.
            setClickToShowExtraInfo(position, holder.getConvertView(), llOtherInfo, imgPrompt);

            // Long free-text fields also get setToastWhenTooLong with the activity. Counts and
            // amounts use Format.INTEGER or Format.DOUBLE2, and the other fields use Format.NONE.
            holder.setText(R.id.tv_commodity_name, getFormatResult(info.getCommodityName(), Format.NONE)).setToastWhenTooLong(R.id.tv_commodity_name, getActivity());
            holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
            holder.setText(R.id.tv_warehouse_id, getFormatResult(info.getWarehouseID(), Format.NONE));
            holder.setText(R.id.tv_warehouse_name, getFormatResult(info.getWarehouseName(), Format.NONE)).setToastWhenTooLong(R.id.tv_warehouse_name, getActivity());
            holder.setText(R.id.tv_apply_js, getFormatResult(info.getApplyJiansu(), Format.INTEGER));
            holder.setText(R.id.tv_apply_qty, getFormatResult(info.getApplyQuantity(), Format.INTEGER));
            // The status code is turned into display text through CommodityInfoUtil's
            // INTEGRAL_APPLY_STATUS table before it is formatted.
            holder.setText(R.id.tv_status, getFormatResult(CommodityInfoUtil.getValueByID(CommodityInfoUtil.INTEGRAL_APPLY_STATUS, info.getStatus()), Format.NONE));
            holder.setText(R.id.tv_apply_id, getFormatResult(info.getIntegralApplyID(), Format.NONE));
            holder.setText(R.id.tv_unit, getFormatResult(info.getUnit(), Format.NONE));
            holder.setText(R.id.tv_consume_integral, getFormatResult(info.getConsumeIntegral(), Format.DOUBLE2));
            holder.setText(R.id.tv_consignee, getFormatResult(info.getConsignee(), Format.NONE)).setToastWhenTooLong(R.id.tv_consignee, getActivity());
            holder.setText(R.id.tv_consignee_address, getFormatResult(info.getConsigneeAddress(), Format.NONE)).setToastWhenTooLong(R.id.tv_consignee_address, getActivity());
            holder.setText(R.id.tv_consignee_phone, getFormatResult(info.getConsigneePhone(), Format.NONE)).setToastWhenTooLong(R.id.tv_consignee_phone, getActivity());
            holder.setText(R.id.tv_transt_price, getFormatResult(info.getTranstPrice(), Format.DOUBLE2));
            holder.setText(R.id.tv_apply_time, getFormatResult(info.getCreateTime(), Format.NONE));
            holder.setText(R.id.tv_change_type, getChangeType(info.getChangeType()));
        }

        /**
         * Maps change type "0" and "1" to their two labels. Any other value, null included, shows
         * "--".
         */
        private String getChangeType(String type)
        {
            return "0".equals(type) ? "提货" : "1".equals(type) ? "转商城" : "--";
        }
    }
}
