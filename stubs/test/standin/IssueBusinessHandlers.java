// Part of the stand-in of the exchange's front machines: the Issue module's business protocols (issue subscription,
// trust, ratio and special placement), answered on every /issue-frontend-…/ path.
package standin;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * warehouse_query is answered by IssueTradeHandlers. Plans come from the seed (issueplan, trustplan); the trader's bills, placements and earlier trades are seeded into
 * its records. Applies and purchases are recorded with S 1 (pending); withdraw/revoke/delete set S 2, a placement
 * fully confirmed gets S 3. Quantities outside the plan's range, over a bill or over the rest of a placement are refused.
 */
public class IssueBusinessHandlers {
    /**
     * Values of a record's S tag. Pending records count against a plan's rest and may be revoked.
     * Revoked ones no longer count. Done marks a placement with nothing left to confirm, and
     * seeded special placements start there.
     */
    static final String PENDING = "1";
    static final String REVOKED = "2";
    static final String DONE = "3";

    static void register() {
        // FrontMachine.reset puts a new trader under the seed's id before it calls register, so
        // each reset seeds these records into that fresh trader and registers the same handlers
        // again.
        Trader trader = FrontMachine.trader(Seed.get("trader.id"));
        for (Map.Entry<String, String[]> e : Seed.list("bill").entrySet()) {
            String[] b = e.getValue();
            // A bill's Q is the quantity still free for trust applications; issue_trust_apply
            // lowers it and issue_trustapply_revoke gives it back.
            trader.add("bill", "BI", e.getKey(), "COI", b[0], "WI", b[1], "Q", b[2]);
        }
        for (String kind : new String[]{"ratioassign", "specassign"}) {
            for (Map.Entry<String, String[]> e : Seed.list(kind).entrySet()) {
                String[] a = e.getValue();
                // Seeded placements hold a[0] commodity, a[1] price and a[2] quantity. Ratio
                // placements start pending so they can be confirmed; special ones start done.
                trader.add(kind, "AI", e.getKey(), "COI", a[0], "CON", name(a[0]), "P", a[1], "AQ", a[2],
                        "SD", today(), "ED", today(), "S", kind.equals("specassign") ? DONE : PENDING);
            }
        }
        for (String kind : new String[]{"issuetrade", "trusttrade", "spectrade"}) {
            for (Map.Entry<String, String[]> e : Seed.list(kind).entrySet()) {
                String[] t = e.getValue();
                // Each trade kind keeps its plan or placement id under its own tag (IPI, TPI or
                // AI) from t[0], then commodity, price, quantity and time from t[1] to t[4].
                trader.add(kind, "TI", e.getKey(), kind.equals("issuetrade") ? "IPI" : kind.equals("trusttrade") ? "TPI" : "AI",
                        t[0], "COI", t[1], "P", t[2], "Q", t[3], "T", t[4]);
            }
        }
        // Each query protocol answers with the trader's records of one kind;
        // issue_radiotrade_query, as named, lists the ratiotrade records written by
        // issue_ratioassign_sure.
        list("issue_apply_query", "issueapply");
        list("issue_trade_query", "issuetrade");
        list("trust_purchaseorder_query", "trustpurchase");
        list("trusttrade_query", "trusttrade");
        list("issue_trustapply_query", "trustapply");
        list("issue_ratioassign_query", "ratioassign");
        list("issue_radiotrade_query", "ratiotrade");
        list("issue_specassign_order_query", "specassign");
        list("issue_specassign_trade_query", "spectrade");

        FrontMachine.on("issue", "issue_commodity_query", call -> plans("issueplan", "IPI"));
        FrontMachine.on("issue", "trust_commodity_query", call -> plans("trustplan", "TPI"));
        FrontMachine.on("issue", "issue_trustplan_query", call -> plans("trustplan", "TPI"));
        // MQ is the plan's maximum less the trader's pending applies of that plan. For example, a
        // maximum of 1000 with pending applies of 300 and 200 gives 500; revoked applies no longer
        // count.
        FrontMachine.on("issue", "issue_purchase_maxqty_query",
                call -> maxQty(rest(call.trader, "issueplan", call.get("IPI"), "issueapply", "IPI", "AQ")));
        FrontMachine.on("issue", "trust_purchase_maxqty_query",
                call -> maxQty(rest(call.trader, "trustplan", call.get("TPI"), "trustpurchase", "TPI", "IQ")));
        FrontMachine.on("issue", "issue_apply", call -> {
            // The quantity must lie between the plan's minimum and that same rest, so a new apply
            // cannot take the pending total past the plan's maximum.
            long q = quantity(call.get("AQ"), plan("issueplan", call.get("IPI")),
                    rest(call.trader, "issueplan", call.get("IPI"), "issueapply", "IPI", "AQ"));
            String[] plan = plan("issueplan", call.get("IPI"));
            // The record copies commodity and price from the seeded plan rather than from the
            // request; its AI comes from Trader.nextNo().
            call.trader.add("issueapply", "AI", String.valueOf(Trader.nextNo()), "IPI", call.get("IPI"), "COI", plan[0],
                    "CON", name(plan[0]), "P", plan[1], "AQ", String.valueOf(q), "T", now(), "S", PENDING);
            return done("申购成功");
        });
        FrontMachine.on("issue", "trust_purchase", call -> {
            long q = quantity(call.get("IQ"), plan("trustplan", call.get("TPI")),
                    rest(call.trader, "trustplan", call.get("TPI"), "trustpurchase", "TPI", "IQ"));
            // Unlike issue_apply, this takes the commodity id from the request's COI and not from
            // the plan.
            call.trader.add("trustpurchase", "PI", String.valueOf(Trader.nextNo()), "TPI", call.get("TPI"),
                    "COI", call.get("COI"), "IQ", String.valueOf(q), "T", now(), "S", PENDING);
            return done("认购成功");
        });
        FrontMachine.on("issue", "issue_deletepurchase", call -> {
            // The request's PI names the apply's AI; only a pending apply can be withdrawn.
            revoke(call.trader, "issueapply", "AI", call.get("PI"));
            return done("撤单成功");
        });
        FrontMachine.on("issue", "trust_deletepurchase", call -> {
            revoke(call.trader, "trustpurchase", "PI", call.get("PI"));
            return done("撤单成功");
        });
        FrontMachine.on("issue", "issue_trust_bill_query", call -> {
            Node rep = FrontMachine.ok();
            // Holding the trader's lock, as the handlers that change records do, keeps them from
            // changing the list during the loop.
            synchronized (call.trader) {
                for (Map<String, String> bill : call.trader.list("bill")) {
                    if (bill.get("COI").equals(call.get("COI")) && bill.get("WI").equals(call.get("WI"))) {
                        rep.get("RESULTLIST").add(Node.of("REC", bill));
                    }
                }
            }
            return rep;
        });
        FrontMachine.on("issue", "issue_trust_apply", call -> {
            String[] plan = plan("trustplan", call.get("TPI"));
            synchronized (call.trader) {
                // The bill must exist and match both the plan's commodity and the requested
                // warehouse; its remaining Q, not the plan's maximum, is the upper limit.
                Map<String, String> bill = find(call.trader, "bill", "BI", call.get("BI"));
                if (bill == null || !bill.get("COI").equals(plan[0]) || !bill.get("WI").equals(call.get("WI"))) {
                    throw new FrontMachine.Refusal(-1, "仓单不存在");
                }
                long q = quantity(call.get("AQ"), plan, Long.parseLong(bill.get("Q")));
                // The applied quantity leaves the bill at once. For example, a bill of 800 with an
                // apply of 300 keeps 500 for later applies.
                bill.put("Q", String.valueOf(Long.parseLong(bill.get("Q")) - q));
                call.trader.touch(bill);
                call.trader.add("trustapply", "AI", String.valueOf(Trader.nextNo()), "TPI", call.get("TPI"), "COI", plan[0],
                        "WI", call.get("WI"), "AQ", String.valueOf(q), "BI", call.get("BI"), "S", PENDING, "T", now());
            }
            return done("托管申请成功");
        });
        FrontMachine.on("issue", "issue_trustapply_revoke", call -> {
            synchronized (call.trader) {
                Map<String, String> apply = revoke(call.trader, "trustapply", "AI", call.get("AI"));
                // The revoked apply's AQ goes back to the bill named by its BI, undoing the
                // deduction made by issue_trust_apply.
                Map<String, String> bill = find(call.trader, "bill", "BI", apply.get("BI"));
                bill.put("Q", String.valueOf(Long.parseLong(bill.get("Q")) + Long.parseLong(apply.get("AQ"))));
                call.trader.touch(bill);
            }
            return done("撤销成功");
        });
        FrontMachine.on("issue", "issue_ratioassign_maxqty_query", call -> {
            Map<String, String> assign = assign(call);
            // A done placement offers 0. Otherwise it offers the placement's AQ, which
            // issue_ratioassign_sure lowers as parts are confirmed.
            return maxQty(DONE.equals(assign.get("S")) ? 0 : Long.parseLong(assign.get("AQ")));
        });
        FrontMachine.on("issue", "issue_ratioassign_sure", call -> {
            synchronized (call.trader) {
                Map<String, String> assign = assign(call);
                long rest = DONE.equals(assign.get("S")) ? 0 : Long.parseLong(assign.get("AQ"));
                // A plan-shaped array with minimum 1 makes quantity accept 1 to rest. A done
                // placement has rest 0, so every request is refused.
                long q = quantity(call.get("AQ"), new String[]{"", "", "1", String.valueOf(rest)}, rest);
                assign.put("AQ", String.valueOf(rest - q));
                // For example, with AQ 100, confirming 40 leaves AQ 60 and the placement pending;
                // confirming the other 60 gives AQ 0 and S done.
                if (rest == q) {
                    assign.put("S", DONE);
                }
                call.trader.touch(assign);
                // Each confirmation is also written as a ratiotrade record with the placement's AI
                // and the quantity confirmed this time.
                call.trader.add("ratiotrade", "AI", assign.get("AI"), "COI", assign.get("COI"), "P", assign.get("P"),
                        "Q", String.valueOf(q), "T", now());
            }
            return done("配售确认成功");
        });
    }

    /** Lists the trader's records of that kind. */
    private static void list(String protocol, String kind) {
        FrontMachine.on("issue", protocol, call -> {
            Node rep = FrontMachine.ok();
            Node list = rep.get("RESULTLIST");
            synchronized (call.trader) {
                for (Map<String, String> record : call.trader.list(kind)) {
                    list.add(Node.of("REC", record));
                }
                // TC is the count of records of that kind, taken under the same lock as the loop,
                // so it matches the number of REC elements added.
                rep.get("RESULT").add("TC", call.trader.list(kind).size());
            }
            return rep;
        });
    }

    /**
     * Seeded plans are [commodity, price, minimum, maximum]; each is listed as pending, with today
     * as both start and end date.
     */
    private static Node plans(String kind, String idTag) {
        Node rep = FrontMachine.ok();
        for (Map.Entry<String, String[]> e : Seed.list(kind).entrySet()) {
            String[] p = e.getValue();
            rep.get("RESULTLIST").add(new Node("REC").add(idTag, e.getKey()).add("COI", p[0]).add("CON", name(p[0]))
                    .add("P", p[1]).add("MINQ", p[2]).add("MAXQ", p[3]).add("SD", today()).add("ED", today()).add("S", PENDING));
        }
        return rep;
    }

    private static String[] plan(String kind, String id) throws FrontMachine.Refusal {
        // An unknown plan id becomes a refusal answered to the app.
        String[] plan = Seed.list(kind).get(id);
        if (plan == null) {
            throw new FrontMachine.Refusal(-1, "计划不存在");
        }
        return plan;
    }

    /** The plan's max quantity less the trader's pending records of it. */
    private static long rest(Trader trader, String kind, String id, String recordKind, String idTag, String qtyTag)
            throws FrontMachine.Refusal {
        // Only pending records count. They are matched by plan id under idTag, and their
        // quantities are read from qtyTag.
        long rest = Long.parseLong(plan(kind, id)[3]);
        synchronized (trader) {
            for (Map<String, String> record : trader.list(recordKind)) {
                if (id.equals(record.get(idTag)) && PENDING.equals(record.get("S"))) {
                    rest -= Long.parseLong(record.get(qtyTag));
                }
            }
        }
        return rest;
    }

    /** The quantity asked for, refused unless a number from the plan's minimum up to the limit. */
    private static long quantity(String text, String[] plan, long limit) throws FrontMachine.Refusal {
        long q;
        try {
            // Text that is not a whole number, including an absent tag (which is ""), is refused
            // with its own message, apart from out-of-range numbers.
            q = Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new FrontMachine.Refusal(-1, "数量不正确");
        }
        // For example, with minimum 10 and limit 500, 5 and 600 are refused, while 10 and 500 are
        // accepted.
        if (q < Long.parseLong(plan[2]) || q > limit) {
            throw new FrontMachine.Refusal(-1, "数量超出可申请范围");
        }
        return q;
    }

    private static Map<String, String> assign(FrontMachine.Call call) throws FrontMachine.Refusal {
        // Confirmation and its maximum look the AI up among ratio placements only, never special
        // ones.
        Map<String, String> assign = find(call.trader, "ratioassign", "AI", call.get("AI"));
        if (assign == null) {
            throw new FrontMachine.Refusal(-1, "配售不存在");
        }
        return assign;
    }

    private static Map<String, String> revoke(Trader trader, String kind, String idTag, String id) throws FrontMachine.Refusal {
        synchronized (trader) {
            Map<String, String> record = find(trader, kind, idTag, id);
            // A missing record and one already revoked or done are both refused, so a record is
            // revoked at most once.
            if (record == null || !PENDING.equals(record.get("S"))) {
                throw new FrontMachine.Refusal(-1, "该记录不能撤销");
            }
            record.put("S", REVOKED);
            trader.touch(record);
            return record;
        }
    }

    /**
     * Returns the first record of the kind whose idTag value equals id, or null when none does.
     */
    private static Map<String, String> find(Trader trader, String kind, String idTag, String id) {
        synchronized (trader) {
            for (Map<String, String> record : trader.list(kind)) {
                if (record.get(idTag).equals(id)) {
                    return record;
                }
            }
        }
        return null;
    }

    private static Node maxQty(long quantity) {
        Node rep = FrontMachine.ok();
        rep.get("RESULT").add("MQ", quantity);
        return rep;
    }

    private static Node done(String message) {
        // Like FrontMachine.ok(), but carries the given success message.
        return new Node("REP").add(new Node("RESULT").add("RETCODE", 0).add("MESSAGE", message));
    }

    private static String name(String commodityId) {
        String[] commodity = Seed.list("commodity").get(commodityId);
        // A commodity missing from the seed gives an empty name.
        return commodity == null ? "" : commodity[0];
    }

    private static String today() {
        // A new formatter on each call, since SimpleDateFormat instances must not be shared
        // between threads; times are in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
