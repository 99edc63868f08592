/*
 * Hosts three child list fragments, one per separation status, and switches between them with a
 * radio group. Checking a button maps its index among the group's children to a status. showStatus
 * then adds the list for that status the first time, shows it on later visits and hides the
 * others, so each list keeps its state while hidden. The applying button is checked as soon as the
 * view exists, which creates the first list.
 */
package gnnt.MEBS.Sale.m6.bill;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.fragment.BaseFragment;

/**
 * 仓单拆分记录：申请拆分中、拆分成功、拆分失败 三个列表（BillSeparateFragment），由未注册仓单界面打开
 */
public class BillSeparateMainFragment extends BaseFragment {

    public static final String TAG = "BillSeparateMainFragment";
    /**
     * Index i is both the status passed to BillSeparateFragment.newInstance and the tag the child
     * is stored under, so this order must match the order of the radio buttons in the group.
     */
    private static final String[] TAGS = {BillSeparateFragment.TAG_APPLYING, BillSeparateFragment.TAG_SUCCESS, BillSeparateFragment.TAG_FAIL};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sm6_fragment_bill_separate_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setBackButton(view);
        RadioGroup rgStatus = (RadioGroup) view.findViewById(R.id.rg_separate_status);
        rgStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Uses the button's position among the group's children, not its id, so any other
                // child placed before the buttons would shift the status.
                showStatus(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        // Checking fires the listener above, so the first list is created here without a separate
        // call.
        rgStatus.check(R.id.rdBtn_separate_applying);
    }

    //显示该状态的列表（0 申请中，1 拆分成功，2 拆分失败），隐藏其它
    private void showStatus(int status) {
        FragmentTransaction transaction = mChildFragmentManager.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = mChildFragmentManager.findFragmentByTag(TAGS[i]);
            if (i == status && fragment == null) {
                transaction.add(R.id.fl_separate_content, BillSeparateFragment.newInstance(status), TAGS[i]);
            } else if (i == status) {
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // commitNow applies the change at once, so the next findFragmentByTag already sees the
        // added fragment and a quick second switch does not add it twice.
        transaction.commitNow();
    }
}
