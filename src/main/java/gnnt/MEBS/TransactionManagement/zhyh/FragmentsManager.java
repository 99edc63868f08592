/*
 * Lazily created singleton that trims a fragment back stack down to a given depth.
 */
package gnnt.MEBS.TransactionManagement.zhyh;

import android.support.v4.app.FragmentManager;

/**
 * 交易管理的fragment栈操作
 */
public class FragmentsManager {
    private static FragmentsManager instance;

    public static synchronized FragmentsManager getInstance() {
        if (instance == null) {
            instance = new FragmentsManager();
        }
        return instance;
    }

    /**
     * 回退fragment栈，直到只剩count个
     */
    public void backPressFragmentsManagerStack(FragmentManager fragmentManager, int count) {
        if (fragmentManager == null) {
            return;
        }
        // popBackStackImmediate runs at once, so the count drops before the next check. For
        // example, 5 entries with count 2 pop three times, and a count of 5 or more pops nothing.
        while (fragmentManager.getBackStackEntryCount() > count) {
            fragmentManager.popBackStackImmediate();
        }
    }
}
