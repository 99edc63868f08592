/*
 * Holds the notice parameters the framework passes to init, in one lazily created instance. Notice
 * pages read them back through getNewsNoticeVO, which returns null until init has run, and each
 * init replaces the values before it.
 */
package gnnt.MEBS.newsprodamation.zhyh;

import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_News_NoticeInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.NewsNoticeVO;

/**
 * 资讯、公告模块：保存框架给的公告参数，公告页面从这里读取
 */
public class NewsNoticeManager implements I_News_NoticeInterface {
    private static NewsNoticeManager instance;
    private NewsNoticeVO mNewsNoticeVO;
    private I_FrameworkInterface mFrameworkInterface;

    public static synchronized NewsNoticeManager getInstance() {
        if (instance == null) {
            instance = new NewsNoticeManager();
        }
        return instance;
    }

    public void init(NewsNoticeVO newsNoticeVO, I_FrameworkInterface frameworkInterface) {
        this.mNewsNoticeVO = newsNoticeVO;
        this.mFrameworkInterface = frameworkInterface;
    }

    public NewsNoticeVO getNewsNoticeVO() {
        return mNewsNoticeVO;
    }
}
