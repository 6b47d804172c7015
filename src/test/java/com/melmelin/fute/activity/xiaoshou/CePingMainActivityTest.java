/*
 * Tests the reviews screen, which has two tabs (articles and review videos), each with a car list
 * above a pager of per-car pages. The tests check the contents of each row, the intents a tap
 * starts, and that an article's count rises after the web view's right action is used and the
 * screen resumes. They also check that car choices made during a reload are kept, that leaving
 * before the cars load does not crash, and that a refresh lets load-more ask again.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.melmelin.fute.R;
import com.melmelin.fute.activity.WebviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CePingMainActivityTest extends SalesLibraryTestCase {

    /** The list in the car's page, a page nested in one of the screen's two tabs. */
    private static RecyclerView carList(CePingMainActivity ceping, Class<? extends Fragment> page, String carId, int listId, int size) {
        // The car id is passed with the key "CarID", which selects the car's page inside the given
        // fragment class.
        return pageList(ceping, page, "CarID", carId, listId, size);
    }

    private static RecyclerView cars(CePingMainActivity ceping, int id) {
        RecyclerView cars = ceping.findViewById(id);
        // Each tab's fixture has two cars, so the code waits for both rows before any row is read
        // or tapped.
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
        // The article opens in the web view with its page url and info id 301.
        assertTrue(web.getStringExtra("url").endsWith("/files/page.html"));
        assertEquals("301", web.getStringExtra("infoId"));

        // The reviews screen is paused and stopped as if covered by the web view. After the right
        // action-bar button is tapped and the page is destroyed, the restarted screen must show
        // the count going from 4 to 5.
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
        // Tapping car row 1 switches to car "3", whose page has two videos.
        row(cars, 1).performClick();
        videos = carList(ceping, CePingFragment.class, "3", R.id.fragment_ceping_recyclerview, 2);
        assertEquals("锐界油耗测评", text(row(videos, 1), R.id.adapter_getcolms_video_title));
    }

    @Test
    public void aCarTappedWhileTheCarsReloadStaysChosen() {
        ActivityController<CePingMainActivity> controller = fromHub(R.id.xiaoshow_main_ceping, CePingMainActivity.class);
        CePingMainActivity ceping = controller.get();
        RecyclerView articleCars = cars(ceping, R.id.activity_cpconntmain_recylerviwe);
        RecyclerView videoCars = cars(ceping, R.id.activity_ceping_recylerviwe);
        settle();
        // While the server lock is held, the reload started by pause and resume and the taps on
        // car 1 in both tabs all happen before any reply. After settle, both pagers must still be
        // on item 1.
        synchronized (server) {
            controller.pause().resume();
            row(articleCars, 1).performClick();
            ceping.findViewById(R.id.activity_ceping_title2).performClick();
            row(videoCars, 1).performClick();
        }
        settle();
        assertEquals(1, ((ViewPager) ceping.findViewById(R.id.fragment_ce_connt_viewpager)).getCurrentItem());
        assertEquals(1, ((ViewPager) ceping.findViewById(R.id.activity_ceping_viewpager)).getCurrentItem());
    }

    @Test
    public void leavingBeforeTheCarsArriveIsNoCrash() {
        login();
        XiaoshowMainActivity hub = Robolectric.buildActivity(XiaoshowMainActivity.class).setup().get();
        settle();
        synchronized (server) {
            hub.findViewById(R.id.xiaoshow_main_ceping).performClick();
            // The screen is destroyed while the lock is held, before the cars can arrive. Settle
            // then delivers the late replies, and the test passes if nothing throws.
            open(CePingMainActivity.class, shadowOf(hub).getNextStartedActivity()).pause().stop().destroy();
        }
        settle();
    }

    @Test
    public void aRefreshedCarListShowsNoRowThatIsGoneAndLoadsMoreAgain() {
        CePingMainActivity ceping = fromHub(R.id.xiaoshow_main_ceping, CePingMainActivity.class).get();
        // After a refresh, tapping row 0 must not reach a row that has been removed, and the list
        // then settles back to its two articles.
        refreshThenTap(carList(ceping, CpConntFragment.class, "1", R.id.fragment_connt_recyclerview, 2), 0);
        carList(ceping, CpConntFragment.class, "1", R.id.fragment_connt_recyclerview, 2);

        ceping.findViewById(R.id.activity_ceping_title2).performClick();
        RecyclerView videos = carList(ceping, CePingFragment.class, "1", R.id.fragment_ceping_recyclerview, 1);
        // the end of the list, then a refresh: the next pull asks the server again
        loadMore(videos);
        settle();
        refreshThenTap(videos, 0);
        carList(ceping, CePingFragment.class, "1", R.id.fragment_ceping_recyclerview, 1);
        loadMore(videos);
        settle();
        assertNotEquals("没有更多了数据了", ShadowToast.getTextOfLatestToast());
    }
}
