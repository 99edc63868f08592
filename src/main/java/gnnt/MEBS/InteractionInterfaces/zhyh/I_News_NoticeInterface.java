package gnnt.MEBS.InteractionInterfaces.zhyh;

/**
 * 资讯、公告模块的交互接口
 */
public interface I_News_NoticeInterface {
}
