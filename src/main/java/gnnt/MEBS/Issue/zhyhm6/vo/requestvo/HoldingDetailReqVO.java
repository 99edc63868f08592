/*
 * Builds a holdings-detail request from the user ID and the session ID, plus two optional filters:
 * commodity and last update time. getRepVO pairs the request with a fresh HoldingDetailRepVO for
 * the reply.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.HoldingDetailRepVO;

/**
 * 持仓明细查询的Request
 */
public class HoldingDetailReqVO extends ReqVO {
    private String U;   //用户ID
    private String SI;  //用户会话ID
    private String COI; //商品编号（空为全部）
    private String UT;  //最后更新时间（空为全部）

    @Override
    protected void setProtocolName() {
        // Sets the inherited protocolName field that identifies this request.
        protocolName = ProtocolName.holdpositionbyprice;
    }

    @Override
    public RepVO getRepVO() {
        return new HoldingDetailRepVO();
    }

    public void setUserID(String userID) {
        this.U = userID;
    }

    public void setSessionID(long sessionID) {
        this.SI = String.valueOf(sessionID);
    }

    public void setCommodityID(String commodityID) {
        this.COI = commodityID;
    }

    /**
     * Can take the UT text read from an earlier HoldingDetailRepVO result. If it is left unset, UT
     * stays null.
     */
    public void setUpdateTime(String updateTime) {
        this.UT = updateTime;
    }
}
