/*
 * An order page for a single commodity, used outside ManagerFragment. It takes the commodity from
 * the passed trade object and sends requests through its own connection to the passed address. A
 * radio group switches the direction and queries the limit again. Session-related refusal codes go
 * to the framework's relogin dialog when the framework is available; all other refusals are only
 * shown as messages.
 */
package gnnt.MEBS.Issue.zhyhm6.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_TradeManagementInterface;
import gnnt.MEBS.Issue.zhyhm6.Config;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueTradeVO;

/**
 * 快捷下单：一个商品的委托界面，不在ManagerFragment中，用传入的交易地址通讯，会话失效时由传入的框架弹出重新登录
 */
public class QuickOrderFragment extends OrderFragment {
    /**
     * Set only by newInstance, not stored in the arguments, so a fragment recreated by the system
     * has null here, and onRefused then only shows the message.
     */
    private I_FrameworkInterface mFrameworkInterface;

    public static QuickOrderFragment newInstance(IssueTradeVO tradeVO, String tradeURL, I_FrameworkInterface frameworkInterface) {
        QuickOrderFragment fragment = new QuickOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tradeVO", tradeVO);
        bundle.putString("tradeURL", tradeURL);
        fragment.setArguments(bundle);
        fragment.mFrameworkInterface = frameworkInterface;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate sets buying, because no tag is passed, and a commodity from MemoryData;
        // this line replaces the commodity with the trade object's.
        mCommodityID = ((IssueTradeVO) getArguments().getSerializable("tradeVO")).getCommodityId();
        // Replaces the inherited connection, so this page's requests go to the passed address
        // instead of MemoryData's.
        mHttpCommunicate = new HTTPCommunicate(getArguments().getString("tradeURL"));
        mHttpCommunicate.setIncludeNullTag(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // 商品固定，方向在界面上选择
        mTvCommodity.setClickable(false);
        mRgDirection.setVisibility(View.VISIBLE);
        mRgDirection.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any button other than sell means buy.
                mBuySell = (short) (checkedId == R.id.rb_sell ? 2 : 1);
                // Updates the button text and queries the limit for the new direction with the
                // same price.
                showDirection();
            }
        });
        return view;
    }

    @Override
    protected void onRefused(long retCode, String message) {
        // The relogin dialog needs both the framework and its interface object; the session-fail
        // code, both kicked codes and any code in LOGIN_TIMEOUTS qualify.
        if (mFrameworkInterface != null && mFrameworkInterface.getTradeManagementInterfaceDao() != null
                && (retCode == Config.SESSION_FAIL || retCode == Config.KICKED1 || retCode == Config.KICKED2
                || Config.LOGIN_TIMEOUTS.contains(retCode))) {
            I_TradeManagementInterface tradeManagementInterface = mFrameworkInterface.getTradeManagementInterfaceDao();
            tradeManagementInterface.displayReLoginDialog((int) retCode, message);
        } else {
            super.onRefused(retCode, message);
        }
    }
}
