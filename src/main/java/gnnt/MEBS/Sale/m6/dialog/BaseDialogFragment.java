/*
 * Keeps the context the dialog is attached to, so subclasses can show short toasts through
 * showToast.
 */
package gnnt.MEBS.Sale.m6.dialog;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

/**
 * 零售模块对话框的父类
 */
public class BaseDialogFragment extends DialogFragment {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Usable only after onAttach has set mContext.
     */
    protected void showToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }
}
