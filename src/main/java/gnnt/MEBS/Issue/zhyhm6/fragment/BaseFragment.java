/*
 * Base for the issue module screens, tying network replies and show or hide events to a
 * load-once-then-refresh cycle. send wraps a request in a CommunicateTask that holds this fragment
 * and queues it in MemoryData; replies come back through postRepVOToUI to a handler created in
 * onCreate, which passes them to whatever listener the subclass set. When the fragment is shown,
 * on its first resume or on being unhidden, it registers as MemoryData's current fragment and then
 * calls initData the first time and refresh(SHOW) afterwards, but only once MemoryData reports its
 * initialisation finished.
 */
package gnnt.MEBS.Issue.zhyhm6.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.IPostRepVOToUI;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.IPostRepVOToUI.postUI.PostRepVOToUIHandler;
import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.task.CommunicateTask;
import gnnt.MEBS.Issue.zhyhm6.vo.ERefreshDataType;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

/**
 * 发行模块界面的父类：接收通讯结果，显示时加载（第一次initData，以后refresh(SHOW)）
 */
public abstract class BaseFragment extends Fragment implements IPostRepVOToUI {
    protected Context mContext;
    protected FragmentManager mChildFragmentManager;
    /**
     * Set only by initData here, so a subclass overriding initData must call super or every later
     * show will run initData again.
     */
    protected boolean mIsInitData;  //是否已加载过数据
    protected HTTPCommunicate mHttpCommunicate;   //单独使用时的通讯工具，null时用MemoryData的
    private PostRepVOToUIHandler mPostRepVOToUIHandler;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChildFragmentManager = getChildFragmentManager();
        // 启动handler获取并分发消息
        mPostRepVOToUIHandler = new PostRepVOToUIHandler();
    }

    /**
     * The handler exists only after onCreate, so calling this earlier throws a
     * NullPointerException.
     */
    protected void setOnReceiveRepVOListener(OnReceiveRepVOListener onReceiveRepVOListener) {
        mPostRepVOToUIHandler.setOnReceiveRepVOListener(onReceiveRepVOListener);
    }

    @Override
    public void postRepVOToUI(RepVO repVO) {
        mPostRepVOToUIHandler.postRepVOToUI(repVO);
    }

    protected void send(ReqVO reqVO, int dialogType) {
        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setHTTPCommunicate(mHttpCommunicate);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    protected void showMessage(String message) {
        DialogTool.createConfirmDialog(getActivity(), getString(R.string.im6_confirm_dialog_title), message,
                getString(R.string.im6_ok), "", null, null, -1).show();
    }

    //确认后发送请求
    protected void confirm(String message, final ReqVO reqVO) {
        DialogTool.createConfirmDialog(getActivity(), getString(R.string.im6_confirm_dialog_title), message,
                getString(R.string.im6_ok), getString(R.string.im6_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The confirmed request is always sent with dialog type 1.
                        send(reqVO, 1);
                    }
                }, null, -1).show();
    }

    //初始化数据（第一次显示时）
    public void initData() {
        mIsInitData = true;
    }

    //刷新数据，由子类实现
    public void refresh(ERefreshDataType eRefreshDataType) {
    }

    //数据变化时由MemoryData调用：只刷新显示中的界面
    public void executeRefresh(ERefreshDataType eRefreshDataType) {
        // Fragments that are detached or hidden skip the refresh; they get fresh data through
        // refresh(SHOW) when shown again.
        if (isAdded() && !isHidden()) {
            refresh(eRefreshDataType);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume only loads a fragment that has never loaded; later resumes do not refresh, which
        // is left to onHiddenChanged.
        if (!mIsInitData && !isHidden()) {
            onShow();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onShow();
        }
    }

    private void onShow() {
        // The fragment is marked current before the initialisation check, so this happens even
        // when loading is deferred.
        MemoryData.getInstance().setCurFragment(this);
        // 初始化未完成时不加载，完成后由MainFragment.initData加载
        if (MemoryData.getInstance().initIsFinish()) {
            if (!mIsInitData) {
                initData();
            } else {
                refresh(ERefreshDataType.SHOW);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // 界面销毁后不再接收结果
        setOnReceiveRepVOListener(null);
        super.onDestroyView();
    }
}
