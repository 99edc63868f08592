package gnnt.MEBS.InteractionInterfaces.zhyh;

/**
 * 预测系统的交互接口
 */
public interface I_PredictHouse {
}
