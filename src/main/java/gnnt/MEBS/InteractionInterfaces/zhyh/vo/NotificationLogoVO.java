package gnnt.MEBS.InteractionInterfaces.zhyh.vo;

/**
 * 推送通知栏的显示与否
 */
public class NotificationLogoVO {
}
