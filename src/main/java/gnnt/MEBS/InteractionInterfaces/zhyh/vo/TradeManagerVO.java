package gnnt.MEBS.InteractionInterfaces.zhyh.vo;

/**
 * 交易管理相关的市场、会员信息
 */
public class TradeManagerVO {

    /**
     * 市场信息
     */
    public interface IMarketInfo {
    }

    /**
     * 登录用户所对应的连接信息
     */
    public interface IMemberInfo {
    }
}
