/*
 * Inflates the home layout and, on first creation, adds six section fragments into its containers
 * in one transaction. It uses getFragmentManager, so the sections sit in the same manager as this
 * fragment rather than in its child manager. The layout must therefore contain all six container
 * ids.
 */
package gnnt.MEBS.FrameWork.zhyh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gnnt.MEBS.FrameWork.R;

/**
 * 首页：各部分与本页同在主界面的fragment管理器中，主界面显示首页时一并显示
 */
public class ManagerHomeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manager_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skipped on restore, because the manager restores the sections itself and adding them
        // again would duplicate each one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_home, new HomeFragment())
                    .add(R.id.fl_ad, new MainADFragment())
                    .add(R.id.fl_function, new FunctionAreaFragment())
                    .add(R.id.fl_issue, new MainIssueFragment())
                    .add(R.id.fl_top5, new RanklistTop5Fragment())
                    .add(R.id.fl_ranklist, new MainRanklistFragment())
                    .commit();
        }
    }
}
