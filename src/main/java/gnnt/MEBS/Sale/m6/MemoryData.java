/*
 * Process-wide holder for the retail module's state: session and user data, market name, trade
 * URL, feature flags, a commodity cache, the HTTP client, the task thread pool, and the current
 * activity and fragment. SaleM6Manager.init fills the session fields and starts the pool, and
 * initHttpCommunicate must run before getHttpCommunicate returns a client. refreshDataChangeTime
 * posts a refresh to the current fragment on the UI thread. storageAndEmptying drops only the
 * screen references, while exit clears the rest, stops the pool and drops the singleton, so the
 * next getInstance builds a fresh object.
 */
package gnnt.MEBS.Sale.m6;

import android.app.Activity;

import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.IPostRepVOToUI.task.Task;
import gnnt.MEBS.IPostRepVOToUI.threadpool.ThreadPool;
import gnnt.MEBS.IPostRepVOToUI.threadpool.ThreadPoolFactory;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.Sale.m6.fragment.BaseFragment;
import gnnt.MEBS.Sale.m6.vo.ERefreshDataType;
import gnnt.MEBS.Sale.m6.vo.responsevo.CommodityQueryRepVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueURLVO;
import gnnt.MEBS.gnntUtil.tools.DevicesInfo;

import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 零售模块的全局数据：会话、市场、商品缓存、线程池、当前界面
 */
public class MemoryData {
    /**
     * volatile so that the double-checked getInstance never sees a half-built object.
     */
    private static volatile MemoryData instance = null;
    private I_FrameworkInterface frameworkInterface;                                            //框架接口
    private Activity mActivity;                                                                 //用于更新UI(传过来的)
    private HTTPCommunicate mHttpCommunicate;                                                   //http通讯工具
    private ThreadPool mThreadPool;                                                             //执行任务的线程池
    private HashMap<String, CommodityQueryRepVO.M_CommodityInfo> mCommodityMap = new HashMap<>(); //保存商品信息的map
    private BaseFragment mCurFragment;                                                          //当前fragment
    private String mMarketName;                                                                 //当前结算商名称
    private String mUserID;                                                                     //用户名
    private long mSessionID;                                                                    //登陆得到的SessionID
    private IssueURLVO mIssueURLVO;                                                             //交易地址
    private boolean mSupportBuy;                                                                //是否支持买入
    private boolean mSupportBatchPicking;                                                       //是否支持批量摘牌
    private boolean mInitIsFinish;                                                              //初始化是否完成

    private MemoryData() {
    }

    /**
     * Double-checked locking: the lock is only taken while no instance exists, and the second
     * check stops two threads from each creating one.
     */
    public static MemoryData getInstance() {
        if (instance == null) {
            synchronized (MemoryData.class) {
                if (instance == null) {
                    instance = new MemoryData();
                }
            }
        }
        return instance;
    }

    ////---------------http相关---------------
    public void initHttpCommunicate(String URL) {
        // getHttpCommunicate returns null until this runs, and again on a fresh instance after
        // exit.
        mHttpCommunicate = new HTTPCommunicate(URL);
        mHttpCommunicate.setIncludeNullTag(false);
    }

    public HTTPCommunicate getHttpCommunicate() {
        return mHttpCommunicate;
    }

    ////-------------线程池相关
    public void initThreadPool() {
        // Only the first call on an instance builds the pool; later calls, including from a
        // repeated init, keep the existing one.
        if (mThreadPool == null) {
            // Example: on 4 cores, the pool gets 2*4+2 = 10 and 4*4+2 = 18 as its first two size
            // arguments, with a bounded queue of 1000000.
            int numCores = DevicesInfo.getNumCores();
            mThreadPool = ThreadPoolFactory.newDynamicThreadPool(2 * numCores + 2, 4 * numCores + 2,
                    100, 2, TimeUnit.MINUTES, new ArrayBlockingQueue<Runnable>(1000000));
        }
    }

    public void addTask(Task task) {
        if (task != null) {
            // Null tasks are ignored. A task is only queued once initThreadPool has built a pool.
            task.showProgressDialog();
            if (mThreadPool != null) {
                mThreadPool.addTask(task);
            }
        }
    }

    //刷新对应的数据类型
    public void refreshDataChangeTime(final ERefreshDataType refreshDataType) {
        // Nothing happens unless both a current fragment and an activity are set; the refresh is
        // not kept for later.
        if (mCurFragment != null && mActivity != null) {
            // The fragment is copied into a local variable, so the posted runnable still has it if
            // mCurFragment is cleared before it runs.
            final BaseFragment curFragment = mCurFragment;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    curFragment.executeRefresh(refreshDataType);
                }
            });
        }
    }

    //退出界面时清空界面相关数据
    public synchronized void storageAndEmptying() {
        mCurFragment = null;
        mInitIsFinish = false;
        mActivity = null;
    }

    //整个数据退出时
    public void exit() {
        storageAndEmptying();
        mMarketName = null;
        mUserID = null;
        mSessionID = 0;
        mIssueURLVO = null;
        mHttpCommunicate = null;
        frameworkInterface = null;
        // Dropping the singleton makes the next getInstance build a new object. The steps after
        // this still act on this object through its own fields.
        instance = null;
        mCommodityMap.clear();
        if (mThreadPool != null) {
            mThreadPool.exit();
        }
    }

    /**
     * Returns the live map rather than a copy; entries are added and read through it, and exit
     * clears it.
     */
    public HashMap<String, CommodityQueryRepVO.M_CommodityInfo> getCommodityMap() {
        return mCommodityMap;
    }

    public String getUserID() {
        return mUserID;
    }

    public void setUserID(String userID) {
        this.mUserID = userID;
    }

    public long getSessionID() {
        return mSessionID;
    }

    /**
     * Reset to 0 by exit.
     */
    public void setSessionID(long sessionID) {
        this.mSessionID = sessionID;
    }

    public String getMarketName() {
        return mMarketName;
    }

    public void setMarketName(String marketName) {
        this.mMarketName = marketName;
    }

    /**
     * Read by refreshDataChangeTime and cleared by storageAndEmptying.
     */
    public void setCurFragment(BaseFragment curFragment) {
        this.mCurFragment = curFragment;
    }

    public boolean initIsFinish() {
        return mInitIsFinish;
    }

    /**
     * Reset to false by storageAndEmptying and by exit.
     */
    public void setInitIsFinish(boolean initIsFinish) {
        mInitIsFinish = initIsFinish;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public I_FrameworkInterface getFrameworkInterface() {
        return frameworkInterface;
    }

    public void setFrameworkInterface(I_FrameworkInterface frameworkInterface) {
        this.frameworkInterface = frameworkInterface;
    }

    public IssueURLVO getIssueURLVO() {
        return mIssueURLVO;
    }

    public void setIssueURLVO(IssueURLVO issueURLVO) {
        this.mIssueURLVO = issueURLVO;
    }

    public boolean isSupportBuy() {
        return mSupportBuy;
    }

    public void setSupportBuy(boolean supportBuy) {
        this.mSupportBuy = supportBuy;
    }

    public boolean isSupportBatchPicking() {
        return mSupportBatchPicking;
    }

    public void setSupportBatchPicking(boolean supportBatchPicking) {
        this.mSupportBatchPicking = supportBatchPicking;
    }
}
