/*
 * Shared base for trader login screens. A subclass calls tradeLoginStart, which shows a
 * cancellable progress dialog and starts a LoginFlow that reports back through mITradeFlow. Both
 * callbacks post to the UI thread and dismiss the dialog. Only while the fragment is still
 * attached do they then store the logged-in trader and call loginSkip, or show the failure text.
 * fragmentManager is whatever MemoryData holds when onCreate runs, which
 * TradeAccountFragment.onCreate sets to its child manager.
 */
package gnnt.MEBS.TransactionManagement.zhyh.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import gnnt.MEBS.TransactionManagement.zhyh.MemoryData;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerExtVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerVO;
import gnnt.MEBS.TransactionManagement.zhyh.interfaces.ITradeFlow;
import gnnt.MEBS.TransactionManagement.zhyh.interfaces.ThreadTry;
import gnnt.MEBS.TransactionManagement.zhyh.login.LoginFlow;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

/**
 * 交易员登录的公共部分：登录流程、进度框、软键盘。登录成功后调用loginSkip()
 */
public abstract class CommonLoginFragment extends Fragment {
    protected TradeMangerVO mTraderVO;
    /**
     * Assigned only just before loginSkip runs, so subclasses should read it there or later.
     */
    protected TradeMangerExtVO mTradeExtVO;
    /*交易管理的fragment栈*/
    protected FragmentManager fragmentManager;
    /**
     * Recreated on every tradeLoginStart call, so the callbacks dismiss the most recent dialog.
     */
    private ProgressDialog mProgressDialog;
    private LoginFlow mLoginFlow;

    /**
     * The calls can come from the login thread, so every step is re-posted to the UI thread before
     * it touches views.
     */
    private ITradeFlow mITradeFlow = new ITradeFlow() {
        @Override
        public void traderFlowComplete(final TradeMangerExtVO tradeExtVO) {
            runOnUiThread(new ThreadTry() {
                @Override
                public void runTry() {
                    // Dismissal happens before the isAdded check, so the dialog closes even when
                    // the fragment has been removed.
                    mProgressDialog.dismiss();
                    if (isAdded()) {
                        mTradeExtVO = tradeExtVO;
                        loginSkip();
                    }
                }
            });
        }

        @Override
        public void traderFlowFail(String protocolName, Integer retcode, final String failMessage, String tradeUniqueTag) {
            runOnUiThread(new ThreadTry() {
                @Override
                public void runTry() {
                    mProgressDialog.dismiss();
                    if (isAdded()) {
                        // Only failMessage is shown; protocolName, retcode and tradeUniqueTag are
                        // ignored here.
                        DialogTool.createMessageDialog(getActivity(), "提示", failMessage, "确定", null, -1).show();
                    }
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = MemoryData.getInstance().getTradeFragmentManager();
    }

    /**
     * When the fragment is detached, getActivity is null and the runnable, including its dismiss,
     * is dropped without notice.
     */
    private void runOnUiThread(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * 开始登录
     */
    protected void tradeLoginStart(TradeMangerVO traderVO) {
        mLoginFlow = new LoginFlow();
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("正在登录，请稍候...");
        // Cancelling the dialog, for example with the back key, stops the running LoginFlow.
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mLoginFlow.stop();
            }
        });
        mProgressDialog.show();
        // The same dialog is also handed to the flow, after it is shown.
        mLoginFlow.start(getActivity(), traderVO, mITradeFlow, mProgressDialog);
    }

    /**
     * 登录成功(mTradeExtVO为登录后的交易员)
     */
    protected abstract void loginSkip();

    /**
     * Does nothing when no view in the activity has focus.
     */
    protected void closeSoftInputKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focus is requested first so the keyboard attaches to this field; SHOW_IMPLICIT asks for it
     * without forcing it.
     */
    protected void forceOpenSoftKeyboard(Context context, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
