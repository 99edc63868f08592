package gnnt.MEBS.InteractionInterfaces.zhyh;

/**
 * LYJ交易管理的交互接口
 */
public interface I_LYJTradeManagementInterface {
}
