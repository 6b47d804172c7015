package com.melmelin.fute.activity.xiaoshou;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Logs in, then opens the screens of the sales library from its hub as a user does. */
abstract class SalesLibraryTestCase extends LibraryTestCase {

    /** Taps an entry of the hub and opens the screen it starts. */
    static <T extends Activity> ActivityController<T> fromHub(int entry, Class<T> screen) {
        login();
        XiaoshowMainActivity hub = Robolectric.buildActivity(XiaoshowMainActivity.class).setup().get();
        hub.findViewById(entry).performClick();
        return open(screen, shadowOf(hub).getNextStartedActivity());
    }

    static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /**
     * The list in the page (a fragment of that class whose argument key is value, on the screen or
     * nested in one of its fragments), once it holds size rows (-1: any).
     */
    static RecyclerView pageList(FragmentActivity activity, Class<? extends Fragment> page, String key, String value, int listId, int size) {
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
                List<Fragment> pages = new ArrayList<>(tab.getChildFragmentManager().getFragments());
                pages.add(tab);
                for (Fragment f : pages) {
                    if (page.isInstance(f) && f.getView() != null && value.equals(f.getArguments().getString(key))) {
                        list[0] = f.getView().findViewById(listId);
                    }
                }
            }
            return list[0] != null && (size < 0 || count(list[0]) == size);
        });
        return list[0];
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lets the app's delayed steps run. */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
