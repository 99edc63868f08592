/*
 * Bundles what the news and notice module is started with: the image, notice and information
 * server addresses, the user's session credentials, the notice type with its display name and
 * icon, and the full market list. It does no work itself; callers fill it through the setters and
 * the module reads it back through the getters. Nothing is validated or defaulted, so unset
 * strings and the list are null and numeric fields are 0.
 */
package gnnt.MEBS.InteractionInterfaces.zhyh.vo;

import java.util.List;

/**
 * 资讯、公告模块的初始化参数
 */
public class NewsNoticeVO {
    private String fileServiceURL;                          //  图片服务地址
    private String npFrontMachineURL;                       //  公告前置机地址
    private String npInformationURL;                        //  公告路径
    private String zhyhFrontMachineURL;                     //  ZHYH前置机地址
    private String zhyhInformationURL;                      //  ZHYH资讯路径
    private String pinscode;                                //  用户pinsCode
    /**
     * Held as a long, unlike the string user id below, so a caller that carries the session as
     * text has to convert it before calling the setter.
     */
    private long sessionID;                                 //  用户sessionID
    private String userID;                                  //  用户Id
    /**
     * Left unset this reads 0, not the -1 that selects every type, so a caller wanting all notices
     * has to set it explicitly.
     */
    private int type;                                       //  公告类型，-1 全部
    private String typeName;                                //  名称
    /**
     * Both an int resource id and a URL are kept for the icon; this class does not decide which
     * one is used.
     */
    private int logo;                                       //  图标资源Id
    private String logoURL;                                 //  图标地址
    private List<TradeManagerVO.IMarketInfo> allMarketList; //  所有市场

    public NewsNoticeVO() {
    }

    public String getFileServiceURL() {
        return fileServiceURL;
    }

    public void setFileServiceURL(String fileServiceURL) {
        this.fileServiceURL = fileServiceURL;
    }

    public String getNpFrontMachineURL() {
        return npFrontMachineURL;
    }

    public void setNpFrontMachineURL(String npFrontMachineURL) {
        this.npFrontMachineURL = npFrontMachineURL;
    }

    public String getNpInformationURL() {
        return npInformationURL;
    }

    public void setNpInformationURL(String npInformationURL) {
        this.npInformationURL = npInformationURL;
    }

    public String getZhyhFrontMachineURL() {
        return zhyhFrontMachineURL;
    }

    public void setZhyhFrontMachineURL(String zhyhFrontMachineURL) {
        this.zhyhFrontMachineURL = zhyhFrontMachineURL;
    }

    public String getZhyhInformationURL() {
        return zhyhInformationURL;
    }

    public void setZhyhInformationURL(String zhyhInformationURL) {
        this.zhyhInformationURL = zhyhInformationURL;
    }

    public String getPinscode() {
        return pinscode;
    }

    public void setPinscode(String pinscode) {
        this.pinscode = pinscode;
    }

    public long getSessionID() {
        return sessionID;
    }

    public void setSessionID(long sessionID) {
        this.sessionID = sessionID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public String getLogoURL() {
        return logoURL;
    }

    public void setLogoURL(String logoURL) {
        this.logoURL = logoURL;
    }

    public List<TradeManagerVO.IMarketInfo> getAllMarketList() {
        return allMarketList;
    }

    /**
     * The caller's list reference is stored as is and handed back by the getter, so later changes
     * to that list are visible through this object.
     */
    public void setAllMarketList(List<TradeManagerVO.IMarketInfo> allMarketList) {
        this.allMarketList = allMarketList;
    }
}
