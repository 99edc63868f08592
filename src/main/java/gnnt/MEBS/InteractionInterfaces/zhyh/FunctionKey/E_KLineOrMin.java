package gnnt.MEBS.InteractionInterfaces.zhyh.FunctionKey;

/**
 * 进入商品详情时显示的图：分时或K线
 */
public enum E_KLineOrMin {
    MINLINE, //  分时
    KLINE    //  K线
}
