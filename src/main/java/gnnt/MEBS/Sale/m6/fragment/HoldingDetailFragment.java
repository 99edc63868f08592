/*
 * Lists each individual holding of the firm, under the title given by the constructor, through the
 * QueryListFragment flow. getQueryReqVO builds a HoldingDetailReqVO with the user ID, session ID
 * and commodity ID field set. onReceiveRepVO passes the detail list to showList, sort orders it
 * and convert fills a row.
 */
package gnnt.MEBS.Sale.m6.fragment;

import static gnnt.MEBS.Sale.m6.adapter.CommonAdapter.getFormatResult;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.adapter.ViewHolder;
import gnnt.MEBS.Sale.m6.util.CommodityInfoUtil;
import gnnt.MEBS.Sale.m6.vo.Format;
import gnnt.MEBS.Sale.m6.vo.requestvo.HoldingDetailReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.HoldingDetailRepVO;

import java.util.Collections;
import java.util.List;

/**
 * 持仓明细：交易商的每笔持仓，持仓单号大的在前
 */
public class HoldingDetailFragment extends QueryListFragment<HoldingDetailRepVO.M_HoldingDetailInfo> {
    public static final String TAG = "HoldingDetailFragment";

    public HoldingDetailFragment() {
        super(R.layout.sm6_item_holding_detail, "持仓明细");
    }

    @Override
    protected ReqVO getQueryReqVO() {
        HoldingDetailReqVO reqVO = new HoldingDetailReqVO();
        reqVO.setUserID(userID());
        reqVO.setSessionID(sessionID());
        reqVO.setCommodityID("");
        return reqVO;
    }

    @Override
    protected void sort(List<HoldingDetailRepVO.M_HoldingDetailInfo> dataList) {
        // Uses the natural ordering that M_HoldingDetailInfo defines through Comparable; to change
        // the row order, change that compareTo, not this call.
        Collections.sort(dataList);
    }

    @Override
    public void onReceiveRepVO(RepVO repVO) {
        if (repVO instanceof HoldingDetailRepVO) {
            HoldingDetailRepVO queryRepVO = (HoldingDetailRepVO) repVO;
            // Uses the same gate as the other list fragments: a null result, a rejection by isOK
            // or a null result list all lead to showList(null).
            showList(queryRepVO.getResult() != null && isOK(queryRepVO.getResult().getRetcode(), queryRepVO.getResult().getRetMessage())
                    && queryRepVO.getResultList() != null ? queryRepVO.getResultList().getHoldingDetailInfoList() : null);
        }
    }

    @Override
    protected void convert(ViewHolder holder, HoldingDetailRepVO.M_HoldingDetailInfo info, int position) {
        // The commodity name is looked up from the row's commodity ID through CommodityInfoUtil
        // rather than read from the row.
        holder.setText(R.id.tv_commodity_name, getFormatResult(CommodityInfoUtil.getCommodityNameByID(info.getCommodityID()), Format.NONE)).setToastWhenTooLong(R.id.tv_commodity_name, getActivity());
        holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
        holder.setText(R.id.tv_holding_no, getFormatResult(info.getHoldingNO(), Format.NONE));
        holder.setText(R.id.tv_price, getFormatResult(info.getPrice(), Format.YUAN));
        holder.setText(R.id.tv_open_qty, getFormatResult(info.getOpenQuantity(), Format.INTEGER));
        // Holding quantity uses Format.NONE, while open and delivery quantities use
        // Format.INTEGER; price and holding sum use Format.YUAN.
        holder.setText(R.id.tv_holding_qty, getFormatResult(info.getHoldingQTY(), Format.NONE));
        holder.setText(R.id.tv_delivery_qty, getFormatResult(info.getDeliveryQuantity(), Format.INTEGER));
        holder.setText(R.id.tv_holding_sum, getFormatResult(info.getHoldingSum(), Format.YUAN));
        holder.setText(R.id.tv_time, getFormatResult(info.getHoldingTime(), Format.NONE));
    }
}
