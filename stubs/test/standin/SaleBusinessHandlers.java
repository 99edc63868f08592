// Part of the stand-in of the exchange's front machines: the Sale module's business and delivery protocols on the sale path.
package standin;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The Issue module's handlers answer the same protocols on the sale path (one trader's records for both); only the
 * direct-sell purchase is recorded among the sale purchases, which the sale purchase list shows.
 */
public class SaleBusinessHandlers {
    static void register() {
        for (String name : new String[]{"issue_commodity_query", "issue_purchase_maxqty_query", "issue_trade_query",
                "trust_commodity_query", "trust_purchase_maxqty_query", "trust_purchase", "issue_trustplan_query",
                "issue_trust_bill_query", "issue_trust_apply", "issue_trustapply_query", "issue_trustapply_revoke",
                "trust_purchaseorder_query", "trust_deletepurchase", "trusttrade_query", "issue_ratioassign_query",
                "issue_ratioassign_maxqty_query", "issue_ratioassign_sure", "issue_radiotrade_query",
                "issue_specassign_order_query", "issue_specassign_trade_query", "issue_verifycode_apply",
                "issue_delivery_apply", "issue_delivery_query", "issue_delivery_revoke", "submit_num", "issue_delivery_sure",
                "issue_transfer_fund_apply", "issue_transfer_apply", "issue_transfer_query", "issue_transfer_revoke",
                "issue_transfer_sure"}) {
            FrontMachine.also("issue", name, "sale");
        }
        FrontMachine.on("sale", "issue_apply", call -> {
            String[] plan = Seed.list("issueplan").get(call.get("IPI"));
            long q;
            try {
                q = Long.parseLong(call.get("AQ"));
            } catch (NumberFormatException e) {
                q = -1;
            }
            if (plan == null || q < Long.parseLong(plan[2]) || q > Long.parseLong(plan[3])) {
                throw new FrontMachine.Refusal(-1, "数量超出可申请范围");
            }
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            call.trader.add("sale_purchase", "AI", String.valueOf(Trader.nextNo()), "COI", plan[0],
                    "CON", Seed.list("commodity").get(plan[0])[0], "IPI", call.get("IPI"), "P", plan[1], "AQ", String.valueOf(q),
                    "SD", today, "ED", today, "S", "1", "FHK", String.valueOf(q * Double.parseDouble(plan[1])), "FF", "0",
                    "AT", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return new Node("REP").add(new Node("RESULT").add("RETCODE", 0).add("MESSAGE", "申购成功"));
        });
    }
}
