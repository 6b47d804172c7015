package com.melmelin.fute.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid manager for a list that shows all of its rows inside a scrolling page. With the list's
 * height set to wrap_content, RecyclerView's auto-measure makes it as tall as all its rows, so the
 * page scrolls instead of the list.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
