package gnnt.MEBS.InteractionInterfaces.zhyh;

/**
 * 交易管理的交互接口
 */
public interface I_TradeManagementInterface {
    /**
     * 登录超时、被踢等情况下弹出重新登录对话框，在UI线程调用
     */
    void displayReLoginDialog(int retCode, String retMessage);
}
