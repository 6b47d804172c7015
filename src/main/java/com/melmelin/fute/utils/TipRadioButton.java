/*
 * A RadioButton that paints a small red dot near its top-right corner, on top of its normal
 * drawing, while setTipOn is true.
 */
package com.melmelin.fute.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 右上角可显示红点提示的RadioButton
 */
public class TipRadioButton extends RadioButton {
    private boolean tipOn;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TipRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    public void setTipOn(boolean tipOn) {
        this.tipOn = tipOn;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tipOn) {
            // The radius is 4dp in pixels. At density 2 it is 8, and the centre sits at (width -
            // 16, 16), inside the view.
            float radius = 4 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() - radius * 2, radius * 2, radius, paint);
        }
    }
}
