package gnnt.MEBS.TransactionManagement.zhyh.util;

import java.net.URI;

/**
 * 地址工具
 */
public class IpUtil {
    /**
     * 地址的 协议://主机[:端口] 部分(末尾无"/")
     */
    public static String getIP(String url) {
        URI uri = URI.create(url);
        return uri.getScheme() + "://" + uri.getRawAuthority();
    }
}
