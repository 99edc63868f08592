/*
 * Runs the main screen, where a bottom RadioGroup picks which content fragment fills the shared
 * container. The first time a tab is chosen, its fragment is built, either directly or from the
 * quotation, news or trade-management singletons, and added under a fixed tag. Later choices find
 * it again by tag, and showFragment hides every other fragment in one transaction. onCreate either
 * sends the user back to WelcomeActivity when ActivitysManager reports a stop, or wires the views,
 * starts trade management with a value object built from MemoryData and selects the trade tab.
 * Back presses and activity results are routed to the visible fragments before the activity's own
 * handling.
 */
package gnnt.MEBS.FrameWork.zhyh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import gnnt.MEBS.FrameWork.R;
import gnnt.MEBS.FrameWork.zhyh.Constants;
import gnnt.MEBS.FrameWork.zhyh.application.CrashApplication;
import gnnt.MEBS.FrameWork.zhyh.dao.I_FrameworkInterfaceDao;
import gnnt.MEBS.FrameWork.zhyh.fragment.FunctionAreaFragment;
import gnnt.MEBS.FrameWork.zhyh.fragment.HomeFragment;
import gnnt.MEBS.FrameWork.zhyh.fragment.MainADFragment;
import gnnt.MEBS.FrameWork.zhyh.fragment.MainIssueFragment;
import gnnt.MEBS.FrameWork.zhyh.fragment.MainRanklistFragment;
import gnnt.MEBS.FrameWork.zhyh.fragment.ManagerHomeFragment;
import gnnt.MEBS.FrameWork.zhyh.fragment.RanklistTop5Fragment;
import gnnt.MEBS.FrameWork.zhyh.fragment.UserCenterFragment;
import gnnt.MEBS.FrameWork.zhyh.util.ActivitysManager;
import gnnt.MEBS.FrameWork.zhyh.util.SharedPreferenceUtils;
import gnnt.MEBS.FrameWork.zhyh.vo.responsevo.CustomMarketResponseVO;
import gnnt.MEBS.FrameWork.zhyh.vo.responsevo.MarketResponseVO;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_Fragment;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.NewsNoticeVO;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.NoPhoneTradeManagerVO;
import gnnt.MEBS.QuotationF.zhyh.QuotationManager;
import gnnt.MEBS.TransactionManagement.zhyh.MemoryData;
import gnnt.MEBS.TransactionManagement.zhyh.interfaces.tradeManager.TradeManagementInterface;
import gnnt.MEBS.Widget.TradeKeyBoard;
import gnnt.MEBS.newsprodamation.zhyh.NewsNoticeManager;
import gnnt.MEBS.newsprodamation.zhyh.fragment.SingleMarketPageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面，底部按钮切换各功能fragment
 */
public class MainActivity extends BaseActivity {
    /**
     * 首页
     */
    private static final String HOMETAG = "home_tag";
    /**
     * 展示行情的Tag
     */
    private static final String HQTAG = "hq_tag";
    /**
     * 自选行情的Tag
     */
    private static final String MYHQTAG = "myhq_tag";
    /**
     * 公告中心的Tag
     */
    private static final String NOTICETAG = "notice_tag";
    /**
     * 我的fragment 的tag
     */
    private static final String MY = "my_tag";
    /**
     * 交易fragment 的Tag
     */
    private static final String TRADETAG = "trade_tag";

    private RadioButton rdBtnMain;
    public RadioButton rdBtnHq;
    public RadioButton rdBtnZXuan;
    /**
     * The listener checks rdBtnTrade when a quotation tab is chosen without a valid trade login,
     * so this field must be bound before any tab is checked.
     */
    public RadioButton rdBtnTrade;
    public RadioButton rdBtnNotice;
    private RadioGroup rgMainBottom;


    /**
     * This is only assigned in the non-stop branch of onCreate, and both the listener and
     * showFragment depend on it.
     */
    private FragmentManager fragmentManager;
    private QuotationManager mQuotationDao;
    private NewsNoticeManager mNewNoticeDao;
    private TradeManagementInterface mTradeManagementInterface;

    private LinearLayout llGuide;

    /**
     * Bound in onCreate and also handed to I_FrameworkInterfaceDao; onBackPressed hides it before
     * anything else gets the key.
     */
    private TradeKeyBoard keyboard;

    /**
     * Each case follows the same steps: look the fragment up by its tag, create and add it if
     * absent, then call showFragment. The add and the show are separate transactions committed in
     * that order, so a fragment is built once and reused on every later selection.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            Fragment currentFragment = null;
            switch (checkedId) {
                case R.id.rdbtn_hq:
                    // The quotation tabs need a non-empty current trade tag and a validated trade
                    // MemoryData. Otherwise the trade button is checked instead, which fires this
                    // listener again with rdbtn_trade and shows the trade view.
                    if (!TextUtils.isEmpty(MemoryData.getInstance().getCurrentTradeTag()) && MemoryData.getInstance().isValidate()) {
                        currentFragment = fragmentManager.findFragmentByTag(HQTAG);
                        if (currentFragment == null) {
                            // The quotation fragment comes from the QuotationManager singleton,
                            // not from a constructor here.
                            currentFragment = mQuotationDao.getQuoteView();
                            fragmentManager.beginTransaction().add(R.id.fragment_content, currentFragment, HQTAG).commit();

                        }
                        // showFragment also calls show on this fragment explicitly, so a fragment
                        // that was just added is displayed even when the hide loop does not reach
                        // it.
                        showFragment(currentFragment);

                    } else {
                        // 未登录
                        rdBtnTrade.setChecked(true);
                    }
                    break;
                case R.id.rdbtn_main:
                    currentFragment = fragmentManager.findFragmentByTag(HOMETAG);
                    if (currentFragment == null) {
                        currentFragment = new ManagerHomeFragment();
                        fragmentManager.beginTransaction().add(R.id.fragment_content, currentFragment, HOMETAG).commit();
                    }
                    showFragment(currentFragment);

                    break;

                case R.id.rdbtn_my:
                    currentFragment = fragmentManager.findFragmentByTag(MY);
                    if (currentFragment == null) {
                        currentFragment = new UserCenterFragment();
                        fragmentManager.beginTransaction().add(R.id.fragment_content, currentFragment, MY).commit();
                    }
                    showFragment(currentFragment);

                    break;
                case R.id.rdbtn_notice:
                    // The NewsNoticeVO is filled from the framework's MemoryData, which is a
                    // different class from the trade MemoryData used in the quotation checks. It
                    // is rebuilt on every selection, but it is passed to the manager only when the
                    // notice fragment does not exist yet.
                    NewsNoticeVO vo = new NewsNoticeVO();
                    // 图片服务
                    vo.setFileServiceURL(gnnt.MEBS.FrameWork.zhyh.MemoryData.getInstance().getZyhFileServiceURL());
                    // 公告前置机
                    vo.setNpFrontMachineURL(gnnt.MEBS.FrameWork.zhyh.MemoryData.getInstance().getZYHNPFrontMachineURL());
                    // 公告路径
                    vo.setNpInformationURL(gnnt.MEBS.FrameWork.zhyh.MemoryData.getInstance().getNPInformationURL());
                    vo.setZhyhFrontMachineURL(gnnt.MEBS.FrameWork.zhyh.MemoryData.getInstance().getZHYHNPFrontMachineURL());
                    vo.setZhyhInformationURL(gnnt.MEBS.FrameWork.zhyh.MemoryData.getInstance().getZHYHNPInformationUrl());
                    // 用户信息
                    vo.setPinscode(gnnt.MEBS.FrameWork.zhyh.MemoryData.getInstance().getLogonUserInfo().getPinsCode());
                    vo.setSessionID(gnnt.MEBS.FrameWork.zhyh.MemoryData.getInstance().getLogonUserInfo().getSessionID());
                    vo.setUserID(gnnt.MEBS.FrameWork.zhyh.MemoryData.getInstance().getLogonUserInfo().getUserID());
                    // The type -1 here matches the noticeType -1 put into the fragment's arguments
                    // below.
                    vo.setType(-1);
                    // 名称
                    vo.setTypeName(getString(R.string.zyh_name));
                    // 图标
                    vo.setLogo(R.drawable.appzyh_logo);
                    vo.setLogoURL("http://files.example:30300/zhyh_filestore/images/market/logo1.png");
                    // 所有市场
                    vo.setAllMarketList(gnnt.MEBS.FrameWork.zhyh.MemoryData.getInstance().getAllMarketInfoI(MainActivity.this));
                    currentFragment = fragmentManager.findFragmentByTag(NOTICETAG);
                    if (currentFragment == null) {
                        // Initialising the manager with the VO and the framework interface comes
                        // before the page fragment is created and attached.
                        mNewNoticeDao.init(vo, I_FrameworkInterfaceDao.getInstance());
                        currentFragment = new SingleMarketPageFragment();
                        Bundle bd = new Bundle();
                        bd.putInt("noticeType", -1);
                        // The market id is read from the framework MemoryData at the moment the
                        // fragment is first created; later selections reuse the fragment with the
                        // id it was created with.
                        bd.putInt("MarketID", gnnt.MEBS.FrameWork.zhyh.MemoryData.getInstance().getMarketID());
                        currentFragment.setArguments(bd);
                        fragmentManager.beginTransaction().add(R.id.fragment_content, currentFragment, NOTICETAG).commit();
                    }
                    showFragment(currentFragment);

                    break;
                case R.id.rdbtn_zxuan:
                    // Same login gate as the quotation tab: with no trade tag, or an unvalidated
                    // session, the trade tab is selected instead.
                    if (!TextUtils.isEmpty(MemoryData.getInstance().getCurrentTradeTag()) && MemoryData.getInstance().isValidate()) {
                        currentFragment = fragmentManager.findFragmentByTag(MYHQTAG);
                        if (currentFragment == null) {
                            currentFragment = mQuotationDao.getMyCommodityView();
                            fragmentManager.beginTransaction().add(R.id.fragment_content, currentFragment, MYHQTAG).commit();

                        }
                        showFragment(currentFragment);
                    } else {
                        // 未登录
                        rdBtnTrade.setChecked(true);
                    }

                    break;
                case R.id.rdbtn_trade:
                    currentFragment = fragmentManager.findFragmentByTag(TRADETAG);
                    if (currentFragment == null) {
                        // gotoTradeManagementView is called after initNoPhone has run in onCreate,
                        // so the trade view is built from the VO made by getTradeManagerVO.
                        currentFragment = mTradeManagementInterface.gotoTradeManagementView();
                        fragmentManager.beginTransaction().add(R.id.fragment_content, currentFragment, TRADETAG).commit();
                    }
                    showFragment(currentFragment);
                    break;

            }
        }
    };
    private SharedPreferenceUtils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is registered in the framework MemoryData before the stop check, so it is
        // registered even on the branch that finishes at once.
        gnnt.MEBS.FrameWork.zhyh.MemoryData.getInstance().setActivity(this);

        // When ActivitysManager reports a stop, the welcome screen is started and this activity
        // finishes without inflating its layout. Every fragment the support manager holds, such as
        // those restored from savedInstanceState, is removed in one transaction.
        if (ActivitysManager.getInstance().getStop()) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);
            finish();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            List<Fragment> fs = fragmentManager.getFragments();
            // getFragments may return null, in which case nothing is committed.
            if (fs != null) {
                for (Fragment fragment : fs) {
                    transaction.remove(fragment);
                }
                transaction.commit();
            }
        } else {
            setContentView(R.layout.activity_main);

            fragmentManager = getSupportFragmentManager();
            mNewNoticeDao = NewsNoticeManager.getInstance();
            mQuotationDao = QuotationManager.getInstance();

            mTradeManagementInterface = TradeManagementInterface.getInstance();
            // This must run before rdBtnTrade is checked further down, because that check creates
            // the trade fragment through gotoTradeManagementView.
            mTradeManagementInterface.initNoPhone(I_FrameworkInterfaceDao.getInstance(), getTradeManagerVO());

            rgMainBottom = (RadioGroup) findViewById(R.id.rg_bottom);
            rdBtnMain = (RadioButton) findViewById(R.id.rdbtn_main);
            rdBtnHq = (RadioButton) findViewById(R.id.rdbtn_hq);
            rdBtnZXuan = (RadioButton) findViewById(R.id.rdbtn_zxuan);
            rdBtnTrade = (RadioButton) findViewById(R.id.rdbtn_trade);
            rdBtnNotice = (RadioButton) findViewById(R.id.rdbtn_notice);
            //引导图
            llGuide = (LinearLayout) findViewById(R.id.ll_home_guide);
            // The listener is set before any button is checked, so the default selection below
            // goes through the normal create-and-show path.
            rgMainBottom.setOnCheckedChangeListener(onCheckedChangeListener);

            keyboard = (TradeKeyBoard) findViewById(R.id.keyboard);
            // The same keyboard instance is shared with the framework interface, so other modules
            // can drive it through that singleton.
            I_FrameworkInterfaceDao.getInstance().setTradeKeyBoard(keyboard);

            // 处理推送类型
            String url = ((CrashApplication) getApplication()).detailUrl;
            // A non-empty detailUrl on the application means a push notification is pending, and
            // NotificationActivity is opened on top of this screen.
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(this, NotificationActivity.class);
                startActivity(intent);
            }

            utils = new SharedPreferenceUtils(this);

            // 默认选中交易
            rdBtnTrade.setChecked(true);
            // The notice tab is hidden, so the notice branch of the listener is only reached if
            // that button is checked in code.
            rdBtnNotice.setVisibility(View.GONE);
            // gotoRisk posts its check instead of running it now, so any ad detail screen opens
            // after onCreate has finished.
            gotoRisk();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The trade VO is rebuilt from the current MemoryData and initNoPhone is called again; the
        // trade fragment that already exists is kept, since the listener finds it by its tag.
        mTradeManagementInterface.initNoPhone(I_FrameworkInterfaceDao.getInstance(), getTradeManagerVO());
    }

    /**
     * Hides every fragment held by the activity's manager except the target, then shows the
     * target, all in one transaction. Because the hide loop also hides the home screen's parts
     * (HomeFragment, FunctionAreaFragment, the rank list, issue and top-5 fragments, and
     * MainADFragment only while its static flag is set), they are shown again when the target is a
     * ManagerHomeFragment. Nothing happens when getFragments returns null. commitAllowingStateLoss
     * lets the call run after onSaveInstanceState without throwing.
     */
    public void showFragment(Fragment showFragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                //隐藏当前fragment以外的fragment
                if (showFragment != fragment) {
                    fragmentTransaction.hide(fragment);
                }
            }
            //首页需同时显示其子fragment
            if (showFragment instanceof ManagerHomeFragment) {
                List<Fragment> fs = fragmentManager.getFragments();
                for (Fragment fragment : fs) {
                    // These fragments sit in the activity-level list, so the loop above has just
                    // hidden them. They are shown again here in the same transaction, and the last
                    // hide or show call for a fragment in the transaction is the one that takes
                    // effect.
                    if (fragment instanceof HomeFragment ||
                            (fragment instanceof MainADFragment && MainADFragment.flag) ||
                            fragment instanceof FunctionAreaFragment ||
                            fragment instanceof MainRanklistFragment ||
                            fragment instanceof RanklistTop5Fragment ||
                            fragment instanceof MainIssueFragment)

                        fragmentTransaction.show(fragment);
                }
            }
            fragmentTransaction.show(showFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    /**
     * 有点击的广告时跳转广告详情
     */
    private void gotoRisk() {
        // Handler is created on the main thread, so the Runnable runs later on the same looper,
        // after the current lifecycle call returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // getIsClickAd holds the ad's URL as a string. Any non-empty value opens
                // ADDetailActivity with it; a null or empty value does nothing.
                if (!TextUtils.isEmpty(gnnt.MEBS.FrameWork.zhyh.MemoryData.getInstance().getIsClickAd())) {
                    goWebShop(gnnt.MEBS.FrameWork.zhyh.MemoryData.getInstance().getIsClickAd());
                }
            }
        });
    }

    private void goWebShop(String shopUrl) {
        // ADDetailActivity receives the address under the extra key "url".
        Intent intent = new Intent(this, ADDetailActivity.class).putExtra("url", shopUrl);
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        //判断键盘
        if (keyboard != null && keyboard.getVisibility() == View.VISIBLE) {
            keyboard.hideKeyboard();
        } else {
            //拦截事件
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null) {
                if (!fragments.isEmpty()) {
                    for (Fragment f : fragments) {
                        if (f instanceof I_Fragment) {
                            if (f.isVisible()) {
                                // 调用Fragment的方法
                                if (((I_Fragment) f).onBackPressed()) return;
                            }
                        }
                    }
                }
            }
            super.onBackPressed();
        }
    }

    /**
     * 构建交易管理初始化参数
     *
     * @return 交易管理参数
     */
    private NoPhoneTradeManagerVO getTradeManagerVO() {
        // 初始化交易管理公共参数
        gnnt.MEBS.FrameWork.zhyh.MemoryData mMemoryData = gnnt.MEBS.FrameWork.zhyh.MemoryData.getInstance();
        // With no markets, the VO carries only the file-server and front-machine URLs. Otherwise
        // only the first market in the list is used; for example, with markets A and B, only A's
        // id, name, logo, M6 flag and add URL are set.
        NoPhoneTradeManagerVO vo = new NoPhoneTradeManagerVO();
        vo.setFileServerURL(mMemoryData.getZyhFileServiceURL());
        vo.setZyhFrontMachineURL(Constants.ZYHCOMMUNICATE_URL);
        vo.setZhyhFrontMachineURL(Constants.ZHYHCOMMUNICATE_URL);

        //市场\模块相关
        ArrayList<MarketResponseVO.MarketInfo> lists = gnnt.MEBS.FrameWork.zhyh.MemoryData.getInstance().getAllMarketInfo(this);
        MarketResponseVO.MarketInfo marketInfo = null;
        if (lists != null && lists.size() != 0) {
            marketInfo = lists.get(0);
        }
        if (marketInfo != null) {
            // The market id is stored as a string, so an int id of 12 becomes "12".
            vo.setMarketId(String.valueOf(marketInfo.getMarketID()));
            vo.setMarketNm(marketInfo.getName());
            vo.setLogo(marketInfo.getLogo());
            vo.setSupportM6(marketInfo.getIsM6());
            vo.setAddUrl(marketInfo.getAddURL());
            // 模块相关
            ArrayList<CustomMarketResponseVO.MResultInfo> mResultInfos = gnnt.MEBS.FrameWork.zhyh.MemoryData.getInstance().getMResultInfos();
            // The module list is set on the VO only when MemoryData holds at least one entry; with
            // none, the setter is never called.
            if (mResultInfos != null && mResultInfos.size() > 0) {
                ArrayList<NoPhoneTradeManagerVO.NoPhoneTradeModeVO> noPhoneTradeModeVOs = new ArrayList<>();
                for (CustomMarketResponseVO.MResultInfo mResultInfo : mResultInfos) {
                    // NoPhoneTradeModeVO is an inner class and needs an outer instance; each entry
                    // is made from a fresh NoPhoneTradeManagerVO, not from vo, and only the
                    // resulting list is attached to vo.
                    NoPhoneTradeManagerVO.NoPhoneTradeModeVO noPhoneTradeModeVO = new NoPhoneTradeManagerVO().new NoPhoneTradeModeVO();
                    noPhoneTradeModeVO.setModuleId(mResultInfo.getModulID());
                    noPhoneTradeModeVO.setName(mResultInfo.getName());
                    noPhoneTradeModeVO.setTradeModeId(mResultInfo.getTradeModelID());
                    noPhoneTradeModeVOs.add(noPhoneTradeModeVO);
                }
                vo.setNoPhoneTradeModeVOs(noPhoneTradeModeVOs);
            }
            //交易链接
            ArrayList<CustomMarketResponseVO.SResultInfo> sResultInfos = gnnt.MEBS.FrameWork.zhyh.MemoryData.getInstance().getSResultInfos();
            // Trade links follow the same rule: one NoPhoneTradeModeUrlVO per SResultInfo, with
            // type, name, URL and mode id copied, and the list attached only when it is non-empty.
            if (sResultInfos != null && sResultInfos.size() > 0) {
                ArrayList<NoPhoneTradeManagerVO.NoPhoneTradeModeUrlVO> noPhoneTradeModeUrlVOs = new ArrayList<>();
                for (CustomMarketResponseVO.SResultInfo sResultInfo : sResultInfos) {
                    NoPhoneTradeManagerVO.NoPhoneTradeModeUrlVO noPhoneTradeModeUrlVO = new NoPhoneTradeManagerVO().new NoPhoneTradeModeUrlVO();
                    noPhoneTradeModeUrlVO.setTradeModeId(sResultInfo.getTradeModelID());
                    noPhoneTradeModeUrlVO.setTradeName(sResultInfo.getTradeName());
                    noPhoneTradeModeUrlVO.setTradeUrl(sResultInfo.getTradeURL());
                    noPhoneTradeModeUrlVO.setTradeType(sResultInfo.getTRADETYPE());
                    noPhoneTradeModeUrlVOs.add(noPhoneTradeModeUrlVO);
                }
                vo.setNoPhoneTradeModeUrlVOs(noPhoneTradeModeUrlVOs);
            }
        }
        return vo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every visible fragment in the activity-level list gets the result, whatever the request
        // code, before the activity's own handling. Null entries and hidden fragments are skipped.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
