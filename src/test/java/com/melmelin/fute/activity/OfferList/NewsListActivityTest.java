/*
 * Walks the message list reached from the personal page. Tapping the entry clears its badge, and
 * the list loads four typed messages, each marked unread. Each row opens its own target: a notice
 * screen, the video player, the material viewer or an update dialog. A row's dot hides once the
 * row is opened. A list built afterwards shows the messages as read, so the read state outlives
 * the screen.
 */
package com.melmelin.fute.activity.OfferList;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melmelin.fute.AppTestCase;
import com.melmelin.fute.R;
import com.melmelin.fute.activity.MainActivity;
import com.melmelin.fute.activity.xiaoshou.VideoPlayActivity;
import com.melmelin.fute.activity.xiaoshou.ZiContentActivity;
import com.melmelin.fute.dialog.RemindDialog;
import com.melmelin.fute.fragment.MyFragmentTest;
import com.melmelin.fute.helper.XiaoshouHelper;
import com.melmelin.fute.modle.ParDataOnlyModel;
import com.melmelin.fute.utils.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NewsListActivityTest extends AppTestCase {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Visibility of a row's unread dot; a read row uses INVISIBLE, not GONE, so the assertions
     * compare against those exact constants.
     */
    private static int dot(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.adpater_news_dian).getVisibility();
    }

    @Test
    public void newsAreListedByTypeAndEachOpensItsScreen() {
        // A static field keeps its value across tests in one JVM, so it is set before any screen
        // reads it.
        Config.UPDATE_VERSIONCODE = 0;
        MainActivity main = MyFragmentTest.openMy().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_my_newmsg).getVisibility());
        main.findViewById(R.id.fragment_my_news_).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.fragment_my_newmsg).getVisibility());
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class, nextStarted(main)).setup().get();
        final RecyclerView list = news.findViewById(R.id.activity_newslist_recyclerview);
        // The rows arrive after an asynchronous load, so the test polls until all four are laid
        // out rather than reading at once.
        waitFor(() -> list.getChildCount() == 4);
        String[] titles = {"版本更新", "新增视频", "新增话术", "重要通知"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], text(list.getChildAt(i), R.id.adpater_news_title));
            assertEquals(View.VISIBLE, dot(list, i));
        }

        list.getChildAt(3).performClick();
        // Settling lets the tap's pending work finish before the dot is read again.
        settle();
        assertEquals(View.INVISIBLE, dot(list, 3));
        ImportantNoticeActivity notice = Robolectric.buildActivity(ImportantNoticeActivity.class, nextStarted(news)).setup().get();
        assertEquals("2024-05-20 10:00", text(notice.getWindow().getDecorView(), R.id.popupwindow_time));
        assertEquals("五月销售政策调整通知：请各位顾问及时学习。", text(notice.getWindow().getDecorView(), R.id.popupwindow_connt));

        list.getChildAt(1).performClick();
        Intent video = nextStarted(news);
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("url").endsWith("/files/demo.mp4"));

        // an item an earlier screen left for the material viewer is not what this message opens
        XiaoshouHelper.getInstance().itemsBean = new ParDataOnlyModel.ItemsBean();
        list.getChildAt(2).performClick();
        ZiContentActivity material = Robolectric.buildActivity(ZiContentActivity.class, nextStarted(news)).setup().get();
        assertEquals("一页纸话术", material.tvMiddle.getText().toString());
        assertTrue(XiaoshouHelper.getInstance().url.endsWith("/files/page.html"));

        // The latest dialog is captured so the wait below can tell a newly shown dialog from any
        // shown earlier.
        final Dialog before = ShadowDialog.getLatestDialog();
        list.getChildAt(0).performClick();
        // The update dialog appears only after asynchronous work, hence the wait rather than an
        // immediate read.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof RemindDialog);
        assertEquals("发现新版本  2.0", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));

        // the list was read: opened again, it shows no dots
        final RecyclerView again = Robolectric.buildActivity(NewsListActivity.class).setup().get()
                .findViewById(R.id.activity_newslist_recyclerview);
        // The new list also loads asynchronously, so the rows are awaited before the first dot is
        // checked.
        waitFor(() -> again.getChildCount() == 4);
        assertEquals(View.INVISIBLE, dot(again, 0));
    }
}
