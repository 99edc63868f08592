/*
 * Encrypts the no-phone login password string with the shared DES helper using a fixed built-in
 * 8-byte key, returning null on failure.
 */
package gnnt.MEBS.TransactionManagement.zhyh.util;

/**
 * 免手机号登录协议的加密
 */
public class NoPhoneEncrypt {
    /**
     * 登录密码串的DES加密(ECB/PKCS5，Base64输出)，使用内置密钥
     */
    public static class DES {
        private static final byte[] DEFAULT_KEY = {'n', 'p', 'h', 'k', 'e', 'y', '0', '1'};

        /**
         * @return 密文，失败时返回null
         */
        public static String encodeUseDefaultKey(String data) {
            try {
                // Fully qualified because this nested class is itself named DES and would shadow
                // the utility class.
                return gnnt.MEBS.TransactionManagement.zhyh.util.DES.encode(data, DEFAULT_KEY);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
