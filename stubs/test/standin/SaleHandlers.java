// Part of the stand-in of the exchange's front machines: the Sale module's protocols, on /sale-frontend-trade/ and
// (the placement report) /report-frontend/.
package standin;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Pick-up / transfer to mall with integral (issue_enable_integral_delivery_query, issue_warehouse_query,
 * issue_integral_apply, issue_integral_apply_query), hold to store (issue_enable_trans_query, commodity_query,
 * issue_trans_apply, issue_trans_query), repurchase (repurchase_hold_query, repurchase_tradeapply,
 * repurchase_tradeapply_query, repurchase_trade_query), subscriptions (issue_apply_query, issue_deletepurchase) and
 * placements (sale_assignreward_report_query). What a holding or a warehouse still offers is its seed quantity less
 * the applies recorded for it; applies take integral; a repurchase sells the whole holding at its repurchase price.
 */
public class SaleHandlers {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static void register() {
        Trader trader = FrontMachine.trader(Seed.get("trader.id"));
        trader.add("sale_integral", "DD", Seed.get("sale.trader.integral"));
        for (Map.Entry<String, String[]> e : Seed.list("sale.hold").entrySet()) {
            String[] h = e.getValue();
            trader.add("sale_hold", "HN", e.getKey(), "COI", h[0], "CON", name(h[0]), "P", h[1], "QT", h[2], "HT", h[3],
                    "RP", "-".equals(h[4]) ? null : h[4]);
        }
        for (Map.Entry<String, String[]> e : Seed.list("sale.integralapply").entrySet()) {
            String[] a = e.getValue();
            String[] c = Seed.list("sale.integral").get(a[0]);
            long units = Long.parseLong(a[2]);
            double perUnit = unit(a[0]) * Double.parseDouble(c[0]) + Double.parseDouble(c[3]) + Double.parseDouble(c[4]);
            addIntegralApply(trader, e.getKey(), a[0], a[1], units, units * perUnit, a[7], a[4], a[5], a[6], a[3], "0", null);
        }
        for (Map.Entry<String, String[]> e : Seed.list("sale.purchase").entrySet()) {
            String[] p = e.getValue();
            trader.add("sale_purchase", "AI", e.getKey(), "COI", p[0], "CON", name(p[0]), "IPI", p[1], "P", p[2], "AQ", p[3],
                    "SD", day(Integer.parseInt(p[4])), "ED", day(Integer.parseInt(p[5])), "S", "1",
                    "FHK", money(Double.parseDouble(p[2]) * Long.parseLong(p[3])), "FF", p[6], "AT", p[7]);
        }
        for (Map.Entry<String, String[]> e : Seed.list("sale.assign").entrySet()) {
            String[] a = e.getValue();
            trader.add("sale_assign", "TD", a[0], "COI", a[1], "CON", name(a[1]), "CBQ", a[2], "ARQ", a[3], "AP", a[4],
                    "AS", a[5], "AT", a[6], "RM", a[7]);
        }

        FrontMachine.on("sale", "issue_enable_integral_delivery_query", call -> {
            Node rep = FrontMachine.ok();
            for (Map.Entry<String, String[]> e : Seed.list("sale.integral").entrySet()) {
                String[] c = e.getValue();
                long left = holdingLeft(call.trader, e.getKey());
                if (left > 0) {
                    rep.get("RESULTLIST").add(new Node("REC").add("COI", e.getKey()).add("CON", name(e.getKey()))
                            .add("DQ", left).add("DD", integral(call.trader).get("DD")).add("IR", c[0]).add("ITR", c[1])
                            .add("TR", c[2]).add("DUT", unit(e.getKey())).add("SRT", c[3]).add("ORT", c[4])
                            .add("CTF", unitName(e.getKey())));
                }
            }
            return rep;
        });
        FrontMachine.on("sale", "issue_warehouse_query", call -> {
            Node rep = FrontMachine.ok();
            for (Map.Entry<String, String[]> e : Seed.list("sale.stock." + call.get("COI")).entrySet()) {
                long left = stockLeft(call.trader, call.get("COI"), e.getKey());
                if (left > 0) {
                    rep.get("RESULTLIST").add(new Node("REC").add("WHI", e.getKey())
                            .add("WHN", Seed.get("warehouse." + e.getKey())).add("EQ", left));
                }
            }
            return rep;
        });
        FrontMachine.on("sale", "issue_integral_apply", call -> {
            String[] c = Seed.list("sale.integral").get(call.get("COI"));
            if (c == null) {
                throw new FrontMachine.Refusal(-1, "该商品不能提货");
            }
            long units = parseUnits(call.get("DQ"));
            long quantity = units * unit(call.get("COI"));
            boolean toMall = "1".equals(call.get("IAT"));
            double perUnit = unit(call.get("COI")) * Double.parseDouble(c[0])
                    + (toMall ? 0 : Double.parseDouble(c[3]) + Double.parseDouble(c[4]));
            double balance = Double.parseDouble(integral(call.trader).get("DD"));
            checkLeft(call.trader, call.get("COI"), call.get("WHI"), quantity);
            if (toMall && !"1".equals(c[1])) {
                throw new FrontMachine.Refusal(-1, "该商品不能转商城");
            }
            if (toMall && !(Double.parseDouble(call.get("TP")) >= 0
                    && Double.parseDouble(call.get("TP")) <= Double.parseDouble(c[2]) * Double.parseDouble(c[0]))) {
                throw new FrontMachine.Refusal(-1, "结算价格超出范围");
            }
            if (units * perUnit > balance) {
                throw new FrontMachine.Refusal(-1, "可用返金点不足");
            }
            integral(call.trader).put("DD", money(balance - units * perUnit));
            addIntegralApply(call.trader, String.valueOf(Trader.nextNo()), call.get("COI"), call.get("WHI"), units,
                    units * perUnit, "1", call.get("RN"), call.get("RAD"), call.get("RM"), now(), call.get("IAT"),
                    toMall ? call.get("TP") : null);
            return FrontMachine.ok();
        });
        FrontMachine.on("sale", "issue_integral_apply_query", call -> {
            Node rep = FrontMachine.ok();
            for (Map<String, String> apply : call.trader.list("sale_integral_apply")) {
                Map<String, String> rec = new LinkedHashMap<>(apply);
                rec.put("UT", rec.remove("UNIT"));
                rep.get("RESULTLIST").add(Node.of("REC", rec));
            }
            return rep;
        });
        FrontMachine.on("sale", "issue_enable_trans_query", call -> {
            Node rep = FrontMachine.ok();
            rep.get("RESULT").add("URL", FrontMachine.url(Seed.get("sale.transflow")));
            for (Map.Entry<String, String[]> e : Seed.list("sale.trans").entrySet()) {
                long left = holdingLeft(call.trader, e.getKey());
                if (left > 0) {
                    rep.get("RESULTLIST").add(new Node("REC").add("COI", e.getKey()).add("DQ", left).add("HP", e.getValue()[0]));
                }
            }
            return rep;
        });
        FrontMachine.on("sale", "commodity_query", call -> {
            Node rep = FrontMachine.ok();
            int count = 0;
            for (Map.Entry<String, String[]> e : Seed.list("commodity").entrySet()) {
                if (call.get("COI").isEmpty() || call.get("COI").equals(e.getKey())) {
                    rep.get("RESULTLIST").add(new Node("REC").add("COI", e.getKey()).add("CON", e.getValue()[0])
                            .add("S", e.getValue()[1]).add("DUT", unit(e.getKey())));
                    count++;
                }
            }
            rep.get("RESULT").add("TC", count);
            return rep;
        });
        FrontMachine.on("sale", "issue_trans_apply", call -> {
            String highest = Seed.get("sale.trans." + call.get("COI"));
            if (highest == null) {
                throw new FrontMachine.Refusal(-1, "该商品不能转商城");
            }
            long units = parseUnits(call.get("DQ"));
            // the app names the warehouse WI in this request
            checkLeft(call.trader, call.get("COI"), call.get("WI"), units * unit(call.get("COI")));
            double price = Double.parseDouble(call.get("P"));
            if (price <= 0 || price > Double.parseDouble(highest)) {
                throw new FrontMachine.Refusal(-1, "结算价格超出范围");
            }
            Map<String, String> apply = call.trader.add("sale_trans_apply", "DAI", String.valueOf(Trader.nextNo()),
                    "COI", call.get("COI"), "CON", name(call.get("COI")), "WHI", call.get("WI"),
                    "WHN", Seed.get("warehouse." + call.get("WI")), "DQ", String.valueOf(units * unit(call.get("COI"))),
                    "AQ", String.valueOf(units), "U", unitName(call.get("COI")), "DS", "1", "FDF", "0.00", "DF", "0.00",
                    "CT", now(), "P", call.get("P"));
            apply.put("UT", now());
            return FrontMachine.ok();
        });
        FrontMachine.on("sale", "issue_trans_query", call -> list(call.trader, "sale_trans_apply"));
        FrontMachine.on("sale", "repurchase_hold_query", call -> {
            Node rep = FrontMachine.ok();
            int count = 0;
            for (Map<String, String> hold : call.trader.list("sale_hold")) {
                if (hold.get("RP") != null && hold.get("SOLD") == null) {
                    rep.get("RESULTLIST").add(Node.of("REC", hold));
                    count++;
                }
            }
            rep.get("RESULT").add("TC", count);
            return rep;
        });
        FrontMachine.on("sale", "repurchase_tradeapply", call -> {
            Map<String, String> hold = null;
            for (Map<String, String> h : call.trader.list("sale_hold")) {
                if (h.get("HN").equals(call.get("HN")) && h.get("RP") != null && h.get("SOLD") == null) {
                    hold = h;
                }
            }
            if (hold == null) {
                throw new FrontMachine.Refusal(-1, "该持仓不能回购");
            }
            hold.put("SOLD", "1");
            double price = Double.parseDouble(hold.get("RP"));
            long quantity = Long.parseLong(hold.get("QT"));
            call.trader.add("sale_repurchase_apply", "HN", hold.get("HN"), "COI", hold.get("COI"), "CON", hold.get("CON"),
                    "RP", hold.get("RP"), "QT", hold.get("QT"), "HT", hold.get("HT"), "AT", now(), "ST", "1", "RM", "回购成交");
            call.trader.add("sale_repurchase_trade", "TD", new SimpleDateFormat("yyyyMMdd").format(new Date()),
                    "TN", String.valueOf(Trader.nextNo()), "COI", hold.get("COI"), "CON", hold.get("CON"), "TI", now(),
                    "BS", "2", "TP", hold.get("RP"), "TQ", hold.get("QT"), "TPM", money(price * quantity), "TC", "0.00",
                    "ACF", "0.00", "PAT", "0.00", "SP", hold.get("P"),
                    "CPL", money((price - Double.parseDouble(hold.get("P"))) * quantity), "INF", "0.00", "WHF", "0.00",
                    "TRF", "0.00");
            return FrontMachine.ok();
        });
        FrontMachine.on("sale", "repurchase_tradeapply_query", call -> list(call.trader, "sale_repurchase_apply"));
        FrontMachine.on("sale", "repurchase_trade_query", call -> list(call.trader, "sale_repurchase_trade"));
        FrontMachine.on("sale", "issue_apply_query", call -> list(call.trader, "sale_purchase"));
        FrontMachine.on("sale", "issue_deletepurchase", call -> {
            for (Map<String, String> purchase : call.trader.list("sale_purchase")) {
                if (purchase.get("AI").equals(call.get("PI"))) {
                    String today = day(0);
                    if (!"1".equals(purchase.get("S"))) {
                        throw new FrontMachine.Refusal(-1, "该申购已撤单");
                    }
                    if (today.compareTo(purchase.get("SD")) < 0 || today.compareTo(purchase.get("ED")) > 0) {
                        throw new FrontMachine.Refusal(-1, "不在申购期内，不能撤单");
                    }
                    purchase.put("S", "2");
                    call.trader.touch(purchase);
                    return new Node("REP").add(new Node("RESULT").add("RETCODE", 0).add("MESSAGE", "撤单成功"));
                }
            }
            throw new FrontMachine.Refusal(-1, "申购不存在");
        });
        FrontMachine.on("report", "sale_assignreward_report_query", call -> {
            Node rep = FrontMachine.ok();
            int size = call.get("PS").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(call.get("PS"));
            int skip = call.get("PN").isEmpty() ? 0 : Integer.parseInt(call.get("PN")) * size;
            int i = 0;
            for (Map<String, String> assign : call.trader.list("sale_assign")) {
                if (i >= skip && i < skip + size) {
                    rep.get("RESULTLIST").add(Node.of("REC", assign));
                }
                i++;
            }
            return rep;
        });
    }

    private static void addIntegralApply(Trader trader, String id, String commodityId, String warehouseId, long units,
                                         double integral, String status, String consignee, String address, String phone,
                                         String time, String type, String price) {
        trader.add("sale_integral_apply", "IAID", id, "COI", commodityId, "CON", name(commodityId), "WHI", warehouseId,
                "WHN", Seed.get("warehouse." + warehouseId), "Q", String.valueOf(units * unit(commodityId)),
                "AQ", String.valueOf(units), "DD", money(integral), "UNIT", unitName(commodityId), "SS", status,
                "RN", consignee, "RAD", address, "RM", phone, "CT", time, "IAT", type, "TP", price);
    }

    private static Node list(Trader trader, String kind) {
        Node rep = FrontMachine.ok();
        for (Map<String, String> record : trader.list(kind)) {
            rep.get("RESULTLIST").add(Node.of("REC", record));
        }
        return rep;
    }

    private static Map<String, String> integral(Trader trader) {
        return trader.list("sale_integral").get(0);
    }

    /** Quantity of the trader's unsold holdings of the commodity less what its applies took. */
    private static long holdingLeft(Trader trader, String commodityId) {
        long left = 0;
        for (Map<String, String> hold : trader.list("sale_hold")) {
            if (hold.get("COI").equals(commodityId) && hold.get("SOLD") == null) {
                left += Long.parseLong(hold.get("QT"));
            }
        }
        return left - taken(trader, commodityId, null);
    }

    /** Stock of the commodity in the warehouse less what the trader's applies took from it. */
    private static long stockLeft(Trader trader, String commodityId, String warehouseId) {
        String stock = Seed.get("sale.stock." + commodityId + "." + warehouseId);
        return stock == null ? 0 : Long.parseLong(stock) - taken(trader, commodityId, warehouseId);
    }

    private static long taken(Trader trader, String commodityId, String warehouseId) {
        long taken = 0;
        for (Map<String, String> apply : trader.list("sale_integral_apply")) {
            if (apply.get("COI").equals(commodityId) && (warehouseId == null || warehouseId.equals(apply.get("WHI")))) {
                taken += Long.parseLong(apply.get("Q"));
            }
        }
        for (Map<String, String> apply : trader.list("sale_trans_apply")) {
            if (apply.get("COI").equals(commodityId) && (warehouseId == null || warehouseId.equals(apply.get("WHI")))) {
                taken += Long.parseLong(apply.get("DQ"));
            }
        }
        return taken;
    }

    private static void checkLeft(Trader trader, String commodityId, String warehouseId, long quantity)
            throws FrontMachine.Refusal {
        if (quantity > holdingLeft(trader, commodityId) || quantity > stockLeft(trader, commodityId, warehouseId)) {
            throw new FrontMachine.Refusal(-1, "申请数量超过可用数量");
        }
    }

    private static long parseUnits(String units) throws FrontMachine.Refusal {
        try {
            long value = Long.parseLong(units);
            if (value > 0) {
                return value;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new FrontMachine.Refusal(-1, "申请件数不正确");
    }

    /** Quantity per unit (DUT) of a commodity, 1 when the seed gives none. */
    private static long unit(String commodityId) {
        String[] u = Seed.list("sale.unit").get(commodityId);
        return u == null ? 1 : Long.parseLong(u[0]);
    }

    private static String unitName(String commodityId) {
        String[] u = Seed.list("sale.unit").get(commodityId);
        return u == null ? "" : u[1];
    }

    private static String name(String commodityId) {
        String commodity = Seed.get("commodity." + commodityId);
        return commodity == null ? commodityId : commodity.split("\\|")[0];
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    /** yyyy-MM-dd of today plus the days. */
    private static String day(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }
}
