// Part of the stand-in of the exchange's front machines: the trade management's log-in, answered on every path.
package standin;

import java.util.Map;

/**
 * user_login. Request tags: U (trader id), PW (password), IC (the string the framework's front machine gave),
 * RK (random key). Answer RESULT: RETCODE = the new session id, MESSAGE, MI (module id of the trade mode served on
 * that path), TI (trader id), TN (trader name), TY (trader type), CTP (1: the trade password must be changed first).
 * A wrong trader, password or IC is refused, and so is a trade mode with a refuse.<tradeModeId> line in the seed.
 */
public class FrameworkHandlers {
    static void register() {
        FrontMachine.onOpen("*", "user_login", call -> {
            Trader trader = FrontMachine.trader(call.get("U"));
            if (trader == null || !trader.password.equals(call.get("PW"))) {
                throw new FrontMachine.Refusal(-1, "交易员代码或密码错误");
            }
            if (!LoginHandlers.takeLoginString(trader.id, call.get("IC"))) {
                throw new FrontMachine.Refusal(-1, "加密串无效");
            }
            String moduleId = "";
            for (Map.Entry<String, String[]> mode : Seed.list("mode").entrySet()) {
                if (call.path.equals(mode.getValue()[2])) {
                    moduleId = mode.getValue()[0];
                    String[] refusal = Seed.list("refuse").get(mode.getKey());
                    if (refusal != null) {
                        throw new FrontMachine.Refusal(Long.parseLong(refusal[0]), refusal[1]);
                    }
                }
            }
            Node rep = new Node("REP");
            rep.get("RESULT").add("RETCODE", FrontMachine.openSession(trader)).add("MESSAGE", "登录成功")
                    .add("MI", moduleId).add("TI", trader.id).add("TN", trader.name).add("TY", trader.type)
                    .add("CTP", LoginHandlers.MUST_CHANGE_PWD.contains(trader.id) ? "1" : "0");
            return rep;
        });
    }
}
