/*
 * Holds the service URL a trade-mode module is started with; the value is set only through the
 * constructor.
 */
package gnnt.MEBS.TransactionManagement.zhyh.VO;

/**
 * 交易模式模块初始化所需的数据
 */
public class TradeModeInitDataVO {
    private String url; //  交易模式服务地址

    public TradeModeInitDataVO(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
