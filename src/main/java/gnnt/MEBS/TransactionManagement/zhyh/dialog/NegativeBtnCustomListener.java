/*
 * Handles the buttons of a dialog raised inside the trade hall. Building the listener clears the
 * shared validate flag in MemoryData. Each recognised button first calls FragmentsManager on the
 * trade fragment manager with a count of 1. It then asks the TradeMainFragment to log in again, to
 * exit trading or to show account switching. Any exception is caught and logged.
 */
package gnnt.MEBS.TransactionManagement.zhyh.dialog;

import android.content.DialogInterface;

import gnnt.MEBS.TransactionManagement.zhyh.FragmentsManager;
import gnnt.MEBS.TransactionManagement.zhyh.MemoryData;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerExtVO;
import gnnt.MEBS.TransactionManagement.zhyh.fragment.TradeMainFragment;
import gnnt.MEBS.TransactionManagement.zhyh.util.OutPutStackTrace;
import gnnt.MEBS.gnntUtil.log.GnntLog;

public class NegativeBtnCustomListener implements DialogInterface.OnClickListener {
    private TradeMangerExtVO mTradeExtVO;
    private TradeMainFragment mTradeMainFragment;

    public NegativeBtnCustomListener(TradeMangerExtVO tmevo, TradeMainFragment tmf) {
        // This runs when the listener is constructed, so the flag is cleared before any button is
        // pressed.
        MemoryData.getInstance().setValidate(false);
        this.mTradeExtVO = tmevo;
        this.mTradeMainFragment = tmf;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        /**
         * DialogInterface.BUTTON_POSITIVE表示确认，即其值为-1
         * DialogInterface.BUTTON_NEGATIVE表示取消，即其值为-2
         */
        try {
            // Only the three DialogInterface button constants are matched; any other which value
            // does nothing.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                FragmentsManager.getInstance().backPressFragmentsManagerStack(
                        MemoryData.getInstance().getTradeFragmentManager(), 1);
                //重新登录
                this.mTradeMainFragment.traderLogin(this.mTradeExtVO.getTradeVO());
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                //退出交易大厅，返回登录页面
                DialogControl.setGlobalDialog(null);
                // Only the cancel branch clears the global dialog reference and dismisses the
                // dialog itself before going back to the login page.
                dialog.dismiss();
                FragmentsManager.getInstance().backPressFragmentsManagerStack(
                        MemoryData.getInstance().getTradeFragmentManager(), 1);
                this.mTradeMainFragment.tradeExit();
            } else if (which == DialogInterface.BUTTON_NEUTRAL) {
                FragmentsManager.getInstance().backPressFragmentsManagerStack(
                        MemoryData.getInstance().getTradeFragmentManager(), 1);
                //交易大厅的"账户切换"功能
                this.mTradeMainFragment.displayTraderSwitch();
            }
        } catch (Exception e) {
            // The exception is swallowed so a failing click never crashes the app. The stack trace
            // is printed and also logged as a string.
            e.printStackTrace();
            GnntLog.e(NegativeBtnCustomListener.class.getName(),
                    OutPutStackTrace.outPutStackTraceString(e));
        }
    }

}
