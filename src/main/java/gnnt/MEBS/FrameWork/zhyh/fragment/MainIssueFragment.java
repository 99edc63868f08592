/*
 * Shows a button only when the shared module list has a module whose trade-mode id is "1".
 * Clicking it checks the host activity's trade tab radio button.
 */
package gnnt.MEBS.FrameWork.zhyh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import gnnt.MEBS.FrameWork.R;
import gnnt.MEBS.FrameWork.zhyh.MemoryData;
import gnnt.MEBS.FrameWork.zhyh.vo.responsevo.CustomMarketResponseVO;

/**
 * 首页发行认购入口：市场有发行模块(交易模式1)时显示，进入交易页面登录后认购
 */
public class MainIssueFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button btnIssue = new Button(getActivity());
        btnIssue.setVisibility(View.GONE);
        // The button stays GONE when no module matches. When several match, the last one's name
        // wins. Example: modules (A,"1"), (B,"2"), (C,"1") show C.
        for (CustomMarketResponseVO.MResultInfo module : MemoryData.getInstance().getMResultInfos()) {
            // Calling equals on the literal means a null id simply does not match.
            if ("1".equals(module.getTradeModelID())) {
                btnIssue.setText(module.getName());
                btnIssue.setVisibility(View.VISIBLE);
            }
        }
        btnIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RadioButton) getActivity().findViewById(R.id.rdbtn_trade)).setChecked(true);
            }
        });
        return btnIssue;
    }
}
