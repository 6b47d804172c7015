package com.melmelin.fute.activity.xiaoshou;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.melmelin.fute.R;
import com.melmelin.fute.base.FuteApplication;
import com.melmelin.fute.utils.PreferenceUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoCarActivityTest extends SalesLibraryTestCase {

    @Test
    public void listsTheChosenCarsVideosAndPlaysOne() {
        // the car last chosen in 展示/转发, which stores it so
        PreferenceUtils.setPrefString(FuteApplication.getInstance(), "CarID", "1");
        PreferenceUtils.setPrefString(FuteApplication.getInstance(), "CarName", "福克斯");
        VideoCarActivity videos = fromHub(R.id.xiaoshow_main_videocar, VideoCarActivity.class).get();
        RecyclerView list = videos.findViewById(R.id.rv_view);
        waitFor(() -> count(list) == 2);
        assertEquals("福克斯夜间灯光", text(row(list, 1), R.id.tv_title));

        row(list, 1).performClick();
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("福克斯夜间灯光", play.getStringExtra("title"));
        assertTrue(play.getStringExtra("url").endsWith("/files/demo.mp4"));
        assertEquals("602", play.getStringExtra("id"));
    }
}
