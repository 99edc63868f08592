/*
 * Encrypts UTF-8 text with DES in ECB mode with PKCS5 padding and returns it as single-line
 * Base64.
 */
package gnnt.MEBS.TransactionManagement.zhyh.util;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES加密(ECB/PKCS5，Base64输出)，密钥为任意字符串(取其MD5的前8字节)
 */
public class DES {
    /**
     * @return 密文，失败时返回null
     */
    public static String encode(String data, String key) {
        try {
            // The string key is hashed with MD5, and the first 8 of its 16 bytes become the DES
            // key. Any failure, including a null argument, yields null.
            return encode(data, Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8")), 8));
        } catch (Exception e) {
            return null;
        }
    }

    static String encode(String data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"));
        // Padding adds 1 to 8 bytes: 5 data bytes give 8 cipher bytes and 12 Base64 characters,
        // and 16 data bytes give 24 cipher bytes.
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
