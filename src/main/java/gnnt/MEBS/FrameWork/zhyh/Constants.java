/*
 * Reads frontmachine.properties from the classpath root once, when the class is first loaded, and
 * exposes the results as static fields. The three service URLs are built by appending fixed paths
 * to the url value, and the secret is kept as the raw string.
 */
package gnnt.MEBS.FrameWork.zhyh;

import java.io.InputStream;
import java.util.Properties;

/**
 * 框架的前置机地址，来自设置 frontmachine.properties (类路径上；url 为交易所前置机的地址，secret 为各市场的密钥)
 */
public class Constants {
    public static String URL;                   //  前置机(设置 url)
    public static String ZYHCOMMUNICATE_URL;    //  ZYH前置机
    public static String ZHYHCOMMUNICATE_URL;   //  ZHYH前置机
    public static String FIND_PASSWORD_URL;     //  找回密码页面
    public static String SECRET;                //  各市场的密钥(JSON)

    static {
        Properties setting = new Properties();
        try (InputStream in = Constants.class.getResourceAsStream("/frontmachine.properties")) {
            setting.load(in);
        } catch (Exception e) {
            // getResourceAsStream gives null when the file is absent, so load fails and lands here
            // too. Either way class initialization fails, and any use of Constants then throws.
            throw new IllegalStateException("frontmachine.properties could not be read", e);
        }
        URL = setting.getProperty("url");
        // Example: url X gives X/zyh-frontend/mobileHttpServlet. The ZHYH URL and the
        // find-password URL follow the same pattern.
        ZYHCOMMUNICATE_URL = URL + "/zyh-frontend/mobileHttpServlet";
        ZHYHCOMMUNICATE_URL = URL + "/zhyh-frontend/mobileHttpServlet";
        FIND_PASSWORD_URL = URL + "/zyh-frontend/findPassword";
        SECRET = setting.getProperty("secret");
    }
}
