/*
 * A single MemoryData object lives for the whole process and holds the framework's market list,
 * trade modules, trade server addresses, logged-in user and service addresses. queryMarkets fills
 * the three lists from two requests in turn to the ZYH front machine. The first request gets the
 * market list, and the second gets the modules and server addresses of the first market. Fragments
 * and WelcomeActivity then read the lists through the getters. The URL fields and the click-ad
 * address are plain holders that other code sets and reads.
 */
package gnnt.MEBS.FrameWork.zhyh;

import android.app.Activity;
import android.content.Context;

import gnnt.MEBS.FrameWork.zhyh.vo.LogonUserInfoVO;
import gnnt.MEBS.FrameWork.zhyh.vo.requestvo.CustomMarketRequestVO;
import gnnt.MEBS.FrameWork.zhyh.vo.requestvo.MarketRequestVO;
import gnnt.MEBS.FrameWork.zhyh.vo.responsevo.CustomMarketResponseVO;
import gnnt.MEBS.FrameWork.zhyh.vo.responsevo.MarketResponseVO;
import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.TradeManagerVO;

import java.util.ArrayList;

/**
 * 框架的内存数据：市场、交易模块及其服务器地址、登录用户、各服务地址
 */
public class MemoryData {
    /**
     * Created lazily by getInstance, which is synchronized so that concurrent first calls share
     * one object.
     */
    private static MemoryData instance;
    private Activity mActivity;
    /**
     * Starts as an empty list, not null, so getMarketID and the loops in the fragments work before
     * queryMarkets has succeeded.
     */
    private ArrayList<MarketResponseVO.MarketInfo> mAllMarketInfo = new ArrayList<MarketResponseVO.MarketInfo>();      //  市场
    private ArrayList<CustomMarketResponseVO.MResultInfo> mMResultInfos = new ArrayList<CustomMarketResponseVO.MResultInfo>(); //  交易模块
    private ArrayList<CustomMarketResponseVO.SResultInfo> mSResultInfos = new ArrayList<CustomMarketResponseVO.SResultInfo>(); //  交易服务器地址
    /**
     * One object for the process life with no setter, so callers change the user by calling
     * setters on the returned reference.
     */
    private LogonUserInfoVO mLogonUserInfo = new LogonUserInfoVO();    //  登录用户
    private String mZyhFileServiceURL;                                  //  图片服务
    private String mZYHNPFrontMachineURL;                               //  公告前置机
    private String mNPInformationURL;                                   //  公告路径
    private String mZHYHNPFrontMachineURL;                              //  ZHYH公告前置机
    private String mZHYHNPInformationUrl;                               //  ZHYH公告路径
    /**
     * ADDetailActivity sets this back to null once it has loaded a page.
     */
    private String mIsClickAd;                                          //  点击的广告地址

    private MemoryData() {
    }

    public static synchronized MemoryData getInstance() {
        if (instance == null) {
            instance = new MemoryData();
        }
        return instance;
    }

    /**
     * 向ZYH前置机查询市场列表，及第一个市场的交易模块和交易服务器地址(同步，不要在UI线程调用)
     *
     * @return 失败时的信息，成功时返回null
     */
    public String queryMarkets() {
        // Both requests below go through this one communicate object. The call blocks until each
        // reply arrives.
        HTTPCommunicate communicate = new HTTPCommunicate(Constants.ZYHCOMMUNICATE_URL);
        MarketResponseVO marketRep = (MarketResponseVO) communicate.getResponseVO(new MarketRequestVO());
        // A missing RESULT is reported as a network failure. A negative return code returns the
        // server's own message.
        if (marketRep.getResult() == null) {
            return "网络连接失败";
        } else if (marketRep.getResult().getRetcode() < 0) {
            return marketRep.getResult().getMessage();
        }
        // Results go into local lists first, so that any early return below leaves the stored
        // lists as they were.
        ArrayList<MarketResponseVO.MarketInfo> markets = new ArrayList<MarketResponseVO.MarketInfo>();
        if (marketRep.getResultList() != null && marketRep.getResultList().getMarketList() != null) {
            markets.addAll(marketRep.getResultList().getMarketList());
        }
        ArrayList<CustomMarketResponseVO.MResultInfo> mResultInfos = new ArrayList<CustomMarketResponseVO.MResultInfo>();
        ArrayList<CustomMarketResponseVO.SResultInfo> sResultInfos = new ArrayList<CustomMarketResponseVO.SResultInfo>();
        // Only the first market's modules are requested. With no markets, the module request is
        // skipped and all three stored lists become empty.
        if (markets.size() > 0) {
            CustomMarketRequestVO reqVO = new CustomMarketRequestVO();
            reqVO.setMarketID(markets.get(0).getMarketID());
            CustomMarketResponseVO rep = (CustomMarketResponseVO) communicate.getResponseVO(reqVO);
            if (rep.getResult() == null) {
                return "网络连接失败";
            } else if (rep.getResult().getRetcode() < 0) {
                return rep.getResult().getMessage();
            }
            if (rep.getMResultList() != null && rep.getMResultList().getMResultInfos() != null) {
                mResultInfos.addAll(rep.getMResultList().getMResultInfos());
            }
            if (rep.getSResultList() != null && rep.getSResultList().getSResultInfos() != null) {
                sResultInfos.addAll(rep.getSResultList().getSResultInfos());
            }
        }
        // The stored lists are replaced only after no request has failed, and all three are
        // replaced together.
        mAllMarketInfo = markets;
        mMResultInfos = mResultInfos;
        mSResultInfos = sResultInfos;
        return null;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * The context is not used. The stored list itself is returned, so changes made by a caller
     * alter the shared data.
     */
    public ArrayList<MarketResponseVO.MarketInfo> getAllMarketInfo(Context context) {
        return mAllMarketInfo;
    }

    /**
     * The copy is typed to the interface, which MarketInfo implements, and changes to it do not
     * reach the stored list.
     */
    public ArrayList<TradeManagerVO.IMarketInfo> getAllMarketInfoI(Context context) {
        return new ArrayList<TradeManagerVO.IMarketInfo>(mAllMarketInfo);
    }

    /**
     * 当前市场(第一个市场)的Id，没有市场时返回0
     */
    public int getMarketID() {
        // Example: markets with ids 3 and 7 give 3.
        return mAllMarketInfo.size() > 0 ? mAllMarketInfo.get(0).getMarketID() : 0;
    }

    public ArrayList<CustomMarketResponseVO.MResultInfo> getMResultInfos() {
        return mMResultInfos;
    }

    public ArrayList<CustomMarketResponseVO.SResultInfo> getSResultInfos() {
        return mSResultInfos;
    }

    public LogonUserInfoVO getLogonUserInfo() {
        return mLogonUserInfo;
    }

    public String getZyhFileServiceURL() {
        return mZyhFileServiceURL;
    }

    public void setZyhFileServiceURL(String zyhFileServiceURL) {
        this.mZyhFileServiceURL = zyhFileServiceURL;
    }

    public String getZYHNPFrontMachineURL() {
        return mZYHNPFrontMachineURL;
    }

    public void setZYHNPFrontMachineURL(String zyhNPFrontMachineURL) {
        this.mZYHNPFrontMachineURL = zyhNPFrontMachineURL;
    }

    public String getNPInformationURL() {
        return mNPInformationURL;
    }

    public void setNPInformationURL(String npInformationURL) {
        this.mNPInformationURL = npInformationURL;
    }

    public String getZHYHNPFrontMachineURL() {
        return mZHYHNPFrontMachineURL;
    }

    public void setZHYHNPFrontMachineURL(String zhyhNPFrontMachineURL) {
        this.mZHYHNPFrontMachineURL = zhyhNPFrontMachineURL;
    }

    public String getZHYHNPInformationUrl() {
        return mZHYHNPInformationUrl;
    }

    public void setZHYHNPInformationUrl(String zhyhNPInformationUrl) {
        this.mZHYHNPInformationUrl = zhyhNPInformationUrl;
    }

    public String getIsClickAd() {
        return mIsClickAd;
    }

    public void setIsClickAd(String isClickAd) {
        this.mIsClickAd = isClickAd;
    }
}
