// Part of the stand-in of the exchange's front machines: the Issue module's protocols, on its fronts
// /issue-frontend-trade/, /issue-frontend-subscribe/ and /issue-frontend-delivery/.
package standin;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * systime_query (RESULT TD trade day yyyyMMdd, CT time), sysstatus_query (RESULT TD, SS market status),
 * commodity_query (COI "" = all; REC COI, CON name, S status), holddetail_query (per trader, only holdings changed
 * after UT when UT is sent; RESULT TC, UT = latest change; REC HN, COI, P, OQ, HQ, DQ, HF, HT, UT).
 */
public class IssueHandlers {
    private static long sCommodityTime;

    static void register() {
        sCommodityTime = Trader.tick();
        Trader trader = FrontMachine.trader(Seed.get("trader.id"));
        for (Map.Entry<String, String[]> e : Seed.list("holding").entrySet()) {
            String[] h = e.getValue();
            Map<String, String> holding = addHolding(trader, h[0], Double.parseDouble(h[1]), Long.parseLong(h[2]));
            holding.put("HN", e.getKey());
            holding.put("HT", h[3]);
        }
        FrontMachine.on("issue", "systime_query", call -> {
            Node rep = FrontMachine.ok();
            rep.get("RESULT").add("TD", tradeDay()).add("CT", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return rep;
        });
        FrontMachine.on("issue", "sysstatus_query", call -> {
            Node rep = FrontMachine.ok();
            rep.get("RESULT").add("TD", tradeDay()).add("SS", Seed.get("market.status"));
            return rep;
        });
        FrontMachine.on("issue", "commodity_query", call -> {
            Node rep = FrontMachine.ok();
            Node list = rep.get("RESULTLIST");
            int count = 0;
            if (call.get("UT").isEmpty() || Long.parseLong(call.get("UT")) < sCommodityTime) {
                for (Map.Entry<String, String[]> e : Seed.list("commodity").entrySet()) {
                    if (call.get("COI").isEmpty() || call.get("COI").equals(e.getKey())) {
                        list.add(new Node("REC").add("COI", e.getKey()).add("CON", e.getValue()[0]).add("S", e.getValue()[1]));
                        count++;
                    }
                }
            }
            rep.get("RESULT").add("TC", count).add("UT", sCommodityTime);
            return rep;
        });
        FrontMachine.on("issue", "holddetail_query", call -> {
            Node rep = FrontMachine.ok();
            Node list = rep.get("RESULTLIST");
            long since = call.get("UT").isEmpty() ? -1 : Long.parseLong(call.get("UT"));
            long latest = 0;
            int count = 0;
            synchronized (call.trader) {
                for (Map<String, String> holding : call.trader.list("holding")) {
                    long ut = Long.parseLong(holding.get("UT"));
                    latest = Math.max(latest, ut);
                    if (ut > since && (call.get("COI").isEmpty() || call.get("COI").equals(holding.get("COI")))) {
                        list.add(Node.of("REC", holding));
                        count++;
                    }
                }
            }
            rep.get("RESULT").add("TC", count).add("UT", latest);
            return rep;
        });
    }

    /** Today, as the trade day. */
    public static String tradeDay() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /** Records a new holding of the trader (what a trade or an allotment leaves) and returns it. */
    public static Map<String, String> addHolding(Trader trader, String commodityId, double price, long quantity) {
        String q = String.valueOf(quantity);
        return trader.add("holding", "HN", String.valueOf(Trader.nextNo()), "COI", commodityId, "P", String.valueOf(price),
                "OQ", q, "HQ", q, "DQ", q, "HF", String.valueOf(price * quantity),
                "HT", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }
}
