package gnnt.MEBS.QuotationF.zhyh.service;

/**
 * 行情连接服务
 * <p>
 * The code holds no quote protocol (no request path, message format or command code), so no
 * connection to a quote server is ever opened and destroy has nothing to close.
 */
public class QuotationConnectionService {

    public static void destroy() {
    }
}
