/*
 * One trade mode a trader can enter: sort number, IDs, name, permission and availability flags,
 * login flag, service URL and the HTTP communicator built for that URL. Instances sort in
 * ascending order of sort number through compareTo. setHttpCommunicateMode sets the URL and the
 * communicator together, which keeps them in step.
 */
package gnnt.MEBS.TransactionManagement.zhyh.VO;

import gnnt.MEBS.HttpTrade.HTTPCommunicate;

/**
 * 交易模式，按排序号排序；默认有权限、可用
 */
public class TradeModeVO implements Comparable<TradeModeVO> {
    private int modePxh;                            //  排序号
    private String tradeModeId;                     //  交易模式Id
    private String tradeModeNm;                     //  交易模式名称
    private String modeId;                          //  模块Id
    /**
     * Both flags start true, so a mode is permitted and usable unless a setter turns it off.
     */
    private boolean hasPermission = true;           //  是否有权限
    private boolean activity = true;                //  是否可用
    private String noPermissionTip;                 //  无权限提示
    private boolean startLogin;                     //  是否已登录
    private String url;                             //  服务地址
    private HTTPCommunicate httpCommunicateMode;    //  通讯工具

    @Override
    public int compareTo(TradeModeVO another) {
        // Sorts ascending by sort number: 3 against 5 gives -2, so the mode numbered 3 comes
        // first, and equal numbers give 0. A null argument throws a NullPointerException.
        return modePxh - another.modePxh;
    }

    public void setModePxh(int modePxh) {
        this.modePxh = modePxh;
    }

    public String getTradeModeId() {
        return tradeModeId;
    }

    public void setTradeModeId(String tradeModeId) {
        this.tradeModeId = tradeModeId;
    }

    public String getTradeModeNm() {
        return tradeModeNm;
    }

    public void setTradeModeNm(String tradeModeNm) {
        this.tradeModeNm = tradeModeNm;
    }

    public void setModeId(String modeId) {
        this.modeId = modeId;
    }

    public boolean isHasPermission() {
        return hasPermission;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    public boolean isActivity() {
        return activity;
    }

    public void setActivity(boolean activity) {
        this.activity = activity;
    }

    public String getNoPermissionTip() {
        return noPermissionTip;
    }

    public void setNoPermissionTip(String noPermissionTip) {
        this.noPermissionTip = noPermissionTip;
    }

    public void setStartLogin(boolean startLogin) {
        this.startLogin = startLogin;
    }

    public String getUrl() {
        return url;
    }

    public HTTPCommunicate getHttpCommunicateMode() {
        return httpCommunicateMode;
    }

    /**
     * @param includeNullTag 是否发送值为空的字段
     */
    public void setHttpCommunicateMode(String url, boolean includeNullTag) {
        this.url = url;
        // A new communicator is built on every call and replaces the previous one, so settings
        // made on the old object are not carried over. includeNullTag is applied right after
        // construction.
        this.httpCommunicateMode = new HTTPCommunicate(url);
        this.httpCommunicateMode.setIncludeNullTag(includeNullTag);
    }
}
