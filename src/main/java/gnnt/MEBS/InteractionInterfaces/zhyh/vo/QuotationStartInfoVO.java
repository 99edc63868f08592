/*
 * Carries what the quotation module needs at start-up: server address and ports, the logged-in
 * user's identity and session, the markets and trade types to show, and optional UI overrides. The
 * framework fills it through setters and hands it to I_QuotationInterface.init. The only derived
 * value is the HTTP base URL, which getHttpURLPath builds from scheme, ip and httpPort on first
 * read and then keeps in the field. FrameMarketInfo describes one market, and ChangeInfo holds
 * screen overrides that can travel inside an Intent because it is Parcelable.
 */
package gnnt.MEBS.InteractionInterfaces.zhyh.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class QuotationStartInfoVO {
    private String ip;
    /**
     * -1 marks a port that was never set; nothing here checks for it, so an unset httpPort ends up
     * as ":-1" in the derived URL.
     */
    private int socketPort = -1; //  socket port
    private int httpPort = -1;   // http port
    private String httpURLPath;   //  http 连接路径
    private List<FrameMarketInfo> marketList; //  框架上要使用的市场信息
    /**
     * Defaults to issue, listed spot and bulk order trading (codes 1, 3 and 4), so TYPE_SALE is
     * absent unless a caller replaces the array; the getter returns this same array, so edits made
     * through it change the VO.
     */
    private int[] tradeTypes = new int[]{FrameMarketInfo.TYPE_ISSUE, FrameMarketInfo.TYPE_QUOTE, FrameMarketInfo.TYPE_ORDER}; //  行情能够使用的 交易方式
    private String fileServerUrl;
    private String userID;
    private String userName;
    private String pinsCode;
    private long sessionID;
    private String huibaUrl;
    private String scheme;
    private boolean isSingleMarket = false;
    private ChangeInfo info;
    private QuotationShareVO shareVO;

    public QuotationStartInfoVO() {
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getSocketPort() {
        return socketPort;
    }

    public void setSocketPort(int socketPort) {
        this.socketPort = socketPort;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public String getHttpURLPath() {
        String protocol = "http://";
        if(!TextUtils.isEmpty(scheme) ) {
            protocol = scheme + "://";
        }
        // The built URL is written back into httpURLPath, so later changes to ip, httpPort or
        // scheme have no effect until setHttpURLPath clears it with null or an empty string; a
        // path set explicitly is returned unchanged.
        if (TextUtils.isEmpty(httpURLPath))
            httpURLPath = protocol + ip + ":" + httpPort + "/";
        return httpURLPath;
    }

    public void setHttpURLPath(String httpURLPath) {
        this.httpURLPath = httpURLPath;
    }

    public List<FrameMarketInfo> getMarketList() {
        return marketList;
    }

    public void setMarketList(List<FrameMarketInfo> marketList) {
        this.marketList = marketList;
    }

    public int[] getTradeTypes() {
        return tradeTypes;
    }

    public void setTradeTypes(int[] tradeTypes) {
        this.tradeTypes = tradeTypes;
    }

    public String getFileServerUrl() {
        return fileServerUrl;
    }

    public void setFileServerUrl(String fileServerUrl) {
        this.fileServerUrl = fileServerUrl;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public boolean isSingleMarket() {
        return isSingleMarket;
    }

    public void setSingleMarket(boolean singleMarket) {
        isSingleMarket = singleMarket;
    }

    public ChangeInfo getChangeInfo() {
        return info;
    }

    public void setChangeInfo(ChangeInfo info) {
        this.info = info;
    }

    public QuotationShareVO getQuotationShareVO() {
        return shareVO;
    }

    public void setQuotationShareVO(QuotationShareVO shareVO) {
        this.shareVO = shareVO;
    }

    public String getPinsCode() {
        return pinsCode;
    }

    public void setPinsCode(String pinsCode) {
        this.pinsCode = pinsCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getSessionID() {
        return sessionID;
    }

    public void setSessionID(long sessionID) {
        this.sessionID = sessionID;
    }

    public String getHuibaUrl() {
        return huibaUrl;
    }

    public void setHuibaUrl(String huibaUrl) {
        this.huibaUrl = huibaUrl;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /**
     * Plain holder for one market, with public fields and no accessors; the TYPE_ constants are
     * the codes that tradeTypes holds.
     */
    public static class FrameMarketInfo {
        public static final int TYPE_ISSUE = 1; //  发行交易
        public static final int TYPE_QUOTE = 3; //  现货挂牌交易
        public static final int TYPE_ORDER = 4; //  大宗商品订单交易
        public static final int TYPE_SALE = 10; //  在线零售系统交易

        public int marketID; //  市场Id
        public String marketName; //  市场名称
        public int frameworkTradeType; //  框架上的交易角色ID
        public String marketLogo; //  市场LOGO
        public String hqMarketID; //   后台获取行情时候要使用的市场Id
        public String tradeModeIds;

        public int tradeType;   /*交易类型 <BR>
                                  0----短信，<BR>
                                  1----发行交易，<BR>
                                  2----现货竞价交易，<BR>
                                  3----现货挂牌交易，<BR>
                                  4----大宗商品订单交易
                                  5----竞买系统*/
    }

    /**
     * Screen overrides for the quotation views; the hide flags are boxed Booleans, so each can be
     * null as well as true or false, and the parcel round trip keeps that null because they go
     * through writeValue and readValue.
     */
    public static class ChangeInfo implements Parcelable {

        public Boolean isHideBuy;
        public Boolean isHideSell;
        public Boolean isHideOptional;
        public Boolean isHideTrade;
        public Boolean isHideComment;
        public Boolean isHideSearch;
        public Boolean isHideWeb;
        //底部字体颜色
        public int buyStrColor;
        public int sellStrColor;
        public int tradeStrColor;
        //底部自定义文字
        public String buyStr;
        public String sellStr;
        public String tradeStr;
        public String titleStr;
        //底部自定义图片
        public int buyIcon;
        public int sellIcon;
        public int tradeIcon;
        //头部背景色
        public int titleBg;
        //底部背景色
        public int bottomBg;
        //tab选中颜色
        public int tintColor;
        //头部字体色
        public int titleColor;
        //状态栏颜色
        public int statusBarColor;

        public ChangeInfo() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the ints and Strings first and the seven Boolean flags last; the Parcel
         * constructor must read in exactly this order, because a Parcel carries no field names and
         * a swapped pair would silently land in the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.buyStrColor);
            dest.writeInt(this.sellStrColor);
            dest.writeInt(this.tradeStrColor);
            dest.writeString(this.buyStr);
            dest.writeString(this.sellStr);
            dest.writeString(this.tradeStr);
            dest.writeString(this.titleStr);
            dest.writeInt(this.buyIcon);
            dest.writeInt(this.sellIcon);
            dest.writeInt(this.tradeIcon);
            dest.writeInt(this.titleBg);
            dest.writeInt(this.bottomBg);
            dest.writeInt(this.tintColor);
            dest.writeInt(this.titleColor);
            dest.writeInt(this.statusBarColor);
            // writeValue tags each value with its type, which is what lets a null Boolean survive;
            // writeInt could not represent null.
            dest.writeValue(this.isHideBuy);
            dest.writeValue(this.isHideSell);
            dest.writeValue(this.isHideOptional);
            dest.writeValue(this.isHideTrade);
            dest.writeValue(this.isHideComment);
            dest.writeValue(this.isHideSearch);
            dest.writeValue(this.isHideWeb);
        }


        /**
         * Rebuilds a ChangeInfo from a Parcel written by writeToParcel; a new field has to be
         * added at the same position in both methods.
         */
        protected ChangeInfo(Parcel in) {
            this.buyStrColor = in.readInt();
            this.sellStrColor = in.readInt();
            this.tradeStrColor = in.readInt();
            this.buyStr = in.readString();
            this.sellStr = in.readString();
            this.tradeStr = in.readString();
            this.titleStr = in.readString();
            this.buyIcon = in.readInt();
            this.sellIcon = in.readInt();
            this.tradeIcon = in.readInt();
            this.titleBg = in.readInt();
            this.bottomBg = in.readInt();
            this.tintColor = in.readInt();
            this.titleColor = in.readInt();
            this.statusBarColor = in.readInt();
            // readValue needs a ClassLoader to resolve the tagged type; Boolean's loader is enough
            // because only Boolean or null was written.
            this.isHideBuy = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.isHideSell = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.isHideOptional = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.isHideTrade = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.isHideComment = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.isHideSearch = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.isHideWeb = (Boolean) in.readValue(Boolean.class.getClassLoader());
        }

        /**
         * CREATOR is the static field Android looks up when unparcelling, for example when a
         * ChangeInfo is read back from Intent extras.
         */
        public static final Creator<ChangeInfo> CREATOR = new Creator<ChangeInfo>() {
            @Override
            public ChangeInfo createFromParcel(Parcel source) {return new ChangeInfo(source);}

            @Override
            public ChangeInfo[] newArray(int size) {return new ChangeInfo[size];}
        };
    }
}
