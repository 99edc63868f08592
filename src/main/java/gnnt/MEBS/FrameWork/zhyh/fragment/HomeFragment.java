/*
 * Builds the home header as a single TextView with the logo drawable on its left. The app name is
 * the first line, followed by one line per market from MemoryData in list order. Example: markets
 * A and B give three lines: the name, A, then B. The text is fixed when the view is created.
 */
package gnnt.MEBS.FrameWork.zhyh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.R;
import gnnt.MEBS.FrameWork.zhyh.MemoryData;
import gnnt.MEBS.FrameWork.zhyh.vo.responsevo.MarketResponseVO;

/**
 * 首页头部：应用名称和各市场
 */
public class HomeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView tvHeader = new TextView(getActivity());
        tvHeader.setCompoundDrawablesWithIntrinsicBounds(R.drawable.appzyh_logo, 0, 0, 0);
        StringBuilder header = new StringBuilder(getString(R.string.zyh_name));
        for (MarketResponseVO.MarketInfo market : MemoryData.getInstance().getAllMarketInfo(getActivity())) {
            header.append("\n").append(market.getName());
        }
        tvHeader.setText(header);
        return tvHeader;
    }
}
