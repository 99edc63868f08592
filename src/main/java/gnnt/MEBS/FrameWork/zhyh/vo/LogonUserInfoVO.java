/*
 * Plain holder for the logged-in user's ID, session ID and pins code. MemoryData keeps one shared
 * instance, and WelcomeActivity copies its three values into the quotation start parameters. Until
 * set, the strings are null and the session ID is 0.
 */
package gnnt.MEBS.FrameWork.zhyh.vo;

/**
 * 登录的用户
 */
public class LogonUserInfoVO {
    private String userID;      //  用户Id
    private long sessionID;     //  会话Id
    private String pinsCode;    //  识别码

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public long getSessionID() {
        return sessionID;
    }

    public void setSessionID(long sessionID) {
        this.sessionID = sessionID;
    }

    public String getPinsCode() {
        return pinsCode;
    }

    public void setPinsCode(String pinsCode) {
        this.pinsCode = pinsCode;
    }
}
