// Stand-in for PullToRefreshLayout (com.jwenfeng.library.pulltorefresh), written from this
// app's calls: pull down to refresh (the support library's SwipeRefreshLayout), and load more
// when the list inside (the layout's one child) is dragged up past its end.
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class PullToRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private BaseRefreshListener listener;
    private float downY;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshListener(final BaseRefreshListener listener) {
        this.listener = listener;
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.refresh();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && listener != null
                && !isRefreshing() && downY - ev.getY() > touchSlop
                && !getChildAt(getChildCount() - 1).canScrollVertically(1)) {
            downY = Float.NEGATIVE_INFINITY; // once per drag
            listener.loadMore();
        }
        return super.dispatchTouchEvent(ev);
    }
}
