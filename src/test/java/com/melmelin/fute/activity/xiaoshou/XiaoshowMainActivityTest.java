/*
 * Checks the sales-library hub: after login() its middle title reads 销售资料库. Clicking each of the
 * five entries in turn must start the screen at the same index of the second array.
 */
package com.melmelin.fute.activity.xiaoshou;

import com.melmelin.fute.R;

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

        // entries and screens are parallel arrays, so a new entry needs its screen added at the
        // same position, or every later pair is checked against the wrong class.
        int[] entries = {R.id.xiaoshow_main_show, R.id.xiaoshow_main_zixue, R.id.xiaoshow_main_jinyan,
                R.id.xiaoshow_main_classcard, R.id.xiaoshow_main_ceping};
        Class<?>[] screens = {ShowActivity.class, ZiXueActivity.class, JinyanActivity.class,
                ClassCardActivity.class, CePingMainActivity.class};
        for (int i = 0; i < entries.length; i++) {
            hub.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(hub).getComponent().getClassName());
        }
    }
}
