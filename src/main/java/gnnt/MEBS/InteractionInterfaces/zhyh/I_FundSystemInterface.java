package gnnt.MEBS.InteractionInterfaces.zhyh;

/**
 * 资金系统的交互接口
 */
public interface I_FundSystemInterface {
}
