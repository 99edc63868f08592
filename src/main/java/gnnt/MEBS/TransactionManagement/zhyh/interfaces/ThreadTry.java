/*
 * Runnable base whose subclasses implement runTry. Any Exception thrown inside is logged through
 * GnntLog and swallowed, which matters when it is posted with runOnUiThread.
 */
package gnnt.MEBS.TransactionManagement.zhyh.interfaces;

import gnnt.MEBS.TransactionManagement.zhyh.util.OutPutStackTrace;
import gnnt.MEBS.gnntUtil.log.GnntLog;

/**
 * 捕获异常的Runnable
 */
public abstract class ThreadTry implements Runnable {
    @Override
    public void run() {
        try {
            runTry();
        } catch (Exception e) {
            GnntLog.e(ThreadTry.class.getName(), OutPutStackTrace.outPutStackTraceString(e));
        }
    }

    public abstract void runTry();
}
