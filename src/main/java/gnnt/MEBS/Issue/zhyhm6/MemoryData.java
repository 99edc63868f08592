/*
 * Holds one process-wide set of session state for the issue-trading screens: login identity,
 * market, trade URL, the commodity map, and the current trade day's trade and order lists. Callers
 * fill the identity, market and URL setters, then call initThreadPool and initHttpCommunicate, and
 * then run initData, which makes synchronous HTTP requests and fills the shared data. initData
 * posts its dialogs to the UI thread through the stored Activity. Background work goes through
 * addTask into one shared thread pool. saveData writes the lists to buffer files named by user,
 * market and day, and storageAndEmptying and exit tear state down at two levels.
 */
package gnnt.MEBS.Issue.zhyhm6;

import android.app.Activity;

import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.IPostRepVOToUI.task.Task;
import gnnt.MEBS.IPostRepVOToUI.threadpool.ThreadPool;
import gnnt.MEBS.IPostRepVOToUI.threadpool.ThreadPoolFactory;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_TradeManagementInterface;
import gnnt.MEBS.Issue.zhyhm6.fragment.BaseFragment;
import gnnt.MEBS.Issue.zhyhm6.util.OrderSerialization;
import gnnt.MEBS.Issue.zhyhm6.util.SharedPreferenceUtils;
import gnnt.MEBS.Issue.zhyhm6.util.TradeSerialization;
import gnnt.MEBS.Issue.zhyhm6.vo.ERefreshDataType;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.CommodityQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.SysTimeQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.CommodityQueryRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.OrderQueryRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.SysTimeQueryRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TradeQueryRepVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueURLVO;
import gnnt.MEBS.gnntUtil.tools.DevicesInfo;
import gnnt.MEBS.gnntUtil.tools.DialogTool;
import gnnt.MEBS.gnntUtil.tools.Path;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

public class MemoryData {
    /**
     * Volatile, so the double-checked creation in getInstance hands other threads a fully built
     * object. exit sets it back to null, so the next getInstance call builds a fresh instance.
     */
    private static volatile MemoryData instance = null;
    private I_FrameworkInterface frameworkInterface;                                            //框架接口
    /**
     * Used to post dialogs and refreshes to the UI thread and to open SharedPreferences. saveData
     * and refreshDataChangeTime do nothing while it is null.
     */
    private Activity mActivity;                                                                 //用于更新UI(传过来的)
    private HTTPCommunicate mHttpCommunicate;                                                   //http通讯工具
    private ThreadPool mThreadPool;                                                             //执行任务的线程池
    private String mCommodityID;                                                                //商品ID
    private String mCommodityIDForSell;                                                         //商品ID（卖出）
    private String mCurTradeDay;                                                                //当前交易日
    /**
     * Keyed by commodity ID and filled by initData from a commodity query. storageAndEmptying
     * keeps it; only exit empties it.
     */
    private HashMap<String, CommodityQueryRepVO.M_CommodityInfo> mCommodityMap;                 //保存商品信息的map
    private List<TradeQueryRepVO.M_TradeInfo> mTradeInfoList;                                   //保存成交信息的List
    private List<OrderQueryRepVO.M_OrderInfo> mOrderInfoList;                                   //保存委托（单）信息的List
    /**
     * Maps each refresh type to the System.currentTimeMillis() value of its latest
     * refreshDataChangeTime call.
     */
    private HashMap<ERefreshDataType, Long> mPreDataChangeTimeMap;                              //保存数据时间变化的Map
    private BaseFragment mCurFragment;                                                          //当前fragment
    /**
     * Restored from SharedPreferences by initData only when an order buffer file is read back,
     * otherwise set to 0. saveData persists it together with the order buffer.
     */
    private long mOrderLastUpdateTime;                                                          //记录委托数据最后一次更新时间
    private String mMarketName;                                                                 //当前结算商名称
    private int mMarketID;                                                                      //当前结算商标识
    private String mUserID;                                                                     //用户名
    private long mSessionID;                                                                    //登陆得到的SessionID
    private IssueURLVO mIssueURLVO;                                                             //交易地址
    private String mTraderID;                                                                   //编号
    private String mTraderName;                                                                 //名称
    /**
     * While false, addTask drops new tasks without showing their dialog. storageAndEmptying sets
     * it back to true.
     */
    private boolean mAcceptTaskFlag = true;                                                     //是否接受新任务标志
    private boolean mInitIsFinish;                                                              //初始化是否完成

    private MemoryData() {
    }

    /**
     * The outer null test skips the lock once the instance exists. The inner test stops two
     * threads that both passed the outer test from each building an instance.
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
        // Replaces any earlier client, using the same setIncludeNullTag(false) setting that
        // initData applies to its own client.
        mHttpCommunicate = new HTTPCommunicate(URL);
        mHttpCommunicate.setIncludeNullTag(false);
    }

    //////---------------http 结束----------------

    ////-------------线程池相关
    public void initThreadPool() {
        // Only the first call builds the pool, so later calls keep the existing one.
        if (mThreadPool == null) {
            int numCores = DevicesInfo.getNumCores();
            // For example, with 4 cores the two size arguments come to 2*4+2=10 and 4*4+2=18. The
            // queue can hold up to 1,000,000 waiting tasks.
            mThreadPool = ThreadPoolFactory.newDynamicThreadPool(2 * numCores + 2, 4 * numCores + 2,
                    100, 2, TimeUnit.MINUTES, new ArrayBlockingQueue<Runnable>(1000000));
        }
    }

    public void addTask(Task task) {
        if (task != null && mAcceptTaskFlag) {
            // The task's progress dialog is shown first. The task is queued only if initThreadPool
            // has already built the pool.
            task.showProgressDialog();
            if (mThreadPool != null) {
                mThreadPool.addTask(task);
            }
        }
    }

    /////////--------------线程池 结束-------------
    //初始化数据(同步阻塞)
    public boolean initData(final int page) throws Exception {
        // Preconditions: a non-empty user ID and a positive session ID. If either is missing, the
        // method throws IllegalArgumentException before any network call.
        if (getUserID() == null || getUserID().length() == 0) {
            throw new IllegalArgumentException("userID is null");
        } else if (getSessionID() <= 0) {
            throw new IllegalArgumentException("sessionID is null");
        }
        // This is a separate client built from the trade URL, not mHttpCommunicate, so
        // setIssueURLVO must be called before initData.
        HTTPCommunicate httpCommunicate = new HTTPCommunicate(mIssueURLVO.getTradeURL());
        httpCommunicate.setIncludeNullTag(false);
        //系统时间请求
        SysTimeQueryReqVO sysTimeReq = new SysTimeQueryReqVO();
        sysTimeReq.setUserID(getUserID());
        sysTimeReq.setSessionID(getSessionID());
        final SysTimeQueryRepVO sysTimeRep = (SysTimeQueryRepVO) httpCommunicate.getResponseVO(sysTimeReq);
        // A non-negative retcode counts as success. Negative codes split two ways: re-login codes
        // return false, and any other code shows a dialog and then throws.
        if (sysTimeRep.getResult().getRetcode() >= 0) {
            //更新当前交易日期(全局变量)
            mCurTradeDay = sysTimeRep.getResult().getTradeDay();
            //商品请求
            if (page > 5 && page < 10) {
                return true;
            }
            if (mCommodityMap == null) {
                mCommodityMap = new HashMap<>();
            }
            SharedPreferenceUtils sharedPreferenceUtils = new SharedPreferenceUtils(mActivity);
            String lastTradeDay = sharedPreferenceUtils.getLastTradeDay();
            String lastMarketName = sharedPreferenceUtils.getLastMarketName();
            // Commodities are fetched again when the map is empty, or when the market name or
            // trade day differs from the values saved after the last fetch. Otherwise the cached
            // map is reused for the same market and day.
            if (mCommodityMap.size() == 0 || !mMarketName.equals(lastMarketName) || !lastTradeDay.equals(mCurTradeDay)) {
                mCommodityMap.clear();
                CommodityQueryReqVO commodityQueryReqVO = new CommodityQueryReqVO();
                commodityQueryReqVO.setUserID(getUserID());
                commodityQueryReqVO.setSessionID(getSessionID());
                commodityQueryReqVO.setCommodityID("");
                commodityQueryReqVO.setUpdateTime(0);
                final CommodityQueryRepVO commodityQueryRepVO = (CommodityQueryRepVO) httpCommunicate.getResponseVO(commodityQueryReqVO);
                // The map was cleared just above, so every path below starts from an empty map and
                // fills it from this one response.
                if (commodityQueryRepVO.getResult().getRetcode() < 0) {
                    // Kicked, session-failure and login-timeout codes ask for a new login and
                    // return false instead of throwing.
                    if (commodityQueryRepVO.getResult().getRetcode() == Config.KICKED1
                            || commodityQueryRepVO.getResult().getRetcode() == Config.KICKED2
                            || commodityQueryRepVO.getResult().getRetcode() == Config.SESSION_FAIL
                            || Config.LOGIN_TIMEOUTS.contains(commodityQueryRepVO.getResult().getRetcode())) {
                        showReLoginDialog((int) commodityQueryRepVO.getResult().getRetcode(), commodityQueryRepVO.getResult().getRetMessage());
                        return false;
                    } else {
                        //非sessionID超时错误
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogTool.createConfirmDialog(getActivity(),
                                        getActivity().getString(R.string.im6_confirm_dialog_title),
                                        commodityQueryRepVO.getResult().getRetMessage(),
                                        getActivity().getString(R.string.im6_ok), "", null, null, -1).show();
                            }
                        });
                        // On any other failure the map stays empty and the saved market name and
                        // day are left as they were. The next initData call therefore runs the
                        // query again.
                        throw new Exception(commodityQueryRepVO.getResult().getRetMessage());
                    }
                } else {
                    int totalRecords = commodityQueryRepVO.getResult().getTotalRecords();
                    // Entries are keyed by commodity ID, so if an ID appears twice in the list,
                    // the later entry wins.
                    if (totalRecords > 0) {
                        for (int i = 0; i < commodityQueryRepVO.getResultList().getCommodityList().size(); i++) {
                            CommodityQueryRepVO.M_CommodityInfo commInfo = commodityQueryRepVO.getResultList().getCommodityList().get(i);
                            mCommodityMap.put(commInfo.getCommodityID(), commInfo);
                        }
                    }
                }
                // These are saved only after a query with no error, so the next call for the same
                // market and day skips the query.
                sharedPreferenceUtils.setLastMarketName(mMarketName);
                sharedPreferenceUtils.setLastTradeDay(mCurTradeDay);
            }
            // Only pages 0 to 5 rebuild the lists from disk. Page 10 and above keep whatever lists
            // are already in memory.
            if (page <= 5) {
                //清除缓存
                File bufferDirectory = new File(Path.getExternalStorageDirectory() + Constants.BUFFER_DIRECTORY + "/" + mMarketID + "/");
                // Buffer file names end with the trade day, so this deletes every file in this
                // market's directory that belongs to another day. listFiles returns null when the
                // directory does not exist, and the loop is then skipped.
                if (bufferDirectory.listFiles() != null) {
                    for (File temp : bufferDirectory.listFiles()) {
                        if (!temp.getName().endsWith(MemoryData.getInstance().getCurTradeDay()))
                            temp.delete();
                    }
                }
                //成交数据初始化
                mTradeInfoList = new ArrayList<>();
                TradeSerialization tradeSerialization = new TradeSerialization();
                List<TradeQueryRepVO.M_TradeInfo> tempList = tradeSerialization.
                        readTradeBuffer(mUserID + "_" + mMarketID + Constants.TRADEBUFFER_FILENAME + mCurTradeDay);
                if (tempList != null && tempList.size() > 0) {
                    for (TradeQueryRepVO.M_TradeInfo tempValue : tempList) {
                        mTradeInfoList.add(tempValue);
                    }
                }
                //委托数据初始化
                mOrderInfoList = new ArrayList<>();
                OrderSerialization orderSerialization = new OrderSerialization();
                List<OrderQueryRepVO.M_OrderInfo> infoList = orderSerialization.
                        readOrderBuffer(mUserID + "_" + mMarketID + Constants.ORDERBUFFER_FILENAME + mCurTradeDay);
                if (infoList != null && infoList.size() > 0) {
                    for (OrderQueryRepVO.M_OrderInfo tempValue : infoList) {
                        mOrderInfoList.add(tempValue);
                    }
                    // The update time is restored only when order data came back with it. An empty
                    // or missing order file resets the time to 0, so it never outlives its orders.
                    mOrderLastUpdateTime = sharedPreferenceUtils.getOrderLastUpdateTime();
                } else {
                    mOrderLastUpdateTime = 0;
                }
            }
            return true;
        } else if (sysTimeRep.getResult().getRetcode() == Config.KICKED1
                || sysTimeRep.getResult().getRetcode() == Config.KICKED2
                || sysTimeRep.getResult().getRetcode() == Config.SESSION_FAIL
                || Config.LOGIN_TIMEOUTS.contains(sysTimeRep.getResult().getRetcode())) {
            showReLoginDialog((int) sysTimeRep.getResult().getRetcode(), sysTimeRep.getResult().getRetMessage());
            return false;
        } else {
            //非sessionID超时错误
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogTool.createConfirmDialog(getActivity(),
                            getActivity().getString(R.string.im6_confirm_dialog_title),
                            sysTimeRep.getResult().getRetMessage(),
                            getActivity().getString(R.string.im6_ok), "", null, null, -1).show();
                }
            });
            throw new Exception(sysTimeRep.getResult().getRetMessage());
        }
    }

    //登录超时重新登录对话框弹出
    private void showReLoginDialog(final int retCode, final String retMsg) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    I_TradeManagementInterface tradeManagementInterface = frameworkInterface == null ? null : frameworkInterface.getTradeManagementInterfaceDao();
                    if (tradeManagementInterface != null) {
                        tradeManagementInterface.displayReLoginDialog(retCode, retMsg);
                    } else {
                        //没有可重新登录的框架时显示原因
                        DialogTool.createConfirmDialog(mActivity, mActivity.getString(R.string.im6_confirm_dialog_title), retMsg,
                                mActivity.getString(R.string.im6_ok), "", null, null, -1).show();
                    }
                }
            });
        }
    }

    //保存最新数据
    public void saveData() {
        // Each list is written only when it holds more than 5 entries: 5 trades are not written, 6
        // are. The file names match those initData reads back: user, "_", market ID, a constant,
        // then the trade day.
        if (mActivity != null) {
            SharedPreferenceUtils sharedPreferenceUtils = new SharedPreferenceUtils(mActivity);
            if (mTradeInfoList != null && mTradeInfoList.size() > 5) {
                TradeSerialization tradeSerialization = new TradeSerialization();
                tradeSerialization.writeTradeBuffer(mTradeInfoList, mUserID + "_" +
                        mMarketID + Constants.TRADEBUFFER_FILENAME + mCurTradeDay);
            }
            if (mOrderInfoList != null && mOrderInfoList.size() > 5) {
                OrderSerialization orderSerialization = new OrderSerialization();
                orderSerialization.writeOrderBuffer(mOrderInfoList, mUserID + "_" +
                        mMarketID + Constants.ORDERBUFFER_FILENAME + mCurTradeDay);
                //保存当前数据最新的更新时间（只记录委托数据最新更新时间）
                sharedPreferenceUtils.setOrderLastUpdateTime(mOrderLastUpdateTime);
            }
        }
    }

    public HTTPCommunicate getHttpCommunicate() {
        return mHttpCommunicate;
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

    public void setSessionID(long sessionID) {
        this.mSessionID = sessionID;
    }

    public int getMarketID() {
        return mMarketID;
    }

    public void setMarketID(int marketID) {
        this.mMarketID = marketID;
    }

    public HashMap<String, CommodityQueryRepVO.M_CommodityInfo> getCommodityMap() {
        return mCommodityMap;
    }

    public List<OrderQueryRepVO.M_OrderInfo> getOrderInfoList() {
        return mOrderInfoList;
    }

    public List<TradeQueryRepVO.M_TradeInfo> getTradeInfoList() {
        return mTradeInfoList;
    }

    public String getCurTradeDay() {
        return mCurTradeDay;
    }

    public long getOrderLastUpdateTime() {
        return mOrderLastUpdateTime;
    }

    public void setOrderLastUpdateTime(long orderLastUpdateTime) {
        this.mOrderLastUpdateTime = orderLastUpdateTime;
    }

    public HashMap<ERefreshDataType, Long> getPreDataChangeTimeMap() {
        // Created on first access, so callers never get null.
        if (mPreDataChangeTimeMap == null) {
            mPreDataChangeTimeMap = new HashMap<>();
        }
        return mPreDataChangeTimeMap;
    }

    //刷新对应的数据类型
    public void refreshDataChangeTime(final ERefreshDataType refreshDataType) {
        // Does nothing unless both a fragment and an activity are set. The timestamp is recorded
        // on the caller's thread, and executeRefresh then runs on the UI thread.
        if (mCurFragment != null && mActivity != null) {
            if (mPreDataChangeTimeMap == null) {
                mPreDataChangeTimeMap = new HashMap<>();
            }
            mPreDataChangeTimeMap.put(refreshDataType, System.currentTimeMillis());
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mCurFragment.executeRefresh(refreshDataType);
                }
            });

        }
    }

    public String getCommodityID() {
        return mCommodityID;
    }

    public void setCommodityID(String commodityID) {
        this.mCommodityID = commodityID;
    }

    /**
     * The lists are emptied in place, so any reference obtained earlier from getTradeInfoList or
     * getOrderInfoList sees them empty as well.
     */
    public void clearData() {
        if (mTradeInfoList != null && mTradeInfoList.size() > 0) {
            mTradeInfoList.clear();
        }
        if (mOrderInfoList != null && mOrderInfoList.size() > 0) {
            mOrderInfoList.clear();
        }
        if (mPreDataChangeTimeMap != null && mPreDataChangeTimeMap.size() > 0) {
            mPreDataChangeTimeMap.clear();
        }
    }

    //保存并清空数据
    public synchronized void storageAndEmptying() {
        saveData();     //保存数据
        clearData();    //清空数据
        mCurTradeDay = null;
        mAcceptTaskFlag = true;
        mTradeInfoList = null;
        mOrderInfoList = null;
        mPreDataChangeTimeMap = null;
        mCommodityIDForSell = null;
        mCurFragment = null;
        mInitIsFinish = false;
        mActivity = null;
    }

    //整个数据退出时
    public void exit() {
        // storageAndEmptying runs first, while the user, market and trade day are still set, so
        // the buffer file names it builds are complete.
        storageAndEmptying();   //清空数据（commodityMap除外）
        mMarketID = -1;
        mMarketName = null;
        mUserID = null;
        mSessionID = 0;
        mIssueURLVO = null;
        mTraderID = null;
        mTraderName = null;
        mHttpCommunicate = null;
        frameworkInterface = null;
        // After this, getInstance builds a new object. This method still finishes clearing the
        // commodity map and shuts down this object's pool.
        instance = null;
        if (mCommodityMap != null && mCommodityMap.size() > 0) {
            mCommodityMap.clear();
        }
        if (mThreadPool != null) {
            mThreadPool.exit();
        }
    }

    public void setAcceptTaskFlag(boolean flag) {
        this.mAcceptTaskFlag = flag;
    }

    public String getCommodityIDForSell() {
        return mCommodityIDForSell;
    }

    public void setCommodityIDForSell(String commodityIDForSell) {
        this.mCommodityIDForSell = commodityIDForSell;
    }

    public BaseFragment getCurFragment() {
        return mCurFragment;
    }

    public void setCurFragment(BaseFragment curFragment) {
        this.mCurFragment = curFragment;
    }

    /**
     * Set by callers through setInitIsFinish. storageAndEmptying resets it to false.
     */
    public boolean initIsFinish(){return mInitIsFinish;}

    public void setInitIsFinish(boolean initIsFinish){
        mInitIsFinish = initIsFinish;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public String getMarketName() {
        return mMarketName;
    }

    public void setMarketName(String marketName) {
        this.mMarketName = marketName;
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

    public String getTraderID() {
        return mTraderID;
    }

    public void setTraderID(String mTraderID) {
        this.mTraderID = mTraderID;
    }

    public String getTraderName() {
        return mTraderName;
    }

    public void setTraderName(String mTraderName) {
        this.mTraderName = mTraderName;
    }
}
