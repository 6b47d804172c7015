package com.melmelin.fute.activity.xiaoshou;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.melmelin.fute.AppTestCase;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the sales-library tests: the rows of a list as the user sees them, and the screen an
 * intent of the app opens.
 */
abstract class LibraryTestCase extends AppTestCase {

    /** Lets the answers and images still loading arrive before the next test sets up. */
    @After
    public void letLoadsFinish() {
        settle();
    }

    /** Waits until the list holds this many rows. */
    static void rows(final RecyclerView list, final int count) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    /** The row at the position, scrolled into view. */
    static View row(final RecyclerView list, final int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits for the fragment of the type to show its view, and returns it. */
    static <T extends Fragment> T fragment(final FragmentManager fm, final Class<T> type) {
        final Object[] found = new Object[1];
        waitFor(() -> {
            for (Fragment f : fm.getFragments()) {
                found[0] = type.isInstance(f) && f.getView() != null ? f : found[0];
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /**
     * Pulls the list to refresh (through the listener the app gave its layout) and, its reply held
     * back, taps the first row still shown: the view of that id in it, or the row when 0.
     */
    static void refreshThenTap(RecyclerView list, int id) {
        row(list, 0);
        synchronized (server) {
            pullDown(list);
            if (list.getChildCount() > 0) {
                View row = list.getChildAt(0);
                (id == 0 ? row : row.findViewById(id)).performClick();
            }
        }
    }

    /** Runs the steps while the stand-in's seeded list of that name is empty, then puts it back. */
    static void withEmpty(String name, Runnable steps) {
        JsonArray seeded = server.list(name);
        List<JsonElement> kept = new ArrayList<>();
        synchronized (server) {
            while (seeded.size() > 0) {
                kept.add(seeded.remove(0));
            }
        }
        try {
            steps.run();
        } finally {
            synchronized (server) {
                kept.forEach(seeded::add);
            }
        }
    }

    /** Pulls the list to refresh, through the listener the app gave its layout, then the refresh's pause. */
    static void pullDown(RecyclerView list) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** A finger dragging the list up at its end, then the load-more pause. */
    static void loadMore(RecyclerView list) {
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Starts the screen the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
