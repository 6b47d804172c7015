/*
 * Manages one shared loading dialog that shows a looping animated image and a message. showDialog
 * builds the dialog, its animation and the image view into static fields only when no dialog
 * exists, and it returns the dialog without showing it. disMissDialog stops the animation,
 * dismisses the dialog and clears those fields, so the next showDialog builds a fresh one. While a
 * dialog exists, later showDialog calls return it unchanged.
 */
package com.melmelin.fute.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmelin.fute.R;

public class WPProgressHUD {

    /**
     * Shared by all callers; null means no dialog is currently built.
     */
    public static Dialog mDialog;
    public static Animation hyperspaceJumpAnimation;
    public static ImageView spaceshipImage;

    private WPProgressHUD() {
    }

    public static Dialog showDialog(Context context, String content,
                                    boolean cancle) {
        // Builds only when none exists. Later calls return the existing dialog and ignore the new
        // context, content and cancle arguments until disMissDialog runs.
        if (mDialog == null) {
            synchronized (Dialog.class) {

                View view = LayoutInflater.from(context).inflate(
                        R.layout.loading_dialog, null);
                spaceshipImage = (ImageView) view.findViewById(R.id.img);
                TextView tipTextView = (TextView) view
                        .findViewById(R.id.tipTextView);// 提示文字
                LinearLayout layout = (LinearLayout) view
                        .findViewById(R.id.dialog_view);// 加载布局
                // 动画加载方式
                hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context,
                        R.anim.anim);
                // 使用ImageView显示动画
                LinearInterpolator lin = new LinearInterpolator();
                hyperspaceJumpAnimation.setInterpolator(lin);
                // The animation starts when the dialog is built, not when it is shown.
                spaceshipImage.startAnimation(hyperspaceJumpAnimation);

                tipTextView.setText(content);// 设置加载信息

                // The caller must call show() on the returned dialog; this method never shows it.
                mDialog = new Dialog(context, R.style.loading_dialog);
                mDialog.setCancelable(cancle);
                mDialog.setContentView(layout, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
                mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        // Returning false leaves every key, including back, to the dialog's
                        // default handling, which setCancelable governs.
                        return false;
                    }
                });

            }
        }
        return mDialog;


    }

    public static void disMissDialog() {
        if (mDialog != null) {
            // Cancels the animation, dismisses, clears the image's animation, then nulls the
            // dialog so showDialog will rebuild. hyperspaceJumpAnimation is not nulled but is
            // replaced on the next build.
            hyperspaceJumpAnimation.cancel();
            mDialog.dismiss();
            spaceshipImage.clearAnimation();
            spaceshipImage = null;
            mDialog = null;

        }
    }

    /**
     * Reports false when no dialog is built, otherwise the dialog's own showing state.
     */
    public static boolean isShowwing() {
        if (mDialog != null) {
           return mDialog.isShowing();
        }
        return false;
    }

    public class CancelBlock implements DialogInterface.OnCancelListener {


        /**
         * The cancel callback has an empty body.
         */
        @Override
        public void onCancel(DialogInterface dialog) {
        }

    }

    public class DialogModel extends Dialog {

        protected DialogModel(Context context, boolean cancelable,
                              OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
        }

    }
}
