/*
 * Checks the web page screen as the review list opens it. The title and the loaded URL come from
 * the intent. Sharing through the action-bar dialog raises both the view count and the share count
 * of the article. The screen pauses and resumes its WebView along with the activity. article()
 * fetches the article list through the app's own network service and finds one entry by id, so the
 * counts can be compared before and after.
 */
package com.melmelin.fute.activity;

import android.content.Intent;

import com.melmelin.fute.AppTestCase;
import com.melmelin.fute.modle.CpConntModle;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.UrlUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page screen: its page and title, sharing, and the counts it reports. */
public class WebviewActivityTest extends AppTestCase {

    /** A review article of 福克斯 as the stand-in holds it now. */
    private static CpConntModle.DataBean.ListBean article(String id) throws IOException {
        // The request runs synchronously with execute(), so the counts read are current when the
        // call returns.
        for (CpConntModle.DataBean.ListBean a : NetworkManager.builder().create(NetworkService.class)
                .getArticleList(UrlUtil.thirdgetcolums("1", "1")).execute().body().getData().getList()) {
            if (a.getArticle_id().equals(id)) {
                return a;
            }
        }
        // The failure message is the id that was not found.
        throw new AssertionError(id);
    }

    @Test
    public void anArticleShowsWithItsTitleAndItsViewAndShareAreCounted() throws IOException {
        login();
        CpConntModle.DataBean.ListBean before = article("302");
        // as the review list (CpConntFragment) opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("url", before.getLink()).putExtra("share", true).putExtra("image", before.getThumb())
                .putExtra("car_name", before.getContent()).putExtra("infoId", before.getArticle_id())
                .putExtra("type", "1").putExtra("title", before.getTitle());
        ActivityController<WebviewActivity> controller = Robolectric.buildActivity(WebviewActivity.class, intent).setup();
        WebviewActivity web = controller.get();
        assertEquals("车主点评：福克斯", web.tvMiddle.getText().toString());
        assertEquals(before.getLink(), shadowOf(web.mWebView).getLastLoadedUrl());

        web.tvRight.performClick();
        // Item 1 of the share dialog is tapped; settle() lets the resulting count requests
        // complete before the article is fetched again.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        settle();
        CpConntModle.DataBean.ListBean after = article("302");
        assertEquals(before.getReadnum() + 1, after.getReadnum());
        assertEquals(before.getSharenum() + 1, after.getSharenum());
        // Opening the article also clears its new flag.
        assertEquals(0, after.getIsnew());

        // leaving the screen pauses the page, coming back resumes it
        controller.pause();
        // Pausing the activity must reach the WebView too, and resuming likewise.
        assertTrue(shadowOf(web.mWebView).wasOnPauseCalled());
        controller.resume();
        assertTrue(shadowOf(web.mWebView).wasOnResumeCalled());
    }
}
