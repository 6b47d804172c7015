/*
 * Checks the e-quotation screen reached from the main screen after login. The new-car tile must
 * open the in-app web view with an https url, its title and sharing off. The used-car tile must
 * send an https link to any browser through an implicit ACTION_VIEW intent.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.content.Intent;

import com.melmelin.fute.AppTestCase;
import com.melmelin.fute.R;
import com.melmelin.fute.activity.MainActivity;
import com.melmelin.fute.activity.WebviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BaoJiaDanActivityTest extends AppTestCase {

    /** Logs in, taps the e-quotation tile of the main screen and returns the screen it opens. */
    public static BaoJiaDanActivity openQuotation() {
        // The main screen is built from the intent login started, and settle lets its startup work
        // finish before the tile is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login()).getNextStartedActivity()).setup().get();
        settle();
        main.findViewById(R.id.dianzibaojiadan).performClick();
        return Robolectric.buildActivity(BaoJiaDanActivity.class, nextStarted(main)).setup().get();
    }

    @Test
    public void newCarCalculatorOpensInTheAppAndUsedCarInTheBrowser() {
        BaoJiaDanActivity quote = openQuotation();
        quote.findViewById(R.id.xinche_tv).performClick();
        Intent page = shadowOf(quote).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith("https://"));
        assertEquals("新车报价单", page.getStringExtra("title"));
        // The default is true, so the check passes only when the extra is present and false.
        assertFalse(page.getBooleanExtra("share", true));

        quote.findViewById(R.id.ershou_tv).performClick();
        Intent browser = shadowOf(quote).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https", browser.getData().getScheme());
        // A null component means the intent is implicit and left for the system to resolve.
        assertNull(browser.getComponent());
    }
}
