/*
 * Covers the trade tabs and the query menu. Tag strings decide an order screen's direction and a
 * list's kind, and orders and picks are checked against the quantities FrontMachine reports. Each
 * query menu button pushes a titled screen onto the activity's back stack. Lists are read through
 * the inherited row helper fixed to lv_data, and texts joins several fields of a row for one
 * assertion. A screen pushed by push must be popped with back before the next push, because back
 * requires an empty back stack and push takes the activity's last fragment as the new screen.
 */
package gnnt.MEBS.Sale.m6;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import gnnt.MEBS.Sale.m6.fragment.HoldingFragment;
import gnnt.MEBS.Sale.m6.fragment.OrderFragment;
import gnnt.MEBS.Sale.m6.fragment.OrderQueryFragment;
import gnnt.MEBS.Sale.m6.fragment.QueryMainFragment;
import gnnt.MEBS.Sale.m6.fragment.SellCommodityFragment;
import gnnt.MEBS.Sale.m6.fragment.WithDrawOrderFragment;

import org.junit.Test;

import java.util.List;

import standin.FrontMachine;

/** The Sale module's trade tabs and query menu screens against the stand-in, each hosted alone. */
public class SaleTradeScreensTest extends SaleScreenHost {
    /** The row of the list showing that text in that view, or null. */
    private static View row(View root, int rowViewId, String value) {
        // Every list here uses lv_data, so only the row view id and its text vary. Null means no
        // row shows that text, which the tests use to prove a row is absent.
        return row(root, R.id.lv_data, rowViewId, value);
    }

    /**
     * Joins the texts with single spaces, e.g. "大米", "6.50", "80" -> "大米 6.50 80". A space is
     * added only once the builder is non-empty, so if the first text is empty the next one gets no
     * space before it.
     */
    private static String texts(View row, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(s.length() == 0 ? "" : " ").append(text(row, id));
        }
        return s.toString();
    }

    @Test
    public void tagsPickTheDirectionAndTheKind() {
        // The Sell tag maps to 83 and the Buy tag to 66, the same values later seen in the orders'
        // BS field. A tag with the TradeQueryFragment prefix still maps to PICKING.
        assertEquals(83, OrderFragment.getBuySell("OrderFragment_Sell"));
        assertEquals(66, OrderFragment.getBuySell("OrderFragment_Buy"));
        assertEquals(OrderQueryFragment.PENDING, OrderQueryFragment.getOperateType("OrderQueryFragment_Pending"));
        assertEquals(OrderQueryFragment.PICKING, OrderQueryFragment.getOperateType("TradeQueryFragment_Picking"));
        assertEquals("1", SellCommodityFragment.getQueryType("SellCommodityFragment_Selected"));
        assertEquals("0", SellCommodityFragment.getQueryType("SellCommodityFragment_All"));
    }

    @Test
    public void ordersGoInTheTagsDirectionWithinTheQueriedMaximum() throws Exception {
        View v = host(OrderFragment.newInstance("OrderFragment_Sell"));
        Spinner commodity = v.findViewById(R.id.spn_commodity);
        EditText quantity = v.findViewById(R.id.edt_quantity);
        // The wait needs six commodity entries; the button text shows the tag's direction.
        waitFor(() -> commodity.getAdapter() != null && commodity.getAdapter().getCount() == 6);
        assertEquals("卖出", text(v, R.id.btn_submit));
        v.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择商品", answerDialog());

        // 绿茶: 50 held, nothing listed yet
        commodity.setSelection(2);
        ((EditText) v.findViewById(R.id.edt_price)).setText("9");
        // tv_max shows the maximum quantity once the quantity query answers for the chosen
        // commodity and price.
        waitFor(() -> "50".equals(text(v, R.id.tv_max)));
        quantity.setText("60");
        v.findViewById(R.id.btn_submit).performClick();
        // A quantity over the maximum is refused with a dialog before any order is sent.
        assertEquals("委托数量不能大于最大可委托数量50", answerDialog());
        quantity.setText("20");
        v.findViewById(R.id.btn_submit).performClick();
        assertEquals("委托成功", answerDialog());
        FrontMachine.Call order = FrontMachine.lastCall("order");
        // OP carries the typed price 9 as 9.0.
        assertEquals("83 600002 9.0 20", order.get("BS") + " " + order.get("COI") + " " + order.get("OP") + " " + order.get("OQ"));
        // the listing freezes what it sells
        waitFor(() -> "30".equals(text(v, R.id.tv_max)));

        View buy = host(OrderFragment.newInstance("OrderFragment_Buy"));
        Spinner buyCommodity = buy.findViewById(R.id.spn_commodity);
        waitFor(() -> buyCommodity.getAdapter() != null && buyCommodity.getAdapter().getCount() == 6);
        assertEquals("买入", text(buy, R.id.btn_submit));
        buyCommodity.setSelection(3);
        ((EditText) buy.findViewById(R.id.edt_price)).setText("8");
        // The buy side checks only that the maximum query was sent with BS 66 for the chosen
        // commodity, not the value it returned.
        waitFor(() -> !"--".equals(text(buy, R.id.tv_max)));
        assertEquals("66 600003", FrontMachine.lastCall("query_buyorsell_quantity").get("BS") + " "
                + FrontMachine.lastCall("query_buyorsell_quantity").get("COI"));
    }

    @Test
    public void openOrdersAreWithdrawnAfterAConfirm() throws Exception {
        View v = host(new WithDrawOrderFragment());
        // The withdraw list shows 6001 but not 6002, which the query menu test finds among the
        // picking orders.
        waitFor(() -> row(v, R.id.tv_order_no, "6001") != null);
        assertNull(row(v, R.id.tv_order_no, "6002"));
        View open = row(v, R.id.tv_order_no, "6001");
        assertEquals("卖出 未成交 13.00 10", texts(open, R.id.tv_buy_sell, R.id.tv_status, R.id.tv_price, R.id.tv_balance));

        open.findViewById(R.id.tv_withdraw).performClick();
        assertEquals("确定撤销该委托吗？", answerDialog());
        assertEquals("撤单成功", answerDialog());
        assertEquals("6001", FrontMachine.lastCall("order_wd").get("ON"));
        // A withdrawn order leaves the list, so the wait ends when its row is gone.
        waitFor(() -> row(v, R.id.tv_order_no, "6001") == null);
    }

    @Test
    public void commoditiesOnOfferArePickedWithinWhatIsLeftAndHoldingsAreListed() throws Exception {
        View all = host(SellCommodityFragment.newInstance("SellCommodityFragment_All"));
        waitFor(() -> row(all, R.id.tv_order_no, "7002") != null);
        // The All tag lists both offers, while the Selected tag lists only 7001.
        assertNotEquals(null, row(all, R.id.tv_order_no, "7001"));

        View v = host(SellCommodityFragment.newInstance("SellCommodityFragment_Selected"));
        waitFor(() -> row(v, R.id.tv_order_no, "7001") != null);
        assertNull(row(v, R.id.tv_order_no, "7002"));
        View offer = row(v, R.id.tv_order_no, "7001");
        assertEquals("大米 6.50 80", texts(offer, R.id.tv_commodity_name, R.id.tv_price, R.id.tv_quantity));
        ((EditText) offer.findViewById(R.id.edt_quantity)).setText("81");
        offer.findViewById(R.id.btn_pick).performClick();
        // 81 is one over the 80 left, so the pick is refused before any confirmation.
        assertEquals("摘牌数量不能大于剩余数量80", answerDialog());
        ((EditText) offer.findViewById(R.id.edt_quantity)).setText("5");
        offer.findViewById(R.id.btn_pick).performClick();
        assertEquals("确定摘牌大米 5？", answerDialog());
        assertEquals("摘牌成功", answerDialog());
        // ON and OQ carry the offer number and the picked quantity.
        assertEquals("7001 5", FrontMachine.lastCall("pick_order").get("ON") + " " + FrontMachine.lastCall("pick_order").get("OQ"));
        // 80 - 5 = 75 left after the pick.
        waitFor(() -> row(v, R.id.tv_quantity, "75") != null);

        View holdings = host(new HoldingFragment());
        waitFor(() -> row(holdings, R.id.tv_commodity_id, "600004") != null);
        // Holding 600004 has nothing frozen, unlike 600001 below.
        assertEquals("红枣 40 0 7.00", texts(row(holdings, R.id.tv_commodity_id, "600004"), R.id.tv_commodity_name,
                R.id.tv_holding_qty, R.id.tv_frozen_qty, R.id.tv_price));
        // the open listing 6001 freezes 10
        assertEquals("10", text(row(holdings, R.id.tv_commodity_id, "600001"), R.id.tv_frozen_qty));
    }

    /** Clicks a menu button and returns the screen it pushed, with its title. */
    private View push(View menu, int buttonId, String title) {
        // The screen is read from the activity's own fragment manager, so the menu adds it there
        // rather than under the Host.
        menu.findViewById(buttonId).performClick();
        shadowOf(getMainLooper()).idle();
        List<Fragment> fragments = mActivity.getSupportFragmentManager().getFragments();
        View screen = fragments.get(fragments.size() - 1).getView();
        assertEquals(title, text(screen, R.id.tv_title));
        return screen;
    }

    private void back(View screen) {
        screen.findViewById(R.id.imgBtn_back).performClick();
        shadowOf(getMainLooper()).idle();
        // The back stack must be empty afterwards, so only one screen may be pushed at a time.
        assertEquals(0, mActivity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void theQueryMenuPushesOrdersAndTradesOfTheTagsKind() throws Exception {
        View menu = host(new QueryMainFragment());
        View pending = push(menu, R.id.btn_pending_info, "挂牌委托");
        waitFor(() -> row(pending, R.id.tv_order_no, "6001") != null);
        assertNull(row(pending, R.id.tv_order_no, "6002"));
        // The pending query lists the same open order as the withdraw screen, but without its
        // withdraw link.
        assertEquals(View.GONE, row(pending, R.id.tv_order_no, "6001").findViewById(R.id.tv_withdraw).getVisibility());
        back(pending);
        View picked = push(menu, R.id.btn_picking_info, "摘牌委托");
        waitFor(() -> row(picked, R.id.tv_order_no, "6002") != null);
        assertNull(row(picked, R.id.tv_order_no, "6001"));
        back(picked);

        // Trades split the same way: 6101 under pending trades, 6102 under picking trades.
        View trades = push(menu, R.id.btn_pending_trade_detail, "挂牌成交");
        waitFor(() -> row(trades, R.id.tv_trade_no, "6101") != null);
        assertEquals("卖出 8.50 10", texts(row(trades, R.id.tv_trade_no, "6101"), R.id.tv_buy_sell, R.id.tv_price, R.id.tv_quantity));
        assertNull(row(trades, R.id.tv_trade_no, "6102"));
        back(trades);
        View pickedTrades = push(menu, R.id.btn_picking_trade_detail, "摘牌成交");
        waitFor(() -> row(pickedTrades, R.id.tv_trade_no, "6102") != null);
        assertNull(row(pickedTrades, R.id.tv_trade_no, "6101"));
        back(pickedTrades);
    }

    @Test
    public void theQueryMenuPushesCommoditiesAccountHoldingsAndTradeSums() throws Exception {
        View menu = host(new QueryMainFragment());
        View commodities = push(menu, R.id.btn_comm_info, "商品信息");
        waitFor(() -> row(commodities, R.id.tv_commodity_id, "600005") != null);
        assertEquals("核桃 暂停", texts(row(commodities, R.id.tv_commodity_id, "600005"), R.id.tv_commodity_name, R.id.tv_status));
        assertEquals("10", text(row(commodities, R.id.tv_commodity_id, "600001"), R.id.tv_unit));
        back(commodities);

        View firm = push(menu, R.id.btn_firm_info, "交易商信息");
        waitFor(() -> "张三".equals(text(firm, R.id.tv_firm_name)));
        assertEquals("t001", text(firm, R.id.tv_firm_id));
        back(firm);

        View detail = push(menu, R.id.btn_holding_detail, "持仓明细");
        waitFor(() -> row(detail, R.id.tv_holding_no, "2004") != null);
        // 280.00 is 7.00 × 40.
        assertEquals("600004 7.00 40 280.00", texts(row(detail, R.id.tv_holding_no, "2004"), R.id.tv_commodity_id, R.id.tv_price,
                R.id.tv_holding_qty, R.id.tv_holding_sum));
        back(detail);

        View sums = push(menu, R.id.btn_trade_sum, "成交汇总");
        waitFor(() -> row(sums, R.id.tv_commodity_id, "600002") != null);
        // 85.00 is 10 × 8.50.
        assertEquals("卖出 10 85.00", texts(row(sums, R.id.tv_commodity_id, "600002"), R.id.tv_buy_sell, R.id.tv_quantity, R.id.tv_amount));
        back(sums);
    }
}
