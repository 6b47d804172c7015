/*
 * Drives the post screen opened from the sales hub and checks what it shows against what the app's
 * post-list API returns. The helpers find a label's post list inside its JinyanFragment, fetch a
 * post straight from that API's first page, publish posts through the same service the app uses,
 * and send a drag gesture to the list's parent layout. fromHub logs in before opening the screen,
 * and adviser() reads the "AdviserId" preference. Tests that publish before opening the screen
 * call login() themselves first.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.melmelin.fute.R;
import com.melmelin.fute.base.FuteApplication;
import com.melmelin.fute.modle.JinyanModle;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.PreferenceUtils;
import com.melmelin.fute.utils.UrlUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class JinyanActivityTest extends SalesLibraryTestCase {

    /** The post list of the label's tab, once it holds size rows (-1: any). */
    static RecyclerView posts(JinyanActivity jinyan, String label, int size) {
        // pageList accepts a JinyanFragment whose "id" argument equals the label, whether it sits
        // on the screen or is nested in another fragment. With size -1 it returns as soon as that
        // list exists.
        return pageList(jinyan, JinyanFragment.class, "id", label, R.id.activity_jinyan_recyclerview, size);
    }

    /** The label tabs, once loaded. */
    static TabLayout tabs(JinyanActivity jinyan) {
        TabLayout tabs = jinyan.findViewById(R.id.tablayout);
        // The tab labels arrive over the network, so the test waits for all three before any
        // getTabAt call. morePagesLoadUntilTheEnd selects the third tab.
        waitFor(() -> tabs.getTabCount() == 3);
        return tabs;
    }

    /** The post of that title as the server now lists it under its label (first page). */
    static JinyanModle.DataBean.ListBean stored(String label, String title) throws IOException {
        // The call is synchronous through execute() and asks only for page "1" of the label. A
        // title past the first page is never matched.
        for (JinyanModle.DataBean.ListBean post : NetworkManager.builder().create(NetworkService.class)
                .getempiriclist(UrlUtil.empiriclist(adviser(), "1", label)).execute().body().getData().getList()) {
            if (post.getTitle().equals(title)) {
                return post;
            }
        }
        // Callers use the result directly, for getRead or as an intent extra, so a missing title
        // ends the test with a NullPointerException.
        return null;
    }

    private static String adviser() {
        // Falls back to the empty string when no adviser id is stored.
        return PreferenceUtils.getPrefString(FuteApplication.getInstance(), "AdviserId", "");
    }

    /** Publishes a post through the app's API, as AddphotsActivity's last step does. */
    private static void publish(String title, String label, ArrayList<String> annex) throws IOException {
        // One empty list fills both of the other list arguments, so the post carries only the
        // annex URLs, the title, fixed body text and the label.
        ArrayList<String> none = new ArrayList<>();
        // The token is derived from the current time in milliseconds. execute() blocks until the
        // reply arrives, so the post exists before the next step reads the list. The response
        // itself is not checked.
        NetworkManager.builder().create(NetworkService.class).publish(adviser(), UrlUtil.getTokencode("" + System.currentTimeMillis()),
                annex, none, none, title, "内容", label).execute();
    }

    /** A finger dragging the list up at its end, then the load-more pause. */
    private static void dragUp(RecyclerView list) {
        // The events go to the list's parent layout, which handles the pull gesture, not to the
        // RecyclerView.
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // Drags 200 pixels upward: down at y 300, move to y 100 after 10 ms, and up at y 100 after
        // 20 ms.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
        // Advances the main looper 600 ms so the delayed load-more step runs.
        idleFor(600);
    }

    @Test
    public void labelTabsListPostsAndALikeCountsOnce() {
        JinyanActivity jinyan = fromHub(R.id.xiaoshow_main_jinyan, JinyanActivity.class).get();
        TabLayout tabs = tabs(jinyan);
        assertEquals("销售技巧", tabs.getTabAt(0).getText());
        assertEquals("客户维护", tabs.getTabAt(1).getText());
        // this adviser may publish
        assertEquals(View.VISIBLE, jinyan.findViewById(R.id.activity_jinyan_add).getVisibility());

        // Label "1" is the first tab. The test waits for exactly its two seeded posts.
        RecyclerView list = posts(jinyan, "1", 2);
        assertEquals("试驾路线怎么选", text(row(list, 0), R.id.adapter_jinyan_item_title));
        assertEquals("李四", text(row(list, 1), R.id.adapter_jinyan_item_username));
        // The second row starts at 2 likes, so the first tap must show 3.
        assertEquals("2", text(row(list, 1), R.id.adapter_jinyan_item_zan));
        row(list, 1).findViewById(R.id.adapter_jinyan_item_imgzan).performClick();
        waitFor(() -> text(row(list, 1), R.id.adapter_jinyan_item_zan).equals("3"));
        row(list, 1).findViewById(R.id.adapter_jinyan_item_imgzan).performClick();
        // A second tap on the same row yields only this toast. The count stays at 3, so one
        // adviser's like is counted once.
        waitFor(() -> "您已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", text(row(list, 1), R.id.adapter_jinyan_item_zan));
    }

    @Test
    public void detailShowsThePostRecordsTheReadAndOpensAnAttachment() throws IOException {
        JinyanActivity jinyan = fromHub(R.id.xiaoshow_main_jinyan, JinyanActivity.class).get();
        RecyclerView list = posts(jinyan, "1", 2);
        // Reads the server's counter before the tap, so the later check is relative and does not
        // depend on earlier runs.
        int reads = stored("1", "如何介绍福克斯的操控").getRead();
        row(list, 1).performClick();
        JinYanxqActivity detail = open(JinYanxqActivity.class, shadowOf(jinyan).getNextStartedActivity()).get();
        View page = detail.getWindow().getDecorView();
        assertEquals("如何介绍福克斯的操控", text(page, R.id.activity_jinyanxq_title));
        assertEquals("先让客户坐进驾驶位，再讲底盘调校。", text(page, R.id.activity_jinyanxq_connt));
        assertEquals("李四", text(page, R.id.activity_jinyanxq_username));
        // The detail's attachment list holds one row for this post.
        assertEquals(1, count((RecyclerView) detail.findViewById(R.id.adapter_jinyan_item_recyclerview)));
        // Lets the request that records the read finish before the server is asked again.
        settle();
        assertEquals(reads + 1, stored("1", "如何介绍福克斯的操控").getRead());

        // Builds the detail intent by hand, with the API's post under the "jinyanxq" key that the
        // search results also use.
        detail = open(JinYanxqActivity.class, new Intent().putExtra("jinyanxq", stored("1", "试驾路线怎么选"))).get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.videoplayer).getVisibility());

        // Turns a base URL ending in "/index.php/Apps/" into the same host's "/files/" path, for
        // example "…/index.php/Apps/" becomes "…/files/".
        String files = server.baseUrl().replaceFirst("/index.php/Apps/$", "/files/");
        publish("两个附件", "2", new ArrayList<>(Arrays.asList(files + "page.html", files + "list.png")));
        detail = open(JinYanxqActivity.class, new Intent().putExtra("jinyanxq", stored("2", "两个附件"))).get();
        page = detail.getWindow().getDecorView();
        // Each attachment is labelled by the last part of its URL.
        assertEquals("page.html", text(page, R.id.adapter_jinyan_item_enclosure1));
        assertEquals(View.VISIBLE, page.findViewById(R.id.adapter_jinyan_item_enclosure2).getVisibility());
        assertEquals("list.png", text(page, R.id.adapter_jinyan_item_enclosure2));
        detail.findViewById(R.id.adapter_jinyan_item_enclosure2).performClick();
        // Tapping an attachment starts an ACTION_VIEW intent whose data is the attachment's full
        // URL.
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(files + "list.png", view.getData().toString());
    }

    @Test
    public void morePagesLoadUntilTheEnd() throws IOException {
        login();
        // twelve posts under the third label: a full page of ten and two more
        for (int i = 1; i <= 12; i++) {
            // Posts go out in order 1 to 12, and the list shows the newest first, so row 0 must be
            // "分页 12".
            publish("分页 " + i, "3", new ArrayList<String>());
        }
        JinyanActivity jinyan = fromHub(R.id.xiaoshow_main_jinyan, JinyanActivity.class).get();
        tabs(jinyan).getTabAt(2).select();
        RecyclerView list = posts(jinyan, "3", 10);
        assertEquals("分页 12", text(row(list, 0), R.id.adapter_jinyan_item_title));
        // Scrolls to the tenth row so the drag happens at the end of the list.
        row(list, 9);
        dragUp(list);
        // The second page adds the remaining two posts, making 12 in all.
        posts(jinyan, "3", 12);
        assertEquals("分页 1", text(row(list, 11), R.id.adapter_jinyan_item_title));
        dragUp(list);
        // A drag past the last page adds no rows and only shows the toast.
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, count(list));
    }

    @Test
    public void aRefreshedRowOfAPostWithoutImageOrVideoShowsNoPreview() throws Exception {
        login();
        ArrayList<String> none = new ArrayList<>();
        String files = server.baseUrl().replaceFirst("/index.php/Apps/$", "/files/");
        // The photo URL goes in the second list argument, not the annex list, so this post gets a
        // preview image.
        NetworkManager.builder().create(NetworkService.class).publish(adviser(), UrlUtil.getTokencode("" + System.currentTimeMillis()),
                none, new ArrayList<>(Arrays.asList(files + "photo.png")), none, "带图的心得", "内容", "2").execute();
        JinyanActivity jinyan = fromHub(R.id.xiaoshow_main_jinyan, JinyanActivity.class).get();
        tabs(jinyan).getTabAt(1).select();
        // Waits only for the list to exist; the next line waits for the new post at the top.
        RecyclerView list = posts(jinyan, "2", -1);
        waitFor(() -> count(list) > 0 && text(row(list, 0), R.id.adapter_jinyan_item_title).equals("带图的心得"));
        // Published after the page loaded, so only a refresh can show it.
        publish("只有文字的心得", "2", none);
        pullDown(list);
        waitFor(() -> count(list) > 0 && text(row(list, 0), R.id.adapter_jinyan_item_title).equals("只有文字的心得"));
        // The row refreshed into the text-only post hides the preview. The image post, now at
        // position 1, keeps its preview visible.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.adapter_jinyan_item_lintitleimg).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.adapter_jinyan_item_lintitleimg).getVisibility());
    }

    @Test
    public void aRefreshedTabShowsNoPostThatIsGone() {
        JinyanActivity jinyan = fromHub(R.id.xiaoshow_main_jinyan, JinyanActivity.class).get();
        // refreshThenTap pulls to refresh and taps the first row while synchronized on the server.
        // Afterwards the tab must again hold exactly its two posts.
        refreshThenTap(posts(jinyan, "1", 2), 0);
        posts(jinyan, "1", 2);
    }
}
