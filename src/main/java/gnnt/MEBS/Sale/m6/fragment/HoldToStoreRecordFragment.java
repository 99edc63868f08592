/*
 * Lists the firm's holding-to-store transfer records through the QueryListFragment flow.
 * getQueryReqVO builds the request, onReceiveRepVO unwraps the reply and hands the TransInfo list
 * to showList, sort orders it, and convert fills each row. The constructor passes the row layout
 * with a null title and sets mChangeType to TRANS_DATA_CHANGE. updateData holds back dialog-type-2
 * queries until MemoryData reports that initialization has finished.
 */
package gnnt.MEBS.Sale.m6.fragment;

import static gnnt.MEBS.Sale.m6.adapter.CommonAdapter.getFormatResult;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.MemoryData;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.adapter.ViewHolder;
import gnnt.MEBS.Sale.m6.util.CommodityInfoUtil;
import gnnt.MEBS.Sale.m6.vo.ERefreshDataType;
import gnnt.MEBS.Sale.m6.vo.Format;
import gnnt.MEBS.Sale.m6.vo.requestvo.TransQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.TransQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 持仓转商城记录（新的在前）
 */
public class HoldToStoreRecordFragment extends QueryListFragment<TransQueryRepVO.TransInfo> {
    public static final String TAG = "HoldToStoreRecordFragment";

    public HoldToStoreRecordFragment() {
        super(R.layout.sm6_item_trans_query, null);
        // Sets which refresh kind concerns this list; the other list fragments leave mChangeType
        // as the base class sets it.
        mChangeType = ERefreshDataType.TRANS_DATA_CHANGE;
    }

    //初始化完成前下拉不查询
    @Override
    protected void updateData(int dialogType) {
        // With dialog type 2 before initialization finishes, only onRefreshComplete is called on
        // the list, so its refreshing state ends and no request is sent. Every other call goes to
        // the base query.
        if (dialogType == 2 && !MemoryData.getInstance().initIsFinish()) {
            mLvData.onRefreshComplete();
        } else {
            super.updateData(dialogType);
        }
    }

    @Override
    protected ReqVO getQueryReqVO() {
        TransQueryReqVO reqVO = new TransQueryReqVO();
        reqVO.setUserID(userID());
        reqVO.setSessionID(sessionID());
        return reqVO;
    }

    //按申请ID倒序排
    @Override
    protected void sort(List<TransQueryRepVO.TransInfo> dataList) {
        // Compares the IDs as longs with rhs first, which gives descending numeric order. For
        // example, IDs "12" and "9" sort as 12 then 9, whereas plain string order would put "9"
        // first.
        Collections.sort(dataList, new Comparator<TransQueryRepVO.TransInfo>() {
            @Override
            public int compare(TransQueryRepVO.TransInfo lhs, TransQueryRepVO.TransInfo rhs) {
                return Long.compare(StrConvertTool.strToLong(rhs.getTransApplyID()), StrConvertTool.strToLong(lhs.getTransApplyID()));
            }
        });
    }

    @Override
    public void onReceiveRepVO(RepVO repVO) {
        if (repVO instanceof TransQueryRepVO) {
            TransQueryRepVO queryRepVO = (TransQueryRepVO) repVO;
            // The list reaches showList only when the result exists, isOK accepts its retcode and
            // message, and a result list exists; otherwise showList gets null. isOK is not called
            // when the result is null.
            showList(queryRepVO.getResult() != null && isOK(queryRepVO.getResult().getRetcode(), queryRepVO.getResult().getRetMessage())
                    && queryRepVO.getResultList() != null ? queryRepVO.getResultList().getTransInfoList() : null);
        }
    }

    @Override
    protected void convert(ViewHolder holder, TransQueryRepVO.TransInfo info, int position) {
        // Passes the row view, ll_other_info and iv_prompt for this position to the adapter's
        // click-to-show-extra-info handling.
        mAdapter.setClickToShowExtraInfo(position, holder.getConvertView(), holder.getView(R.id.ll_other_info), holder.getView(R.id.iv_prompt));

        holder.setText(R.id.tv_commodity_name, getFormatResult(info.getCommodityName(), Format.NONE)).setToastWhenTooLong(R.id.tv_commodity_name, getActivity());
        holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
        holder.setText(R.id.tv_warehouse_id, getFormatResult(info.getWarehouseID(), Format.NONE));
        holder.setText(R.id.tv_warehouse_name, getFormatResult(info.getWarehouseName(), Format.NONE)).setToastWhenTooLong(R.id.tv_warehouse_name, getActivity());
        // Transfer counts use Format.INTEGER, the price and the two fees use Format.DOUBLE2, and
        // the other text fields use Format.NONE.
        holder.setText(R.id.tv_apply_js, getFormatResult(info.getTransJS(), Format.INTEGER));
        holder.setText(R.id.tv_apply_qty, getFormatResult(info.getTransQTY(), Format.INTEGER));
        holder.setText(R.id.tv_unit, getFormatResult(info.getUnit(), Format.NONE));
        // The status code is turned into display text through CommodityInfoUtil's
        // INTEGRAL_APPLY_STATUS table before it is formatted.
        holder.setText(R.id.tv_status, getFormatResult(CommodityInfoUtil.getValueByID(CommodityInfoUtil.INTEGRAL_APPLY_STATUS, info.getStatus()), Format.NONE));
        holder.setText(R.id.tv_apply_id, getFormatResult(info.getTransApplyID(), Format.NONE));
        holder.setText(R.id.tv_close_price, getFormatResult(info.getClosePrice(), Format.DOUBLE2));
        holder.setText(R.id.tv_frozen_fee, getFormatResult(info.getFrozenTransFee(), Format.DOUBLE2));
        holder.setText(R.id.tv_deliver_fee, getFormatResult(info.getDeliveryFee(), Format.DOUBLE2));
        holder.setText(R.id.tv_apply_time, getFormatResult(info.getCreateTime(), Format.NONE));
        holder.setText(R.id.tv_update_time, getFormatResult(info.getUpdateTime(), Format.NONE));
    }
}
