// Part of the stand-in of the exchange's front machines: the framework's market lists and the trader log-in's
// protocols (challenge, encrypt string, heartbeat, password change, the trade modes' style queries).
package standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * On the framework's front machine (/zyh-frontend/): market_query (RESULTLIST of MARKETID, NAME, LOGO, ISM6, ADDURL),
 * module_query (MI; MRESULTLIST of MODULEID, NAME, TRADEMODEID and SRESULTLIST of TRADEMODEID, TRADENAME, TRADEURL,
 * TRADETYPE), get_number (ID device id; NUMBER, NT, NN, ID: a challenge whose answer is the hex MD5 of
 * "NT+NN+a+b" with the market's secret pair a|b) and encryptstr (MI, U, AN, ID, PW = Base64 of DES/ECB/PKCS5 with the
 * built-in key of "market+trader+password+yyyy-MM-dd"; JMC = "gnnt" + the Base64 of the one-time log-in string with
 * its first two characters swapped). On every front: check_user, change_password (U, SI, T 1 = trade password,
 * OP, NP), sale_style_query (SB, SBP) and directsell_style_query (PS).
 */
public class LoginHandlers {
    private static final byte[] DES_KEY = {'n', 'p', 'h', 'k', 'e', 'y', '0', '1'};
    /** Traders who must change their trade password at their next log-in. */
    public static final Set<String> MUST_CHANGE_PWD = new HashSet<>();
    private static final Map<String, String> CHALLENGES = new HashMap<>();
    private static final Map<String, String> LOGIN_STRINGS = new HashMap<>();
    private static final Random RANDOM = new Random();

    static void register() {
        FrontMachine.onOpen("zyh", "market_query", call -> {
            Node rep = FrontMachine.ok();
            rep.get("RESULTLIST").add(new Node("REC").add("MARKETID", Seed.get("market.id"))
                    .add("NAME", Seed.get("market.name")).add("LOGO", "").add("ISM6", Seed.get("market.m6")).add("ADDURL", ""));
            return rep;
        });
        FrontMachine.onOpen("zyh", "module_query", call -> {
            if (!Seed.get("market.id").equals(call.get("MI"))) {
                throw new FrontMachine.Refusal(-1, "市场不存在");
            }
            Node rep = FrontMachine.ok();
            for (Map.Entry<String, String[]> mode : Seed.list("mode").entrySet()) {
                rep.get("MRESULTLIST").add(new Node("REC").add("MODULEID", mode.getValue()[0])
                        .add("NAME", mode.getValue()[1]).add("TRADEMODEID", mode.getKey()));
                rep.get("SRESULTLIST").add(new Node("REC").add("TRADEMODEID", mode.getKey())
                        .add("TRADENAME", mode.getValue()[1]).add("TRADEURL", FrontMachine.url(mode.getValue()[2]))
                        .add("TRADETYPE", ""));
            }
            return rep;
        });
        FrontMachine.onOpen("zyh", "get_number", call -> {
            long n = 100000 + RANDOM.nextInt(900000);
            int type = 1 + RANDOM.nextInt(3);
            String id = call.get("ID") + "-" + Trader.nextNo();
            synchronized (CHALLENGES) {
                CHALLENGES.put(id, type + "+" + n);
            }
            Node rep = FrontMachine.ok();
            rep.get("RESULT").add("NUMBER", n).add("NT", type).add("NN", n).add("ID", id);
            return rep;
        });
        FrontMachine.onOpen("zyh", "encryptstr", call -> {
            String challenge;
            synchronized (CHALLENGES) {
                challenge = CHALLENGES.remove(call.get("ID"));
            }
            String[] secret = Seed.get("market.secret").split("\\|");
            if (challenge == null || !call.get("MI").equals(Seed.get("market.id"))
                    || !md5(challenge + "+" + secret[0] + "+" + secret[1]).equals(call.get("AN"))) {
                throw new FrontMachine.Refusal(-1, "验证失败");
            }
            Trader trader = FrontMachine.trader(call.get("U"));
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (trader == null || !desDecode(call.get("PW")).equals(call.get("MI") + "+" + trader.id + "+" + trader.password + "+" + today)) {
                throw new FrontMachine.Refusal(-1, "交易员代码或密码错误");
            }
            String loginString = Long.toHexString(RANDOM.nextLong());
            synchronized (LOGIN_STRINGS) {
                LOGIN_STRINGS.put(trader.id, loginString);
            }
            String jmc = Base64.getEncoder().encodeToString(loginString.getBytes(StandardCharsets.UTF_8));
            Node rep = FrontMachine.ok();
            rep.get("RESULT").add("JMC", "gnnt" + jmc.charAt(1) + jmc.charAt(0) + jmc.substring(2));
            return rep;
        });
        FrontMachine.on("*", "check_user", call -> FrontMachine.ok());
        FrontMachine.on("*", "change_password", call -> {
            if (!"1".equals(call.get("T"))) {
                throw new FrontMachine.Refusal(-1, "不支持修改该密码");
            }
            if (!call.trader.password.equals(call.get("OP"))) {
                throw new FrontMachine.Refusal(-1, "原密码错误");
            }
            call.trader.password = call.get("NP");
            MUST_CHANGE_PWD.remove(call.trader.id);
            return FrontMachine.ok();
        });
        FrontMachine.onOpen("*", "sale_style_query", call -> {
            String[] style = Seed.get("sale.style").split("\\|");
            Node rep = FrontMachine.ok();
            rep.get("RESULT").add("SB", style[0]).add("SBP", style[1]);
            return rep;
        });
        FrontMachine.onOpen("*", "directsell_style_query", call -> {
            Node rep = FrontMachine.ok();
            rep.get("RESULT").add("PS", Seed.get("directsell.style"));
            return rep;
        });
    }

    /** True once for the log-in string encryptstr last gave the trader (user_login's IC). */
    static boolean takeLoginString(String traderId, String ic) {
        synchronized (LOGIN_STRINGS) {
            String loginString = LOGIN_STRINGS.get(traderId);
            if (loginString == null || !loginString.equals(ic)) {
                return false;
            }
            LOGIN_STRINGS.remove(traderId);
            return true;
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String desDecode(String text) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DES_KEY, "DES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
