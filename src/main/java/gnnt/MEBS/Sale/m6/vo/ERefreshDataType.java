package gnnt.MEBS.Sale.m6.vo;

/**
 * 刷新数据的类型
 */
public enum ERefreshDataType {
    REFRESH,                //刷新
    SHOW,                   //界面显示
    TRADE_DATA_CHANGE,      //交易数据变化
    INTEGRAL_DATA_CHANGE,   //提货/转商城申请变化
    TRANS_DATA_CHANGE,      //持仓转商城申请变化
    ISSUE_DATA_CHANGE,      //申购变化
    BILL_DATA_CHANGE        //仓单变化
}
