/*
 * Trading hall for one logged-in trader, driven by the arguments "tradeTag" and "isLoadMode".
 * onCreate looks the trader up in MemoryData's login map, marks it current and, unless isLoadMode
 * is set, initialises its trade modes. Each TradeModeVO becomes a button. A tap checks permission,
 * maps the mode id to a function list, lets the user pick one and adds that fragment to the child
 * back stack, and the mode buttons are hidden while that stack is not empty. traderLogin,
 * tradeExit and displayTraderSwitch act through MemoryData's shared trade fragment manager.
 */
package gnnt.MEBS.TransactionManagement.zhyh.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import gnnt.MEBS.InteractionInterfaces.zhyh.I_Fragment;
import gnnt.MEBS.TransactionManagement.zhyh.FragmentsManager;
import gnnt.MEBS.TransactionManagement.zhyh.MemoryData;
import gnnt.MEBS.TransactionManagement.zhyh.R;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerExtVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeModeVO;
import gnnt.MEBS.TransactionManagement.zhyh.interfaces.OnClickListenerExt;
import gnnt.MEBS.TransactionManagement.zhyh.util.TradeUtils;

import java.util.List;

/**
 * 交易大厅：已登录交易员的交易模式，选择后在大厅中打开该模式的模块
 */
public class TradeMainFragment extends Fragment implements I_Fragment {
    /**
     * Looked up once in onCreate from the "tradeTag" argument and used for the title, the buttons
     * and trader switching.
     */
    private TradeMangerExtVO mTradeExtVO;
    /*登录后直接打开的交易模式(isLoadMode)*/
    private Fragment mModeFragment;
    /**
     * Hidden while any module sits on the child back stack.
     */
    private LinearLayout mLlModes;

    private View.OnClickListener onClickListener = new OnClickListenerExt() {
        @Override
        public void onClickT(View v) {
            TradeModeVO modeVO = (TradeModeVO) v.getTag();
            if (!modeVO.isHasPermission()) {
                Toast.makeText(getActivity(), modeVO.getNoPermissionTip(), Toast.LENGTH_SHORT).show();
                return;
            }
            final String modeId = modeVO.getTradeModeId();
            // Example: "1" gives the issue list, "10" the sale list, and any other id, such as
            // "3", gives 0. Android resource ids are never 0, so 0 works as the unsupported
            // marker.
            int functions = "1".equals(modeId) ? R.array.tm_issue_functions : "10".equals(modeId) ? R.array.tm_sale_functions : 0;
            if (functions == 0) {
                Toast.makeText(getActivity(), "暂不支持该交易模式", Toast.LENGTH_SHORT).show();
                return;
            }
            // 选择模块的功能，在大厅中打开
            new AlertDialog.Builder(getActivity()).setTitle(modeVO.getTradeModeNm()).setItems(functions, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the picked position and the mode id are passed on, so reordering the
                    // array resource changes which fragment a label opens unless
                    // getTradeFunctionFragment changes with it.
                    showMode(TradeUtils.getTradeFunctionFragment(modeId, which));
                }
            }).show();
        }
    };

    /**
     * Takes effect only if called before onCreateView, which shows it once and then clears it.
     */
    public void setModeFragment(Fragment modeFragment) {
        this.mModeFragment = modeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before the fragment is added; getBoolean below defaults to false
        // when "isLoadMode" is absent.
        String tradeTag = getArguments().getString("tradeTag");
        mTradeExtVO = MemoryData.getInstance().getLoginTradesMap().get(tradeTag);
        MemoryData.getInstance().setCurrentTradeTag(tradeTag);
        if (!getArguments().getBoolean("isLoadMode")) {
            TradeUtils.initTradeModeInterface(mTradeExtVO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.t_trade_main, container, false);
        ((TextView) view.findViewById(R.id.t_title_center)).setText(mTradeExtVO.getTradeVO().getMarketNm() + "  "
                + mTradeExtVO.getLoginProtocolReturnTraderNm());
        mLlModes = (LinearLayout) view.findViewById(R.id.tm_ll_modes);
        for (TradeModeVO modeVO : mTradeExtVO.getModeList()) {
            Button button = new Button(getActivity());
            button.setText(modeVO.getTradeModeNm());
            button.setTag(modeVO);
            button.setOnClickListener(onClickListener);
            mLlModes.addView(button);
        }
        // Example: opening one module gives 1 entry and hides the buttons; popping it back to 0
        // shows them again.
        getChildFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                mLlModes.setVisibility(getChildFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        // Skipped on recreation, because the child FragmentManager restores its own back stack;
        // adding the fragment again would create a second copy.
        if (mModeFragment != null && savedInstanceState == null) {
            showMode(mModeFragment);
            mModeFragment = null;
        }
        return view;
    }

    /**
     * 在大厅中打开交易模式的模块，返回时回到大厅
     */
    private void showMode(Fragment fragment) {
        // Uses add, not replace, and puts the transaction on the back stack, so one pop removes
        // the module and returns to the hall.
        getChildFragmentManager().beginTransaction().add(R.id.tm_fl_mode, fragment).addToBackStack(null).commit();
    }

    /**
     * Order: first the open module's own stack, then this hall's stack. Returning false lets
     * TradeAccountFragment pop the hall itself. Example: a detail page inside a module closes
     * first, the module on the next press, and the hall on the third.
     */
    @Override
    public boolean onBackPressed() {
        // 模块压在页签上的界面先退出，回到模块的页签
        Fragment mode = getChildFragmentManager().findFragmentById(R.id.tm_fl_mode);
        if (mode != null && mode.getChildFragmentManager().getBackStackEntryCount() > 0) {
            mode.getChildFragmentManager().popBackStack();
            return true;
        }
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    /**
     * 重新登录该交易员
     */
    public void traderLogin(TradeMangerVO traderVO) {
        // The login page gets the trader's unique tag under "tradeTag", the same key
        // TradeAccountFragment uses.
        Bundle bundle = new Bundle();
        bundle.putString("tradeTag", traderVO.getTradeUniqueTag());
        AppointTradeLoginFragment fragment = new AppointTradeLoginFragment();
        fragment.setArguments(bundle);
        TradeUtils.addFragmentShowOperty(fragment, MemoryData.getInstance().getTradeFragmentManager(), 1);
    }

    /**
     * 退出交易大厅，返回交易员列表
     */
    public void tradeExit() {
        // The current tag is used to remove the trader from the login map before it is cleared; in
        // the reverse order the removal would use a null key.
        MemoryData.getInstance().setValidate(false);
        MemoryData.getInstance().getLoginTradesMap().remove(MemoryData.getInstance().getCurrentTradeTag());
        MemoryData.getInstance().setCurrentTradeTag(null);
        FragmentsManager.getInstance().backPressFragmentsManagerStack(MemoryData.getInstance().getTradeFragmentManager(), 0);
    }

    /**
     * 账户切换：选择本市场的另一交易员登录
     */
    public void displayTraderSwitch() {
        // Loads the saved traders for this trader's market. The picker shows only trade codes, and
        // the tapped position indexes the same list because both come from one pass.
        final List<TradeMangerVO> traders = TradeUtils.tradesQueryAllSharedPreferences(getActivity(),
                mTradeExtVO.getTradeVO().getMarketId(), "trade_login_local");
        String[] items = new String[traders.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = traders.get(i).getTrade();
        }
        new AlertDialog.Builder(getActivity()).setTitle("账户切换").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                traderLogin(traders.get(which));
            }
        }).show();
    }

    /**
     * Forwards results only to visible children, such as the open module.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
