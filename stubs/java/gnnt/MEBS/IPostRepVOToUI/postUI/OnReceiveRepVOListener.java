// Replaces the IPostRepVOToUI library (not available): receives an answer on the UI thread.
package gnnt.MEBS.IPostRepVOToUI.postUI;

import gnnt.MEBS.HttpTrade.VO.RepVO;

public interface OnReceiveRepVOListener {
    void onReceiveRepVO(RepVO repVO);
}
