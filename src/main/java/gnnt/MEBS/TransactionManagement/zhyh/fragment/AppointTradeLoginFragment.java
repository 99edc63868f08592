/*
 * Logs into a single saved trader account with its password. onCreate loads the account from the
 * "trade_login_local" preferences by the "tradeTag" argument, and onCreateView shows its market
 * name, trade code and logo. The login button checks for a password, copies it onto the account
 * and starts the inherited tradeLoginStart. The overridden loginSkip records the session in
 * MemoryData and stores the password again, encrypted with the protect password. It then opens
 * TradeMainFragment, either alone or under a trade-mode fragment.
 */
package gnnt.MEBS.TransactionManagement.zhyh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import gnnt.MEBS.TransactionManagement.zhyh.FragmentsManager;
import gnnt.MEBS.TransactionManagement.zhyh.MemoryData;
import gnnt.MEBS.TransactionManagement.zhyh.R;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerExtVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerVO;
import gnnt.MEBS.TransactionManagement.zhyh.interfaces.OnClickListenerExt;
import gnnt.MEBS.TransactionManagement.zhyh.interfaces.tradeManager.TradeManagementInterface;
import gnnt.MEBS.TransactionManagement.zhyh.util.DES;
import gnnt.MEBS.TransactionManagement.zhyh.util.ImageLoaderUtil;
import gnnt.MEBS.TransactionManagement.zhyh.util.TradeUtils;

/**
 * @class desc: 账户绑定登录
 */
public class AppointTradeLoginFragment extends CommonLoginFragment {
    protected final String tag = getClass().getName();
    protected Button mBtnAcctLogin;
    protected EditText mEdtBindTradePwd;
    protected ImageView mIVTitleBack;
    protected TextView mTvTitleCenter;
    /*行情logo*/
    private ImageView mIvMarketLogo;
    /*行情简称*/
    private TextView mTvMarket;
    /*交易代码*/
    private TextView mTvTradeCode;
    /*找回密码*/
    protected Button mBtnFindPassword;
    /*map*/
    protected Bundle bundle;
    /**
     * Supplied from outside through setiAcctBindData and dropped in onDestroy, so the fragment
     * holds no callback once it is destroyed.
     */
    protected IAcctBindData iAcctBindData;

    /**
     * One listener serves the login, back and forgot-password buttons and tells them apart by view
     * id.
     */
    private View.OnClickListener onClickListener = new OnClickListenerExt() {
        @Override
        public void onClickT(View v) {
            int rid = v.getId();
            if (rid == R.id.tm_btn_more_trade_bind_login) {
                closeSoftInputKeyboard();
                // A null or zero-length password shows a centred toast, and login is not started.
                if (mEdtBindTradePwd.getText() != null && mEdtBindTradePwd.getText().length() != 0) {
                    getTradeMode();
                } else {
                    Toast toast = Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            } else if (rid == R.id.t_imgBtn_back) {
                closeSoftInputKeyboard();
                getActivity().onBackPressed();
            } else if (rid == R.id.btn_forget) {
                startActivity(MemoryData.getInstance().getI_FrameworkInterface().getFindPasswordPage(getContext()));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments must be set and must hold "tradeTag". That key selects the saved account
        // to load.
        bundle = getArguments();
        String tag = bundle.getString("tradeTag");
        mTraderVO = TradeUtils.tradesQuerySharedPreferences(getActivity(),
                tag,
                "trade_login_local");

        // Each fragment gets a fresh VO. loginSkip later puts it into the login map and reads its
        // session id and trade VO.
        mTradeExtVO = new TradeMangerExtVO();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.t_more_acct_login, container, false);

        mIvMarketLogo = (ImageView) view.findViewById(R.id.tm_iv_market_logo);
        mBtnAcctLogin = (Button) view.findViewById(R.id.tm_btn_more_trade_bind_login);
        mEdtBindTradePwd = (EditText) view.findViewById(R.id.tm_edt_bind_trade_pwd);
        mBtnAcctLogin.setOnClickListener(onClickListener);
        //工具栏
        mIVTitleBack = (ImageView) view.findViewById(R.id.t_imgBtn_back);
        mIVTitleBack.setVisibility(View.VISIBLE);
        mIVTitleBack.setOnClickListener(onClickListener);
        mTvTitleCenter = (TextView) view.findViewById(R.id.t_title_center);
        mTvTitleCenter.setText("登录");
        //交易商
        mTvMarket = (TextView) view.findViewById(R.id.tm_tv_market);
        mTvTradeCode = (TextView) view.findViewById(R.id.tm_tv_trade_code);
        //找回密码
        mBtnFindPassword = (Button) view.findViewById(R.id.btn_forget);
        mBtnFindPassword.setOnClickListener(onClickListener);
        //添充数据
        mTvMarket.setText(mTraderVO.getMarketNm());
        mTvTradeCode.setText(mTraderVO.getTrade());
        //市场logo
        ImageLoaderUtil.displayImage(getActivity(), mIvMarketLogo, mTraderVO.getMarketImgPath());
        mBtnAcctLogin.setText("登录");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is forced open on every resume so the password can be typed at once.
        forceOpenSoftKeyboard(getActivity(), mEdtBindTradePwd);
    }

    /**
     * tradeLoginStart comes from CommonLoginFragment and receives the account with the typed
     * password set on it.
     */
    protected void getTradeMode() {
        //密码赋值
        mTraderVO.setTradePwd(mEdtBindTradePwd.getText().toString());
        //登录操作
        tradeLoginStart(mTraderVO);
    }

    @Override
    protected void loginSkip() {
        //内存操作
        MemoryData.getInstance().getLoginTradesMap().put(mTraderVO.getTradeUniqueTag(), mTradeExtVO);
        //保存本地...密码处理
        TradeMangerVO vo = TradeUtils.tradesQuerySharedPreferences(getActivity(),
                mTraderVO.getTradeUniqueTag(), "trade_bind_local");
        // A protect password passed in the arguments wins and is also saved into MemoryData for
        // later logins. Without one, the value held in MemoryData is used.
        String protectPwd = bundle.getString("protect_pwd");
        if (protectPwd == null) {
            //保护密码
            protectPwd = MemoryData.getInstance().getProtectPwd();
        } else {
            //保存保护密码
            MemoryData.getInstance().setProtectPwd(protectPwd);
        }
        // The stored password is rewritten only when the account exists in "trade_bind_local" and
        // a protect password is known. DES encodes "trade,password" with the protect password as
        // key; for example, trade "1001" and password "abc" give the text "1001,abc". If encoding
        // returns null, nothing is saved.
        if (vo != null && protectPwd != null) {
            String newPwd = DES.encode(mTraderVO.getTrade() + "," + mEdtBindTradePwd.getText(), protectPwd);
            if (newPwd != null) {
                vo.setTradePwd(newPwd);
                TradeUtils.tradesInsertSharedPreferences(getActivity(), vo, "trade_bind_local");// 账号更新（最新一次登陆为基准）
            }
        }

        // A count of 0 is used both to reset the stack here and when the main fragment is added
        // below.
        int backStackCount = 0;
        FragmentsManager.getInstance().backPressFragmentsManagerStack(fragmentManager, backStackCount);
        //传递map塞下一层
        if (bundle == null) {
            bundle = new Bundle();
        }
        //条件传递
        bundle.putString("tradeTag", mTraderVO.getTradeUniqueTag());
        TradeMainFragment tmf = new TradeMainFragment();
        tmf.setArguments(bundle);
        // When a market id is preset, the session id and trade id are copied into the shared hQ
        // trade VO. The mode interface is then initialised and the fragment for the preset trade
        // mode opens over the main fragment. If no mode fragment is returned, nothing is shown.
        // Without a preset market id, only the main fragment is added.
        if (MemoryData.getInstance().getQfMarketID() != null) {
            bundle.putBoolean("isLoadMode", true);
            //进入某个模块
            TradeManagementInterface.getInstance().gethQTradeVO().setSession(mTradeExtVO.getSessonId());
            TradeManagementInterface.getInstance().gethQTradeVO().setTradeId(mTradeExtVO.getTradeVO().getTrade());
            TradeUtils.initTradeModeInterface(mTradeExtVO);
            Fragment modeFragment = TradeUtils.getTradeSystemFragment(mTradeExtVO, MemoryData.getInstance().getQFTradeMode());
            if (modeFragment != null) {
                TradeUtils.loginTadeGoMode(fragmentManager, tmf, modeFragment);
            }
        } else {
            TradeUtils.addFragmentShowOperty(tmf, fragmentManager, backStackCount);
        }
    }

    public void setiAcctBindData(IAcctBindData iAcctBindData) {
        this.iAcctBindData = iAcctBindData;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the callback here keeps a destroyed fragment from holding its owner.
        this.iAcctBindData = null;
    }

    /**
     * Callback that owners can register through setiAcctBindData; it takes an int position.
     */
    public interface IAcctBindData {
        void refresh(int pos);
    }

}
