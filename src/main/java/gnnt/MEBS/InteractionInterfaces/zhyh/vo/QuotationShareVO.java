package gnnt.MEBS.InteractionInterfaces.zhyh.vo;

/**
 * 行情分享设置
 */
public class QuotationShareVO {
}
