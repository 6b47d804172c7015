/*
 * Exercises the display and forwarding part of the sales library. It covers the car list, the
 * tabbed material screen a car opens with articles, images and nested video tabs, forwarding an
 * article from its web page, and refresh and paging of those lists. openCar opens the car list,
 * waits for its seven cars, taps one and opens the screen that tap started, so each caller gets a
 * new tab screen. list finds a fragment by class in the given fragment manager and returns one of
 * its views by id. Every test logs in first.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.melmelin.fute.R;
import com.melmelin.fute.activity.WebviewActivity;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 展示/转发: the shop's cars, a car's material tabs, and forwarding an article. */
public class ShowActivityTest extends LibraryTestCase {

    /** Opens 展示/转发 and chooses the car at the position; returns its material tabs. */
    private static ActivityController<ShowMainTextActivity> openCar(int position) {
        // openCar does not log in, so callers must call login() before it.
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class).setup().get();
        // The seven cars load over the network and must all be present before a row is tapped.
        rows(show.rvView, 7);
        row(show.rvView, position).performClick();
        // This open(Intent) resolves the activity class from the intent's component name.
        return open(nextStarted(show));
    }

    private static RecyclerView list(FragmentManager fm, Class<? extends Fragment> page, int id) {
        // fragment() waits until the fragment's view exists, so findViewById is never called on a
        // null view.
        return fragment(fm, page).getView().findViewById(id);
    }

    @Test
    public void listsTheCarsAndTheOverviewAndOpensAChosenCar() {
        login();
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class).setup().get();
        rows(show.rvView, 7);
        assertEquals("福克斯", text(row(show.rvView, 0), R.id.tv_name));
        // car pictures keep their 469:361 shape across a third of the width
        int width = show.getResources().getDisplayMetrics().widthPixels;
        // For a 480-pixel-wide screen the expected height is 480 × 361 / 469 / 3 ≈ 123.2. The
        // tolerance of 1 allows for the integer layout height.
        assertEquals(width * 361f / 469 / 3, row(show.rvView, 0).findViewById(R.id.img_bg).getLayoutParams().height, 1);
        // Lets pending loads finish before the overview tap.
        settle();
        show.tvRight.performClick();
        Intent overview = nextStarted(show);
        assertEquals(ShowImgOneActivity.class.getName(), overview.getComponent().getClassName());
        assertTrue(overview.getStringExtra("curImg").endsWith("/files/list.png"));

        row(show.rvView, 3).performClick();
        Intent car = nextStarted(show);
        assertEquals(ShowMainTextActivity.class.getName(), car.getComponent().getClassName());
        // The car at position 3 passes its title and the isshow flag, and stores its id in the
        // "CarID" preference.
        assertEquals("批售政策", car.getStringExtra("title"));
        assertTrue(car.getBooleanExtra("isshow", false));
        assertEquals("998", PreferenceUtils.getPrefString(show, "CarID", ""));
    }

    @Test
    public void aCarShowsItsArticleImageAndVideoTabsAndOpensEach() {
        login();
        ShowMainTextActivity tabs = openCar(0).get();
        View top = tabs.getWindow().getDecorView();
        // The tab labels come from the network; the third one arriving is the signal that all of
        // them are set.
        waitFor(() -> "视频".equals(text(top, R.id.three)));
        assertEquals("文章", text(top, R.id.one));
        assertEquals("图片", text(top, R.id.two));
        assertTrue(top.findViewById(R.id.activity_show_maintimg1).isShown());
        FragmentManager fm = tabs.getSupportFragmentManager();
        // eleven articles, served ten to a page
        rows(list(fm, ConntFragment.class, R.id.fragment_connt_recyclerview), 10);

        RecyclerView images = list(fm, ImgFragment.class, R.id.fragment_img_recyclerview);
        rows(images, 2);
        // Tapping an image starts the picture library's external preview, with the image URLs in
        // "paths".
        row(images, 0).findViewById(R.id.adapter_getcolms_video_img).performClick();
        Intent preview = nextStarted(tabs);
        assertEquals(PictureExternalPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringArrayListExtra("paths").get(0).endsWith("/files/ext_1.png"));

        // The video lists live in child fragments of ShowVideoFragment, so its child fragment
        // manager is searched.
        FragmentManager videoTabs = fragment(fm, ShowVideoFragment.class).getChildFragmentManager();
        RecyclerView videos = list(videoTabs, VideoFragment.class, R.id.fragment_vdioe_recyclerview);
        rows(videos, 1);
        // one page per video title, though the titles are asked for at creation and at resume
        settle();
        // Three pages means the repeated title request did not add pages twice.
        assertEquals(3, ((ViewPager) fragment(fm, ShowVideoFragment.class).getView().findViewById(R.id.vp_info)).getAdapter().getCount());
        row(videos, 0).performClick();
        Intent play = nextStarted(tabs);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("url").endsWith("/files/demo.mp4"));
    }

    @Test
    public void aForwardedArticleCountsItsShareWhenTheListComesBack() {
        login();
        ActivityController<ShowMainTextActivity> tabs = openCar(1);
        RecyclerView articles = list(tabs.get().getSupportFragmentManager(), ConntFragment.class, R.id.fragment_connt_recyclerview);
        rows(articles, 1);
        // The counters are parsed before forwarding, so the later checks are relative to them.
        int shares = Integer.parseInt(text(row(articles, 0), R.id.tv_see_time_one));
        int reads = Integer.parseInt(text(row(articles, 0), R.id.adapter_conntfragment_see));
        assertTrue(row(articles, 0).findViewById(R.id.adapter_conntfragment_dian).isShown());

        row(articles, 0).performClick();
        Intent page = nextStarted(tabs.get());
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        ActivityController<WebviewActivity> web = open(page);
        // tvRight opens a choice dialog, and item 0 is clicked.
        web.get().tvRight.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        settle();
        // The web screen is taken through its whole teardown before the tab screen comes back.
        web.pause().stop().destroy();

        // Pausing and resuming the tab screen makes the same list show each counter one higher.
        tabs.pause().resume();
        assertEquals(String.valueOf(shares + 1), text(row(articles, 0), R.id.tv_see_time_one));
        assertEquals(String.valueOf(reads + 1), text(row(articles, 0), R.id.adapter_conntfragment_see));

        // the stand-in counted the view and the share: a new list shows them, read
        RecyclerView again = list(openCar(1).get().getSupportFragmentManager(), ConntFragment.class, R.id.fragment_connt_recyclerview);
        // A newly opened car screen reads the counters again from the server.
        rows(again, 1);
        assertEquals(String.valueOf(shares + 1), text(row(again, 0), R.id.tv_see_time_one));
        assertEquals(String.valueOf(reads + 1), text(row(again, 0), R.id.adapter_conntfragment_see));
        // The marker shown before the read is gone once the article has been read.
        assertFalse(row(again, 0).findViewById(R.id.adapter_conntfragment_dian).isShown());
    }

    @Test
    public void aRefreshedTabShowsNoRowThatIsGoneAndFillsAgain() {
        login();
        FragmentManager fm = openCar(0).get().getSupportFragmentManager();
        RecyclerView articles = list(fm, ConntFragment.class, R.id.fragment_connt_recyclerview);
        rows(articles, 10);
        // Taps the first row during the refresh. The list must then settle back to exactly ten
        // rows, neither emptied nor doubled.
        refreshThenTap(articles, 0);
        rows(articles, 10);
        RecyclerView images = list(fm, ImgFragment.class, R.id.fragment_img_recyclerview);
        rows(images, 2);
        // For images, the tap goes to the image view inside the row rather than to the row itself.
        refreshThenTap(images, R.id.adapter_getcolms_video_img);
        rows(images, 2);
        RecyclerView videos = list(fragment(fm, ShowVideoFragment.class).getChildFragmentManager(), VideoFragment.class, R.id.fragment_vdioe_recyclerview);
        rows(videos, 1);
        refreshThenTap(videos, 0);
        rows(videos, 1);
    }

    @Test
    public void aPageThatFailedToLoadComesWithTheNextPull() {
        login();
        RecyclerView articles = list(openCar(0).get().getSupportFragmentManager(), ConntFragment.class, R.id.fragment_connt_recyclerview);
        rows(articles, 10);
        // Scrolls to the last row so the load-more drag happens at the end of the list.
        row(articles, 9);
        settle();
        synchronized (server) {
            // While synchronized on the server, the drag sends the page-two request, and cancelAll
            // on the OkHttp dispatcher cancels it.
            loadMore(articles);
            // the network drops the second page's request
            ((OkHttpClient) NetworkManager.builder().callFactory()).dispatcher().cancelAll();
        }
        settle();
        // The failed page leaves the first ten rows unchanged.
        assertEquals(10, articles.getAdapter().getItemCount());
        loadMore(articles);
        // The next drag asks for page two again and brings the eleventh article.
        rows(articles, 11);
    }
}
