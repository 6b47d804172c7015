/*
 * Exercises login and session handling against the running ApiStandIn with AppTestCase's waiting
 * helpers. Each test builds activities with Robolectric and clicks their views. It then runs the
 * main looper until the expected toast, started intent, preference or database row appears. The
 * tests cover entering a code, what a login stores and uploads, the workbench tabs and tiles, a
 * session the server rejects, leaving with the back key, and the server's check of signed
 * parameters.
 */
package com.melmelin.fute.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melmelin.fute.AppTestCase;
import com.melmelin.fute.R;
import com.melmelin.fute.activity.RequirmentAnalysis.RequirmentAnalysisActivity;
import com.melmelin.fute.activity.drive.TestDrivingActivity;
import com.melmelin.fute.activity.product.ProductDisplayActivity;
import com.melmelin.fute.activity.xiaoshou.BaoJiaDanActivity;
import com.melmelin.fute.activity.xiaoshou.SearchActivity;
import com.melmelin.fute.activity.xiaoshou.XiaoshowMainActivity;
import com.melmelin.fute.dbmodle.ClickModel;
import com.melmelin.fute.dbmodle.LoginTimeDBModel;
import com.melmelin.fute.dbmodle.PlayerNumModel;
import com.melmelin.fute.dbmodle.ToolShowBean;
import com.melmelin.fute.network.NetworkManager;
import com.melmelin.fute.network.NetworkService;
import com.melmelin.fute.utils.PreferenceUtils;
import com.melmelin.fute.utils.UrlUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void loginStoresTheSessionUploadsTheStatisticsAndOpensTheWorkbench() {
        // Seeds one play record and one click record for adviser 1001, so the login has statistics
        // to upload. Both must be gone by the end.
        PlayerNumModel play = new PlayerNumModel();
        play.setAdviserid("1001");
        play.setHits("2");
        play.setVideotype("1");
        play.setTime("2024-05-20 00:00:00");
        play.save();
        ClickModel click = new ClickModel();
        click.setAdviserid("1001");
        click.setHits("3");
        click.setInfoid("201");
        click.save();

        // Drives the login screen by hand instead of through login(), so the code button and the
        // stored session can be checked along the way.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_name)).setText(PHONE);
        // Keeps the previous code, so the check after the wait proves a new one was issued.
        String before = server.lastCode(PHONE);
        login.findViewById(R.id.tv_vcode).performClick();
        final TextView codeButton = login.findViewById(R.id.tv_vcode);
        // A button label starting with 重新获取 is taken as the sign that the code request has been
        // answered.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return codeButton.getText().toString().startsWith("重新获取");
            }
        });
        assertNotEquals(before, server.lastCode(PHONE));
        ((EditText) login.findViewById(R.id.edit_pass)).setText(server.lastCode(PHONE));
        login.findViewById(R.id.text_login).performClick();

        // nextStarted removes the intent from the queue as it returns it.
        Intent main = nextStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(PreferenceUtils.getPrefBoolean(app(), "IsAgree", false));
        assertTrue(PreferenceUtils.getPrefBoolean(app(), "IsLogin", false));
        assertFalse(PreferenceUtils.getPrefString(app(), "Token", "").isEmpty());
        assertEquals("1001", PreferenceUtils.getPrefString(app(), "AdviserId", ""));
        assertEquals("101", PreferenceUtils.getPrefString(app(), "ShopId", ""));
        // Waits for a stored ToolShowBean row before counting the statistics tables, which gives
        // the calls made after login time to return.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ToolShowBean.count(ToolShowBean.class) > 0;
            }
        });
        // e == 0 from each upload clears what was stored, the login day included
        assertEquals(0, PlayerNumModel.count(PlayerNumModel.class));
        assertEquals(0, LoginTimeDBModel.count(LoginTimeDBModel.class));
        assertEquals(0, ClickModel.count(ClickModel.class));
        // Needed here because login(), which cancels the countdown itself, was not used.
        stopCountdown(login);
    }

    @Test
    public void missingFieldsAndAWrongCodeStayOnTheLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The empty-name toast is checked at once. The later two are waited for, so they may
        // appear after the main looper has run.
        login.findViewById(R.id.text_login).performClick();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.edit_name)).setText(PHONE);
        login.findViewById(R.id.text_login).performClick();
        waitFor(toast("请输入密码"));

        ((EditText) login.findViewById(R.id.edit_pass)).setText("12345x");
        // A code that was never issued must be refused with 验证码错误 and must leave IsLogin unset.
        login.findViewById(R.id.text_login).performClick();
        waitFor(toast("验证码错误"));
        assertFalse(login.isFinishing());
        assertFalse(PreferenceUtils.getPrefBoolean(app(), "IsLogin", false));
    }

    @Test
    public void theWorkbenchSwitchesTabsShowsNewsAndOpensEachTool() {
        LoginActivity login = login("13800000002");
        // The workbench is built from the intent that the finished login screen started. The
        // controller is kept for the recreate at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, nextStarted(login)).setup();
        final MainActivity main = controller.get();
        RadioButton my = main.findViewById(R.id.rad_my);
        // Waits until the static NewMsg flag is set and the xiaoshouziliaoku_dian view is shown.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MainActivity.NewMsg && main.findViewById(R.id.xiaoshouziliaoku_dian).isShown();
            }
        });
        // getCompoundDrawables is ordered left, top, right, bottom, so index 1 is the icon above
        // the label.
        assertEquals(R.mipmap.my_normal_yes, shadowOf(my.getCompoundDrawables()[1]).getCreatedFromResId());

        TextView title = main.findViewById(R.id.middle);
        ViewPager pages = main.findViewById(R.id.main_vp);
        // The my tab selects page 1 and retitles the screen. The work tab returns to page 0.
        my.performClick();
        assertEquals(1, pages.getCurrentItem());
        assertEquals("我的", title.getText().toString());
        assertEquals(R.mipmap.my_click_yes, shadowOf(my.getCompoundDrawables()[1]).getCreatedFromResId());
        main.findViewById(R.id.rad_work).performClick();
        assertEquals(0, pages.getCurrentItem());
        assertEquals("工作台", title.getText().toString());

        // tiles and screens are parallel arrays, so clicking tiles[i] must start screens[i].
        int[] tiles = {R.id.xuqiufenxi, R.id.zhinengjiashi, R.id.chanpinzhanshi, R.id.dianzibaojiadan,
                R.id.xiaoshouziliaoku, R.id.tv_search};
        Class<?>[] screens = {RequirmentAnalysisActivity.class, TestDrivingActivity.class,
                ProductDisplayActivity.class, BaoJiaDanActivity.class, XiaoshowMainActivity.class,
                SearchActivity.class};
        // Drops starts queued earlier, so each nextStarted call sees only the start caused by its
        // own click.
        shadowOf(main).clearNextStartedActivities();
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }

        // a rotation recreates the workbench, still logged in
        controller.recreate();
        assertFalse(controller.get().isFinishing());
        assertTrue(PreferenceUtils.getPrefBoolean(app(), "IsLogin", false));
    }

    @Test
    public void anExpiredSessionClearsTheLoginAndOpensTheLoginScreen() {
        // Seeds a logged-in state with a token the server never issued, plus one stored login day
        // for the same adviser.
        PreferenceUtils.setPrefBoolean(app(), "IsLogin", true);
        PreferenceUtils.setPrefBoolean(app(), "IsAgree", true);
        PreferenceUtils.setPrefString(app(), "Token", "not-issued");
        PreferenceUtils.setPrefString(app(), "AdviserId", "1001");
        LoginTimeDBModel day = new LoginTimeDBModel();
        day.setAdviserid("1001");
        day.setTime("2024-05-20 00:00:00");
        day.save();

        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reads the application's queue of started activities rather than an activity's.
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // Each default is the opposite of the expected value, so these checks fail if the keys
        // were merely left unset.
        assertFalse(PreferenceUtils.getPrefBoolean(app(), "IsLogin", true));
        assertFalse(PreferenceUtils.getPrefBoolean(app(), "IsAgree", true));
        assertEquals("", PreferenceUtils.getPrefString(app(), "Token", "x"));
        // only e == 0 or -4 clears the stored login days
        assertEquals(1, LoginTimeDBModel.count(LoginTimeDBModel.class));
    }

    @Test
    public void backTwiceLeavesTheApp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.onBackPressed();
        // The expected text includes its trailing space and must match exactly.
        assertEquals("再按一次退出程序 ", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // Clears the recorded kill so the workbench's own double press starts from a clean state.
        ShadowProcess.clearKilledProcesses();
        PreferenceUtils.setPrefBoolean(app(), "IsLogin", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        main.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void theServerAcceptsOnlyWhatUrlUtilSigns() throws Exception {
        login();
        NetworkService service = NetworkManager.builder().create(NetworkService.class);
        Map<String, String> params = UrlUtil.getCars("101");
        assertEquals(0, service.getCars(params).execute().body().getE());

        params.put("ShopID", "102");
        assertEquals(-1, service.getCars(params).execute().body().getE());

        Map<String, String> stale = UrlUtil.getCars("101");
        stale.put("tokencode", "00000000000000000000000000000000");
        assertEquals(-886, service.getCars(stale).execute().body().getE());
    }

    /**
     * Condition for waitFor that holds once the newest toast shows exactly the given text.
     */
    private static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }
}
