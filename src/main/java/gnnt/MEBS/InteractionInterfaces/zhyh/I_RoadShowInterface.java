package gnnt.MEBS.InteractionInterfaces.zhyh;

/**
 * 道路秀的交互接口
 */
public interface I_RoadShowInterface {
}
