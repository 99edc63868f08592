// Replaces the IPostRepVOToUI library (not available): a screen that receives the answers of background tasks.
package gnnt.MEBS.IPostRepVOToUI.postUI;

import android.app.Activity;

import gnnt.MEBS.HttpTrade.VO.RepVO;

public interface IPostRepVOToUI {
    /** Callable from any thread; the answer reaches the screen on the UI thread. */
    void postRepVOToUI(RepVO repVO);

    Activity getActivity();
}
