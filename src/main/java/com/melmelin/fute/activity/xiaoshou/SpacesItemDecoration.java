/*
 * Adds spacing around the items of a two-column grid: every item gets a top gap of space, and each
 * column gets the full gap on its outer edge and half on its inner edge.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildPosition(view) == 0 || parent.getChildPosition(view) == 1) {
            outRect.top = space;
        } else {
            outRect.top = space;
        }
        // Even positions are the left column. With space 20, even items get left 20 and right 10,
        // and odd items get left 10 and right 20.
        if (parent.getChildPosition(view) % 2 == 0) {
            outRect.left = space;
            outRect.right = outRect.left / 2;
        } else {
            outRect.left = space / 2;
            outRect.right = space;
        }
    }
}
