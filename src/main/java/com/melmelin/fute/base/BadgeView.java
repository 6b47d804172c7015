/*
 * A hidden TextView badge that, on first show, moves its target into a new FrameLayout and then,
 * on every show, sets its corner and margin and makes itself visible.
 */
package com.melmelin.fute.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 贴在目标View角上的角标。show()时把目标View包进一个FrameLayout，角标叠放在其上。
 * 位置：1 左上，2 右上，3 左下，4 右下，其他居中
 */
public class BadgeView extends TextView {
    /**
     * Must already sit inside a ViewGroup when show is first called, since its parent is cast and
     * used.
     */
    private View target;
    private int badgePosition = 2;
    private int badgeMargin = 0;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        setGravity(Gravity.CENTER);
        setVisibility(View.GONE);
    }

    public void setBadgePosition(int badgePosition) {
        this.badgePosition = badgePosition;
    }

    public void setBadgeMargin(int badgeMargin) {
        this.badgeMargin = badgeMargin;
    }

    public void show() {
        // getParent is null only before the first show, so the wrapping happens once and later
        // calls only reapply gravity and margin.
        if (getParent() == null) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            FrameLayout container = new FrameLayout(getContext());
            parent.removeView(target);
            // The container takes the target's index and layout params, so siblings keep their
            // order and the slot keeps its size rules.
            parent.addView(container, index, target.getLayoutParams());
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this);
        }
        int[] gravities = {Gravity.CENTER, Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
                Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT};
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravities[badgePosition >= 1 && badgePosition <= 4 ? badgePosition : 0]);
        lp.setMargins(badgeMargin, badgeMargin, badgeMargin, badgeMargin);
        setLayoutParams(lp);
        setVisibility(View.VISIBLE);
    }
}
