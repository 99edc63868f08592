/*
 * Runs the no-phone login on its own background thread so the caller is not blocked. The caller
 * can abandon the login through a volatile flag that the running login can read through isStop.
 */
package gnnt.MEBS.TransactionManagement.zhyh.login;

import android.app.ProgressDialog;
import android.content.Context;

import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerVO;
import gnnt.MEBS.TransactionManagement.zhyh.interfaces.ITradeFlow;
import gnnt.MEBS.TransactionManagement.zhyh.util.OutPutStackTrace;
import gnnt.MEBS.gnntUtil.log.GnntLog;

/**
 * 交易登录流程：在登录线程中执行免手机号登录(网络请求是同步的)
 */
public class LoginFlow {
    private LoginThread mLoginThread;

    public void start(Context context, TradeMangerVO traderVO, ITradeFlow iTradeFlow, ProgressDialog progressDialog) {
        // Each start makes a new thread and replaces the reference, so a later stop reaches only
        // the latest thread.
        mLoginThread = new LoginThread(context, traderVO, iTradeFlow, progressDialog);
        mLoginThread.start();
    }

    /**
     * 放弃正在进行的登录
     */
    public void stop() {
        if (mLoginThread != null) {
            // Only sets the flag; the thread is not interrupted, and any effect depends on the
            // login reading isStop.
            mLoginThread.mStop = true;
        }
    }

    public static class LoginThread extends Thread {
        private volatile boolean mStop;
        private final Context mContext;
        private final TradeMangerVO mTraderVO;
        private final ITradeFlow mITradeFlow;
        private final ProgressDialog mProgressDialog;

        LoginThread(Context context, TradeMangerVO traderVO, ITradeFlow iTradeFlow, ProgressDialog progressDialog) {
            this.mContext = context;
            this.mTraderVO = traderVO;
            this.mITradeFlow = iTradeFlow;
            this.mProgressDialog = progressDialog;
        }

        public boolean isStop() {
            return mStop;
        }

        @Override
        public void run() {
            try {
                new LoginNoPhone(mContext, mTraderVO, mITradeFlow, this, mProgressDialog).login();
            } catch (Exception e) {
                // Any exception becomes a generic failure reported on this background thread, with
                // null codes and the trader's unique tag so the caller knows which login failed.
                GnntLog.e(LoginFlow.class.getName(), OutPutStackTrace.outPutStackTraceString(e));
                mITradeFlow.traderFlowFail(null, null, "登录失败", mTraderVO.getTradeUniqueTag());
            }
        }
    }
}
