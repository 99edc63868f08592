/*
 * Process-wide singleton holding the trade-management session state: framework callbacks, server
 * URLs, the market template, no-phone trade modes and their URLs, market secrets, the fragment
 * stack, logged-in traders, the current trader tag, the validity flag, the protect password and a
 * pending jump from quotes into trading. Only getInstance is synchronized; the fields are read and
 * written without locking. The getters return the stored references, so lists and the map are
 * shared with callers rather than copied.
 */
package gnnt.MEBS.TransactionManagement.zhyh;

import android.support.v4.app.FragmentManager;

import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.NoPhoneTradeManagerVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.SecretVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerExtVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易管理的内存数据
 */
public class MemoryData {
    /**
     * Created on the first getInstance call; the private constructor stops other classes from
     * making a second one.
     */
    private static MemoryData instance;
    private I_FrameworkInterface mI_FrameworkInterface;                                 //  框架接口
    private String mZyhUrl;                                                             //  ZYH前置机地址
    private String mZhyhUrl;                                                            //  ZHYH前置机地址
    private String mZhyhUserID;                                                         //  ZHYH用户Id
    private TradeMangerVO mMarketTradeVO;                                               //  市场(交易员模板)
    private List<NoPhoneTradeManagerVO.NoPhoneTradeModeVO> mNoPhoneTradeModeVOs;        //  交易模式
    private List<NoPhoneTradeManagerVO.NoPhoneTradeModeUrlVO> mNoPhoneTradeModeUrlVOs;  //  交易模式服务器地址
    private List<SecretVO> mSecretList;                                                 //  市场密钥
    /**
     * Set from outside; FragmentsManager.backPressFragmentsManagerStack returns at once on null,
     * so a missing manager is ignored there.
     */
    private FragmentManager mTradeFragmentManager;                                      //  交易管理的fragment栈
    /**
     * Created with the object and never replaced, so getLoginTradesMap never returns null. The
     * returned map is the live one, so changes made through it are seen by every later caller.
     */
    private Map<String, TradeMangerExtVO> mLoginTradesMap = new HashMap<String, TradeMangerExtVO>(); //  已登录的交易员
    private String mCurrentTradeTag;                                                    //  当前交易员的唯一标识
    /**
     * Primitive, so it is false until setValidate is called.
     */
    private boolean mValidate;                                                          //  交易会话是否有效
    private String mProtectPwd;                                                         //  保护密码
    private String mQfMarketID;                                                         //  行情跳转交易的市场Id
    private String mQFTradeMode;                                                        //  行情跳转交易的交易模式

    private MemoryData() {
    }

    /**
     * Synchronized so that two threads racing on the first call cannot each create an instance.
     */
    public static synchronized MemoryData getInstance() {
        if (instance == null) {
            instance = new MemoryData();
        }
        return instance;
    }

    public I_FrameworkInterface getI_FrameworkInterface() {
        return mI_FrameworkInterface;
    }

    public void setI_FrameworkInterface(I_FrameworkInterface frameworkInterface) {
        this.mI_FrameworkInterface = frameworkInterface;
    }

    public String getZyhUrl() {
        return mZyhUrl;
    }

    public void setZyhUrl(String zyhUrl) {
        this.mZyhUrl = zyhUrl;
    }

    public void setZhyhUrl(String zhyhUrl) {
        this.mZhyhUrl = zhyhUrl;
    }

    public String getZhyhUserID() {
        return mZhyhUserID;
    }

    public TradeMangerVO getMarketTradeVO() {
        return mMarketTradeVO;
    }

    public void setMarketTradeVO(TradeMangerVO marketTradeVO) {
        this.mMarketTradeVO = marketTradeVO;
    }

    public List<NoPhoneTradeManagerVO.NoPhoneTradeModeVO> getNoPhoneTradeModeVOs() {
        return mNoPhoneTradeModeVOs;
    }

    public void setNoPhoneTradeModeVOs(List<NoPhoneTradeManagerVO.NoPhoneTradeModeVO> noPhoneTradeModeVOs) {
        this.mNoPhoneTradeModeVOs = noPhoneTradeModeVOs;
    }

    public List<NoPhoneTradeManagerVO.NoPhoneTradeModeUrlVO> getNoPhoneTradeModeUrlVOs() {
        return mNoPhoneTradeModeUrlVOs;
    }

    public void setNoPhoneTradeModeUrlVOs(List<NoPhoneTradeManagerVO.NoPhoneTradeModeUrlVO> noPhoneTradeModeUrlVOs) {
        this.mNoPhoneTradeModeUrlVOs = noPhoneTradeModeUrlVOs;
    }

    public List<SecretVO> getSecretList() {
        return mSecretList;
    }

    public void setSecretList(List<SecretVO> secretList) {
        this.mSecretList = secretList;
    }

    /**
     * 市场的密钥，没有时返回null
     */
    public SecretVO getSecretList(String marketId) {
        if (mSecretList != null) {
            for (SecretVO secretVO : mSecretList) {
                if (secretVO.getMarketId() != null && secretVO.getMarketId().equals(marketId)) {
                    return secretVO;
                }
            }
        }
        return null;
    }

    public FragmentManager getTradeFragmentManager() {
        return mTradeFragmentManager;
    }

    public void setTradeFragmentManager(FragmentManager tradeFragmentManager) {
        this.mTradeFragmentManager = tradeFragmentManager;
    }

    public Map<String, TradeMangerExtVO> getLoginTradesMap() {
        return mLoginTradesMap;
    }

    public String getCurrentTradeTag() {
        return mCurrentTradeTag;
    }

    public void setCurrentTradeTag(String currentTradeTag) {
        this.mCurrentTradeTag = currentTradeTag;
    }

    public boolean isValidate() {
        return mValidate;
    }

    public void setValidate(boolean validate) {
        this.mValidate = validate;
    }

    public String getProtectPwd() {
        return mProtectPwd;
    }

    public void setProtectPwd(String protectPwd) {
        this.mProtectPwd = protectPwd;
    }

    public String getQfMarketID() {
        return mQfMarketID;
    }

    public String getQFTradeMode() {
        return mQFTradeMode;
    }

    /**
     * 行情跳转交易：登录后直接进入该市场的交易模式，都为null表示没有跳转
     */
    public void setQfJump(String qfMarketID, String qFTradeMode) {
        // Both values are set in one call so the market and mode always come from the same jump;
        // passing null for both means there is no jump.
        this.mQfMarketID = qfMarketID;
        this.mQFTradeMode = qFTradeMode;
    }
}
