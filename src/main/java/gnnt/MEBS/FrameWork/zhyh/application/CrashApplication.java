package gnnt.MEBS.FrameWork.zhyh.application;

import android.app.Application;

/**
 * 应用
 */
public class CrashApplication extends Application {
    /**
     * 待打开的推送详情地址
     */
    public String detailUrl;
}
