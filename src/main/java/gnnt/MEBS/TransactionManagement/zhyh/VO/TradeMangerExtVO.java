/*
 * State of one logged-in trader: the stored trader record, the trade modes opened for it, session
 * and heartbeat module IDs, the trader ID and name returned by login, trader type, login URL,
 * message-system mode, retail display style and direct-sell style. Instances are the values of
 * MemoryData's login map. Most values are plain settable fields; the mode list is created with the
 * object and is only exposed, never replaced.
 */
package gnnt.MEBS.TransactionManagement.zhyh.VO;

import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.SaleStyleVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录后的交易员信息
 */
public class TradeMangerExtVO {
    private TradeMangerVO tradeVO;                                  //  交易员
    /**
     * Starts empty rather than null, and getModeList returns this list itself, so modes are added
     * or cleared on it in place. TradeModeVO compares by sort number, so Collections.sort on this
     * list orders the modes by that number.
     */
    private List<TradeModeVO> modeList = new ArrayList<TradeModeVO>(); //  交易模式
    /**
     * The session ID is a string here, whereas TraderVO and the request setters take a long.
     */
    private String sessonId;                                        //  会话Id
    private String loginCheckModuleId;                              //  在线心跳的模块Id
    private String loginProtocolReturnTraderId;                     //  登录返回的交易员Id
    private String loginProtocolReturnTraderNm;                     //  登录返回的交易员名称
    private String traderType;                                      //  交易员类型
    private String loginModeUrl;                                    //  登录的交易模式地址
    private TradeModeVO messageSysModeVO;                           //  消息系统
    private SaleStyleVO saleStyleVO;                                //  零售显示风格
    /**
     * An int, so it is 0 until setDirectSellStyle is called.
     */
    private int directSellStyle;                                    //  直销挂单风格

    public TradeMangerVO getTradeVO() {
        return tradeVO;
    }

    public void setTradeVO(TradeMangerVO tradeVO) {
        this.tradeVO = tradeVO;
    }

    public List<TradeModeVO> getModeList() {
        return modeList;
    }

    public String getSessonId() {
        return sessonId;
    }

    public void setSessonId(String sessonId) {
        this.sessonId = sessonId;
    }

    public String getLoginCheckModuleId() {
        return loginCheckModuleId;
    }

    public void setLoginCheckModuleId(String loginCheckModuleId) {
        this.loginCheckModuleId = loginCheckModuleId;
    }

    public String getLoginProtocolReturnTraderId() {
        return loginProtocolReturnTraderId;
    }

    public void setLoginProtocolReturnTraderId(String loginProtocolReturnTraderId) {
        this.loginProtocolReturnTraderId = loginProtocolReturnTraderId;
    }

    public String getLoginProtocolReturnTraderNm() {
        return loginProtocolReturnTraderNm;
    }

    public void setLoginProtocolReturnTraderNm(String loginProtocolReturnTraderNm) {
        this.loginProtocolReturnTraderNm = loginProtocolReturnTraderNm;
    }

    public String getTraderType() {
        return traderType;
    }

    public void setTraderType(String traderType) {
        this.traderType = traderType;
    }

    public String getLoginModeUrl() {
        return loginModeUrl;
    }

    public void setLoginModeUrl(String loginModeUrl) {
        this.loginModeUrl = loginModeUrl;
    }

    public void setMessageSysModeVO(TradeModeVO messageSysModeVO) {
        this.messageSysModeVO = messageSysModeVO;
    }

    public SaleStyleVO getSaleStyleVO() {
        return saleStyleVO;
    }

    public void setSaleStyleVO(SaleStyleVO saleStyleVO) {
        this.saleStyleVO = saleStyleVO;
    }

    public void setDirectSellStyle(int directSellStyle) {
        this.directSellStyle = directSellStyle;
    }
}
