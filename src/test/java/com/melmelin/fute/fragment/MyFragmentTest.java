/*
 * Covers the "my" tab of MainActivity: profile edits and the head photo surviving a new activity,
 * the update offer with its download and refused install, the version row's toasts, and logout.
 * openMy logs in, builds MainActivity from the intent login() started, clicks the my tab and
 * settles; every test begins there. Config.UPDATE_VERSIONCODE is static state that the ignore
 * button writes, so it is zeroed before and after each test to keep one test's ignored version
 * from reaching the next.
 */
package com.melmelin.fute.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.melmelin.fute.AppTestCase;
import com.melmelin.fute.R;
import com.melmelin.fute.activity.LoginActivity;
import com.melmelin.fute.activity.MainActivity;
import com.melmelin.fute.dialog.RemindDialog;
import com.melmelin.fute.utils.Config;
import com.melmelin.fute.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyFragmentTest extends AppTestCase {

    @Before
    @After
    public void nothingIgnored() {
        // Annotated both @Before and @After, so the reset holds even when a test fails.
        Config.UPDATE_VERSIONCODE = 0;
    }

    /** Logs in and shows the my tab of the main screen once its calls are back. */
    public static ActivityController<MainActivity> openMy() {
        // login() gives back an activity, and the main screen is built from the intent that
        // activity started, as the app would launch it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login()).getNextStartedActivity()).setup();
        main.get().findViewById(R.id.rad_my).performClick();
        settle();
        return main;
    }

    /**
     * The view is cast to TextView; this also serves the EditText fields, since EditText extends
     * TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void profileEditsAndPhotoComeBackAfterRestart() throws Exception {
        ActivityController<MainActivity> controller = openMy();
        MainActivity main = controller.get();
        // Name and shop come from the login answer and are not typed by the test.
        assertEquals("张三", text(main, R.id.et_name));
        assertEquals("重庆示范店", text(main, R.id.et_shop));
        ((EditText) main.findViewById(R.id.et_driving_age)).setText("8年");
        ((EditText) main.findViewById(R.id.et_goodness)).setText("熟悉SUV");

        main.findViewById(R.id.guwen_head).performClick();
        // Clicking the head starts a picker for result; its intent is kept so the answer can be
        // delivered to the same request.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        File photo = new File(main.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // A three-byte file stands for the chosen picture, returned as a file Uri with RESULT_OK.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The first activity is fully destroyed, so the next openMy builds a fresh one that can
        // only show what was saved.
        controller.pause().stop().destroy();

        MainActivity again = openMy().get();
        assertEquals("8年", text(again, R.id.et_driving_age));
        assertEquals("熟悉SUV", text(again, R.id.et_goodness));
        // The stored headerPath must be the picked file's own path.
        assertEquals(photo.getPath(), PreferenceUtils.getPrefString(again, "headerPath", ""));
    }

    @Test
    public void newerVersionIsDownloadedAndRefusedByTheSignatureCheck() {
        MainActivity main = openMy().get();
        // openMy can already leave a dialog up (the update offer at start), so the test remembers
        // it and waits for a different RemindDialog.
        final Dialog atStart = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.ll_update_version).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != atStart && ShadowDialog.getLatestDialog() instanceof RemindDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本  2.0", text(offer, R.id.title));
        assertEquals("忽略更新", text(offer, R.id.text_cancle));

        offer.findViewById(R.id.text_confirm).performClick();
        // The confirm click must leave a ProgressDialog as the latest dialog; any other dialog
        // fails this cast.
        final ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        // The dialog closes only after the download has reached 100.
        assertEquals(100, progress.getProgress());
        // the download's own thread refuses the file after it closes the dialog
        final File apk = new File(main.getExternalFilesDir(null), "ford.apk");
        waitFor(() -> !apk.exists());
        // No installer or other activity is started for the refused file.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void versionRowSaysWhenNothingNewerOrTheVersionIsIgnored() {
        MainActivity main = openMy().get();
        // Cancelling the offer shown at start ignores that version, which stores its code, 20, in
        // Config.UPDATE_VERSIONCODE.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_cancle).performClick();
        assertEquals(20, Config.UPDATE_VERSIONCODE);
        main.findViewById(R.id.ll_update_version).performClick();
        waitFor(() -> "您已忽略更新当前版本".equals(ShadowToast.getTextOfLatestToast()));

        Config.UPDATE_VERSIONCODE = 0;
        // The ignore is cleared and the installed versionCode is raised to 20, the code stored
        // above, so the offer is no longer newer and the row reports the latest version.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionCode = 20;
        main.findViewById(R.id.ll_update_version).performClick();
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logoutAsksThenClearsTheLoginAndOpensLogin() {
        MainActivity main = openMy().get();
        main.findViewById(R.id.text_login_out).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否退出登录", text(ask, R.id.text_remind));
        ask.findViewById(R.id.text_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The default true means a false read proves IsLogin was written false.
        assertFalse(PreferenceUtils.getPrefBoolean(main, "IsLogin", true));
        // The default "x" means an empty read proves Token was written empty and not just left
        // missing.
        assertEquals("", PreferenceUtils.getPrefString(main, "Token", "x"));
        assertTrue(main.isFinishing());
    }
}
