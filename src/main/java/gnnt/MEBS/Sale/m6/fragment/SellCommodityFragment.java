/*
 * Builds the picking screen: it lists commodities listed for sale and lets the user buy part of a
 * listing. The tag picks either all commodities or only the user's selected ones, and this is sent
 * as the query type. Each row's button reads that row's quantity field. It checks the amount
 * against the listing's remaining quantity, asks for confirmation, then sends a pick order. The
 * pick reply goes through onDone, which re-queries the list on success.
 */
package gnnt.MEBS.Sale.m6.fragment;

import static gnnt.MEBS.Sale.m6.adapter.CommonAdapter.getFormatResult;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.adapter.ViewHolder;
import gnnt.MEBS.Sale.m6.vo.Format;
import gnnt.MEBS.Sale.m6.vo.requestvo.PickOrderReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.SellCommodityQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.OrderRepVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.SellCommodityQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 摘牌：挂牌卖出的商品，标签"SellCommodityFragment_All"为全部商品，"SellCommodityFragment_Selected"为交易商已选的商品；
 * 每条输入数量后摘牌（买入），数量不能超过剩余数量
 */
public class SellCommodityFragment extends QueryListFragment<SellCommodityQueryRepVO.M_SellCommodityInfo> {
    public static final String TAG = "SellCommodityFragment";

    /**
     * Either "1" (selected commodities) or "0" (all), set in onCreate.
     */
    private String mQueryType;

    public SellCommodityFragment() {
        super(R.layout.sm6_item_sell_commodity, null);
    }

    public static SellCommodityFragment newInstance(String tag) {
        SellCommodityFragment fragment = new SellCommodityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** 标签对应的查询类型："SellCommodityFragment_Selected"为"1"（已选商品），其余为"0"（全部商品） */
    public static String getQueryType(String tag) {
        // Only an exact match selects "1". "SellCommodityFragment_All", any other tag, and null
        // all give "0".
        return "SellCommodityFragment_Selected".equals(tag) ? "1" : "0";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The query type is fixed here for the fragment's lifetime.
        mQueryType = getQueryType(getArguments() == null ? null : getArguments().getString("tag"));
    }

    @Override
    protected ReqVO getQueryReqVO() {
        SellCommodityQueryReqVO reqVO = new SellCommodityQueryReqVO();
        reqVO.setUserID(userID());
        reqVO.setSessionID(sessionID());
        reqVO.setQueryType(mQueryType);
        return reqVO;
    }

    private void pick(final SellCommodityQueryRepVO.M_SellCommodityInfo info, final EditText edtQuantity) {
        // The quantity is read from the row's own input field when the button is pressed.
        final long quantity = StrConvertTool.strToLong(edtQuantity.getText().toString().trim());
        // Zero or negative input is rejected.
        if (quantity <= 0) {
            showMessage("请输入摘牌数量");
        } else if (quantity > info.getQuantity()) {
            showMessage("摘牌数量不能大于剩余数量" + info.getQuantity());
        } else {
            confirm("确定摘牌" + info.getCommodityName() + " " + quantity + "？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The field is cleared only after the user confirms. Cancelling keeps the
                    // typed amount.
                    edtQuantity.setText("");
                    PickOrderReqVO reqVO = new PickOrderReqVO();
                    reqVO.setUserID(userID());
                    reqVO.setSessionID(sessionID());
                    reqVO.setOrderNO(info.getOrderNO());
                    // The quantity captured before the dialog is what gets sent.
                    reqVO.setOrderQty(quantity);
                    send(reqVO, 1);
                }
            });
        }
    }

    @Override
    public void onReceiveRepVO(RepVO repVO) {
        if (repVO instanceof SellCommodityQueryRepVO) {
            SellCommodityQueryRepVO queryRepVO = (SellCommodityQueryRepVO) repVO;
            // A missing result, a negative return code, or a missing result list all show an empty
            // list.
            showList(queryRepVO.getResult() != null && isOK(queryRepVO.getResult().getRetcode(), queryRepVO.getResult().getRetMessage())
                    && queryRepVO.getResultList() != null ? queryRepVO.getResultList().getSellCommodityList() : null);
        } else if (repVO instanceof OrderRepVO && ((OrderRepVO) repVO).getResult() != null) {
            onDone(((OrderRepVO) repVO).getResult().getRetcode(), ((OrderRepVO) repVO).getResult().getRetMessage());
        }
    }

    @Override
    protected void convert(final ViewHolder holder, final SellCommodityQueryRepVO.M_SellCommodityInfo info, int position) {
        holder.setText(R.id.tv_commodity_name, getFormatResult(info.getCommodityName(), Format.NONE))
                .setToastWhenTooLong(R.id.tv_commodity_name, getActivity());
        holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
        holder.setText(R.id.tv_order_no, getFormatResult(info.getOrderNO(), Format.NONE));
        holder.setText(R.id.tv_price, getFormatResult(info.getPrice(), Format.YUAN));
        holder.setText(R.id.tv_quantity, getFormatResult(info.getQuantity(), Format.NONE));
        // A new listener is set on each bind, so the button always acts on the record this row
        // currently shows.
        holder.getView(R.id.btn_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(info, holder.getView(R.id.edt_quantity));
            }
        });
    }
}
