// Stand-in for RangeSeekBar (com.jaygoo.widget), written from this app's calls:
// a bar over the range 0..100 with two thumbs; dragging a thumb moves its end of the chosen
// range, which is reported to the OnRangeChangedListener. Drawn in code.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The range is fixed at 0..100 and the colours and sizes are set in code, with the attribute set
 * passed on only to View, unlike the library, which can take its range and look from XML
 * attributes or setters; a value set outside 0..100 is clamped, so setValue(-5, 150) gives 0..100.
 */
public class RangeSeekBar extends View {
    private static final float RANGE_MIN = 0f;
    private static final float RANGE_MAX = 100f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float lineWidth;
    private float minValue = RANGE_MIN;
    private float maxValue = RANGE_MAX;
    private boolean draggingLeft;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        lineWidth = 3 * density;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setValue(float min, float max) {
        minValue = Math.max(RANGE_MIN, Math.min(min, RANGE_MAX));
        maxValue = Math.max(minValue, Math.min(max, RANGE_MAX));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, minValue, maxValue, false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2 + lineWidth) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + thumbRadius + lineWidth;
    }

    private float trackWidth() {
        return getWidth() - getPaddingRight() - thumbRadius - lineWidth - left();
    }

    private float xOf(float value) {
        return left() + trackWidth() * (value - RANGE_MIN) / (RANGE_MAX - RANGE_MIN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float minX = xOf(minValue);
        float maxX = xOf(maxValue);
        paint.setStrokeWidth(lineWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left(), y, left() + trackWidth(), y, paint);
        paint.setColor(0xFF4A90E2);
        canvas.drawLine(minX, y, maxX, y, paint);
        for (float x : new float[]{minX, maxX}) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, thumbRadius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFF4A90E2);
            canvas.drawCircle(x, y, thumbRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || trackWidth() <= 0) {
            return false;
        }
        float value = RANGE_MIN + (event.getX() - left()) / trackWidth() * (RANGE_MAX - RANGE_MIN);
        value = Math.max(RANGE_MIN, Math.min(value, RANGE_MAX));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // the nearer thumb is dragged; when both sit together, the side the touch is on
                draggingLeft = Math.abs(value - minValue) < Math.abs(value - maxValue)
                        || (minValue == maxValue && value < minValue);
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggingLeft);
                }
                // fall through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    minValue = Math.min(value, maxValue);
                } else {
                    maxValue = Math.max(value, minValue);
                }
                invalidate();
                if (listener != null) {
                    listener.onRangeChanged(this, minValue, maxValue, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this, draggingLeft);
                }
                return true;
        }
        return true;
    }
}
