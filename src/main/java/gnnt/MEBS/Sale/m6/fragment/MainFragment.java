/*
 * Hosts a tabbed screen. A header shows the user ID and market name, and a RadioGroup nav bar
 * picks which child fragment fills the content frame. The function key passed in the arguments
 * decides which nav items are visible and which is checked first. Checking an item finds or
 * creates the matching child fragment by a fixed tag in the child fragment manager, hides every
 * other child and shows that one. The shown child is stored as the current fragment in the
 * MemoryData singleton, which initData, onHiddenChanged and the back button all work alongside.
 * The back button first pops pages pushed beside this screen, then empties stored data and passes
 * the back action up through the parent fragments.
 */
package gnnt.MEBS.Sale.m6.fragment;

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
import gnnt.MEBS.Sale.m6.MemoryData;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.bill.BillNoRegisterFragment;
import gnnt.MEBS.Sale.m6.bill.BillOutApplyingFragment;
import gnnt.MEBS.Sale.m6.bill.BillOutFragment;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_M6SaleFunctionKey;

import java.util.List;

/**
 * Every child placed in the content frame must extend BaseFragment: initData and onHiddenChanged
 * cast the visible child to it, and showFragment only accepts it. mChildFragmentManager, used
 * throughout, comes from BaseFragment.
 */
public class MainFragment extends BaseFragment {

    public static final String TAG = "MainFragment";
    /**
     * Read once from the "functionKey" argument in onCreate. It stays null when there are no
     * arguments, and then initView leaves every nav item at its layout visibility and checks none
     * of them.
     */
    private E_M6SaleFunctionKey mFunctionKey;
    private TextView mTvMarket;
    private TextView mTvUserID;
    private ImageButton mBtnBack;
    private View mView;
    private RadioGroup mRgNav;
    /**
     * Kept only to tell a fresh start from a restore. initView checks a default tab only when this
     * is null, so a restored instance does not get a default tab forced on top of its restored
     * state.
     */
    private Bundle mSavedInstanceState;

    /**
     * Captures the saved state and the function key before onCreateView runs, because initView,
     * called from onCreateView, reads both fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The cast assumes the caller stored an E_M6SaleFunctionKey under "functionKey". Any
            // other Serializable there throws ClassCastException. A missing entry just leaves the
            // field null.
            mFunctionKey = (E_M6SaleFunctionKey) bundle.getSerializable("functionKey");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view to the container itself. mView must be assigned before initView, which looks up
        // every widget through it.
        mView = inflater.inflate(R.layout.sm6_fragment_main, container, false);
        initView();
        return mView;
    }

    /**
     * Runs the base refresh, then refreshes only the first visible child in getFragments order.
     * When no child has been added yet and the list is null, only the base part runs.
     */
    @Override
    public void initData() {
        super.initData();
        List<Fragment> fragments = mChildFragmentManager.getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                BaseFragment baseFragment = (BaseFragment) fragment;
                baseFragment.initData();
                // The loop stops after one child. Since showFragment hides all children but one, a
                // single visible child is the expected case.
                break;
            }
        }
    }

    /**
     * Depends on call order: mView must be inflated and mFunctionKey read in onCreate first. The
     * listeners are attached before the default tab is checked at the end, so that setChecked call
     * fires onCheckedChangeListener, which creates and shows the first child fragment.
     */
    private void initView() {
        mTvMarket = (TextView) mView.findViewById(R.id.tv_market);
        mTvUserID = (TextView) mView.findViewById(R.id.tv_user_id);
        mBtnBack = (ImageButton) mView.findViewById(R.id.imgBtn_back);
        mRgNav = (RadioGroup) mView.findViewById(R.id.rg_nav);
        // The header text is read from MemoryData once, when the view is built, and is not updated
        // again in this class.
        mTvUserID.setText(MemoryData.getInstance().getUserID());
        mTvMarket.setText(MemoryData.getInstance().getMarketName());
        mBtnBack.setOnClickListener(onClickListener);
        mRgNav.setOnCheckedChangeListener(onCheckedChangeListener);
        //根据功能键 显示模块
        if (mFunctionKey != null) {
            // Each branch picks nav items by their position in the RadioGroup, not by id, so
            // reordering the layout's children changes what every key shows. Keys up to 5 keep
            // indexes 0 to 3 and 10 and hide the rest. For key 3 with a 29-child group, children
            // 0, 1, 2, 3 and 10 stay visible and the other 24 are set to GONE.
            if (mFunctionKey.getKey() <= 5) {
                for (int i = 0; i < mRgNav.getChildCount(); i++) {
                    if (i <= 3 || i == 10) {
                        mRgNav.getChildAt(i).setVisibility(View.VISIBLE);
                        // Child 0 is hidden again when MemoryData reports support for neither
                        // buying nor batch picking. The test does not depend on i, and the later
                        // iterations never set child 0 back to visible, so once hidden it stays
                        // hidden.
                        if (!MemoryData.getInstance().isSupportBuy() && !MemoryData.getInstance().isSupportBatchPicking()) {
                            mRgNav.getChildAt(0).setVisibility(View.GONE);
                        }
                    } else {
                        mRgNav.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            } else if (mFunctionKey.getKey() == 6 || mFunctionKey.getKey() == 7) {
                for (int i = 0; i < mRgNav.getChildCount(); i++) {
                    if (i == 4 || i == 5) {
                        mRgNav.getChildAt(i).setVisibility(View.VISIBLE);
                    } else {
                        mRgNav.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            } else if (mFunctionKey.getKey() == 8) {
                for (int i = 0; i < mRgNav.getChildCount(); i++) {
                    if (i == 6 || i == 7 || i == 10) {
                        mRgNav.getChildAt(i).setVisibility(View.VISIBLE);
                    } else {
                        mRgNav.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            } else if (mFunctionKey.getKey() == 9) {
                for (int i = 0; i < mRgNav.getChildCount(); i++) {
                    if (i >= 7 && i <= 9) {
                        mRgNav.getChildAt(i).setVisibility(View.VISIBLE);
                    } else {
                        mRgNav.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            } else if (mFunctionKey.getKey() == 10) {
                for (int i = 0; i < mRgNav.getChildCount(); i++) {
                    if (i == 11 || i == 12) {
                        mRgNav.getChildAt(i).setVisibility(View.VISIBLE);
                    } else {
                        mRgNav.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            } else if (mFunctionKey.getKey() == 11) {
                for (int i = 0; i < mRgNav.getChildCount(); i++) {
                    if (i == 13 || i == 14) {
                        mRgNav.getChildAt(i).setVisibility(View.VISIBLE);
                    } else {
                        mRgNav.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            } else if (mFunctionKey.getKey() > 11 && mFunctionKey.getKey() <= 15) {
                for (int i = 0; i < mRgNav.getChildCount(); i++) {
                    if (i >= 15 && i <= 18) {
                        mRgNav.getChildAt(i).setVisibility(View.VISIBLE);
                    } else {
                        mRgNav.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            } else if (mFunctionKey.getKey() == 16) {
                for (int i = 0; i < mRgNav.getChildCount(); i++) {
                    if (i == 19 || i == 20) {
                        mRgNav.getChildAt(i).setVisibility(View.VISIBLE);
                    } else {
                        mRgNav.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            } else if (mFunctionKey.getKey() == 17) {
                for (int i = 0; i < mRgNav.getChildCount(); i++) {
                    if (i == 21 || i == 22) {
                        mRgNav.getChildAt(i).setVisibility(View.VISIBLE);
                    } else {
                        mRgNav.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            } else if (mFunctionKey.getKey() == 18) {
                for (int i = 0; i < mRgNav.getChildCount(); i++) {
                    if (i >= 23 && i <= 25) {
                        mRgNav.getChildAt(i).setVisibility(View.VISIBLE);
                    } else {
                        mRgNav.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            } else if (mFunctionKey.getKey() == 19) {
                for (int i = 0; i < mRgNav.getChildCount(); i++) {
                    if (i >= 26 && i <= 28) {
                        mRgNav.getChildAt(i).setVisibility(View.VISIBLE);
                    } else {
                        mRgNav.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            }


            //默认选中
            if (mSavedInstanceState == null) {
                // Each function key constant below maps to exactly one radio id. Checking that
                // button triggers onCheckedChangeListener, so the default tab is built and shown
                // by the same code path as a user tap.
                int resIDOfChecked = 0;
                if (mFunctionKey == E_M6SaleFunctionKey.Trade_Buy) {
                    resIDOfChecked = R.id.rdBtn_buy;
                } else if (mFunctionKey == E_M6SaleFunctionKey.Trade_Sell) {
                    resIDOfChecked = R.id.rdBtn_sell;
                } else if (mFunctionKey == E_M6SaleFunctionKey.Trade_WithDrawOrder) {
                    resIDOfChecked = R.id.rdBtn_withdraw_order;
                } else if (mFunctionKey == E_M6SaleFunctionKey.Trade_Inventory) {
                    resIDOfChecked = R.id.rdBtn_holding;
                } else if (mFunctionKey == E_M6SaleFunctionKey.Trade_Query) {
                    resIDOfChecked = R.id.rdBtn_query;
                } else if (mFunctionKey == E_M6SaleFunctionKey.PickBill_AllCommodity) {
                    resIDOfChecked = R.id.rdBtn_all_commodity;
                } else if (mFunctionKey == E_M6SaleFunctionKey.PickBill_SelectedCommodity) {
                    resIDOfChecked = R.id.rdBtn_selected_commodity;
                } else if (mFunctionKey == E_M6SaleFunctionKey.Business_Trust) {
                    resIDOfChecked = R.id.rdBtn_trust_apply;
                } else if (mFunctionKey == E_M6SaleFunctionKey.Business_DirectSell) {
                    resIDOfChecked = R.id.rdBtn_commodity_purchase;
                } else if (mFunctionKey == E_M6SaleFunctionKey.Business_RatioPlacement) {
                    resIDOfChecked = R.id.rdBtn_ratio_assign_query;
                } else if (mFunctionKey == E_M6SaleFunctionKey.Business_SpecPlacement) {
                    resIDOfChecked = R.id.rdBtn_spec_assign_query;
                } else if (mFunctionKey == E_M6SaleFunctionKey.DeliveryBusiness_DeliveryApply) {
                    resIDOfChecked = R.id.rdBtn_delivery_apply;
                } else if (mFunctionKey == E_M6SaleFunctionKey.DeliveryBusiness_DeliveryRecord) {
                    resIDOfChecked = R.id.rdBtn_deliver_record;
                } else if (mFunctionKey == E_M6SaleFunctionKey.DeliveryBusiness_TransferApply) {
                    resIDOfChecked = R.id.rdBtn_transfer_apply;
                } else if (mFunctionKey == E_M6SaleFunctionKey.DeliveryBusiness_TransferRecord) {
                    resIDOfChecked = R.id.rdBtn_transfer_record;
                } else if (mFunctionKey == E_M6SaleFunctionKey.DeliveryBusiness_PickUpApply) {
                    resIDOfChecked = R.id.rdBtn_pick_up_apply;
                } else if (mFunctionKey == E_M6SaleFunctionKey.DeliveryBusiness_HoldToStoreApply) {
                    resIDOfChecked = R.id.rdBtn_hold_to_store_apply;
                } else if (mFunctionKey == E_M6SaleFunctionKey.Bill_Manager) {
                    resIDOfChecked = R.id.rdBtn_bill_no_register;
                } else if (mFunctionKey == E_M6SaleFunctionKey.REPURCHASE_TRADE) {
                    resIDOfChecked = R.id.rdBtn_repurchase_apply;
                }
                ((RadioButton) mView.findViewById(resIDOfChecked)).setChecked(true);
            }
        }
    }

    /**
     * Hiding or showing this fragment does not pause or resume its children, so the change is
     * forwarded to them here. On hide, the visible child gets onPause. On show, the child is made
     * MemoryData's current fragment again and gets onResume, so code that reads the current
     * fragment points back at this tab.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        List<Fragment> fragments = mChildFragmentManager.getFragments();
        if (fragments == null) {
            return;
        }
        // Unlike initData, this loop does not break, so every child reported as visible gets the
        // call. showFragment leaves only one child shown.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                if (hidden) {
                    // onPause and onResume are called directly as plain methods. The child's real
                    // lifecycle state in the fragment manager does not change.
                    fragment.onPause();
                } else {
                    //重置当前Fragment
                    BaseFragment baseFragment = (BaseFragment) fragment;
                    MemoryData.getInstance().setCurFragment(baseFragment);
                    fragment.onResume();
                }
            }
        }
    }

    /**
     * Back is handled in up to three stages. A page pushed onto the manager that holds this
     * fragment is popped first. Otherwise stored data is emptied, and the grandparent fragment is
     * asked to go back if it implements I_Fragment. Failing that, the manager holding the parent
     * pops its back stack if it has entries.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.imgBtn_back) {
                Fragment managerFragment = getParentFragment();
                // With no parent fragment the tap does nothing, since both later stages need the
                // parent.
                if (managerFragment == null) {
                    return;
                }
                // 有压在页签上的界面时只退出该界面，回到页签
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStack();
                    return;
                }
                //清空存储的数据
                MemoryData.getInstance().storageAndEmptying();
                //通知上层回退
                Fragment fragment = managerFragment.getParentFragment();
                // By the time this check runs, MemoryData has already been emptied, whichever
                // branch follows.
                if (fragment != null && (fragment instanceof I_Fragment)) {
                    ((I_Fragment) fragment).onBackPressed();
                } else {
                    // Falls back to the manager that holds the parent fragment. If its back stack
                    // is empty, the tap ends with data emptied and no navigation.
                    FragmentManager fragmentManager = getParentFragment().getFragmentManager();
                    if (fragmentManager.getBackStackEntryCount() > 0) {
                        fragmentManager.popBackStack();
                    }
                }

            }
        }
    };
    /**
     * Every branch follows the same pattern: look up the child by a fixed tag, add it to
     * fl_content under that tag only when absent, then call showFragment. Because the tags are
     * reused, each tab's fragment is created once and then kept across tab switches, and the child
     * manager can find it again after a restore. A checked id that matches no branch is ignored.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rdBtn_buy) {
                // Buy and sell both use OrderFragment. The same string is passed to newInstance
                // and used as the tag, so the two tabs are separate instances that never replace
                // each other.
                OrderFragment orderFragment = (OrderFragment) mChildFragmentManager.findFragmentByTag("OrderFragment_Buy");
                if (orderFragment == null) {
                    orderFragment = OrderFragment.newInstance("OrderFragment_Buy");
                    // commit only schedules the add, so when showFragment runs right after, the
                    // child manager may not list this fragment yet. The show transaction is queued
                    // behind this add, and a newly added fragment is visible by default.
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
                // The query button serves two key groups. Keys 5 and below, and no key, open the
                // trade query, and all other keys open the trust query. The two have separate
                // tags, so both can exist side by side.
                if (mFunctionKey == null || mFunctionKey.getKey() <= 5) {
                    QueryMainFragment queryMainFragment = (QueryMainFragment) mChildFragmentManager.findFragmentByTag("QueryMainFragment");
                    if (queryMainFragment == null) {
                        queryMainFragment = new QueryMainFragment();
                        mChildFragmentManager.beginTransaction().add(R.id.fl_content, queryMainFragment, "QueryMainFragment").commit();
                    }
                    showFragment(queryMainFragment);
                } else {
                    TrustQueryMainFragment trustQueryMainFragment = (TrustQueryMainFragment) mChildFragmentManager.findFragmentByTag("TrustQueryMainFragment");
                    if (trustQueryMainFragment == null) {
                        trustQueryMainFragment = new TrustQueryMainFragment();
                        mChildFragmentManager.beginTransaction().add(R.id.fl_content, trustQueryMainFragment, "TrustQueryMainFragment").commit();
                    }
                    showFragment(trustQueryMainFragment);
                }
            } else if (checkedId == R.id.rdBtn_all_commodity) {
                // All commodities and selected commodities share SellCommodityFragment and are
                // told apart by the tag string given to newInstance and to add.
                SellCommodityFragment sellCommodityFragment = (SellCommodityFragment) mChildFragmentManager.findFragmentByTag("SellCommodityFragment_All");
                if (sellCommodityFragment == null) {
                    sellCommodityFragment = SellCommodityFragment.newInstance("SellCommodityFragment_All");
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, sellCommodityFragment, "SellCommodityFragment_All").commit();
                }
                showFragment(sellCommodityFragment);
            } else if (checkedId == R.id.rdBtn_selected_commodity) {
                SellCommodityFragment sellCommodityFragment = (SellCommodityFragment) mChildFragmentManager.findFragmentByTag("SellCommodityFragment_Selected");
                if (sellCommodityFragment == null) {
                    sellCommodityFragment = SellCommodityFragment.newInstance("SellCommodityFragment_Selected");
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, sellCommodityFragment, "SellCommodityFragment_Selected").commit();
                }
                showFragment(sellCommodityFragment);
            } else if (checkedId == R.id.rdBtn_trust_apply) {
                TrustApplyFragment trustApplyFragment = (TrustApplyFragment) mChildFragmentManager.findFragmentByTag("TrustApplyFragment");
                if (trustApplyFragment == null) {
                    trustApplyFragment = new TrustApplyFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, trustApplyFragment, "TrustApplyFragment").commit();
                }
                showFragment(trustApplyFragment);
            } else if (checkedId == R.id.rdBtn_commodity_purchase) {
                // The commodity purchase button opens the trust commodity list for key 8 and the
                // issue commodity list for every other key and for no key.
                if(mFunctionKey != null && mFunctionKey.getKey() == 8) {
                    TrustCommodityFragment trustCommodityFragment = (TrustCommodityFragment) mChildFragmentManager.findFragmentByTag("TrustCommodityFragment");
                    if (trustCommodityFragment == null) {
                        trustCommodityFragment = new TrustCommodityFragment();
                        mChildFragmentManager.beginTransaction().add(R.id.fl_content, trustCommodityFragment, "TrustCommodityFragment").commit();
                    }
                    showFragment(trustCommodityFragment);
                } else {
                    IssueCommodityFragment issueCommodityFragment = (IssueCommodityFragment) mChildFragmentManager.findFragmentByTag("IssueCommodityFragment");
                    if (issueCommodityFragment == null) {
                        issueCommodityFragment = new IssueCommodityFragment();
                        mChildFragmentManager.beginTransaction().add(R.id.fl_content, issueCommodityFragment, "IssueCommodityFragment").commit();
                    }
                    showFragment(issueCommodityFragment);
                }
            } else if (checkedId == R.id.rdBtn_purchase_record) {
                // This id and the other record and trade-query ids below, such as trade record,
                // assignment trade records, pick-up and hold-to-store records, bill-out pages and
                // repurchase records, have no entry in initView's default table. They are reached
                // only when the user checks them.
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
            } else if (checkedId == R.id.rdBtn_ratio_assign_query) {
                // Ratio and spec assignment each have a query tab and a trade-record tab. Only the
                // query tabs can be chosen as the default by a function key.
                IssueRatioAssignQueryFragment issueRatioAssignQueryFragment = (IssueRatioAssignQueryFragment) mChildFragmentManager.findFragmentByTag("IssueRatioAssignQueryFragment");
                if (issueRatioAssignQueryFragment == null) {
                    issueRatioAssignQueryFragment = new IssueRatioAssignQueryFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, issueRatioAssignQueryFragment, "IssueRatioAssignQueryFragment").commit();
                }
                showFragment(issueRatioAssignQueryFragment);
            } else if (checkedId == R.id.rdBtn_ratio_assign_trade_record) {
                IssueRatioAssignTradeQueryFragment issueRatioAssignTradeQueryFragment = (IssueRatioAssignTradeQueryFragment) mChildFragmentManager.findFragmentByTag("IssueRatioAssignTradeQueryFragment");
                if (issueRatioAssignTradeQueryFragment == null) {
                    issueRatioAssignTradeQueryFragment = new IssueRatioAssignTradeQueryFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, issueRatioAssignTradeQueryFragment, "IssueRatioAssignTradeQueryFragment").commit();
                }
                showFragment(issueRatioAssignTradeQueryFragment);
            } else if (checkedId == R.id.rdBtn_spec_assign_query) {
                IssueSpecAssignQueryFragment issueSpecAssignQueryFragment = (IssueSpecAssignQueryFragment) mChildFragmentManager.findFragmentByTag("IssueSpecAssignQueryFragment");
                if (issueSpecAssignQueryFragment == null) {
                    issueSpecAssignQueryFragment = new IssueSpecAssignQueryFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, issueSpecAssignQueryFragment, "IssueSpecAssignQueryFragment").commit();
                }
                showFragment(issueSpecAssignQueryFragment);
            } else if (checkedId == R.id.rdBtn_spec_assign_trade_record) {
                IssueSpecAssignTradeQueryFragment issueSpecAssignTradeQueryFragment = (IssueSpecAssignTradeQueryFragment) mChildFragmentManager.findFragmentByTag("IssueSpecAssignTradeQueryFragment");
                if (issueSpecAssignTradeQueryFragment == null) {
                    issueSpecAssignTradeQueryFragment = new IssueSpecAssignTradeQueryFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, issueSpecAssignTradeQueryFragment, "IssueSpecAssignTradeQueryFragment").commit();
                }
                showFragment(issueSpecAssignTradeQueryFragment);
            } else if (checkedId == R.id.rdBtn_delivery_apply) {
                // The delivery and transfer apply tabs can be defaults for their function keys.
                // Their record tabs are reached only by tapping.
                DeliveryApplyFragment deliveryApplyFragment = (DeliveryApplyFragment) mChildFragmentManager.findFragmentByTag("DeliveryApplyFragment");
                if (deliveryApplyFragment == null) {
                    deliveryApplyFragment = new DeliveryApplyFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, deliveryApplyFragment, "DeliveryApplyFragment").commit();
                }
                showFragment(deliveryApplyFragment);
            } else if (checkedId == R.id.rdBtn_deliver_record) {
                DeliveryQueryFragment deliveryQueryFragment = (DeliveryQueryFragment) mChildFragmentManager.findFragmentByTag("DeliveryQueryFragment");
                if (deliveryQueryFragment == null) {
                    deliveryQueryFragment = new DeliveryQueryFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, deliveryQueryFragment, "DeliveryQueryFragment").commit();
                }
                showFragment(deliveryQueryFragment);
            } else if (checkedId == R.id.rdBtn_transfer_apply) {
                TransferApplyFragment transferApplyFragment = (TransferApplyFragment) mChildFragmentManager.findFragmentByTag("TransferApplyFragment");
                if (transferApplyFragment == null) {
                    transferApplyFragment = new TransferApplyFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, transferApplyFragment, "TransferApplyFragment").commit();
                }
                showFragment(transferApplyFragment);
            } else if (checkedId == R.id.rdBtn_transfer_record) {
                TransferQueryFragment transferQueryFragment = (TransferQueryFragment) mChildFragmentManager.findFragmentByTag("TransferQueryFragment");
                if (transferQueryFragment == null) {
                    transferQueryFragment = new TransferQueryFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, transferQueryFragment, "TransferQueryFragment").commit();
                }
                showFragment(transferQueryFragment);
            } else if (checkedId == R.id.rdBtn_pick_up_apply) {
                PickUpApplyFragment pickUpApplyFragment = (PickUpApplyFragment) mChildFragmentManager.findFragmentByTag("PickUpApplyFragment");
                if (pickUpApplyFragment == null) {
                    pickUpApplyFragment = new PickUpApplyFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, pickUpApplyFragment, "PickUpApplyFragment").commit();
                }
                showFragment(pickUpApplyFragment);
            } else if (checkedId == R.id.rdBtn_pick_up_record) {
                PickUpRecordFragment pickUpRecordFragment = (PickUpRecordFragment) mChildFragmentManager.findFragmentByTag("PickUpRecordFragment");
                if (pickUpRecordFragment == null) {
                    pickUpRecordFragment = new PickUpRecordFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, pickUpRecordFragment, "PickUpRecordFragment").commit();
                }
                showFragment(pickUpRecordFragment);
            } else if (checkedId == R.id.rdBtn_hold_to_store_apply) {
                HoldToStoreApplyFragment holdToStoreApplyFragment = (HoldToStoreApplyFragment) mChildFragmentManager.findFragmentByTag("HoldToStoreApplyFragment");
                if (holdToStoreApplyFragment == null) {
                    holdToStoreApplyFragment = new HoldToStoreApplyFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, holdToStoreApplyFragment, "HoldToStoreApplyFragment").commit();
                }
                showFragment(holdToStoreApplyFragment);
            } else if (checkedId == R.id.rdBtn_hold_to_store_record) {
                HoldToStoreRecordFragment holdToStoreRecordFragment = (HoldToStoreRecordFragment) mChildFragmentManager.findFragmentByTag("HoldToStoreRecordFragment");
                if (holdToStoreRecordFragment == null) {
                    holdToStoreRecordFragment = new HoldToStoreRecordFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, holdToStoreRecordFragment, "HoldToStoreRecordFragment").commit();
                }
                showFragment(holdToStoreRecordFragment);
            } else if (checkedId == R.id.rdBtn_bill_no_register) {
                // The three bill tabs use fragment classes from the bill package. Only the
                // no-register tab is a default, chosen for Bill_Manager.
                BillNoRegisterFragment billNoRegisterFragment = (BillNoRegisterFragment) mChildFragmentManager.findFragmentByTag("BillNoRegisterFragment");
                if (billNoRegisterFragment == null) {
                    billNoRegisterFragment = new BillNoRegisterFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, billNoRegisterFragment, "BillNoRegisterFragment").commit();
                }
                showFragment(billNoRegisterFragment);
            } else if (checkedId == R.id.rdBtn_bill_out_applying) {
                BillOutApplyingFragment billOutApplyingFragment = (BillOutApplyingFragment) mChildFragmentManager.findFragmentByTag("BillOutApplyingFragment");
                if (billOutApplyingFragment == null) {
                    billOutApplyingFragment = new BillOutApplyingFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, billOutApplyingFragment, "BillOutApplyingFragment").commit();
                }
                showFragment(billOutApplyingFragment);
            } else if (checkedId == R.id.rdBtn_bill_out) {
                BillOutFragment billOutFragment = (BillOutFragment) mChildFragmentManager.findFragmentByTag("BillOutFragment");
                if (billOutFragment == null) {
                    billOutFragment = new BillOutFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, billOutFragment, "BillOutFragment").commit();
                }
                showFragment(billOutFragment);
            } else if (checkedId == R.id.rdBtn_repurchase_apply) {
                // rdBtn_repurchase_apply opens RepurchaseTradeFragment, while
                // rdBtn_repurchase_trade opens RepurchaseTradeQueryFragment. The ids and class
                // names do not line up one to one, so follow this mapping when changing either
                // side.
                RepurchaseTradeFragment repurchaseTradeFragment = (RepurchaseTradeFragment) mChildFragmentManager.findFragmentByTag("RepurchaseTradeFragment");
                if (repurchaseTradeFragment == null) {
                    repurchaseTradeFragment = new RepurchaseTradeFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, repurchaseTradeFragment, "RepurchaseTradeFragment").commit();
                }
                showFragment(repurchaseTradeFragment);
            } else if (checkedId == R.id.rdBtn_repurchase_record) {
                RepurchaseApplyQueryFragment repurchaseApplyQueryFragment = (RepurchaseApplyQueryFragment) mChildFragmentManager.findFragmentByTag("RepurchaseApplyQueryFragment");
                if (repurchaseApplyQueryFragment == null) {
                    repurchaseApplyQueryFragment = new RepurchaseApplyQueryFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, repurchaseApplyQueryFragment, "RepurchaseApplyQueryFragment").commit();
                }
                showFragment(repurchaseApplyQueryFragment);
            } else if (checkedId == R.id.rdBtn_repurchase_trade) {
                RepurchaseTradeQueryFragment repurchaseTradeQueryFragment = (RepurchaseTradeQueryFragment) mChildFragmentManager.findFragmentByTag("RepurchaseTradeQueryFragment");
                if (repurchaseTradeQueryFragment == null) {
                    repurchaseTradeQueryFragment = new RepurchaseTradeQueryFragment();
                    mChildFragmentManager.beginTransaction().add(R.id.fl_content, repurchaseTradeQueryFragment, "RepurchaseTradeQueryFragment").commit();
                }
                showFragment(repurchaseTradeQueryFragment);
            }
        }
    };


    /**
     * 展示指定Fragment
     *
     * @param showFragment 要展示的Fragment
     */
    public void showFragment(BaseFragment showFragment) {
        // The fragment is stored as current first, so MemoryData points at it even when the method
        // returns early below.
        MemoryData.getInstance().setCurFragment(showFragment);
        //初始化数据还未完成，请耐心等待。
        if (!MemoryData.getInstance().initIsFinish() && !((ManagerFragment) getParentFragment()).mProgressDialog.isShowing()) {
            ((ManagerFragment) getParentFragment()).mProgressDialog.show();
        }
        // The transaction is begun before the null check. When getFragments returns null, it is
        // dropped uncommitted and nothing is hidden or shown by this call.
        FragmentTransaction fragmentTransaction = mChildFragmentManager.beginTransaction();
        List<Fragment> fragments = mChildFragmentManager.getFragments();
        if (fragments == null) {
            return;
        }
        // Every listed child is hidden, including showFragment itself when it is already in the
        // list. The show call that follows in the same transaction is applied after the hides, so
        // the net result is that only showFragment stays shown.
        for (Fragment fragment : mChildFragmentManager.getFragments()) {
            if (fragment != null) {
                fragmentTransaction.hide(fragment);
            }
        }
        fragmentTransaction.show(showFragment);
        // commit is asynchronous, so the hide and show take effect after this method returns, in
        // order after any add committed just before it.
        fragmentTransaction.commit();
    }
}
