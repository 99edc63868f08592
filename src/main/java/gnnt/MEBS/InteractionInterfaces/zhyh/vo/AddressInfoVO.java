package gnnt.MEBS.InteractionInterfaces.zhyh.vo;

/**
 * 地址信息
 */
public class AddressInfoVO {
}
