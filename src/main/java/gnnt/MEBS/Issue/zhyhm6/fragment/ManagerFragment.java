/*
 * Hosts the module. onCreate stores the function key and hands the activity and server address to
 * MemoryData. onCreateView places a single MainFragment in sub_container and starts initialization
 * on a background thread behind a modal dialog. When initialization succeeds and the fragment is
 * still attached, it marks MemoryData as finished and tells MainFragment to load. Results returned
 * to the activity are forwarded to visible child fragments.
 */
package gnnt.MEBS.Issue.zhyhm6.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_M6IssueFunctionKey;
import gnnt.MEBS.gnntUtil.log.GnntLog;

/**
 * 发行模块的宿主：设置通讯地址，放入MainFragment，在后台初始化数据（同步阻塞），完成后加载当前页。
 * sub_container中也放入从查询界面打开的界面
 */
public class ManagerFragment extends Fragment {
    public static final String TAG = "ManagerFragment";
    ProgressDialog mProgressDialog;     //初始化时的加载对话框（MainFragment也会显示）
    boolean mInitFailed;                //初始化失败（原因已显示），不再显示加载对话框
    /**
     * Read from the arguments in onCreate, passed on to MainFragment, and used as the key for
     * MemoryData.initData.
     */
    private E_M6IssueFunctionKey mFunctionKey;

    /**
     * Arguments are the only source of the key and address, so a fragment built without this
     * factory has no arguments and fails in onCreate.
     */
    public static ManagerFragment newInstance(E_M6IssueFunctionKey functionKey, String url) {
        ManagerFragment fragment = new ManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("functionKey", functionKey);
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFunctionKey = (E_M6IssueFunctionKey) getArguments().getSerializable("functionKey");
        MemoryData.getInstance().setActivity(getActivity());
        // The address is set before any child view is created, so children's requests go to this
        // server.
        MemoryData.getInstance().initHttpCommunicate(getArguments().getString("url"));
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage(getString(R.string.im6_loading));
        // The dialog is not cancelable, so the user cannot dismiss it while initialization runs.
        mProgressDialog.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im6_fragment_manager, container, false);
        // The child manager can still hold MainFragment when the view is rebuilt, so the tag check
        // prevents a second copy in sub_container.
        if (getChildFragmentManager().findFragmentByTag(MainFragment.TAG) == null) {
            MainFragment mainFragment = new MainFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("functionKey", mFunctionKey);
            mainFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().add(R.id.sub_container, mainFragment, MainFragment.TAG).commit();
        }
        // Runs on every view creation, so a rebuilt view starts initialization again.
        initData();
        return view;
    }

    //后台初始化数据，完成后让MainFragment加载当前页
    private void initData() {
        // The check stops show from being called a second time when initialization restarts while
        // the dialog is still open.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        // The activity is captured on the UI thread because the worker thread needs it later to
        // post back.
        final Activity activity = getActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean result = false;
                try {
                    // Blocking call on the worker thread; a thrown exception leaves result false.
                    result = MemoryData.getInstance().initData(mFunctionKey.getKey());
                } catch (Exception e) {
                    // 错误对话框已由MemoryData显示
                    GnntLog.e(TAG, e.getMessage());
                }
                // Copied into a final local so the UI runnable can read it.
                final boolean initResult = result;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed whether initialization succeeded or failed.
                        mProgressDialog.dismiss();
                        // Recorded on the UI thread; true means the failure reason was already
                        // shown.
                        mInitFailed = !initResult;
                        // 已离开模块时不再加载
                        if (initResult && isAdded()) {
                            // The finished flag is set only on success; the query menu checks it
                            // before opening pages.
                            MemoryData.getInstance().setInitIsFinish(true);
                            // MainFragment is looked up again by tag because the instance from
                            // onCreateView may have been replaced.
                            MainFragment mainFragment = (MainFragment) getChildFragmentManager().findFragmentByTag(MainFragment.TAG);
                            if (mainFragment != null) {
                                mainFragment.initData();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果只会到达Activity，转给显示中的子界面（如持仓明细的商品搜索）
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment != null && fragment.isVisible()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
