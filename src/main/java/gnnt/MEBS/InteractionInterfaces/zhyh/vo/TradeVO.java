package gnnt.MEBS.InteractionInterfaces.zhyh.vo;

/**
 * 发行交易跳转参数
 */
public class TradeVO {
}
