/*
 * Signature pad view: finger strokes build a Path that is drawn live over a white cached bitmap,
 * and when the finger lifts each stroke is drawn into that bitmap, which getBitMap hands out. The
 * bitmap is rebuilt at every size change, which wipes the drawing, and touched reports whether a
 * drag has drawn anything since the last clear or resize.
 */
package com.melmelin.fute.Custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写签名板：跟随手指画线
 */
public class LinePathView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();
    private Bitmap bitmap;
    private Canvas cacheCanvas;
    /**
     * Becomes true only on a move, so a tap with no drag does not count as signing.
     */
    private boolean touched = false;

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A fresh white bitmap replaces the old one, so strokes drawn at the old size are lost.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(bitmap);
        cacheCanvas.drawColor(Color.WHITE);
        touched = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                touched = true;
                break;
            case MotionEvent.ACTION_UP:
                // The finished stroke goes into the bitmap before the path is reset, so it stays
                // on screen and is part of what getBitMap returns.
                cacheCanvas.drawPath(path, paint);
                path.reset();
                break;
        }
        invalidate();
        return true;
    }

    /**
     * 清除签名
     */
    public void clear() {
        // Painting the cached canvas white erases the bitmap in place, so a bitmap already taken
        // from getBitMap is wiped as well.
        cacheCanvas.drawColor(Color.WHITE);
        path.reset();
        touched = false;
        invalidate();
    }

    public boolean getTouched() {
        return touched;
    }

    /**
     * Returns the bitmap that later strokes keep drawing into, not a snapshot.
     */
    public Bitmap getBitMap() {
        return bitmap;
    }
}
