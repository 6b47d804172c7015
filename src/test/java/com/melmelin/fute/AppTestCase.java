package com.melmelin.fute;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.melmelin.fute.activity.LoginActivity;
import com.melmelin.fute.network.NetworkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.Callable;

import apistandin.ApiStandIn;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests of the app's jobs: the API stand-in runs on 127.0.0.1 for the whole run and the app is
 * pointed at it; helpers wait for the app's calls and let its main looper run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /** A seeded adviser. */
    protected static final String PHONE = "13800000001";
    protected static ApiStandIn server;

    @Before
    public void startServer() throws IOException {
        if (server == null) {
            server = ApiStandIn.start(0);
        }
        // each sandbox (one a graphics mode) has its own stand-in; the property is the JVM's
        System.setProperty("fute.api.url", server.baseUrl());
    }

    /** FileProvider keeps the folders of the first test that used it; each test has its own. */
    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** The app's calls still under way answer within this test, not in the next one's looper. */
    @After
    public void finishCalls() throws Exception {
        Field field = NetworkManager.class.getDeclaredField("client");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(null);
        long end = System.currentTimeMillis() + 10000;
        while (client != null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (client.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /** Image loads still running would land in the next test's main looper. */
    @After
    public void stopImageLoads() {
        Glide.tearDown();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    /** Lets the app's pending calls come back. */
    protected static void settle() {
        final long end = System.currentTimeMillis() + 700;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    /** Waits for the activity to start another one, and returns that intent. */
    protected static Intent nextStarted(final Activity activity) {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Logs in as the seeded adviser PHONE; returns the login screen. */
    protected static LoginActivity login() {
        return login(PHONE);
    }

    /** Logs in through the login screen with the code the stand-in issued; returns that screen. */
    protected static LoginActivity login(final String phone) {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_name)).setText(phone);
        final String before = server.lastCode(phone);
        login.findViewById(R.id.tv_vcode).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastCode(phone) != null && !server.lastCode(phone).equals(before);
            }
        });
        ((EditText) login.findViewById(R.id.edit_pass)).setText(server.lastCode(phone));
        login.findViewById(R.id.text_login).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertNotNull(shadowOf(login).peekNextStartedActivity());
        stopCountdown(login);
        return login;
    }

    /** The code button's 60-second countdown outlives the login screen; it must not reach the next test. */
    protected static void stopCountdown(LoginActivity login) {
        try {
            Field timer = LoginActivity.class.getDeclaredField("timer");
            timer.setAccessible(true);
            ((Timer) timer.get(login)).cancel();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
