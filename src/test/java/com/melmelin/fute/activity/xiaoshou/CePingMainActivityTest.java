package com.melmelin.fute.activity.xiaoshou;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.melmelin.fute.R;
import com.melmelin.fute.activity.WebviewActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CePingMainActivityTest extends SalesLibraryTestCase {

    private static RecyclerView carList(CePingMainActivity ceping, Class<? extends Fragment> page, String carId, int listId, int size) {
        return pageList(ceping, page, "CarID", carId, listId, size);
    }

    private static RecyclerView cars(CePingMainActivity ceping, int id) {
        RecyclerView cars = ceping.findViewById(id);
        waitFor(() -> count(cars) == 2);
        return cars;
    }

    @Test
    public void articlesAndReviewVideosByCarOpenAndAShareCountsOnReturn() {
        ActivityController<CePingMainActivity> controller = fromHub(R.id.xiaoshow_main_ceping, CePingMainActivity.class);
        CePingMainActivity ceping = controller.get();
        // first tab: third-party articles by car
        assertEquals("福克斯", text(row(cars(ceping, R.id.activity_cpconntmain_recylerviwe), 0), R.id.adapter_video_itme_title));
        RecyclerView articles = carList(ceping, CpConntFragment.class, "1", R.id.fragment_connt_recyclerview, 2);
        assertEquals("媒体评测：福克斯", text(row(articles, 0), R.id.adapter_conntfragment_connt));
        assertEquals("4", text(row(articles, 0), R.id.tv_see_time_one));
        row(articles, 0).performClick();
        Intent web = shadowOf(ceping).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/files/page.html"));
        assertEquals("301", web.getStringExtra("infoId"));

        controller.pause().stop();
        ActivityController<WebviewActivity> page = open(WebviewActivity.class, web);
        page.get().findViewById(R.id.action_bar_tv_right).performClick();
        settle();
        page.pause().stop().destroy();
        controller.restart().start().resume();
        waitFor(() -> text(row(carList(ceping, CpConntFragment.class, "1", R.id.fragment_connt_recyclerview, 2), 0), R.id.tv_see_time_one).equals("5"));

        // second tab: review videos by car
        ceping.findViewById(R.id.activity_ceping_title2).performClick();
        RecyclerView cars = cars(ceping, R.id.activity_ceping_recylerviwe);
        RecyclerView videos = carList(ceping, CePingFragment.class, "1", R.id.fragment_ceping_recyclerview, 1);
        assertEquals("福克斯赛道测评", text(row(videos, 0), R.id.adapter_getcolms_video_title));
        row(videos, 0).performClick();
        Intent play = shadowOf(ceping).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("url").endsWith("/files/demo.mp4"));
        assertEquals("311", play.getStringExtra("id"));
        row(cars, 1).performClick();
        videos = carList(ceping, CePingFragment.class, "3", R.id.fragment_ceping_recyclerview, 2);
        assertEquals("锐界油耗测评", text(row(videos, 1), R.id.adapter_getcolms_video_title));
    }
}
