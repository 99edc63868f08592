/*
 * Shows old, new and confirm fields for the trade password, the fund password or both, as chosen
 * by the intent extras, and checks them on the UI thread. It then sends one ChangePasswordReqVO
 * per password from a worker thread. setITradeFlowComplete must be called before the activity
 * starts, because the worker, the request builder and the success path all read the static flow
 * and trader VO. On success the activity finishes and passes the trader on to traderFlowComplete.
 * On failure a dialog stays up so the user can retry.
 */
package gnnt.MEBS.TransactionManagement.zhyh.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.TransactionManagement.zhyh.R;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerExtVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.request.ChangePasswordReqVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.response.ChangePasswordRepVO;
import gnnt.MEBS.TransactionManagement.zhyh.interfaces.ITradeFlow;
import gnnt.MEBS.TransactionManagement.zhyh.interfaces.OnClickListenerExt;
import gnnt.MEBS.TransactionManagement.zhyh.interfaces.ThreadTry;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

/**
 * 登录后要求修改交易密码和/或资金密码；修改完成后继续登录流程
 */
public class NewTraderLoginChangePwdActivity extends Activity {
    /**
     * Static, so every instance shares the pair from the most recent setITradeFlowComplete call.
     */
    private static ITradeFlow sITradeFlow;
    private static TradeMangerExtVO sTradeExtVO;
    /**
     * Set from the intent and cleared once that password is changed. If the trade change succeeds
     * and the fund change fails, a retry validates and sends only type "2".
     */
    private boolean mChangeTraderPwd;
    private boolean mChangeFundPwd;
    private ProgressDialog mProgressDialog;

    /**
     * 供传入的修改密码Activity初始化使用
     */
    public static void setITradeFlowComplete(ITradeFlow iTradeFlow, TradeMangerExtVO tradeExtVO) {
        sITradeFlow = iTradeFlow;
        sTradeExtVO = tradeExtVO;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_change_pwd);
        ((TextView) findViewById(R.id.t_title_center)).setText("修改密码");
        // Both extras default to false. With neither set, no section shows, and a click goes
        // straight to changePwd, which sends nothing and finishes as a success.
        mChangeTraderPwd = getIntent().getBooleanExtra("change_trader_pwd", false);
        mChangeFundPwd = getIntent().getBooleanExtra("change_fund_pwd", false);
        findViewById(R.id.tm_ll_trade_pwd).setVisibility(mChangeTraderPwd ? View.VISIBLE : View.GONE);
        findViewById(R.id.tm_ll_fund_pwd).setVisibility(mChangeFundPwd ? View.VISIBLE : View.GONE);
        findViewById(R.id.tm_btn_change_pwd).setOnClickListener(new OnClickListenerExt() {
            @Override
            public void onClickT(View v) {
                String tip = null;
                // The trade fields are checked first, and the fund fields only if those pass, so
                // only the first problem is toasted.
                if (mChangeTraderPwd) {
                    tip = check(R.id.tm_edt_old_trade_pwd, R.id.tm_edt_new_trade_pwd, R.id.tm_edt_confirm_trade_pwd);
                }
                if (tip == null && mChangeFundPwd) {
                    tip = check(R.id.tm_edt_old_fund_pwd, R.id.tm_edt_new_fund_pwd, R.id.tm_edt_confirm_fund_pwd);
                }
                if (tip != null) {
                    Toast.makeText(NewTraderLoginChangePwdActivity.this, tip, Toast.LENGTH_SHORT).show();
                } else {
                    changePwd();
                }
            }
        });
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString();
    }

    /**
     * Returns null when valid. An empty old or new value yields the "enter password" tip. A
     * non-empty new value with an empty or different confirm value yields the mismatch tip. Old
     * and new are never compared to each other.
     */
    private String check(int oldId, int newId, int confirmId) {
        if (TextUtils.isEmpty(text(oldId)) || TextUtils.isEmpty(text(newId))) {
            return "请输入密码";
        } else if (!text(newId).equals(text(confirmId))) {
            return "两次输入的新密码不一致";
        }
        return null;
    }

    private void changePwd() {
        // All four fields are read here on the UI thread, so the worker only sees plain strings.
        // Hidden fields are read too but used only when their flag is set.
        final String oldTradePwd = text(R.id.tm_edt_old_trade_pwd);
        final String newTradePwd = text(R.id.tm_edt_new_trade_pwd);
        final String oldFundPwd = text(R.id.tm_edt_old_fund_pwd);
        final String newFundPwd = text(R.id.tm_edt_new_fund_pwd);
        // Stays up until the UI-thread callback below dismisses it, whichever branch runs.
        mProgressDialog = ProgressDialog.show(this, null, "正在修改密码，请稍候...");
        new Thread() {
            @Override
            public void run() {
                String message = null;
                if (mChangeTraderPwd) {
                    message = changePwd("1", oldTradePwd, newTradePwd);
                    if (message == null) {
                        mChangeTraderPwd = false;
                        // Keeps the in-memory trade password in step, so the TradeMangerExtVO
                        // handed on carries the new value. The fund password is not stored
                        // anywhere here.
                        sTradeExtVO.getTradeVO().setTradePwd(newTradePwd);
                    }
                }
                // The fund request goes out only if the trade step succeeded or was not needed, so
                // a failed trade change sends no fund request.
                if (message == null && mChangeFundPwd) {
                    message = changePwd("2", oldFundPwd, newFundPwd);
                    if (message == null) {
                        mChangeFundPwd = false;
                    }
                }
                // Copied into a final local so the anonymous Runnable can capture it.
                final String failMessage = message;
                runOnUiThread(new ThreadTry() {
                    @Override
                    public void runTry() {
                        mProgressDialog.dismiss();
                        if (failMessage != null) {
                            DialogTool.createMessageDialog(NewTraderLoginChangePwdActivity.this, "提示", failMessage, "确定", null, -1).show();
                        } else {
                            // The activity finishes before the flow is told to continue, and the
                            // callback runs on the UI thread.
                            finish();
                            sITradeFlow.traderFlowComplete(sTradeExtVO);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * @param type 1 交易密码, 2 资金密码
     * @return 失败信息，成功时返回null
     */
    private String changePwd(String type, String oldPwd, String newPwd) {
        // Called only from the worker thread in changePwd(). It builds the request from the
        // trader's code and session Id and sends it to the login-mode URL. Example: a retcode of
        // -3 returns the server's MESSAGE, while 0 returns null.
        ChangePasswordReqVO reqVO = new ChangePasswordReqVO();
        reqVO.setUserID(sTradeExtVO.getTradeVO().getTrade());
        reqVO.setSessionID(Long.parseLong(sTradeExtVO.getSessonId()));
        reqVO.setType(type);
        reqVO.setOldPassword(oldPwd);
        reqVO.setNewPassword(newPwd);
        ChangePasswordRepVO repVO = (ChangePasswordRepVO) new HTTPCommunicate(sTradeExtVO.getLoginModeUrl()).getResponseVO(reqVO);
        if (repVO.getResult() == null) {
            return "修改密码失败，请检查网络";
        }
        return repVO.getResult().getRetcode() >= 0 ? null : repVO.getResult().getMessage();
    }
}
