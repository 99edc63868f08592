package gnnt.MEBS.InteractionInterfaces.zhyh.vo;

/**
 * 发行申购跳转参数
 */
public class IssueSubscribeVO {
}
