/*
 * Builds the lowercase hex MD5 of the four values joined with plus signs, returning an empty
 * string if hashing fails.
 */
package gnnt.MEBS.TransactionManagement.zhyh.util;

import java.security.MessageDigest;

/**
 * 取号问题的答案：MD5(类型+数值+密钥A+密钥B，以"+"连接)的十六进制小写
 */
public class MDEncrypt {
    public static String getMDEncrypt(int type, long n, String a, String b) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((type + "+" + n + "+" + a + "+" + b).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte d : digest) {
                // Masking and %02x keep leading zeros, so a successful result always has 32
                // characters. For example, type 1, n 5, a x and b y hash the text 1+5+x+y.
                sb.append(String.format("%02x", d & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
