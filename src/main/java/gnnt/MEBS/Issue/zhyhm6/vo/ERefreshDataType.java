package gnnt.MEBS.Issue.zhyhm6.vo;

/**
 * 刷新数据的类型
 */
public enum ERefreshDataType {
    REFRESH,            //刷新
    SHOW,               //界面显示
    TRADE_DATA_CHANGE,  //交易数据变化
    ORDER_DATA_CHANGE   //委托数据变化
}
