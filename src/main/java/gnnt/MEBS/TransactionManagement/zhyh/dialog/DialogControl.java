/*
 * Holds one static Dialog reference for the whole process. setGlobalDialog replaces it, and
 * getGlobalDialog returns null until one is set.
 */
package gnnt.MEBS.TransactionManagement.zhyh.dialog;

import android.app.Dialog;

/**
 * 全局的重新登录对话框，同一时间只显示一个
 */
public class DialogControl {
    private static Dialog sGlobalDialog;

    public static Dialog getGlobalDialog() {
        return sGlobalDialog;
    }

    public static void setGlobalDialog(Dialog dialog) {
        sGlobalDialog = dialog;
    }
}
