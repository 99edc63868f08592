/*
 * Shows a placeholder ad bar. Clicking it sets the static flag to false and hides this fragment
 * through the fragment manager that holds it.
 */
package gnnt.MEBS.FrameWork.zhyh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 首页广告栏，点击关闭；关闭后首页不再显示
 */
public class MainADFragment extends Fragment {
    /**
     * Static, so the value outlives any one fragment instance for the process life. It starts true
     * and this class only ever sets it to false.
     */
    public static boolean flag = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView tvAd = new TextView(getActivity());
        tvAd.setText("广告位（点击关闭）");
        tvAd.setBackgroundColor(0xFFFFE082);
        tvAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = false;
                getFragmentManager().beginTransaction().hide(MainADFragment.this).commit();
            }
        });
        return tvAd;
    }
}
