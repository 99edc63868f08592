/*
 * Builds the trade summary screen: one query returns rows per commodity and direction, and each
 * row shows quantity, amount and fee. Every reply record is shown, in server order.
 */
package gnnt.MEBS.Sale.m6.fragment;

import static gnnt.MEBS.Sale.m6.adapter.CommonAdapter.getFormatResult;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.adapter.ViewHolder;
import gnnt.MEBS.Sale.m6.util.CommodityInfoUtil;
import gnnt.MEBS.Sale.m6.vo.Format;
import gnnt.MEBS.Sale.m6.vo.requestvo.TradeSumQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.TradeSumQueryRepVO;

/**
 * 成交汇总：按商品和买卖方向汇总的成交数量、金额、手续费
 */
public class TradeSumQueryFragment extends QueryListFragment<TradeSumQueryRepVO.M_TradeSumInfo> {
    public static final String TAG = "TradeSumQueryFragment";

    public TradeSumQueryFragment() {
        // A non-null title gives this screen the titled layout and a back button.
        super(R.layout.sm6_item_trade_sum, "成交汇总");
    }

    @Override
    protected ReqVO getQueryReqVO() {
        TradeSumQueryReqVO reqVO = new TradeSumQueryReqVO();
        reqVO.setUserID(userID());
        reqVO.setSessionID(sessionID());
        return reqVO;
    }

    @Override
    public void onReceiveRepVO(RepVO repVO) {
        // Replies of other types are ignored.
        if (repVO instanceof TradeSumQueryRepVO) {
            TradeSumQueryRepVO queryRepVO = (TradeSumQueryRepVO) repVO;
            // A failed result, or a missing list, shows the empty view.
            showList(queryRepVO.getResult() != null && isOK(queryRepVO.getResult().getRetcode(), queryRepVO.getResult().getRetMessage())
                    && queryRepVO.getResultList() != null ? queryRepVO.getResultList().getTradeSumList() : null);
        }
    }

    @Override
    protected void convert(ViewHolder holder, TradeSumQueryRepVO.M_TradeSumInfo info, int position) {
        // The name comes from the commodity table, looked up by ID.
        holder.setText(R.id.tv_commodity_name, getFormatResult(CommodityInfoUtil.getCommodityNameByID(info.getCommodityID()), Format.NONE)).setToastWhenTooLong(R.id.tv_commodity_name, getActivity());
        holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
        // Direction labels come from the shared BUY_SELL table.
        holder.setText(R.id.tv_buy_sell, getFormatResult(WithDrawOrderFragment.BUY_SELL.get(info.getBuySell()), Format.NONE));
        holder.setText(R.id.tv_quantity, getFormatResult(info.getTradeQuantity(), Format.NONE));
        holder.setText(R.id.tv_amount, getFormatResult(info.getTradeAmount(), Format.YUAN));
        holder.setText(R.id.tv_fee, getFormatResult(info.getTradeFee(), Format.YUAN));
    }
}
