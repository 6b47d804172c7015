/*
 * Keeps at most one loading dialog for the whole app in a static field; showing a new one first
 * dismisses any previous one, and dismissing always clears the field.
 */
package com.melmelin.fute.Custom;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局共用的加载对话框
 */
public class DialogShow {
    private static ProgressDialog dialog;

    public static void showDialog(Context context, String msg) {
        dismissDialog();
        dialog = ProgressDialog.show(context, null, msg);
    }

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
