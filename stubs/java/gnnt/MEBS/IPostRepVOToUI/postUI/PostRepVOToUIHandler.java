// Replaces the IPostRepVOToUI library (not available): hands answers from any thread to the current listener on the UI thread.
package gnnt.MEBS.IPostRepVOToUI.postUI;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import gnnt.MEBS.HttpTrade.VO.RepVO;

public class PostRepVOToUIHandler extends Handler {
    private volatile OnReceiveRepVOListener mOnReceiveRepVOListener;

    public PostRepVOToUIHandler() {
        super(Looper.getMainLooper());
    }

    /** null detaches: answers that arrive without a listener are dropped. */
    public void setOnReceiveRepVOListener(OnReceiveRepVOListener onReceiveRepVOListener) {
        this.mOnReceiveRepVOListener = onReceiveRepVOListener;
    }

    public void postRepVOToUI(RepVO repVO) {
        obtainMessage(0, repVO).sendToTarget();
    }

    @Override
    public void handleMessage(Message msg) {
        OnReceiveRepVOListener listener = mOnReceiveRepVOListener;
        if (listener != null) {
            listener.onReceiveRepVO((RepVO) msg.obj);
        }
    }
}
