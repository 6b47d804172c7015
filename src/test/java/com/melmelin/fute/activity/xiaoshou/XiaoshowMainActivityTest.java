package com.melmelin.fute.activity.xiaoshou;

import android.content.Intent;

import com.melmelin.fute.R;
import com.melmelin.fute.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** 销售资料库: the hub opens each screen of the library. */
public class XiaoshowMainActivityTest extends LibraryTestCase {

    @Test
    public void opensEachScreenOfTheLibrary() {
        login();
        XiaoshowMainActivity hub = Robolectric.buildActivity(XiaoshowMainActivity.class).setup().get();
        assertEquals("销售资料库", hub.tvMiddle.getText().toString());
        // the car last chosen in 展示/转发, as ShowActivity stores it
        PreferenceUtils.setPrefString(hub, "CarID", "1");
        PreferenceUtils.setPrefString(hub, "CarName", "福克斯");

        int[] entries = {R.id.xiaoshow_main_show, R.id.xiaoshow_main_zixue, R.id.xiaoshow_main_jinyan,
                R.id.xiaoshow_main_classcard, R.id.xiaoshow_main_ceping, R.id.xiaoshow_main_videocar};
        Class<?>[] screens = {ShowActivity.class, ZiXueActivity.class, JinyanActivity.class,
                ClassCardActivity.class, CePingMainActivity.class, VideoCarActivity.class};
        Intent next = null;
        for (int i = 0; i < entries.length; i++) {
            hub.findViewById(entries[i]).performClick();
            next = nextStarted(hub);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        assertEquals("1", next.getStringExtra("id"));
        assertEquals("福克斯", next.getStringExtra("title"));
    }
}
