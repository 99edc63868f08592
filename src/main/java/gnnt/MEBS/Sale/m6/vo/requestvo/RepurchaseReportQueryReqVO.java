/*
 * Assembles a repurchase_report_query request. It holds user and session, a start and end time, a
 * page number and size, and a sort field and direction, all as strings with matching getters. No
 * format is checked, so every value goes into its field as the caller writes it. getRepVO returns
 * a new RepurchaseReportQueryRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.RepurchaseReportQueryRepVO;

/**
 * 订货成交查询请求VO
 */
public class RepurchaseReportQueryReqVO extends ReqVO {

    private String U;        //客户号

    private String ST;    //开始时间

    private String ET;        //结束时间

    private String PN;        //请求页数

    private String PS;    //每页数量

    private String SF;    //排序属性

    private String ISD;    //排序方式

    private String SI;    //会话ID

    public void setUserID(String userID) {
        this.U = userID;
    }

    public String getUserID() {
        return U;
    }

    /**
     * ST and ET are set independently, so either one can stay null while the other is filled.
     */
    public void setStartTime(String startTime) {
        this.ST = startTime;
    }

    public String getStartTime() {
        return ST;
    }

    public void setEndTime(String endTime) {
        this.ET = endTime;
    }

    public String getEndTime() {
        return ET;
    }

    /**
     * Page number and size arrive here as strings, unlike the int-taking page setters of other
     * requests, so "1" and "50" go straight into PN and PS.
     */
    public void setPageNum(String pageNum) {
        this.PN = pageNum;
    }

    public String getPageNum() {
        return PN;
    }

    public void setPageSize(String pageSize) {
        this.PS = pageSize;
    }

    public String getPageSize() {
        return PS;
    }

    public void setSortField(String sortField) {
        this.SF = sortField;
    }

    public String getSortField() {
        return SF;
    }

    public void setSortDirect(String sortDirect) {
        this.ISD = sortDirect;
    }

    public String getSortDirect() {
        return ISD;
    }

    public void setSessionID(String sessionID) {
        this.SI = sessionID;
    }

    public String getSessionID() {
        return SI;
    }

    @Override
    protected void setProtocolName() {
        this.protocolName = "repurchase_report_query";
    }

    @Override
    public RepVO getRepVO() {
        return new RepurchaseReportQueryRepVO();
    }
}
