/*
 * Builds a prompt dialog whose message, labels, title and buttons are fixed by the constructor
 * overload used, then copied into the layout in onCreate. Two confirm layouts exist: a row holding
 * cancel and confirm, or a lone confirm text, and isCancle picks which one is visible. Confirm
 * runs the confirm listener and then cancels the dialog, while cancel closes first and then runs
 * the optional cancel listener. The constructors only store values, so nothing reaches the views
 * until the dialog is shown.
 */
package com.melmelin.fute.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.melmelin.fute.R;

public class RemindDialog extends Dialog implements DialogInterface.OnKeyListener {
    /**
     * The cancel and confirm labels start from fixed defaults, and the empty title leaves the
     * layout's own title text in place.
     */
    String remind, cancleStr = "取消", confirmStr = "确定",title="";
    View.OnClickListener refirmListener,cancleListener;
    TextView textRemind, textCancle, textConfirm;
    TextView tvTitle,tvConfirm;
    /**
     * Every overload that takes a title sets isResetColor to true; only the last overload can set
     * isCancle to true.
     */
    boolean isResetColor =false,isCancle=false;
    /**
     * Shortest form: message and confirm listener only, with default labels, no title and no
     * cancel listener.
     */
    public RemindDialog(Context context, String remind, View.OnClickListener refirmListener) {
        super(context,R.style.Dialog);
        this.remind = remind;
        this.refirmListener = refirmListener;
        this.isCancle =false;
        this.isResetColor=false;
    }

    public RemindDialog(Context context, String remind, String cancle, String confirmStr, View.OnClickListener refirmListener) {
        super(context,R.style.Dialog);
        this.remind = remind;
        this.refirmListener = refirmListener;
        this.cancleStr = cancle;
        this.confirmStr = confirmStr;
        this.isCancle =false;
        this.isResetColor=false;
    }
    /**
     * Taking a title also turns the title text black in onCreate.
     */
    public RemindDialog(Context context,String title, String remind, String cancle, String confirmStr, View.OnClickListener refirmListener) {
        super(context,R.style.Dialog);
        this.remind = remind;
        this.refirmListener = refirmListener;
        this.cancleStr = cancle;
        this.confirmStr = confirmStr;
        this.title = title;
        this.isResetColor=true;
        this.isCancle =false;
    }
    /**
     * Only this overload stores a cancel listener; with the others the cancel button just closes
     * the dialog.
     */
    public RemindDialog(Context context,String title,String remind, String cancle, String confirmStr,View.OnClickListener cancleListener, View.OnClickListener refirmListener) {
        super(context,R.style.Dialog);
        this.remind = remind;
        this.refirmListener = refirmListener;
        this.cancleListener = cancleListener;
        this.cancleStr = cancle;
        this.confirmStr = confirmStr;
        this.title = title;
        this.isResetColor=true;
        this.isCancle =false;
    }
    /**
     * Here cancleStr keeps its default, but when isCancle is true the row holding the cancel
     * button is hidden anyway.
     */
    public RemindDialog(Context context,String title,String remind, String confirmStr, boolean isCancle, View.OnClickListener refirmListener) {
        super(context,R.style.Dialog);
        this.remind = remind;
        this.refirmListener = refirmListener;
        this.confirmStr = confirmStr;
        this.title = title;
        this.isResetColor=true;
        this.isCancle =isCancle;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancelable, so the back key closes the dialog without running either listener.
        setCancelable(true);
        setContentView(R.layout.remind_dialog);
        textRemind = findViewById(R.id.text_remind);
        textCancle = findViewById(R.id.text_cancle);
        textConfirm = findViewById(R.id.text_confirm);
        tvTitle = findViewById(R.id.title);
        tvConfirm= findViewById(R.id.text_confirm2);
        textRemind.setText(remind);
        textCancle.setText(cancleStr);
        textConfirm.setText(confirmStr);
        tvConfirm.setText(confirmStr);
        // Example: with isCancle true, the ll_confirm row is GONE and only text_confirm2 shows, so
        // the user has a single confirm and no cancel.
        if (isCancle){
            findViewById(R.id.ll_confirm).setVisibility(View.GONE);
            tvConfirm.setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.ll_confirm).setVisibility(View.VISIBLE);
            tvConfirm.setVisibility(View.GONE);
        }
        // The color changes whenever a title overload was used, even if the title passed is empty.
        if (isResetColor)
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.black));
        // isEmpty is true for both null and "", and in either case the layout's title text is
        // kept.
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
        // The dialog is cancelled before the cancel listener runs, so the listener sees an already
        // closing dialog.
        textCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
                if (cancleListener!=null){
                    cancleListener.onClick(view);
                }
            }
        });
        // Order is the reverse of cancel: the confirm listener runs first, and the dialog closes
        // afterwards.
        textConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refirmListener.onClick(view);
                cancel();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refirmListener.onClick(view);
                cancel();
            }
        });
    }

    /**
     * Returning false leaves the key event unconsumed, so default key handling applies.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Delegates unchanged; this is the method onCreate calls with true.
     */
    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }
}
