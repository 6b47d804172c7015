/*
 * Drives the 自学素材 flow: the ZiXueActivity category and item lists, the ZiXueErJiActivity tabs and
 * pages, SanJiTitleActivity, the ZiContentActivity viewer and VideoPlayActivity. Each test logs in
 * first, then clicks rows and opens the intent that each click started. The static helpers find
 * the tabs by walking the window's view tree, fetch a tab page's list, and read badges and red
 * dots from the views. The third test checks that reading a material clears the new marks on the
 * screens above it once those screens resume.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmelin.fute.R;
import com.melmelin.fute.helper.XiaoshouHelper;
import com.melmelin.fute.utils.TipRadioButton;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 自学素材: categories, their items, the second and third levels and the material viewer. */
public class ZiXueActivityTest extends LibraryTestCase {

    /** The tabs of the second level, in order. */
    private static List<BadgePagerTitleView> tabs(View root) {
        List<BadgePagerTitleView> out = new ArrayList<>();
        // A BadgePagerTitleView is taken whole and its children are not searched, so a badge view
        // nested inside one is never counted as a tab.
        if (root instanceof BadgePagerTitleView) {
            out.add((BadgePagerTitleView) root);
        } else if (root instanceof ViewGroup) {
            // Children are walked depth first in index order, so list position follows the order
            // of the tabs in the layout tree; tabs(second).get(2) in the tests is the third tab
            // found.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(tabs(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    private static List<BadgePagerTitleView> tabs(ZiXueErJiActivity second) {
        // The search starts at the decor view, so tabs are found wherever the indicator sits in
        // the window.
        return tabs(second.getWindow().getDecorView());
    }

    /** The list of the tab's page. */
    private static RecyclerView page(ZiXueErJiActivity second, int tab) {
        // The fragment at that index must already have created its view, since Fragment.getView()
        // gives null before that and findViewById would then throw.
        return second.fragments.get(tab).getView().findViewById(R.id.rv_info);
    }

    /** A tab shows a badge over its title. */
    private static boolean badged(BadgePagerTitleView tab) {
        // Exactly two children reads as badged (title plus badge); any other child count reads as
        // no badge.
        return tab.getChildCount() == 2;
    }

    /** The red dot a tab button draws in its corner. */
    private static boolean dotted(TipRadioButton button) {
        // The bitmap takes the button's own size, so the button must already be laid out:
        // Bitmap.createBitmap throws on a zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888));
        button.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        // ShadowCanvas records draw calls rather than pixels, so only the first circle drawn is
        // checked, and it must be painted red.
        return drawn.hasDrawnCircle() && drawn.getDrawnCircle(0).paint.getColor() == Color.RED;
    }

    @Test
    public void anItemOpensItsMaterialsInTabsToReadAndDownload() {
        login();
        ZiXueActivity zixue = Robolectric.buildActivity(ZiXueActivity.class).setup().get();
        RecyclerView categories = zixue.findViewById(R.id.rc_view1);
        RecyclerView items = zixue.findViewById(R.id.rc_view2);
        rows(categories, 3);
        rows(items, 3);
        // category pictures keep their 469:361 shape across a third of the width
        int width = zixue.getResources().getDisplayMetrics().widthPixels;
        // Worked case: with a width of 1080 px, 1080 * 361 / 469 / 3 ≈ 277.1, and the delta of 1
        // lets the int height be 277.
        assertEquals(width * 361f / 469 / 3, row(categories, 0).findViewById(R.id.icon).getLayoutParams().height, 1);

        // a category without levels below opens its page
        row(categories, 2).performClick();
        // Category 2 has no levels below it, so the click starts ZiContentActivity directly, and
        // the helper's url points at page.html.
        assertEquals(ZiContentActivity.class.getName(), nextStarted(zixue).getComponent().getClassName());
        assertTrue(XiaoshouHelper.getInstance().url.endsWith("/files/page.html"));

        assertEquals("新车型培训", text(row(items, 2), R.id.tv_title));
        row(items, 2).performClick();
        // The intent started by the item click is opened as a real activity so its buttons and web
        // view can be read.
        ZiContentActivity content = (ZiContentActivity) open(nextStarted(zixue)).get();
        assertEquals("动力总成", content.button21.getText().toString());
        // Only the first material's button is expected to carry the red dot.
        assertTrue(dotted(content.button21));
        assertEquals("福克斯发动机讲解", content.spingtxt.getText().toString());
        assertTrue(shadowOf(content.webview).getLastLoadedUrl().endsWith("/files/page.html"));

        content.button33.performClick();
        assertEquals("安全气囊讲解", content.spingtxt.getText().toString());
        assertEquals(View.GONE, content.tvRight.getVisibility());
        // Back on the first material, so the download clicks below act on page.html, the file
        // whose path is checked.
        content.button21.performClick();

        // a download that cannot be written says so
        File saved = new File(Environment.getExternalStorageDirectory(), "ford/file/page.html");
        // A directory made at the target file's path makes writing the file fail. mkdirs must
        // return true, so nothing may already exist there.
        assertTrue(saved.mkdirs());
        content.tvRight.performClick();
        waitFor(() -> "下载失败，请重新点击".equals(ShadowToast.getTextOfLatestToast()));
        // delete succeeds only on an empty directory, which this one is. Removing it lets the
        // second click write the real file.
        assertTrue(saved.delete());
        content.tvRight.performClick();
        // String.valueOf turns a missing toast text into "null" instead of throwing in startsWith,
        // so polling can continue until the toast appears.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载成功"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "ford/file/page.html").length() > 0);

        // the page's script reports a tapped image
        MJavascriptInterface page = (MJavascriptInterface) shadowOf(content.webview).getJavascriptInterface("imagelistener");
        page.openImage("http://127.0.0.1/files/photo.png");
        Intent image = nextStarted(content);
        assertEquals(ShowImgActivity.class.getName(), image.getComponent().getClassName());
        // The tapped URL must reach the image screen unchanged as the curImg extra.
        assertEquals("http://127.0.0.1/files/photo.png", image.getStringExtra("curImg"));
    }

    @Test
    public void secondAndThirdLevelsOpenMaterialsAndPlayVideos() {
        login();
        ZiXueActivity zixue = Robolectric.buildActivity(ZiXueActivity.class).setup().get();
        RecyclerView categories = zixue.findViewById(R.id.rc_view1);
        rows(categories, 3);
        row(categories, 0).performClick();
        ZiXueErJiActivity second = (ZiXueErJiActivity) open(nextStarted(zixue)).get();
        // The tabs appear after the page data arrives, so the test waits for all three before
        // indexing into them.
        waitFor(() -> tabs(second).size() == 3);
        // A tab's child 0 is its title TextView; tab 2 is the training tab whose page is used
        // below.
        assertEquals("新车型培训", ((TextView) tabs(second).get(2).getChildAt(0)).getText().toString());

        RecyclerView talks = page(second, 0);
        rows(talks, 2);
        row(talks, 1).performClick();
        ActivityController<VideoPlayActivity> play = open(nextStarted(second));
        assertEquals("电话邀约话术", play.get().tvMiddle.getText().toString());
        JzvdStd player = play.get().findViewById(R.id.videoplayer);
        assertTrue(player.jzDataSource.getCurrentUrl().toString().endsWith("/files/demo.mp4"));
        // Either state is accepted, since the test does not fix whether playback has started or is
        // still preparing.
        assertTrue(player.currentState == Jzvd.CURRENT_STATE_PREPARING || player.currentState == Jzvd.CURRENT_STATE_PLAYING);
        // The video screen is taken through pause, stop and destroy before the second level is
        // used again.
        play.pause().stop().destroy();

        RecyclerView training = page(second, 2);
        rows(training, 3);
        row(training, 1).performClick();
        // Row 1 of the training page leads to a third level titled 智能配置 with one leaf that plays a
        // video.
        SanJiTitleActivity third = (SanJiTitleActivity) open(nextStarted(second)).get();
        assertEquals("智能配置", text(third.getWindow().getDecorView(), R.id.action_bartv_middle));
        RecyclerView leaves = third.findViewById(R.id.rv_info);
        rows(leaves, 1);
        assertEquals("智能驾驶讲解", text(row(leaves, 0), R.id.tv_title_name));
        row(leaves, 0).performClick();
        assertEquals(VideoPlayActivity.class.getName(), nextStarted(third).getComponent().getClassName());

        row(training, 0).performClick();
        // Row 0 of the same page leads to a third level whose leaf opens the material viewer
        // instead of the player, with the chosen item's title kept in the helper.
        third = (SanJiTitleActivity) open(nextStarted(second)).get();
        leaves = third.findViewById(R.id.rv_info);
        rows(leaves, 1);
        row(leaves, 0).performClick();
        assertEquals(ZiContentActivity.class.getName(), nextStarted(third).getComponent().getClassName());
        assertEquals("福克斯发动机讲解", XiaoshouHelper.getInstance().itemsBean.getTitle());
    }

    @Test
    public void readingTheLastNewMaterialClearsTheMarksAboveIt() {
        login();
        ActivityController<ZiXueActivity> zixue = Robolectric.buildActivity(ZiXueActivity.class).setup();
        RecyclerView categories = zixue.get().findViewById(R.id.rc_view1);
        rows(categories, 3);
        // Category 1 starts out marked new; category 0 is checked at the end to show that only
        // fully read categories lose the mark.
        assertTrue(row(categories, 1).findViewById(R.id.item_zixue1_img).isShown());
        row(categories, 1).performClick();
        ActivityController<ZiXueErJiActivity> second = open(nextStarted(zixue.get()));
        waitFor(() -> tabs(second.get()).size() == 1);
        assertTrue(badged(tabs(second.get()).get(0)));

        RecyclerView list = page(second.get(), 0);
        rows(list, 1);
        assertTrue(row(list, 0).findViewById(R.id.tv_hong).isShown());
        row(list, 0).performClick();
        nextStarted(second.get());
        // The read is reported after the click, so the test settles before the second level
        // restarts and reloads its read state.
        settle();
        // Going through stop, restart and resume makes the second level refresh, which is when its
        // tab badge and row mark are recomputed.
        second.pause().stop().restart().resume();
        assertFalse(badged(tabs(second.get()).get(0)));
        assertFalse(row(list, 0).findViewById(R.id.tv_hong).isShown());

        zixue.pause().resume();
        // Resuming the hub reloads its categories; category 1's only new material has now been
        // read, so its mark goes.
        waitFor(() -> !row(categories, 1).findViewById(R.id.item_zixue1_img).isShown());
        assertTrue(row(categories, 0).findViewById(R.id.item_zixue1_img).isShown());
    }

    @Test
    public void noCategoriesLeaveTheScreenEmpty() {
        login();
        // The body runs inside withEmpty for the "study" list, and the category list must then
        // have no items.
        withEmpty("study", () -> {
            ZiXueActivity zixue = Robolectric.buildActivity(ZiXueActivity.class).setup().get();
            // settle lets the category call answer before the adapter is counted, so the zero is
            // not just the state before loading.
            settle();
            assertEquals(0, ((RecyclerView) zixue.findViewById(R.id.rc_view1)).getAdapter().getItemCount());
        });
    }
}
