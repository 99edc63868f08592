// Replaces the gnntUtil library (not available): the app's confirm and message dialogs.
package gnnt.MEBS.gnntUtil.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class DialogTool {
    /**
     * A dialog with an OK button and, unless cancelText is empty, a cancel button. iconId -1 means no icon.
     * The dialog is returned unshown.
     */
    public static Dialog createConfirmDialog(Context context, String title, String message, String okText, String cancelText,
                                             DialogInterface.OnClickListener okListener,
                                             DialogInterface.OnClickListener cancelListener, int iconId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, okListener);
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, cancelListener);
        }
        if (iconId != -1) {
            builder.setIcon(iconId);
        }
        return builder.create();
    }

    /** A dialog with a single button. iconId -1 means no icon. The dialog is returned unshown. */
    public static Dialog createMessageDialog(Context context, String title, String message, String buttonText,
                                             DialogInterface.OnClickListener listener, int iconId) {
        return createConfirmDialog(context, title, message, buttonText, "", listener, null, iconId);
    }
}
