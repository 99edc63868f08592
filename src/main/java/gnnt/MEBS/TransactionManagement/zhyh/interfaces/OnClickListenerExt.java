/*
 * Click listener base whose subclasses implement onClickT. Any Exception thrown there is logged
 * with its stack trace through GnntLog and swallowed, so it does not reach the caller. Throwables
 * that are not Exceptions, such as Errors, still propagate.
 */
package gnnt.MEBS.TransactionManagement.zhyh.interfaces;

import android.view.View;

import gnnt.MEBS.TransactionManagement.zhyh.util.OutPutStackTrace;
import gnnt.MEBS.gnntUtil.log.GnntLog;

/**
 * 捕获异常的点击监听
 */
public abstract class OnClickListenerExt implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        try {
            onClickT(v);
        } catch (Exception e) {
            GnntLog.e(OnClickListenerExt.class.getName(), OutPutStackTrace.outPutStackTraceString(e));
        }
    }

    public abstract void onClickT(View v);
}
