/*
 * Types queries into the search screen and checks its sectioned results. Row 0 is a header, and
 * each later row is a found item whose title or content holds the query. Tapping the first item of
 * each result type starts the screen that type calls for. A query that matches nothing ends with a
 * toast and an empty adapter. Both tests log in first and use the activity's search and rcView
 * fields directly.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.content.Intent;

import com.melmelin.fute.activity.WebviewActivity;
import com.melmelin.fute.helper.XiaoshouHelper;
import com.melmelin.fute.modle.JinyanModle;
import com.melmelin.fute.modle.SearchModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 搜索: materials and posts holding the typed text, each opened by its type. */
public class SearchActivityTest extends LibraryTestCase {

    @Test
    public void findsTheTypedTextAndOpensEachResultByItsType() {
        login();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The true argument submits the query as well as setting its text.
        search.search.setQuery("福克斯", true);
        waitFor(() -> search.rcView.getAdapter() != null);
        List<SearchActivity.ExamCourseSection> rows = ((SearchActivity.SecAdapter) search.rcView.getAdapter()).getData();
        assertEquals("福克斯 _文本", rows.get(0).header);

        Map<String, Intent> opened = new HashMap<>();
        // Starts at 1 to skip the header row.
        for (int i = 1; i < rows.size(); i++) {
            SearchModel.ItemsBean found = rows.get(i).getVideo();
            assertTrue(found.getTitle(), (found.getTitle() + found.getContent()).contains("福克斯"));
            // Only the first item of each type is tapped, so the map ends with one started intent
            // per type.
            if (!opened.containsKey(found.getType())) {
                row(search.rcView, i).performClick();
                opened.put(found.getType(), nextStarted(search));
            }
        }
        // The expected five types are link, video, img, emp and article.
        assertEquals(5, opened.size());
        assertEquals(ZiContentActivity.class.getName(), opened.get("link").getComponent().getClassName());
        // A link result passes its title through the XiaoshouHelper singleton rather than through
        // the intent.
        assertEquals("福克斯发动机讲解", XiaoshouHelper.getInstance().title);
        assertEquals(VideoPlayActivity.class.getName(), opened.get("video").getComponent().getClassName());
        assertTrue(opened.get("video").getStringExtra("url").endsWith(".mp4"));
        assertEquals(ShowImgActivity.class.getName(), opened.get("img").getComponent().getClassName());
        assertTrue(opened.get("img").getStringExtra("curImg").endsWith(".png"));
        assertEquals(JinYanxqActivity.class.getName(), opened.get("emp").getComponent().getClassName());
        assertEquals("如何介绍福克斯的操控",
                ((JinyanModle.DataBean.ListBean) opened.get("emp").getSerializableExtra("jinyanxq")).getTitle());
        assertEquals(WebviewActivity.class.getName(), opened.get("article").getComponent().getClassName());
        assertTrue(opened.get("article").getStringExtra("url").endsWith("/files/page.html"));
    }

    @Test
    public void aSearchFindingNothingSaysSo() {
        login();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The query is padded with spaces, and its text matches nothing.
        search.search.setQuery("  没有这种车  ", true);
        waitFor(() -> "暂无内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, search.rcView.getAdapter().getItemCount());
    }
}
