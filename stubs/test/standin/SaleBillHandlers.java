// Part of the stand-in of the exchange's front machines: the Sale module's bill (仓单) protocols, on /sale-frontend-trade/.
package standin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Bills of the trader: unregister_bill_query, register_bill, separate_bill, out_bill (out-application),
 * apply_out_bill_query, logout_bill (cancel an out-application), confirm_dispatch_fee, out_bill_query and
 * separate_bill_query. A bill ("ST") is unregistered (0) until it is registered (R), applied for out (O) or split (S);
 * a cancelled out-application makes it unregistered again. The ID card and phone of an application are kept as sent.
 * The four queries page by update time: PS n &gt; 0 gives the newest n records changed after SMT, PS -n the n
 * changed before it, newest first; RESULT.SMT is the oldest update time given (the next page's SMT).
 */
public class SaleBillHandlers {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String CURSOR = "yyyy-MM-dd HH:mm:ss.SSS";

    static void register() {
        Trader trader = FrontMachine.trader(Seed.get("trader.id"));
        String[] bills = Seed.get("sale.bills").split("\\|");
        for (int i = 0; i < Integer.parseInt(bills[1]); i++) {
            addBill(trader, String.valueOf(Long.parseLong(bills[0]) + i), bills[2], bills[3], bills[4], bills[5], bills[6],
                    "0");
        }
        for (Map.Entry<String, String[]> e : Seed.list("sale.bill").entrySet()) {
            String[] b = e.getValue();
            addBill(trader, e.getKey(), b[0], b[1], b[2], b[3], b[4], b[5]);
        }
        for (Map.Entry<String, String[]> e : Seed.list("sale.outapply").entrySet()) {
            String[] a = e.getValue();
            Map<String, String> apply = addOutApply(trader, e.getKey(), bill(trader, a[0]), a[2], a[3], a[4], a[5], "", "",
                    a[7]);
            apply.put("BS", a[1]);
            apply.put("DF", "-".equals(a[6]) ? null : a[6]);
        }
        for (Map.Entry<String, String[]> e : Seed.list("sale.outbill").entrySet()) {
            String[] o = e.getValue();
            Map<String, String> bill = bill(trader, e.getKey());
            trader.add("sale_out_bill", "BII", e.getKey(), "BRI", bill.get("BRI"), "WHI", bill.get("WHI"), "CQ", bill.get("CQ"),
                    "UN", bill.get("UN"), "BT", bill.get("BT"), "OVI", o[0], "CT", o[1]);
        }
        for (Map.Entry<String, String[]> e : Seed.list("sale.separate").entrySet()) {
            String[] s = e.getValue();
            addSeparate(trader, e.getKey(), bill(trader, s[0]), s[2], s[1], "-".equals(s[3]) ? null : s[3], s[4]);
        }

        FrontMachine.on("sale", "unregister_bill_query", call -> {
            List<Map<String, String>> unregistered = new ArrayList<>();
            for (Map<String, String> bill : call.trader.list("sale_bill")) {
                if ("0".equals(bill.get("ST"))) {
                    unregistered.add(bill);
                }
            }
            return page(call, unregistered);
        });
        FrontMachine.on("sale", "register_bill", call -> {
            Map<String, String> bill = unregistered(call);
            bill.put("ST", "R");
            call.trader.touch(bill);
            return ok("仓单注册成功");
        });
        FrontMachine.on("sale", "separate_bill", call -> {
            Map<String, String> bill = unregistered(call);
            long sum = 0;
            List<String> quantities = new ArrayList<>();
            for (String quantity : call.get("SBQ").split(";", -1)) {
                if (!quantity.matches("[0-9]+") || Long.parseLong(quantity) <= 0) {
                    throw new FrontMachine.Refusal(-1, "拆分数量不正确");
                }
                sum += Long.parseLong(quantity);
                quantities.add(quantity);
            }
            if (sum > Long.parseLong(bill.get("CQ"))) {
                throw new FrontMachine.Refusal(-1, "拆分数量总和不能大于仓单数量");
            }
            for (String quantity : quantities) {
                addSeparate(call.trader, String.valueOf(Trader.nextNo()), bill, quantity, "0", null, now());
            }
            bill.put("ST", "S");
            call.trader.touch(bill);
            return ok("拆分申请已提交");
        });
        FrontMachine.on("sale", "out_bill", call -> {
            Map<String, String> bill = unregistered(call);
            if (call.get("DP").isEmpty() || call.get("IN").isEmpty() || call.get("TEL").isEmpty()) {
                throw new FrontMachine.Refusal(-1, "提货人、身份证号、电话不能为空");
            }
            addOutApply(call.trader, String.valueOf(Trader.nextNo()), bill, call.get("OAT"), call.get("DP"), call.get("IN"),
                    call.get("TEL"), call.get("DA"), call.get("PC"), now());
            bill.put("ST", "O");
            call.trader.touch(bill);
            return ok("出库申请已提交");
        });
        FrontMachine.on("sale", "apply_out_bill_query", call -> page(call, call.trader.list("sale_out_apply")));
        FrontMachine.on("sale", "logout_bill", call -> {
            Map<String, String> apply = outApply(call, "01", "该申请不能撤销");
            apply.put("BS", "4");
            apply.put("PT", now());
            call.trader.touch(apply);
            Map<String, String> bill = bill(call.trader, apply.get("BII"));
            bill.put("ST", "0");
            call.trader.touch(bill);
            return ok("撤销申请成功");
        });
        FrontMachine.on("sale", "confirm_dispatch_fee", call -> {
            Map<String, String> apply = outApply(call, "1", "该申请不能确认配送费");
            apply.put("BS", "2");
            call.trader.touch(apply);
            return ok("确认配送费成功");
        });
        FrontMachine.on("sale", "out_bill_query", call -> page(call, call.trader.list("sale_out_bill")));
        FrontMachine.on("sale", "separate_bill_query", call -> {
            List<Map<String, String>> separations = new ArrayList<>();
            for (Map<String, String> separation : call.trader.list("sale_separate")) {
                if (separation.get("BS").equals(call.get("BS"))) {
                    separations.add(separation);
                }
            }
            return page(call, separations);
        });
    }

    private static void addBill(Trader trader, String id, String breed, String warehouse, String quantity, String unit,
                                String type, String state) {
        trader.add("sale_bill", "BII", id, "BRI", breed, "WHI", warehouse, "CQ", quantity, "UN", unit, "BT", type,
                "CT", "2026-01-02 09:00:00", "ST", state);
    }

    private static Map<String, String> addOutApply(Trader trader, String id, Map<String, String> bill, String way,
                                                   String person, String idCard, String phone, String address,
                                                   String postcode, String time) {
        return trader.add("sale_out_apply", "OAI", id, "BII", bill.get("BII"), "BRI", bill.get("BRI"), "WHI", bill.get("WHI"),
                "CQ", bill.get("CQ"), "UN", bill.get("UN"), "BT", bill.get("BT"), "BS", "0", "DT", way, "DP", person,
                "IN", idCard, "TEL", phone, "DA", address, "PC", postcode, "CT", time);
    }

    private static void addSeparate(Trader trader, String id, Map<String, String> bill, String quantity, String status,
                                    String newBill, String time) {
        trader.add("sale_separate", "DBII", id, "BII", bill.get("BII"), "NBII", newBill, "BRI", bill.get("BRI"),
                "WHI", bill.get("WHI"), "DQ", quantity, "UN", bill.get("UN"), "BT", bill.get("BT"), "NOVI", bill.get("BII"),
                "AT", time, "PT", "0".equals(status) ? null : time, "BS", status);
    }

    private static Map<String, String> bill(Trader trader, String id) {
        for (Map<String, String> bill : trader.list("sale_bill")) {
            if (bill.get("BII").equals(id)) {
                return bill;
            }
        }
        throw new IllegalStateException("seed names an unknown bill " + id);
    }

    /** The unregistered bill BII of the request, or a refusal. */
    private static Map<String, String> unregistered(FrontMachine.Call call) throws FrontMachine.Refusal {
        for (Map<String, String> bill : call.trader.list("sale_bill")) {
            if (bill.get("BII").equals(call.get("BII")) && "0".equals(bill.get("ST"))) {
                return bill;
            }
        }
        throw new FrontMachine.Refusal(-1, "仓单不存在或已不是未注册仓单");
    }

    /** The out-application OAI of the request when its status is one of those given, or a refusal. */
    private static Map<String, String> outApply(FrontMachine.Call call, String statuses, String refusal)
            throws FrontMachine.Refusal {
        for (Map<String, String> apply : call.trader.list("sale_out_apply")) {
            if (apply.get("OAI").equals(call.get("OAI"))) {
                if (!statuses.contains(apply.get("BS"))) {
                    throw new FrontMachine.Refusal(-1, refusal);
                }
                return apply;
            }
        }
        throw new FrontMachine.Refusal(-1, "出库申请不存在");
    }

    private static Node page(FrontMachine.Call call, List<Map<String, String>> records) throws FrontMachine.Refusal {
        long cursor;
        int size;
        try {
            String smt = call.get("SMT");
            cursor = smt.length() > TIME.length() ? new SimpleDateFormat(CURSOR).parse(smt).getTime()
                    : new SimpleDateFormat(TIME).parse(smt).getTime();
            size = Integer.parseInt(call.get("PS"));
        } catch (ParseException | NumberFormatException e) {
            throw new FrontMachine.Refusal(-1, "查询条件不正确");
        }
        List<Map<String, String>> page = new ArrayList<>();
        for (Map<String, String> record : records) {
            long time = Long.parseLong(record.get("UT"));
            if (size > 0 ? time > cursor : time < cursor) {
                page.add(record);
            }
        }
        page.sort((a, b) -> Long.compare(Long.parseLong(b.get("UT")), Long.parseLong(a.get("UT"))));
        page = page.subList(0, Math.min(Math.abs(size), page.size()));
        Node rep = FrontMachine.ok();
        for (Map<String, String> record : page) {
            Map<String, String> rec = new LinkedHashMap<>(record);
            rec.remove("ST");
            rec.put("UT", new SimpleDateFormat(TIME).format(new Date(Long.parseLong(record.get("UT")))));
            rep.get("RESULTLIST").add(Node.of("REC", rec));
        }
        rep.get("RESULT").add("SMT", page.isEmpty() ? call.get("SMT")
                : new SimpleDateFormat(CURSOR).format(new Date(Long.parseLong(page.get(page.size() - 1).get("UT")))));
        return rep;
    }

    private static Node ok(String message) {
        return new Node("REP").add(new Node("RESULT").add("RETCODE", 0).add("MESSAGE", message));
    }

    private static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }
}
