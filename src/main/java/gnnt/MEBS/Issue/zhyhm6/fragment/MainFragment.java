/*
 * Hosts a tabbed trading and delivery screen: a RadioGroup of tab buttons drives which child
 * fragment fills R.id.fl_content. onCreate reads the E_M6IssueFunctionKey argument, and initView,
 * run from onCreateView, uses its getKey() value to decide which tabs are visible and, on first
 * creation, which one is checked. Checking a tab fires onCheckedChanged, which finds or creates
 * one tagged child per tab and hands it to showFragment, which hides every other child. The back
 * button, initData and onActivityResult are routed to the parent chain or to the visible child.
 */
package gnnt.MEBS.Issue.zhyhm6.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import gnnt.MEBS.InteractionInterfaces.zhyh.I_Fragment;
import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_M6IssueFunctionKey;

import java.util.List;

/**
 * 功能说明：交易管理主界面
 */

public class MainFragment extends BaseFragment {

    public static final String TAG = "MainFragment";
    private View mView;
    private TextView mTvMarket;
    private TextView mTvUserID;
    private ImageButton mBtnBack;
    private RadioGroup mRgNav;
    /**
     * Kept so initView, which runs later in onCreateView, can tell a first creation (null) from a
     * recreation; a default tab is checked only when it is null.
     */
    private Bundle mSavedInstanceState;
    /**
     * Stays null when no arguments were passed; then initView leaves every tab's visibility as
     * inflated and checks nothing.
     */
    private E_M6IssueFunctionKey mFunctionKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be stored here, before onCreateView, because initView reads it and has no access to
        // the onCreate bundle.
        mSavedInstanceState = savedInstanceState;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The argument key "functionKey" must hold an E_M6IssueFunctionKey; any other
            // Serializable makes this cast throw.
            mFunctionKey = (E_M6IssueFunctionKey) bundle.getSerializable("functionKey");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to its
        // container itself.
        mView = inflater.inflate(R.layout.im6_fragment_main, container, false);
        initView();
        return mView;
    }

    @Override
    public void initData() {
        // The parent's initData runs first, then the call is passed to at most one child.
        super.initData();
        // Only the first visible child gets initData, because of the break below; when
        // getFragments returns null, no child is refreshed.
        List<Fragment> fragments = mChildFragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Hidden tabs are skipped, so only the page the user is looking at reloads its
                // data.
                if (fragment.isVisible()) {
                    ((BaseFragment) fragment).initData();
                    break;
                }
            }
        }
    }

    private void initView() {
        mTvMarket = (TextView) mView.findViewById(R.id.tv_market);
        mTvUserID = (TextView) mView.findViewById(R.id.tv_user_id);
        mBtnBack = (ImageButton) mView.findViewById(R.id.imgBtn_back);
        mRgNav = (RadioGroup) mView.findViewById(R.id.rg_nav);
        // The user ID and market name come from the MemoryData singleton at view creation and are
        // not refreshed later in this class.
        mTvUserID.setText(MemoryData.getInstance().getUserID());
        mTvMarket.setText(MemoryData.getInstance().getMarketName());
        // Both listener fields are set up by field initializers, which run before onCreate, so
        // they are never null here.
        mBtnBack.setOnClickListener(onClickListener);
        mRgNav.setOnCheckedChangeListener(onCheckedChangeListener);
        if (mFunctionKey != null) {
            // Each branch shows tab buttons by their child index in R.id.rg_nav, so reordering the
            // layout's buttons changes which tabs appear. Example: a key of 3 leaves indices 0, 1,
            // 2, 3 and 8 visible and hides 4 to 7 and 9 onward.
            if (mFunctionKey.getKey() <= 5) {
                //交易管理
                for (int i = 0; i < mRgNav.getChildCount(); i++) {
                    if (i > 3 && i != 8) {
                        mRgNav.getChildAt(i).setVisibility(View.GONE);
                    } else {
                        mRgNav.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                }
            } else if (mFunctionKey.getKey() == 6) {
                for (int i = 0; i < mRgNav.getChildCount(); i++) {
                    if (i != 4 && i != 5 && i != 8) {
                        mRgNav.getChildAt(i).setVisibility(View.GONE);
                    } else {
                        mRgNav.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                }
            } else if (mFunctionKey.getKey() == 7) {
                for (int i = 0; i < mRgNav.getChildCount(); i++) {
                    if (i >= 5 && i <= 7) {
                        mRgNav.getChildAt(i).setVisibility(View.VISIBLE);
                    } else {
                        mRgNav.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            } else if (mFunctionKey.getKey() == 8) {
                for (int i = 0; i < mRgNav.getChildCount(); i++) {
                    if (i == 9 || i == 10) {
                        mRgNav.getChildAt(i).setVisibility(View.VISIBLE);
                    } else {
                        mRgNav.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            } else if (mFunctionKey.getKey() == 9) {
                for (int i = 0; i < mRgNav.getChildCount(); i++) {
                    if (i == 11 || i == 12) {
                        mRgNav.getChildAt(i).setVisibility(View.VISIBLE);
                    } else {
                        mRgNav.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            } else if (mFunctionKey.getKey() > 9) {
                //交收管理
                for (int i = 0; i < mRgNav.getChildCount(); i++) {
                    if (i >= 13 && i <= 16) {
                        mRgNav.getChildAt(i).setVisibility(View.VISIBLE);
                    } else {
                        mRgNav.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            }
            // The checked-change listener was registered above, so setChecked here fires
            // onCheckedChanged and builds the first page. Its result depends on that order. On
            // recreation this block is skipped and no tab is checked here.
            if (mSavedInstanceState == null) {
                // Each function key maps to one radio button id. Example: Business_RatioPlacement
                // checks rdBtn_ratio_assign_query, whose listener branch shows
                // IssueRatioAssignQueryFragment.
                int curCheckedId = 0;
                if (mFunctionKey == E_M6IssueFunctionKey.Trade_Buy) {
                    curCheckedId = R.id.rdBtn_buy;
                } else if (mFunctionKey == E_M6IssueFunctionKey.Trade_Sell) {
                    curCheckedId = R.id.rdBtn_sell;
                } else if (mFunctionKey == E_M6IssueFunctionKey.Trade_WithDrawOrder) {
                    curCheckedId = R.id.rdBtn_withdraw_order;
                } else if (mFunctionKey == E_M6IssueFunctionKey.Trade_HoldPosition) {
                    curCheckedId = R.id.rdBtn_holding;
                } else if (mFunctionKey == E_M6IssueFunctionKey.Trade_Query) {
                    curCheckedId = R.id.rdBtn_query;
                } else if (mFunctionKey == E_M6IssueFunctionKey.Business_Trust) {
                    curCheckedId = R.id.rdBtn_trust_apply;
                } else if (mFunctionKey == E_M6IssueFunctionKey.Business_Issue) {//出售商品
                    curCheckedId = R.id.rdBtn_commodity_purchase;
                } else if (mFunctionKey == E_M6IssueFunctionKey.Business_RatioPlacement) {
                    curCheckedId = R.id.rdBtn_ratio_assign_query;
                } else if (mFunctionKey == E_M6IssueFunctionKey.Business_SpecPlacement) {
                    curCheckedId = R.id.rdBtn_spec_assign_query;
                } else if (mFunctionKey == E_M6IssueFunctionKey.DeliveryBusiness_DeliveryApply) {//提货申请
                    curCheckedId = R.id.rdBtn_delivery_apply;
                } else if (mFunctionKey == E_M6IssueFunctionKey.DeliveryBusiness_DeliveryRecord) {
                    curCheckedId = R.id.rdBtn_deliver_record;
                } else if (mFunctionKey == E_M6IssueFunctionKey.DeliveryBusiness_TransferApply) {
                    curCheckedId = R.id.rdBtn_transfer_apply;
                } else if (mFunctionKey == E_M6IssueFunctionKey.DeliveryBusiness_TransferRecord) {
                    curCheckedId = R.id.rdBtn_transfer_record;
                }
                ((RadioButton) mView.findViewById(curCheckedId)).setChecked(true);
            }
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener is attached only to mBtnBack, but it still compares the id, so it can
            // be reused for other views.
            int i = v.getId();
            if (i == R.id.imgBtn_back) {
                // When there is no parent fragment, a tap does nothing at all.
                Fragment managerFragment = MainFragment.this.getParentFragment();
                if (managerFragment != null) {
                    // 有压在页签上的界面时只退出该界面，回到页签
                    if (getFragmentManager().getBackStackEntryCount() > 0) {
                        getFragmentManager().popBackStack();
                        return;
                    }
                    // MemoryData.storageAndEmptying() runs only when actually leaving, not when a
                    // pushed page was popped above.
                    MemoryData.getInstance().storageAndEmptying();
                    //模拟点击返回键
                    Fragment tradeManagerFragment = managerFragment.getParentFragment();
                    if (tradeManagerFragment != null && tradeManagerFragment instanceof I_Fragment) {
                        ((I_Fragment) tradeManagerFragment).onBackPressed();
                    } else {
                        // Fallback when the grandparent is absent or not an I_Fragment: pop the
                        // parent's own back stack if it has entries. Otherwise nothing happens.
                        FragmentManager fragmentManager = MainFragment.this.getParentFragment().getFragmentManager();
                        if (fragmentManager.getBackStackEntryCount() > 0) {
                            fragmentManager.popBackStack();
                        }
                    }
                }
            }
        }
    };

    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Every branch follows one pattern. It looks up a child by a fixed tag, adds a new one
            // to fl_content under that tag only if none exists, then calls showFragment. So each
            // tab keeps a single instance, and its state survives switching tabs. The add and the
            // later hide/show are separate commits, executed in commit order.
            if (checkedId == R.id.rdBtn_buy) {
                OrderFragment orderFragment = (OrderFragment) mChildFragmentManager.findFragmentByTag("OrderFragment_Buy");
                if (orderFragment == null) {
                    // Buy and sell share the OrderFragment class. The tag passed to newInstance,
                    // which is also the manager tag, is what tells the two instances apart.
                    orderFragment = OrderFragment.newInstance("OrderFragment_Buy");
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, orderFragment, "OrderFragment_Buy").commit();
                }
                showFragment(orderFragment);
            } else if (checkedId == R.id.rdBtn_sell) {
                OrderFragment orderFragment = (OrderFragment) mChildFragmentManager.findFragmentByTag("OrderFragment_Sell");
                if (orderFragment == null) {
                    orderFragment = OrderFragment.newInstance("OrderFragment_Sell");
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, orderFragment, "OrderFragment_Sell").commit();
                }
                showFragment(orderFragment);
            } else if (checkedId == R.id.rdBtn_withdraw_order) {
                WithDrawOrderFragment withDrawOrderFragment = (WithDrawOrderFragment) mChildFragmentManager.findFragmentByTag("WithDrawOrderFragment");
                if (withDrawOrderFragment == null) {
                    withDrawOrderFragment = new WithDrawOrderFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, withDrawOrderFragment, "WithDrawOrderFragment").commit();
                }
                showFragment(withDrawOrderFragment);
            } else if (checkedId == R.id.rdBtn_holding) {
                HoldingFragment holdingFragment = (HoldingFragment) mChildFragmentManager.findFragmentByTag("HoldingFragment");
                if (holdingFragment == null) {
                    holdingFragment = new HoldingFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, holdingFragment, "HoldingFragment").commit();
                }
                showFragment(holdingFragment);
            } else if (checkedId == R.id.rdBtn_query) {
                // The query tab serves two screens. A function key of 5 or below opens
                // QueryMainFragment; anything higher opens TrustQueryMainFragment, each under its
                // own tag, so both can exist at once.
                if (mFunctionKey.getKey() <= 5) {
                    QueryMainFragment queryFragment = (QueryMainFragment) mChildFragmentManager.findFragmentByTag("QueryMainFragment");
                    if (queryFragment == null) {
                        queryFragment = new QueryMainFragment();
                        mChildFragmentManager.beginTransaction().add(R.id.fl_content, queryFragment, "QueryMainFragment").commit();
                    }
                    showFragment(queryFragment);
                } else {
                    TrustQueryMainFragment trustQueryFragment = (TrustQueryMainFragment) mChildFragmentManager.findFragmentByTag("TrustQueryMainFragment");
                    if (trustQueryFragment == null) {
                        trustQueryFragment = new TrustQueryMainFragment();
                        mChildFragmentManager.beginTransaction().add(R.id.fl_content, trustQueryFragment, "TrustQueryMainFragment").commit();
                    }
                    showFragment(trustQueryFragment);
                }
            } else if (checkedId == R.id.rdBtn_trust_apply) {
                TrustApplyFragment trustApplyFragment = (TrustApplyFragment) mChildFragmentManager.findFragmentByTag("TrustApplyFragment");
                if (trustApplyFragment == null) {
                    trustApplyFragment = new TrustApplyFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, trustApplyFragment, "TrustApplyFragment").commit();
                }
                showFragment(trustApplyFragment);
            } else if (checkedId == R.id.rdBtn_commodity_purchase) {
                // The same tab opens TrustCommodityFragment only for key 6. Every other key,
                // including the Business_Issue default, opens IssueCommodityFragment.
                if (mFunctionKey.getKey() == 6) {//如果是信托产品申购
                    TrustCommodityFragment trustCommodityFragment = (TrustCommodityFragment) mChildFragmentManager.findFragmentByTag("TrustCommodityFragment");
                    if (trustCommodityFragment == null) {
                        trustCommodityFragment = new TrustCommodityFragment();
                        mChildFragmentManager.beginTransaction().add(R.id.fl_content, trustCommodityFragment, "TrustCommodityFragment").commit();
                    }
                    showFragment(trustCommodityFragment);
                } else {//商品交易
                    IssueCommodityFragment issueCommodityFragment = (IssueCommodityFragment) mChildFragmentManager.findFragmentByTag("IssueCommodityFragment");
                    if (issueCommodityFragment == null) {
                        issueCommodityFragment = new IssueCommodityFragment();
                        mChildFragmentManager.beginTransaction().add(R.id.fl_content, issueCommodityFragment, "IssueCommodityFragment").commit();
                    }
                    showFragment(issueCommodityFragment);
                }
            } else if (checkedId == R.id.rdBtn_purchase_record) {
                IssueOrderQueryFragment issueOrderQueryFragment = (IssueOrderQueryFragment) mChildFragmentManager.findFragmentByTag("IssueOrderQueryFragment");
                if (issueOrderQueryFragment == null) {
                    issueOrderQueryFragment = new IssueOrderQueryFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, issueOrderQueryFragment, "IssueOrderQueryFragment").commit();
                }
                showFragment(issueOrderQueryFragment);
            } else if (checkedId == R.id.rdBtn_trade_record) {
                IssueTradeQueryFragment issueTradeQueryFragment = (IssueTradeQueryFragment) mChildFragmentManager.findFragmentByTag("IssueTradeQueryFragment");
                if (issueTradeQueryFragment == null) {
                    issueTradeQueryFragment = new IssueTradeQueryFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, issueTradeQueryFragment, "IssueTradeQueryFragment").commit();
                }
                showFragment(issueTradeQueryFragment);
            } else if (checkedId == R.id.rdBtn_ratio_assign_query) {//配售清单
                IssueRatioAssignQueryFragment issueRatioAssignQueryFragment = (IssueRatioAssignQueryFragment) mChildFragmentManager.findFragmentByTag("IssueRatioAssignQueryFragment");
                if (issueRatioAssignQueryFragment == null) {
                    issueRatioAssignQueryFragment = new IssueRatioAssignQueryFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, issueRatioAssignQueryFragment, "IssueRatioAssignQueryFragment").commit();
                }
                showFragment(issueRatioAssignQueryFragment);
            } else if (checkedId == R.id.rdBtn_ratio_assign_trade_record) {//配售记录
                IssueRatioAssignTradeQueryFragment issueRatioAssignTradeQueryFragment = (IssueRatioAssignTradeQueryFragment) mChildFragmentManager.findFragmentByTag("IssueRatioAssignTradeQueryFragment");
                if (issueRatioAssignTradeQueryFragment == null) {
                    issueRatioAssignTradeQueryFragment = new IssueRatioAssignTradeQueryFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, issueRatioAssignTradeQueryFragment, "IssueRatioAssignTradeQueryFragment").commit();
                }
                showFragment(issueRatioAssignTradeQueryFragment);
            } else if (checkedId == R.id.rdBtn_spec_assign_query) {//特殊配售清单
                IssueSpecAssignQueryFragment issueSpecAssignQueryFragment = (IssueSpecAssignQueryFragment) mChildFragmentManager.findFragmentByTag("IssueSpecAssignQueryFragment");
                if (issueSpecAssignQueryFragment == null) {
                    issueSpecAssignQueryFragment = new IssueSpecAssignQueryFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, issueSpecAssignQueryFragment, "IssueSpecAssignQueryFragment").commit();
                }
                showFragment(issueSpecAssignQueryFragment);
            } else if (checkedId == R.id.rdBtn_spec_assign_trade_record) {//特殊配售记录
                IssueSpecAssignTradeQueryFragment issueSpecAssignTradeQueryFragment = (IssueSpecAssignTradeQueryFragment) mChildFragmentManager.findFragmentByTag("IssueSpecAssignTradeQueryFragment");
                if (issueSpecAssignTradeQueryFragment == null) {
                    issueSpecAssignTradeQueryFragment = new IssueSpecAssignTradeQueryFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, issueSpecAssignTradeQueryFragment, "IssueSpecAssignTradeQueryFragment").commit();
                }
                showFragment(issueSpecAssignTradeQueryFragment);
            } else if (checkedId == R.id.rdBtn_delivery_apply) {//提货申请
                DeliveryApplyFragment deliveryApplyFragment = (DeliveryApplyFragment) mChildFragmentManager.findFragmentByTag("DeliveryApplyFragment");
                if (deliveryApplyFragment == null) {
                    deliveryApplyFragment = new DeliveryApplyFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, deliveryApplyFragment, "DeliveryApplyFragment").commit();
                }
                showFragment(deliveryApplyFragment);
            } else if (checkedId == R.id.rdBtn_deliver_record) {//提货记录
                DeliveryQueryFragment deliveryQueryFragment = (DeliveryQueryFragment) mChildFragmentManager.findFragmentByTag("DeliveryQueryFragment");
                if (deliveryQueryFragment == null) {
                    deliveryQueryFragment = new DeliveryQueryFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, deliveryQueryFragment, "DeliveryQueryFragment").commit();
                }
                showFragment(deliveryQueryFragment);
            } else if (checkedId == R.id.rdBtn_transfer_apply) {//转让申请
                TransferApplyFragment transferApplyFragment = (TransferApplyFragment) mChildFragmentManager.findFragmentByTag("TransferApplyFragment");
                if (transferApplyFragment == null) {
                    transferApplyFragment = new TransferApplyFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, transferApplyFragment, "TransferApplyFragment").commit();
                }
                showFragment(transferApplyFragment);
            } else if (checkedId == R.id.rdBtn_transfer_record) {//转让记录
                TransferQueryFragment transferQueryFragment = (TransferQueryFragment) mChildFragmentManager.findFragmentByTag("TransferQueryFragment");
                if (transferQueryFragment == null) {
                    transferQueryFragment = new TransferQueryFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, transferQueryFragment, "TransferQueryFragment").commit();
                }
                showFragment(transferQueryFragment);
            }
        }
    };

    /**
     * Records the target as MemoryData's current fragment, may show the parent's progress dialog,
     * then, in one transaction, hides every child and shows the target. The parent must be a
     * ManagerFragment, since its fields are read through a cast.
     */
    public void showFragment(BaseFragment showFragment) {
        MemoryData.getInstance().setCurFragment(showFragment);
        //初始化未完成（且未失败）时显示加载对话框
        if (!MemoryData.getInstance().initIsFinish() && !((ManagerFragment) getParentFragment()).mInitFailed) {
            // The isShowing check keeps repeated tab switches during loading from calling show
            // again on an already visible dialog.
            if (!((ManagerFragment) getParentFragment()).mProgressDialog.isShowing()) {
                ((ManagerFragment) getParentFragment()).mProgressDialog.show();
            }
        }
        FragmentTransaction transaction = mChildFragmentManager.beginTransaction();
        List<Fragment> fragments = mChildFragmentManager.getFragments();
        // When getFragments returns null, no transaction is committed. A fragment just added still
        // appears, because add leaves it shown.
        if (fragments != null) {
            for (Fragment fragment : mChildFragmentManager.getFragments()) {
                // The target is hidden along with the rest. The show call after the loop reverses
                // that within the same transaction, so exactly one child ends up visible.
                transaction.hide(fragment);
            }
            transaction.show(showFragment);
            transaction.commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike initData, this does not stop at the first match: every visible child receives the
        // result, with the request and result codes unchanged.
        for (Fragment fragment : mChildFragmentManager.getFragments()) {
            if (fragment.isVisible()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
