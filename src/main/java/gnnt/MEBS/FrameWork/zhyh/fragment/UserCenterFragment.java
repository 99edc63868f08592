/*
 * Shows three lines: the user ID from the framework MemoryData, the first market's name, and the
 * trader login state from the transaction module's MemoryData. The text refreshes on view creation
 * and whenever the fragment becomes visible again.
 */
package gnnt.MEBS.FrameWork.zhyh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.zhyh.MemoryData;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerExtVO;

/**
 * 我的：登录用户、市场和交易员的登录状态
 */
public class UserCenterFragment extends Fragment {
    private TextView mTvUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mTvUser = new TextView(getActivity());
        refresh();
        return mTvUser;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
        MemoryData memoryData = MemoryData.getInstance();
        // The name is fully qualified because the framework's own MemoryData is imported under the
        // same simple name.
        gnnt.MEBS.TransactionManagement.zhyh.MemoryData tradeData = gnnt.MEBS.TransactionManagement.zhyh.MemoryData.getInstance();
        // Looks up the trader stored under the current trade tag. The result is null when no
        // trader is stored under that tag.
        TradeMangerExtVO tradeExtVO = tradeData.getLoginTradesMap().get(tradeData.getCurrentTradeTag());
        String user = memoryData.getLogonUserInfo().getUserID();
        // The market line is empty when no markets were loaded.
        String market = memoryData.getAllMarketInfo(getActivity()).isEmpty() ? "" : memoryData.getAllMarketInfo(getActivity()).get(0).getName();
        // The trader shows as logged in only when an entry exists and isValidate is true. Example:
        // trader T1 gives "T1 已登录"; otherwise the not-logged-in text is shown.
        String trader = tradeExtVO != null && tradeData.isValidate() ? tradeExtVO.getTradeVO().getTrade() + " 已登录" : "未登录";
        // A null user ID is shown as an empty string.
        mTvUser.setText("用户：" + (user == null ? "" : user) + "\n市场：" + market + "\n交易员：" + trader);
    }
}
