/*
 * Lists the firm's holdings summed per commodity through the QueryListFragment flow. getQueryReqVO
 * sends only the user and session IDs, onReceiveRepVO hands the holding list to showList, and
 * convert fills each row with name, ID, held and frozen quantity and average price. There is no
 * sort override here.
 */
package gnnt.MEBS.Sale.m6.fragment;

import static gnnt.MEBS.Sale.m6.adapter.CommonAdapter.getFormatResult;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.adapter.ViewHolder;
import gnnt.MEBS.Sale.m6.vo.Format;
import gnnt.MEBS.Sale.m6.vo.requestvo.HoldingQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.HoldingQueryRepVO;

/**
 * 持仓：交易商按商品汇总的持仓（持有数量、挂牌卖出冻结的数量、均价）
 */
public class HoldingFragment extends QueryListFragment<HoldingQueryRepVO.M_HoldingInfo> {
    public static final String TAG = "HoldingFragment";

    public HoldingFragment() {
        // Passes a null title, unlike HoldingDetailFragment, which passes its own.
        super(R.layout.sm6_item_holding, null);
    }

    @Override
    protected ReqVO getQueryReqVO() {
        HoldingQueryReqVO reqVO = new HoldingQueryReqVO();
        reqVO.setUserID(userID());
        reqVO.setSessionID(sessionID());
        return reqVO;
    }

    @Override
    public void onReceiveRepVO(RepVO repVO) {
        if (repVO instanceof HoldingQueryRepVO) {
            HoldingQueryRepVO queryRepVO = (HoldingQueryRepVO) repVO;
            // showList gets the list only when the result exists, isOK accepts it and a result
            // list exists; otherwise it gets null.
            showList(queryRepVO.getResult() != null && isOK(queryRepVO.getResult().getRetcode(), queryRepVO.getResult().getRetMessage())
                    && queryRepVO.getResultList() != null ? queryRepVO.getResultList().getHoldingInfoList() : null);
        }
    }

    @Override
    protected void convert(ViewHolder holder, HoldingQueryRepVO.M_HoldingInfo info, int position) {
        holder.setText(R.id.tv_commodity_name, getFormatResult(info.getCommodityName(), Format.NONE)).setToastWhenTooLong(R.id.tv_commodity_name, getActivity());
        holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
        // Both quantities use Format.NONE and the average price uses Format.YUAN.
        holder.setText(R.id.tv_holding_qty, getFormatResult(info.getHoldingQTY(), Format.NONE));
        holder.setText(R.id.tv_frozen_qty, getFormatResult(info.getFrozenQTY(), Format.NONE));
        holder.setText(R.id.tv_price, getFormatResult(info.getAvgPrice(), Format.YUAN));
    }
}
