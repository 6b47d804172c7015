/*
 * A ScrollView that takes a touch gesture away from its children once the finger has moved
 * vertically farther than the system touch slop. Taps and small moves still reach the children.
 */
package com.melmelin.fute.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class RecyclerScrollView  extends ScrollView {

    /**
     * Raw screen Y of the last ACTION_DOWN, in pixels.
     */
    private int touch;

    /**
     * How far in pixels a touch must move before it counts as a drag. Every constructor sets it.
     */
    private int slop;

    public RecyclerScrollView(Context context) {
        super(context);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attributeSet, int difStyle) {
        super(context, attributeSet, difStyle);
        setSlop(context);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touch = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates measure the offset on the screen, so this view's own scrolling
                // does not change it. Example: with a slop of 24, a down at 500 and a move to 530
                // gives 30, and the gesture is intercepted.
                int distance = (int) event.getRawY() - touch;
                if (Math.abs(distance) > slop) {
                    return true;
                }
                break;
        }
        // Other actions, and moves within the slop, fall back to ScrollView's own interception
        // logic.
        return super.onInterceptTouchEvent(event);
    }

    private void setSlop(Context context) {
        this.slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

}
