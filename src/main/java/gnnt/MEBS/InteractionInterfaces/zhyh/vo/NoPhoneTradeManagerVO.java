/*
 * Carries the setup for trade management entered without a phone-number login: server addresses,
 * one market's id, name, logo and extra address, an M6 support flag, and two lists describing its
 * trade modes. The two nested types are linked only by their shared trade mode id string, so a
 * mode's server addresses are found by matching NoPhoneTradeModeUrlVO entries against a
 * NoPhoneTradeModeVO's tradeModeId. All members are plain getters and setters with no validation;
 * unset fields are null or false.
 */
package gnnt.MEBS.InteractionInterfaces.zhyh.vo;

import java.util.ArrayList;

/**
 * 交易管理(免手机号登录)的初始化参数
 */
public class NoPhoneTradeManagerVO {
    private String fileServerURL;                                    //  图片服务地址
    private String zyhFrontMachineURL;                               //  ZYH前置机地址
    private String zhyhFrontMachineURL;                              //  ZHYH前置机地址
    /**
     * Kept as a string here, while CommodityVO stores its market id as an int, so passing a market
     * between the two needs a conversion.
     */
    private String marketId;                                         //  市场Id
    private String marketNm;                                         //  市场名称
    /**
     * A string, unlike the int resource id used for the logo in NewsNoticeVO.
     */
    private String logo;                                             //  市场LOGO
    private boolean supportM6;                                       //  是否支持M6
    private String addUrl;                                           //  市场附加地址
    /**
     * Both list setters store the given ArrayList reference without copying, and either list stays
     * null if never set.
     */
    private ArrayList<NoPhoneTradeModeVO> noPhoneTradeModeVOs;       //  交易模式列表
    private ArrayList<NoPhoneTradeModeUrlVO> noPhoneTradeModeUrlVOs; //  交易模式服务器地址列表

    public NoPhoneTradeManagerVO() {
    }

    public String getFileServerURL() {
        return fileServerURL;
    }

    public void setFileServerURL(String fileServerURL) {
        this.fileServerURL = fileServerURL;
    }

    public String getZyhFrontMachineURL() {
        return zyhFrontMachineURL;
    }

    public void setZyhFrontMachineURL(String zyhFrontMachineURL) {
        this.zyhFrontMachineURL = zyhFrontMachineURL;
    }

    public String getZhyhFrontMachineURL() {
        return zhyhFrontMachineURL;
    }

    public void setZhyhFrontMachineURL(String zhyhFrontMachineURL) {
        this.zhyhFrontMachineURL = zhyhFrontMachineURL;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getMarketNm() {
        return marketNm;
    }

    public void setMarketNm(String marketNm) {
        this.marketNm = marketNm;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isSupportM6() {
        return supportM6;
    }

    public void setSupportM6(boolean supportM6) {
        this.supportM6 = supportM6;
    }

    public String getAddUrl() {
        return addUrl;
    }

    public void setAddUrl(String addUrl) {
        this.addUrl = addUrl;
    }

    public ArrayList<NoPhoneTradeModeVO> getNoPhoneTradeModeVOs() {
        return noPhoneTradeModeVOs;
    }

    public void setNoPhoneTradeModeVOs(ArrayList<NoPhoneTradeModeVO> noPhoneTradeModeVOs) {
        this.noPhoneTradeModeVOs = noPhoneTradeModeVOs;
    }

    public ArrayList<NoPhoneTradeModeUrlVO> getNoPhoneTradeModeUrlVOs() {
        return noPhoneTradeModeUrlVOs;
    }

    public void setNoPhoneTradeModeUrlVOs(ArrayList<NoPhoneTradeModeUrlVO> noPhoneTradeModeUrlVOs) {
        this.noPhoneTradeModeUrlVOs = noPhoneTradeModeUrlVOs;
    }

    /**
     * 交易模式
     */
    public class NoPhoneTradeModeVO {
        /**
         * Declared as a non-static inner class, so an instance can only be created through an
         * existing NoPhoneTradeManagerVO, for example outer.new NoPhoneTradeModeVO(), and each
         * instance holds a reference to that outer object.
         */
        private String moduleId;    //  模块Id
        private String name;        //  交易模式名称
        private String tradeModeId; //  交易模式Id

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTradeModeId() {
            return tradeModeId;
        }

        public void setTradeModeId(String tradeModeId) {
            this.tradeModeId = tradeModeId;
        }
    }

    /**
     * 交易模式的服务器地址
     */
    public class NoPhoneTradeModeUrlVO {
        /**
         * Also a non-static inner class needing an enclosing instance. Nothing here makes
         * tradeModeId unique, so one trade mode may map to several entries that differ in name,
         * address or type.
         */
        private String tradeModeId; //  交易模式Id
        private String tradeName;   //  服务名称
        private String tradeUrl;    //  服务地址
        private String tradeType;   //  服务类型

        public String getTradeModeId() {
            return tradeModeId;
        }

        public void setTradeModeId(String tradeModeId) {
            this.tradeModeId = tradeModeId;
        }

        public String getTradeName() {
            return tradeName;
        }

        public void setTradeName(String tradeName) {
            this.tradeName = tradeName;
        }

        public String getTradeUrl() {
            return tradeUrl;
        }

        public void setTradeUrl(String tradeUrl) {
            this.tradeUrl = tradeUrl;
        }

        public String getTradeType() {
            return tradeType;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }
    }
}
