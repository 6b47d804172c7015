/*
 * main and start work as a pair. JUnitCore builds the test itself, so main passes its argument
 * through the start.phone system property and start reads it back. start uses idle to let replies
 * reach the main looper. It uses follow to replace the shown activity with each one that activity
 * launches, and the optional login uses the same two steps around its clicks. Only the final
 * screen is measured, printed and drawn.
 */
package com.melmelin.fute;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melmelin.fute.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import apistandin.ApiStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start (stubs/start.sh): starts the API stand-in on 127.0.0.1, points the app at
 * it, and runs the launcher activity under Robolectric, following each screen the app opens.
 * Prints the visible texts of the screen shown and writes target/start.png. Given a seeded phone
 * number, it also logs in with the code the stand-in logged and shows the workbench.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * The exit status is the number of failed tests, so 0 means the run passed. Each failure's
     * trace is printed first.
     */
    public static void main(String[] args) {
        // Without an argument the login step is skipped.
        System.setProperty("start.phone", args.length > 0 ? args[0] : "");
        int failures = 0;
        for (Failure failure : new JUnitCore().run(StartApp.class).getFailures()) {
            System.out.println(failure.getTrace());
            failures++;
        }
        System.exit(failures);
    }

    @Test
    public void start() throws Exception {
        ApiStandIn server = ApiStandIn.start(0);
        System.setProperty("fute.api.url", server.baseUrl());
        String phone = System.getProperty("start.phone", "");
        Activity screen = follow(Robolectric.buildActivity(MainActivity.class).setup().get());
        if (!phone.isEmpty()) {
            ((EditText) screen.findViewById(R.id.edit_name)).setText(phone);
            // Asks for a code, then idles so the server has recorded it before lastCode reads it.
            screen.findViewById(R.id.tv_vcode).performClick();
            idle();
            ((EditText) screen.findViewById(R.id.edit_pass)).setText(server.lastCode(phone));
            screen.findViewById(R.id.text_login).performClick();
            idle();
            // A successful login finishes this screen and starts the next one, which follow picks
            // up.
            screen = follow(screen);
        }
        View root = screen.getWindow().getDecorView();
        // 720 x 1280 pixels is the configured 360 x 640 dp at xhdpi's density of 2. Measuring and
        // laying out by hand gives the views real sizes for the visibility checks and the drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw produce real pixels in the bitmap.
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
        server.stop();
    }

    /** Lets the app's network calls come back, for a few seconds at most. */
    static void idle() throws InterruptedException {
        // Thirty rounds of 100 ms give replies about three seconds. The main looper runs after
        // each pause, so callbacks posted to it execute.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Starts each activity that the shown one opens, while the shown one has gone. */
    static Activity follow(Activity screen) throws InterruptedException {
        idle();
        Intent next;
        // getNextStartedActivity takes the intent off the queue, so each start is handled once.
        // The loop ends when the current screen started nothing.
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            Class<? extends Activity> type;
            try {
                type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            // Building with the intent hands its extras to the new activity, whose own starts are
            // checked next.
            screen = Robolectric.buildActivity(type, next).setup().get();
            idle();
        }
        return screen;
    }

    static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // The TextView check also covers buttons and edit fields. Views with no part on screen are
        // left out, and an empty field prints its hint in brackets.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                System.out.println("  " + text);
            } else if (hint != null) {
                System.out.println("  [" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
