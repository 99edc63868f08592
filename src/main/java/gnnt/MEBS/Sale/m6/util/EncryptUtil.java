/*
 * Converts text to and from single-line Base64 over UTF-8 bytes. decode undoes encode, and null
 * passes through both methods unchanged.
 */
package gnnt.MEBS.Sale.m6.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 身份证号、电话在通讯中的编码：发送时encode，显示时decode（Base64，UTF-8）
 */
public class EncryptUtil {

    public static String encode(String value) {
        if (value == null) {
            return null;
        }
        // NO_WRAP keeps the output on one line; for example, "abc" becomes "YWJj" with no trailing
        // newline.
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * 解码；null返回null，不是编码过的值原样返回
     */
    public static String decode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }
}
