// Stand-in for EasyRefreshLayout (com.ajguan.library), written from this app's calls:
// pull down to refresh (the support library's SwipeRefreshLayout), and load more when the
// list inside (the layout's one child) is dragged up past its end.
package com.ajguan.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class EasyRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private EasyEvent easyEvent;
    private boolean loadingMore;
    private float downY;

    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }

    public interface Event {
        void complete();
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addEasyEvent(final EasyEvent event) {
        easyEvent = event;
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                event.onRefreshing();
            }
        });
    }

    public void refreshComplete() {
        setRefreshing(false);
    }

    /** Ends the current load-more after delay ms, then runs event. */
    public void loadMoreComplete(final Event event, long delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingMore = false;
                event.complete();
            }
        }, delay);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && easyEvent != null && !loadingMore
                && !isRefreshing() && downY - ev.getY() > touchSlop
                && !getChildAt(getChildCount() - 1).canScrollVertically(1)) {
            loadingMore = true;
            downY = Float.NEGATIVE_INFINITY; // once per drag
            easyEvent.onLoadMore();
        }
        return super.dispatchTouchEvent(ev);
    }
}
