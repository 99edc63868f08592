/*
 * Process-wide singleton holding one stop flag, which starts true. WelcomeActivity sets it to
 * false after the market query succeeds and quotation is initialized.
 */
package gnnt.MEBS.FrameWork.zhyh.util;

/**
 * 应用状态：欢迎页初始化框架数据前为停止状态，此时主界面回到欢迎页
 */
public class ActivitysManager {
    private static ActivitysManager instance;
    private boolean mStop = true;

    public static synchronized ActivitysManager getInstance() {
        if (instance == null) {
            instance = new ActivitysManager();
        }
        return instance;
    }

    public boolean getStop() {
        return mStop;
    }

    public void setStop(boolean stop) {
        this.mStop = stop;
    }
}
