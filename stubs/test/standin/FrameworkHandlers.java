// Part of the stand-in of the exchange's front machines: the trade management's log-in, answered on every path.
package standin;

/**
 * user_login. Request tags: U (trader id), PW (password), IC (the string the framework's front machine gave),
 * RK (random key). Answer RESULT: RETCODE = the new session id, MESSAGE, MI (module id of the trade mode served on
 * that path), TI (trader id), TN (trader name), TY (trader type). A wrong trader or password is refused.
 */
public class FrameworkHandlers {
    static void register() {
        FrontMachine.onOpen("*", "user_login", call -> {
            Trader trader = FrontMachine.trader(call.get("U"));
            if (trader == null || !trader.password.equals(call.get("PW"))) {
                throw new FrontMachine.Refusal(-1, "交易员代码或密码错误");
            }
            String moduleId = "";
            for (String[] mode : Seed.list("mode").values()) {
                if (call.path.equals(mode[2])) {
                    moduleId = mode[0];
                }
            }
            Node rep = new Node("REP");
            rep.get("RESULT").add("RETCODE", FrontMachine.openSession(trader)).add("MESSAGE", "登录成功")
                    .add("MI", moduleId).add("TI", trader.id).add("TN", trader.name).add("TY", trader.type);
            return rep;
        });
    }
}
