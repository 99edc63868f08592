/*
 * Lists the traders saved for the current market under "trade_login_local" as buttons. Adding a
 * trade code saves a new TradeMangerVO that copies the market's id, name, image path and M6 flag.
 * Tapping a trader opens AppointTradeLoginFragment in this fragment's child manager, which
 * onCreate registers in MemoryData so later screens push onto the same stack. A back-stack
 * listener shows the list only while that stack is empty and reloads it each time. Back presses go
 * to the top child screen first, then pop the stack.
 */
package gnnt.MEBS.TransactionManagement.zhyh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import gnnt.MEBS.InteractionInterfaces.zhyh.I_Fragment;
import gnnt.MEBS.TransactionManagement.zhyh.MemoryData;
import gnnt.MEBS.TransactionManagement.zhyh.R;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerVO;
import gnnt.MEBS.TransactionManagement.zhyh.interfaces.OnClickListenerExt;
import gnnt.MEBS.TransactionManagement.zhyh.util.TradeUtils;

/**
 * 交易页面：本市场保存的交易员，可按交易代码添加；选择交易员进入登录。
 * 登录、交易大厅等在本页面的fragment栈中打开。
 */
public class TradeAccountFragment extends Fragment implements I_Fragment {
    private LinearLayout mLlTraders;
    private EditText mEdtTradeCode;
    private View mLlAccount;

    /**
     * One listener serves the add button and every trader button. Trader buttons are built without
     * an id, so they always take the else branch.
     */
    private View.OnClickListener onClickListener = new OnClickListenerExt() {
        @Override
        public void onClickT(View v) {
            if (v.getId() == R.id.tm_btn_add_trade) {
                TradeMangerVO marketTradeVO = MemoryData.getInstance().getMarketTradeVO();
                // Trimmed, so input of only spaces counts as empty and gets the toast.
                String trade = mEdtTradeCode.getText().toString().trim();
                if (TextUtils.isEmpty(trade)) {
                    Toast.makeText(getActivity(), "请输入交易代码", Toast.LENGTH_SHORT).show();
                } else if (marketTradeVO != null) {
                    TradeMangerVO vo = new TradeMangerVO();
                    vo.setMarketId(marketTradeVO.getMarketId());
                    vo.setMarketNm(marketTradeVO.getMarketNm());
                    vo.setMarketImgPath(marketTradeVO.getMarketImgPath());
                    vo.setSupportM6(marketTradeVO.isSupportM6());
                    vo.setTrade(trade);
                    TradeUtils.tradesInsertSharedPreferences(getActivity(), vo, "trade_login_local");
                    // The field is cleared and the list rebuilt, so the new trader appears at
                    // once.
                    mEdtTradeCode.setText("");
                    refreshTraders();
                }
            } else {
                Bundle bundle = new Bundle();
                // The tag is the tradeUniqueTag set in refreshTraders, passed on under "tradeTag".
                bundle.putString("tradeTag", (String) v.getTag());
                AppointTradeLoginFragment fragment = new AppointTradeLoginFragment();
                fragment.setArguments(bundle);
                TradeUtils.addFragmentShowOperty(fragment, getChildFragmentManager(), 0);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done in onCreate, before any child fragment exists, so children such as
        // CommonLoginFragment find this manager in MemoryData.
        MemoryData.getInstance().setTradeFragmentManager(getChildFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.t_trade_account, container, false);
        mLlAccount = view.findViewById(R.id.tm_ll_account);
        mLlTraders = (LinearLayout) view.findViewById(R.id.tm_ll_traders);
        mEdtTradeCode = (EditText) view.findViewById(R.id.tm_edt_trade_code);
        view.findViewById(R.id.tm_btn_add_trade).setOnClickListener(onClickListener);
        // The listener fires only when the stack changes, hence the direct call below for the
        // first layout.
        getChildFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                showAccount();
            }
        });
        showAccount();
        return view;
    }

    /**
     * 栈空时显示交易员列表
     */
    private void showAccount() {
        // Example: with 0 entries the list shows and is reloaded; with 1 entry, such as an open
        // login page, it is hidden.
        boolean empty = getChildFragmentManager().getBackStackEntryCount() == 0;
        mLlAccount.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            refreshTraders();
        }
    }

    private void refreshTraders() {
        // Cleared first so repeated refreshes do not stack duplicate buttons.
        mLlTraders.removeAllViews();
        TradeMangerVO marketTradeVO = MemoryData.getInstance().getMarketTradeVO();
        // With no current market the list stays empty.
        if (marketTradeVO == null) {
            return;
        }
        for (TradeMangerVO vo : TradeUtils.tradesQueryAllSharedPreferences(getActivity(), marketTradeVO.getMarketId(), "trade_login_local")) {
            Button button = new Button(getActivity());
            // The label is the market name, two spaces, then the trade code.
            button.setText(vo.getMarketNm() + "  " + vo.getTrade());
            button.setTag(vo.getTradeUniqueTag());
            button.setOnClickListener(onClickListener);
            mLlTraders.addView(button);
        }
    }

    @Override
    public boolean onBackPressed() {
        // 只问最上层的界面（重新登录时登录页盖在大厅上）
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.tm_fl_trade_content);
        // Returns true once some screen handled the press. For example, TradeMainFragment closing
        // an open module stops the press there, and only otherwise is this stack popped.
        if (fragment instanceof I_Fragment && ((I_Fragment) fragment).onBackPressed()) {
            return true;
        }
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        }
        // False lets the host handle the press when nothing is stacked.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only to visible children, so hidden ones under the top screen
        // never see them.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
