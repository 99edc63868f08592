/*
 * Builds a horizontal row of four buttons. Each button copies the label of one of the host
 * activity's tab radio buttons named in the array and checks that tab when clicked. The host
 * activity must already contain views with those ids, or findViewById yields null and getText
 * fails.
 */
package gnnt.MEBS.FrameWork.zhyh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import gnnt.MEBS.FrameWork.R;

/**
 * 功能区：进入行情、自选、交易、我的
 */
public class FunctionAreaFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout llFunctions = new LinearLayout(getActivity());
        for (int id : new int[]{R.id.rdbtn_hq, R.id.rdbtn_zxuan, R.id.rdbtn_trade, R.id.rdbtn_my}) {
            // Declared final so that the click listener can hold on to the tab it must check.
            final RadioButton rdBtnTab = (RadioButton) getActivity().findViewById(id);
            Button button = new Button(getActivity());
            button.setText(rdBtnTab.getText());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rdBtnTab.setChecked(true);
                }
            });
            llFunctions.addView(button);
        }
        return llFunctions;
    }
}
