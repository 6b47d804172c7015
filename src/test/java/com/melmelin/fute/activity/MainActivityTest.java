/*
 * Checks a launch with nobody logged in. The main screen starts the login screen and closes
 * itself, and the login screen then shows its name, password, tv_vcode and login views.
 */
package com.melmelin.fute.activity;

import android.content.Intent;

import com.melmelin.fute.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startWithoutLoginOpensTheLoginScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The main screen must finish itself, not merely start the login screen on top of itself.
        assertTrue(main.isFinishing());

        // The login screen is built from the very intent the main screen sent, so any extras it
        // carries reach it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        for (int id : new int[]{R.id.edit_name, R.id.edit_pass, R.id.tv_vcode, R.id.text_login}) {
            assertTrue(login.findViewById(id).isShown());
        }
    }
}
