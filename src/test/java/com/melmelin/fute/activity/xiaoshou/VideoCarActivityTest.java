/*
 * Drives the short-video car flow from the hub. Tapping the entry shows a car choice dialog, and
 * tapping a car name starts that car's video list. Tapping a video then starts the player with its
 * title, URL and id. One hub instance serves both picks, so the second pick checks that the dialog
 * appears again and the new list holds only the second car's videos.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.melmelin.fute.R;
import com.melmelin.fute.dialog.ChioceListDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoCarActivityTest extends SalesLibraryTestCase {

    /** Taps 小视频购车 and picks the car of that name in the choice the hub shows. */
    private static VideoCarActivity videosOf(XiaoshowMainActivity hub, String car) {
        hub.findViewById(R.id.xiaoshow_main_videocar).performClick();
        // Takes the dialog that was shown most recently, which is the one the tap just opened.
        ChioceListDialog choice = (ChioceListDialog) ShadowDialog.getLatestDialog();
        assertEquals("请选择车型", text(choice.getWindow().getDecorView(), R.id.title));
        ListView cars = choice.findViewById(R.id.list);
        // Runs the tasks already posted to the main looper so the list's rows exist before they
        // are counted.
        idleFor(0);
        // Matches rows by their text. Only rows the ListView has created are searched.
        for (int i = 0; i < cars.getChildCount(); i++) {
            if (text(cars.getChildAt(i), R.id.text_chioce).equals(car)) {
                // The click goes to the text view inside the row, not to the row itself.
                cars.getChildAt(i).findViewById(R.id.text_chioce).performClick();
            }
        }
        // Opens the video list from the intent the pick started.
        return open(VideoCarActivity.class, nextStarted(hub)).get();
    }

    @Test
    public void listsTheChosenCarsVideosAndPlaysOne() {
        login();
        XiaoshowMainActivity hub = Robolectric.buildActivity(XiaoshowMainActivity.class).setup().get();
        VideoCarActivity videos = videosOf(hub, "锐界");
        assertEquals("锐界", videos.tvMiddle.getText().toString());
        RecyclerView list = videos.findViewById(R.id.rv_view);
        // The chosen car has one video, and the second pick, "福克斯", has two.
        waitFor(() -> count(list) == 1);
        assertEquals("三分钟看懂锐界", text(row(list, 0), R.id.tv_title));

        videos = videosOf(hub, "福克斯");
        assertEquals("福克斯", videos.tvMiddle.getText().toString());
        RecyclerView focus = videos.findViewById(R.id.rv_view);
        waitFor(() -> count(focus) == 2);
        assertEquals("福克斯夜间灯光", text(row(focus, 1), R.id.tv_title));

        row(focus, 1).performClick();
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("福克斯夜间灯光", play.getStringExtra("title"));
        assertTrue(play.getStringExtra("url").endsWith("/files/demo.mp4"));
        // Besides the title and URL, the player receives the video's id as a string extra.
        assertEquals("602", play.getStringExtra("id"));
    }
}
