/*
 * Per-market pair of key strings that has only getters; MemoryData.getSecretList(marketId) picks
 * the first entry whose marketId matches.
 */
package gnnt.MEBS.TransactionManagement.zhyh.VO;

/**
 * 市场密钥(框架getSecret()返回的JSON数组中的一项)，用于回答取号协议的问题
 */
public class SecretVO {
    private String marketId;    //  市场Id
    private String a;           //  密钥A
    private String b;           //  密钥B

    public String getMarketId() {
        return marketId;
    }

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }
}
