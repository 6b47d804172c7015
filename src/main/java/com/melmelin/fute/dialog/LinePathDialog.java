/*
 * Shows a handwriting pad inside a dialog with three controls: a back view that closes the dialog,
 * a clean text that wipes the pad, and a confirm text that hands the drawn signature to the
 * listener given to the constructor. Confirming only goes through once the pad reports that it was
 * touched; otherwise a toast asks for the signature and the dialog stays open. All views are
 * looked up in onCreate, so the fields are null until the dialog is first shown.
 */
package com.melmelin.fute.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melmelin.fute.Custom.LinePathView;
import com.melmelin.fute.R;

/**
 * 手写签名对话框
 */
public class LinePathDialog extends Dialog {
    LinePathView linePathView;
    TextView line_dialog_txt_clean;
    TextView line_dialog_txt_queding;
    ImageView back;
    protected Context context;
    //设置接口
    private OnPathBtnClickListener mOnBtnClickListener ;
    /**
     * The listener is kept for the confirm path only; back and clean never call it.
     */
    public LinePathDialog(Context context,OnPathBtnClickListener mOnBtnClickListener){
        super(context, R.style.MyDialog);
        this.context = context;
        this.mOnBtnClickListener = mOnBtnClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.line_dialog_path);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        linePathView = findViewById(R.id.line_path_view);
        line_dialog_txt_clean =  findViewById(R.id.line_dialog_txt_clean);
        line_dialog_txt_queding =  findViewById(R.id.line_dialog_txt_queding);
        line_dialog_txt_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linePathView.clear();
            }
        });
        line_dialog_txt_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getTouched gates the callback, so an untouched pad never produces a bitmap for
                // the caller.
                if(linePathView.getTouched()){
                    //点击确定按钮后,关闭手写区域并回传签名图片
                    LinePathDialog.this.dismiss();
                    // The dialog is dismissed before the callback runs, so the caller receives the
                    // bitmap with the dialog already closing.
                    mOnBtnClickListener.onClick(linePathView.getBitMap());
                }
                else {
                    Toast.makeText(context, "请完成签名", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Callers subclass this, usually anonymously, and receive the pad's bitmap once per successful
     * confirm.
     */
    public static abstract class OnPathBtnClickListener {
        public abstract void onClick(Bitmap bitmap);
    }
}
