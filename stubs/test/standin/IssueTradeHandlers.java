// Part of the stand-in of the exchange's front machines: the Issue module's trade and delivery protocols
// (orders, trades, delivery and transfer applies), on its fronts /issue-frontend-trade/ and /issue-frontend-delivery/.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Per trader: "order" (ON, OT, OS 1 unfilled … 5 withdrawn, BS 1 buy 2 sell, COI, OP, OQ, BAL, WDT), "trade" (TI, ON, COI,
 * BS, TP, TQ, TT, TF), "delivery" (DAI, COI, WI, AQ, N, S, T) and "transfer" (TAI, COI, TQ, F, S, T); applies have S
 * 1 applied (revocable), 2 to confirm (confirmable), 3 revoked, 4 confirmed. No matching: orders stay unfilled.
 */
public class IssueTradeHandlers {
    private static final Map<String, String> VERIFY_CODES = new LinkedHashMap<>();

    static void register() {
        Trader trader = FrontMachine.trader(Seed.get("trader.id"));
        for (Map.Entry<String, String[]> e : Seed.list("trade").entrySet()) {
            String[] t = e.getValue();
            addTrade(trader, t[0], Short.parseShort(t[1]), Double.parseDouble(t[2]), Long.parseLong(t[3])).put("TI", e.getKey());
        }
        for (Map.Entry<String, String[]> e : Seed.list("delivery").entrySet()) {
            String[] d = e.getValue();
            trader.add("delivery", "DAI", e.getKey(), "COI", d[0], "WI", d[1], "AQ", d[2], "S", d[3], "T", now());
        }
        for (Map.Entry<String, String[]> e : Seed.list("transfer").entrySet()) {
            String[] t = e.getValue();
            trader.add("transfer", "TAI", e.getKey(), "COI", t[0], "TQ", t[1],
                    "F", String.valueOf(Long.parseLong(t[1]) * Double.parseDouble(Seed.get("fee.transfer"))), "S", t[2], "T", now());
        }
        FrontMachine.on("issue", "query_buyorsell_quantity", call -> {
            Node rep = FrontMachine.ok();
            rep.get("RESULT").add("MQ", maxQuantity(call));
            return rep;
        });
        FrontMachine.on("issue", "order", call -> {
            long quantity = number(call, "OQ");
            double price = Double.parseDouble(number(call, "OP") > 0 ? call.get("OP") : "0");
            if (quantity > maxQuantity(call)) {
                throw new FrontMachine.Refusal(-1, "委托数量超过最大可委托数量");
            }
            Map<String, String> order = call.trader.add("order", "ON", String.valueOf(Trader.nextNo()), "OT", now(), "OS", "1",
                    "BS", call.get("BS"), "COI", call.get("COI"), "OP", String.valueOf(price), "OQ", String.valueOf(quantity),
                    "BAL", String.valueOf(quantity));
            Node rep = message("委托成功，委托单号：" + order.get("ON"));
            rep.get("RESULT").add("ON", order.get("ON"));
            return rep;
        });
        FrontMachine.on("issue", "my_order_query", call -> {
            long since = call.get("UT").isEmpty() ? 0 : Long.parseLong(call.get("UT"));
            Node rep = FrontMachine.ok();
            long latest = since;
            int count = 0;
            synchronized (call.trader) {
                for (Map<String, String> order : call.trader.list("order")) {
                    long ut = Long.parseLong(order.get("UT"));
                    if (ut > since) {
                        rep.get("RESULTLIST").add(Node.of("REC", order));
                        latest = Math.max(latest, ut);
                        count++;
                    }
                }
            }
            rep.get("RESULT").add("TC", count).add("UT", latest);
            return rep;
        });
        FrontMachine.on("issue", "order_wd", call -> {
            Map<String, String> order = find(call, "order", "ON");
            if (!order.get("OS").equals("1") && !order.get("OS").equals("2")) {
                throw new FrontMachine.Refusal(-1, "该委托不能撤单");
            }
            order.put("OS", order.get("OS").equals("1") ? "5" : "4");
            order.put("WDT", now());
            call.trader.touch(order);
            return message("撤单成功");
        });
        FrontMachine.on("issue", "trade_query", call -> {
            long last = call.get("LTI").isEmpty() ? 0 : Long.parseLong(call.get("LTI"));
            int most = call.get("RECCNT").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(call.get("RECCNT"));
            List<Map<String, String>> trades = new ArrayList<>();
            synchronized (call.trader) {
                for (Map<String, String> trade : call.trader.list("trade")) {
                    if (Long.parseLong(trade.get("TI")) > last) {
                        trades.add(trade);
                    }
                }
            }
            trades.sort((a, b) -> Long.compare(Long.parseLong(a.get("TI")), Long.parseLong(b.get("TI"))));
            Node rep = FrontMachine.ok();
            for (Map<String, String> trade : trades.subList(0, Math.min(most, trades.size()))) {
                rep.get("RESULTLIST").add(Node.of("REC", trade));
            }
            rep.get("RESULT").add("TC", Math.min(most, trades.size()));
            return rep;
        });
        FrontMachine.on("issue", "trade_sum_query", call -> {
            Map<String, double[]> sums = new LinkedHashMap<>();
            synchronized (call.trader) {
                for (Map<String, String> trade : call.trader.list("trade")) {
                    double[] sum = sums.computeIfAbsent(trade.get("COI") + "|" + trade.get("BS"), k -> new double[3]);
                    sum[0] += Long.parseLong(trade.get("TQ"));
                    sum[1] += Long.parseLong(trade.get("TQ")) * Double.parseDouble(trade.get("TP"));
                    sum[2] += Double.parseDouble(trade.get("TF"));
                }
            }
            Node rep = FrontMachine.ok();
            for (Map.Entry<String, double[]> e : sums.entrySet()) {
                String[] key = e.getKey().split("\\|");
                rep.get("RESULTLIST").add(new Node("REC").add("COI", key[0]).add("BS", key[1]).add("TQ", (long) e.getValue()[0])
                        .add("TA", e.getValue()[1]).add("TF", e.getValue()[2]));
            }
            return rep;
        });
        FrontMachine.on("issue", "warehouse_query", call -> {
            Node rep = FrontMachine.ok();
            for (Map.Entry<String, String[]> e : Seed.list("warehouse").entrySet()) {
                rep.get("RESULTLIST").add(new Node("REC").add("WI", e.getKey()).add("WN", e.getValue()[0]));
            }
            return rep;
        });
        FrontMachine.on("issue", "issue_verifycode_apply", call -> {
            String code = String.valueOf(100000 + Trader.nextNo() % 900000);
            synchronized (VERIFY_CODES) {
                VERIFY_CODES.put(call.trader.id + "|" + call.get("COI") + "|" + call.get("WI"), code);
            }
            Node rep = message("验证码已生成");
            rep.get("RESULT").add("VC", code);
            return rep;
        });
        FrontMachine.on("issue", "issue_delivery_apply", call -> {
            String code;
            synchronized (VERIFY_CODES) {
                code = VERIFY_CODES.get(call.trader.id + "|" + call.get("COI") + "|" + call.get("WI"));
            }
            if (code == null || !code.equals(call.get("VC"))) {
                throw new FrontMachine.Refusal(-1, "验证码错误");
            }
            long quantity = number(call, "AQ");
            if (quantity <= 0 || quantity > holding(call.trader, call.get("COI"), "DQ") - applied(call.trader, "delivery", call.get("COI"), "AQ")) {
                throw new FrontMachine.Refusal(-1, "可提货数量不足");
            }
            call.trader.add("delivery", "DAI", String.valueOf(Trader.nextNo()), "COI", call.get("COI"), "WI", call.get("WI"),
                    "AQ", String.valueOf(quantity), "S", "1", "T", now());
            return message("提货申请成功");
        });
        FrontMachine.on("issue", "issue_delivery_query", call -> list(call, "delivery"));
        FrontMachine.on("issue", "issue_delivery_revoke", call -> change(call, "delivery", "DAI", "1", "3", "撤销成功"));
        FrontMachine.on("issue", "submit_num", call -> {
            Map<String, String> delivery = find(call, "delivery", "DAI");
            long n = number(call, "N");
            if (!delivery.get("S").equals("2") || n <= 0 || n > Long.parseLong(delivery.get("AQ"))) {
                throw new FrontMachine.Refusal(-1, "提交数量无效");
            }
            delivery.put("N", String.valueOf(n));
            call.trader.touch(delivery);
            return message("提交成功");
        });
        FrontMachine.on("issue", "issue_delivery_sure", call -> {
            if (find(call, "delivery", "DAI").get("N") == null) {
                throw new FrontMachine.Refusal(-1, "请先提交数量");
            }
            return change(call, "delivery", "DAI", "2", "4", "确认成功");
        });
        FrontMachine.on("issue", "issue_transfer_fund_apply", call -> {
            Node rep = FrontMachine.ok();
            rep.get("RESULT").add("F", number(call, "TQ") * Double.parseDouble(Seed.get("fee.transfer")));
            return rep;
        });
        FrontMachine.on("issue", "issue_transfer_apply", call -> {
            long quantity = number(call, "TQ");
            if (quantity <= 0 || quantity > holding(call.trader, call.get("COI"), "HQ") - applied(call.trader, "transfer", call.get("COI"), "TQ")) {
                throw new FrontMachine.Refusal(-1, "可转让数量不足");
            }
            call.trader.add("transfer", "TAI", String.valueOf(Trader.nextNo()), "COI", call.get("COI"), "TQ", String.valueOf(quantity),
                    "F", String.valueOf(quantity * Double.parseDouble(Seed.get("fee.transfer"))), "S", "1", "T", now());
            return message("转让申请成功");
        });
        FrontMachine.on("issue", "issue_transfer_query", call -> list(call, "transfer"));
        FrontMachine.on("issue", "issue_transfer_revoke", call -> change(call, "transfer", "TAI", "1", "3", "撤销成功"));
        FrontMachine.on("issue", "issue_transfer_sure", call -> change(call, "transfer", "TAI", "2", "4", "确认成功"));
    }

    /** Records a trade of the trader (what a matched order leaves) and returns it. */
    public static Map<String, String> addTrade(Trader trader, String commodityId, short buySell, double price, long quantity) {
        return trader.add("trade", "TI", String.valueOf(Trader.nextNo()), "ON", "", "COI", commodityId, "BS", String.valueOf(buySell),
                "TP", String.valueOf(price), "TQ", String.valueOf(quantity), "TT", now(), "TF", String.valueOf(price * quantity * 0.001));
    }

    /** Buy: the funds over the price (P, or the order's OP); sell: the holding less what open sell orders hold. */
    private static long maxQuantity(FrontMachine.Call call) throws FrontMachine.Refusal {
        if (call.get("BS").equals("1")) {
            String p = call.get("P").isEmpty() ? call.get("OP") : call.get("P");
            double price = p.isEmpty() ? 0 : Double.parseDouble(p);
            if (price <= 0) {
                throw new FrontMachine.Refusal(-1, "价格无效");
            }
            return (long) (Double.parseDouble(Seed.get("trader.funds")) / price);
        }
        long open = 0;
        synchronized (call.trader) {
            for (Map<String, String> order : call.trader.list("order")) {
                if (order.get("BS").equals("2") && order.get("COI").equals(call.get("COI")) && "12".contains(order.get("OS"))) {
                    open += Long.parseLong(order.get("BAL"));
                }
            }
        }
        return holding(call.trader, call.get("COI"), "HQ") - open;
    }

    private static long holding(Trader trader, String commodityId, String tag) {
        long sum = 0;
        synchronized (trader) {
            for (Map<String, String> h : trader.list("holding")) {
                sum += h.get("COI").equals(commodityId) ? Long.parseLong(h.get(tag)) : 0;
            }
        }
        return sum;
    }

    /** What live applies (status 1 or 2) of that kind already hold of the commodity. */
    private static long applied(Trader trader, String kind, String commodityId, String tag) {
        long sum = 0;
        synchronized (trader) {
            for (Map<String, String> a : trader.list(kind)) {
                sum += a.get("COI").equals(commodityId) && "12".contains(a.get("S")) ? Long.parseLong(a.get(tag)) : 0;
            }
        }
        return sum;
    }

    private static long number(FrontMachine.Call call, String tag) throws FrontMachine.Refusal {
        try {
            return (long) Double.parseDouble(call.get(tag));
        } catch (NumberFormatException e) {
            throw new FrontMachine.Refusal(-1, "数量无效");
        }
    }

    private static Map<String, String> find(FrontMachine.Call call, String kind, String idTag) throws FrontMachine.Refusal {
        synchronized (call.trader) {
            for (Map<String, String> record : call.trader.list(kind)) {
                if (record.get(idTag).equals(call.get(idTag))) {
                    return record;
                }
            }
        }
        throw new FrontMachine.Refusal(-1, "记录不存在");
    }

    private static Node list(FrontMachine.Call call, String kind) {
        Node rep = FrontMachine.ok();
        synchronized (call.trader) {
            for (Map<String, String> record : call.trader.list(kind)) {
                rep.get("RESULTLIST").add(Node.of("REC", record));
            }
        }
        return rep;
    }

    /** Moves the record from status `from` to `to`, or refuses when it is in another status. */
    private static Node change(FrontMachine.Call call, String kind, String idTag, String from, String to, String done)
            throws FrontMachine.Refusal {
        Map<String, String> record = find(call, kind, idTag);
        if (!record.get("S").equals(from)) {
            throw new FrontMachine.Refusal(-1, "当前状态不能进行此操作");
        }
        record.put("S", to);
        call.trader.touch(record);
        return message(done);
    }

    private static Node message(String text) {
        return new Node("REP").add(new Node("RESULT").add("RETCODE", 0).add("MESSAGE", text));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
