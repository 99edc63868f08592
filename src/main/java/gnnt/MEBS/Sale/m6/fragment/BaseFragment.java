/*
 * Base class for the module's screens. It routes server replies to a listener through
 * PostRepVOToUIHandler and loads data when a screen becomes visible. A screen is shown either by
 * resuming while not hidden and not yet loaded, or by onHiddenChanged(false); both go through
 * onShow. onShow registers the screen as current in MemoryData and, once MemoryData reports its
 * initialization finished, calls initData the first time and refresh(SHOW) after that.
 * executeRefresh lets outside code refresh a screen only while it is added and visible.
 */
package gnnt.MEBS.Sale.m6.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.IPostRepVOToUI;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.IPostRepVOToUI.postUI.PostRepVOToUIHandler;
import gnnt.MEBS.Sale.m6.MemoryData;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.vo.ERefreshDataType;

/**
 * 零售模块界面的父类：接收通讯结果，显示时加载（第一次initData，以后refresh(SHOW)）
 */
public abstract class BaseFragment extends Fragment implements IPostRepVOToUI {
    /**
     * Uses the runtime subclass's name, so each screen logs under its own class.
     */
    protected String mTag = getClass().getName();   //日志标签
    protected Context mContext;
    protected FragmentManager mChildFragmentManager;
    /**
     * Set only by initData here, so a subclass overriding initData must call super, or every show
     * will call initData again.
     */
    protected boolean mIsInitData;  //是否已加载过数据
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
        // 启动handler获取并分发消息（子类可在onCreate中注册监听）
        mPostRepVOToUIHandler = new PostRepVOToUIHandler();
    }

    protected void setOnReceiveRepVOListener(OnReceiveRepVOListener onReceiveRepVOListener) {
        mPostRepVOToUIHandler.setOnReceiveRepVOListener(onReceiveRepVOListener);
    }

    @Override
    public void postRepVOToUI(RepVO repVO) {
        mPostRepVOToUIHandler.postRepVOToUI(repVO);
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
        if (isAdded() && !isHidden()) {
            refresh(eRefreshDataType);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume only triggers the first load. Later returns to the screen go through
        // onHiddenChanged, and a resumed screen that is hidden waits until it is shown.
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
        // Set before the initialization check, so the screen is current even when its loading is
        // deferred.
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

    //返回按钮：显示，点击时退出本界面
    protected void setBackButton(View view) {
        View btnBack = view.findViewById(R.id.imgBtn_back);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when the back stack is empty, so this button cannot close the
                // bottom screen.
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStack();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // 界面销毁后不再接收结果
        setOnReceiveRepVOListener(null);
        super.onDestroy();
    }
}
