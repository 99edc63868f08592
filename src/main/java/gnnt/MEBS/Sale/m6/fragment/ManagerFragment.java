/*
 * Hosts the sale module. newInstance packs the function key and server URL into the arguments, and
 * onCreate hands the activity and URL to MemoryData and prepares a non-cancelable progress dialog.
 * onCreateView builds the container and adds MainFragment once, then initData loads the
 * commodities into MemoryData's commodity map on a background thread. Back on the UI thread it
 * marks initialization finished and, on success, asks MainFragment to load its page. A back-stack
 * listener tells MainFragment it is visible again whenever the child back stack empties.
 */
package gnnt.MEBS.Sale.m6.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import gnnt.MEBS.Sale.m6.MemoryData;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.vo.requestvo.CommodityQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.CommodityQueryRepVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_M6SaleFunctionKey;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

/**
 * 零售模块的宿主：设置通讯地址，放入MainFragment，在后台加载商品，完成后加载当前页。
 * sub_container中也放入从各页打开的界面，它们退出后当前页重新成为MemoryData的当前界面
 */
public class ManagerFragment extends Fragment {
    public ProgressDialog mProgressDialog;     //初始化时的加载对话框（MainFragment也会显示）
    private E_M6SaleFunctionKey mFunctionKey;

    public static ManagerFragment newInstance(E_M6SaleFunctionKey functionKey, String url) {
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
        // Needs the arguments that newInstance sets; without them getArguments() is null here.
        mFunctionKey = (E_M6SaleFunctionKey) getArguments().getSerializable("functionKey");
        MemoryData.getInstance().setActivity(getActivity());
        // The HTTP layer is set up here, before onCreateView starts the commodity load that uses
        // it.
        MemoryData.getInstance().initHttpCommunicate(getArguments().getString("url"));
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage(getString(R.string.sm6_loading));
        mProgressDialog.setCancelable(false);
        getChildFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Fragment mainFragment = getChildFragmentManager().findFragmentByTag(MainFragment.TAG);
                // onHiddenChanged(false) is called directly on MainFragment only when every child
                // entry has been popped and MainFragment exists.
                if (getChildFragmentManager().getBackStackEntryCount() == 0 && mainFragment != null) {
                    mainFragment.onHiddenChanged(false);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(getActivity());
        // The container needs this ID because MainFragment and the screens opened from it are
        // added into R.id.sub_container.
        view.setId(R.id.sub_container);
        // After recreation the child fragment manager already holds MainFragment under its tag, so
        // adding it again would stack a duplicate.
        if (getChildFragmentManager().findFragmentByTag(MainFragment.TAG) == null) {
            MainFragment mainFragment = new MainFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("functionKey", mFunctionKey);
            mainFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().add(R.id.sub_container, mainFragment, MainFragment.TAG).commit();
        }
        initData();
        return view;
    }

    //后台加载商品，完成后让MainFragment加载当前页
    private void initData() {
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        // The activity is captured on the UI thread because the fragment may be detached by the
        // time the background request returns.
        final Activity activity = getActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                CommodityQueryReqVO reqVO = new CommodityQueryReqVO();
                reqVO.setUserID(MemoryData.getInstance().getUserID());
                reqVO.setSessionID(MemoryData.getInstance().getSessionID());
                // This request blocks, hence the worker thread. Commodities are stored keyed by
                // commodity ID whenever a list comes back, even when the retcode is negative.
                final CommodityQueryRepVO repVO = (CommodityQueryRepVO) MemoryData.getInstance().getHttpCommunicate().getResponseVO(reqVO);
                if (repVO.getResultList() != null && repVO.getResultList().getCommodityList() != null) {
                    for (CommodityQueryRepVO.M_CommodityInfo info : repVO.getResultList().getCommodityList()) {
                        MemoryData.getInstance().getCommodityMap().put(info.getCommodityID(), info);
                    }
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProgressDialog.dismiss();
                        // A fragment that is no longer added skips both the init flag and the
                        // MainFragment call. A null result also returns before MainFragment is
                        // touched.
                        if (isAdded()) {
                            // 启动失败时也结束初始化，否则切换页面时的加载对话框无人关闭
                            MemoryData.getInstance().setInitIsFinish(true);
                        }
                        if (repVO.getResult() == null || !isAdded()) {
                            return;
                        } else if (repVO.getResult().getRetcode() < 0) {
                            DialogTool.createConfirmDialog(activity, getString(R.string.sm6_confirm_dialog_title), repVO.getResult().getRetMessage(),
                                    getString(R.string.sm6_ok), "", null, null, -1).show();
                            return;
                        }
                        ((MainFragment) getChildFragmentManager().findFragmentByTag(MainFragment.TAG)).initData();
                    }
                });
            }
        }).start();
    }
}
