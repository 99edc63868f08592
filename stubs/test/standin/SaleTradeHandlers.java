// Part of the stand-in of the exchange's front machines: the Sale module's trade protocols (listing orders, picks,
// withdrawals and the trade queries), on /sale-frontend-trade/.
package standin;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Per trader: "sale_order" (ON, OT, OS 1 unfilled … 5 withdrawn, BS 66 buy 83 sell, OPT 1 listed 2 picked, COI, OP, OQ, BAL,
 * WDT), "sale_trade" (TI, ON, COI, BS, OPT, TP, TQ, TT, TF) and "sale_funds" (F). A listing order stays unfilled (no
 * matching); a pick takes the quantity from another firm's listing of the seed at once: a filled order, a trade, a holding
 * ("sale_hold") and less funds. Sell listings freeze holding quantity, buy listings freeze funds.
 */
public class SaleTradeHandlers {
    private static final Map<String, String[]> OFFERS = new LinkedHashMap<>();

    static void register() {
        Trader trader = FrontMachine.trader(Seed.get("trader.id"));
        trader.add("sale_funds", "F", Seed.get("sale.funds"));
        OFFERS.putAll(Seed.list("sale.offer"));
        for (Map.Entry<String, String[]> e : Seed.list("sale.order").entrySet()) {
            String[] o = e.getValue();
            trader.add("sale_order", "ON", e.getKey(), "OT", o[6], "OS", o[5], "BS", o[1], "OPT", o[4], "COI", o[0], "OP", o[2],
                    "OQ", o[3], "BAL", "1".equals(o[5]) ? o[3] : "0");
        }
        for (Map.Entry<String, String[]> e : Seed.list("sale.trade").entrySet()) {
            String[] t = e.getValue();
            trader.add("sale_trade", "TI", e.getKey(), "ON", t[6], "COI", t[0], "BS", t[1], "OPT", t[4], "TP", t[2], "TQ", t[3],
                    "TT", t[5], "TF", "0.00");
        }
        FrontMachine.on("sale", "query_buyorsell_quantity", call -> {
            Node rep = FrontMachine.ok();
            rep.get("RESULT").add("MQ", maxQuantity(call));
            return rep;
        });
        FrontMachine.on("sale", "order", call -> {
            String commodity = Seed.get("commodity." + call.get("COI"));
            if (commodity == null || !"0".equals(commodity.split("\\|")[1])) {
                throw new FrontMachine.Refusal(-1, "该商品不能交易");
            }
            long quantity = Long.parseLong(call.get("OQ"));
            if (quantity <= 0 || quantity > maxQuantity(call)) {
                throw new FrontMachine.Refusal(-1, "委托数量超过最大可委托数量");
            }
            String no = String.valueOf(Trader.nextNo());
            call.trader.add("sale_order", "ON", no, "OT", now(), "OS", "1", "BS", call.get("BS"), "OPT", "1",
                    "COI", call.get("COI"), "OP", call.get("OP"), "OQ", String.valueOf(quantity), "BAL", String.valueOf(quantity));
            Node rep = message("委托成功");
            rep.get("RESULT").add("ON", no);
            return rep;
        });
        FrontMachine.on("sale", "pick_order", call -> {
            String[] offer = OFFERS.get(call.get("ON"));
            if (offer == null) {
                throw new FrontMachine.Refusal(-1, "挂牌不存在");
            }
            long quantity = Long.parseLong(call.get("OQ"));
            double price = Double.parseDouble(offer[1]);
            if (quantity <= 0 || quantity > Long.parseLong(offer[2])) {
                throw new FrontMachine.Refusal(-1, "摘牌数量超过剩余数量");
            }
            if (quantity * price > usableFunds(call.trader)) {
                throw new FrontMachine.Refusal(-1, "可用资金不足");
            }
            offer[2] = String.valueOf(Long.parseLong(offer[2]) - quantity);
            Map<String, String> funds = call.trader.list("sale_funds").get(0);
            funds.put("F", money(Double.parseDouble(funds.get("F")) - quantity * price));
            String no = String.valueOf(Trader.nextNo());
            call.trader.add("sale_order", "ON", no, "OT", now(), "OS", "3", "BS", "66", "OPT", "2", "COI", offer[0],
                    "OP", offer[1], "OQ", String.valueOf(quantity), "BAL", "0");
            call.trader.add("sale_trade", "TI", String.valueOf(Trader.nextNo()), "ON", no, "COI", offer[0], "BS", "66", "OPT", "2",
                    "TP", offer[1], "TQ", String.valueOf(quantity), "TT", now(), "TF", "0.00");
            call.trader.add("sale_hold", "HN", String.valueOf(Trader.nextNo()), "COI", offer[0], "CON", name(offer[0]),
                    "P", offer[1], "QT", String.valueOf(quantity), "HT", now());
            return message("摘牌成功");
        });
        FrontMachine.on("sale", "my_order_query", call -> {
            long since = call.get("UT").isEmpty() ? -1 : Long.parseLong(call.get("UT"));
            Node rep = FrontMachine.ok();
            long latest = 0;
            int count = 0;
            synchronized (call.trader) {
                for (Map<String, String> order : call.trader.list("sale_order")) {
                    latest = Math.max(latest, Long.parseLong(order.get("UT")));
                    if (Long.parseLong(order.get("UT")) > since) {
                        rep.get("RESULTLIST").add(Node.of("REC", order));
                        count++;
                    }
                }
            }
            rep.get("RESULT").add("TC", count).add("UT", latest);
            return rep;
        });
        FrontMachine.on("sale", "order_wd", call -> {
            for (Map<String, String> order : call.trader.list("sale_order")) {
                if (order.get("ON").equals(call.get("ON"))) {
                    if (!"1".equals(order.get("OS")) && !"2".equals(order.get("OS"))) {
                        throw new FrontMachine.Refusal(-1, "该委托不能撤单");
                    }
                    order.put("OS", "1".equals(order.get("OS")) ? "5" : "4");
                    order.put("WDT", now());
                    call.trader.touch(order);
                    return message("撤单成功");
                }
            }
            throw new FrontMachine.Refusal(-1, "委托不存在");
        });
        FrontMachine.on("sale", "hold_query", call -> {
            Map<String, double[]> sums = new LinkedHashMap<>();
            synchronized (call.trader) {
                for (Map<String, String> hold : call.trader.list("sale_hold")) {
                    if (hold.get("SOLD") == null) {
                        double[] sum = sums.computeIfAbsent(hold.get("COI"), k -> new double[2]);
                        sum[0] += Long.parseLong(hold.get("QT"));
                        sum[1] += Long.parseLong(hold.get("QT")) * Double.parseDouble(hold.get("P"));
                    }
                }
            }
            Node rep = FrontMachine.ok();
            for (Map.Entry<String, double[]> e : sums.entrySet()) {
                rep.get("RESULTLIST").add(new Node("REC").add("COI", e.getKey()).add("CON", name(e.getKey()))
                        .add("HQ", (long) e.getValue()[0]).add("FQ", (long) frozen(call.trader, e.getKey(), "83"))
                        .add("AP", money(e.getValue()[1] / e.getValue()[0])));
            }
            return rep;
        });
        FrontMachine.on("sale", "holddetail_query", call -> {
            Node rep = FrontMachine.ok();
            int count = 0;
            synchronized (call.trader) {
                for (Map<String, String> hold : call.trader.list("sale_hold")) {
                    if (hold.get("SOLD") == null && (call.get("COI").isEmpty() || call.get("COI").equals(hold.get("COI")))) {
                        double sum = Long.parseLong(hold.get("QT")) * Double.parseDouble(hold.get("P"));
                        rep.get("RESULTLIST").add(new Node("REC").add("HN", hold.get("HN")).add("COI", hold.get("COI"))
                                .add("P", hold.get("P")).add("OQ", hold.get("QT")).add("HQ", hold.get("QT"))
                                .add("DQ", hold.get("QT")).add("HF", money(sum)).add("HT", hold.get("HT")));
                        count++;
                    }
                }
            }
            rep.get("RESULT").add("TC", count);
            return rep;
        });
        FrontMachine.on("sale", "firm_info", call -> {
            Node rep = FrontMachine.ok();
            double funds = Double.parseDouble(call.trader.list("sale_funds").get(0).get("F"));
            rep.get("RESULT").add("FI", call.trader.id).add("FN", call.trader.name).add("F", money(funds))
                    .add("FF", money(funds - usableFunds(call.trader))).add("UF", money(usableFunds(call.trader)));
            return rep;
        });
        FrontMachine.on("sale", "trade_query", call -> {
            Node rep = FrontMachine.ok();
            int count = 0;
            synchronized (call.trader) {
                for (Map<String, String> trade : call.trader.list("sale_trade")) {
                    rep.get("RESULTLIST").add(Node.of("REC", trade));
                    count++;
                }
            }
            rep.get("RESULT").add("TC", count);
            return rep;
        });
        FrontMachine.on("sale", "trade_sum_query", call -> {
            Map<String, double[]> sums = new LinkedHashMap<>();
            synchronized (call.trader) {
                for (Map<String, String> trade : call.trader.list("sale_trade")) {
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
                        .add("TA", money(e.getValue()[1])).add("TF", money(e.getValue()[2])));
            }
            return rep;
        });
        FrontMachine.on("sale", "sell_commodity_query", call -> {
            List<String> selected = Arrays.asList(Seed.get("sale.selected").split("\\|"));
            Node rep = FrontMachine.ok();
            synchronized (SaleTradeHandlers.class) {
                for (Map.Entry<String, String[]> e : OFFERS.entrySet()) {
                    String[] o = e.getValue();
                    if (Long.parseLong(o[2]) > 0 && (!"1".equals(call.get("QT")) || selected.contains(o[0]))) {
                        rep.get("RESULTLIST").add(new Node("REC").add("ON", e.getKey()).add("COI", o[0]).add("CON", name(o[0]))
                                .add("P", o[1]).add("Q", o[2]));
                    }
                }
            }
            return rep;
        });
    }

    /** Sell: the holding of the commodity less what open sell listings freeze; buy: usable funds / price. */
    private static long maxQuantity(FrontMachine.Call call) throws FrontMachine.Refusal {
        if ("83".equals(call.get("BS"))) {
            long held = 0;
            for (Map<String, String> hold : call.trader.list("sale_hold")) {
                if (hold.get("COI").equals(call.get("COI")) && hold.get("SOLD") == null) {
                    held += Long.parseLong(hold.get("QT"));
                }
            }
            return held - (long) frozen(call.trader, call.get("COI"), "83");
        }
        double price = call.get("P").isEmpty() ? Double.parseDouble(call.get("OP")) : Double.parseDouble(call.get("P"));
        if (price <= 0) {
            throw new FrontMachine.Refusal(-1, "委托价格不正确");
        }
        return (long) Math.floor(usableFunds(call.trader) / price);
    }

    /** Quantity (sell) or amount (buy) that the trader's open listings of that direction freeze. */
    private static double frozen(Trader trader, String commodityId, String buySell) {
        double frozen = 0;
        for (Map<String, String> order : trader.list("sale_order")) {
            if (buySell.equals(order.get("BS")) && ("1".equals(order.get("OS")) || "2".equals(order.get("OS")))
                    && (commodityId == null || commodityId.equals(order.get("COI")))) {
                frozen += Long.parseLong(order.get("BAL")) * ("83".equals(buySell) ? 1 : Double.parseDouble(order.get("OP")));
            }
        }
        return frozen;
    }

    private static double usableFunds(Trader trader) {
        return Double.parseDouble(trader.list("sale_funds").get(0).get("F")) - frozen(trader, null, "66");
    }

    private static Node message(String message) {
        return new Node("REP").add(new Node("RESULT").add("RETCODE", 0).add("MESSAGE", message));
    }

    private static String name(String commodityId) {
        String commodity = Seed.get("commodity." + commodityId);
        return commodity == null ? commodityId : commodity.split("\\|")[0];
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
