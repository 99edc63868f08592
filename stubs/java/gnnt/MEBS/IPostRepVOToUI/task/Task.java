// Replaces the IPostRepVOToUI library (not available): a background unit of work whose answer goes back to its screen.
package gnnt.MEBS.IPostRepVOToUI.task;

import android.app.Activity;
import android.app.ProgressDialog;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.IPostRepVOToUI;

/**
 * showProgressDialog() runs on the UI thread when the task is queued; run() on a pool thread does {@link #doTask()},
 * dismisses the dialog and posts the answer to the screen. Dialog type 2 shows no dialog (the list's own refresh
 * indicator spins); any other type shows a progress dialog.
 */
public abstract class Task implements Runnable {
    protected final IPostRepVOToUI mPostUI;
    private int mDialogType;
    private ProgressDialog mProgressDialog;

    public Task(IPostRepVOToUI postUI) {
        this.mPostUI = postUI;
    }

    public void setDialogType(int dialogType) {
        this.mDialogType = dialogType;
    }

    public void showProgressDialog() {
        Activity activity = mPostUI.getActivity();
        if (mDialogType == 2 || activity == null || activity.isFinishing()) {
            return;
        }
        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setMessage("请稍候...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /** The work, on a pool thread; its answer is posted to the screen. */
    protected abstract RepVO doTask();

    @Override
    public void run() {
        RepVO repVO = null;
        try {
            repVO = doTask();
        } finally {
            dismissProgressDialog();
        }
        if (mPostUI.getActivity() != null) {
            mPostUI.postRepVOToUI(repVO);
        }
    }

    private void dismissProgressDialog() {
        final ProgressDialog dialog = mProgressDialog;
        Activity activity = mPostUI.getActivity();
        if (dialog == null || activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // the window is already gone
                }
            }
        });
    }
}
