/*
 * Drives the test-drive flow. It covers the entry form from the workbench tile, choosing a route
 * and signing the agreement, playing the commentary clips, the feedback form with its saved result
 * sheet, and the seeding of routes. Screens are chained by reading each started intent, while
 * mapIntent, detailIntent and signed() build the extras directly so a test can start mid-flow.
 * Playback is observed by mapping the asset offset each MediaPlayer source opens at back to a clip
 * name through the clips cache. Routes live in the DriveLineBean table and are read back with
 * route().
 */
package com.melmelin.fute.activity.drive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melmelin.fute.AppTestCase;
import com.melmelin.fute.R;
import com.melmelin.fute.activity.MainActivity;
import com.melmelin.fute.dbmodle.DriveLineBean;
import com.melmelin.fute.dbmodle.ToolShowBean;
import com.melmelin.fute.dialog.ChioceListDialog;
import com.melmelin.fute.dialog.DriveProtocolDialog;
import com.melmelin.fute.dialog.LinePathDialog;
import com.melmelin.fute.modle.TestDriveModle;
import com.melmelin.fute.service.VedioService;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tall screen lets every list row be laid out at once, so rows can be fetched by position
 * without scrolling.
 */
@Config(qualifiers = "w480dp-h1600dp")
public class TestDriveTest extends AppTestCase {
    /**
     * Start offset in the asset file mapped to clip name, filled once by clipAt and shared by all
     * tests.
     */
    private static final Map<Long, String> clips = new HashMap<>();

    @Test
    public void startTestDriveFromTheWorkbenchTile() throws IOException {
        login();
        // Waits until login has stored at least one car, the one the model dialog lists first.
        waitFor(() -> ToolShowBean.count(ToolShowBean.class) > 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.zhinengjiashi));
        TestDrivingActivity form = Robolectric.buildActivity(TestDrivingActivity.class, startedOf(main, TestDrivingActivity.class)).setup().get();

        click(form.findViewById(R.id.tv_begin_driving));
        assertEquals("请完善客户信息", ShadowToast.getTextOfLatestToast());
        type(form, R.id.ed_name, "王先生");
        type(form, R.id.ed_phone, "13900000000");
        type(form, R.id.ed_drivename, "王先生");
        click(form.findViewById(R.id.lin_chexing));
        String car = ToolShowBean.listAll(ToolShowBean.class).get(0).getCarName();
        // The chooser dialog lists the stored cars; row 0 is the first stored car read above.
        click(row((ListView) shown(ChioceListDialog.class).findViewById(R.id.list), 0).findViewById(R.id.text_chioce));
        assertEquals(car, text(form, R.id.text_chexing));

        String card = pickPhoto(form, form.findViewById(R.id.img_card));
        assertEquals(View.VISIBLE, form.findViewById(R.id.img_card_close).getVisibility());
        // Removing the card photo makes the form incomplete again; the toast is reset so an
        // earlier one cannot satisfy the next check.
        click(form.findViewById(R.id.img_card_close));
        ShadowToast.reset();
        click(form.findViewById(R.id.tv_begin_driving));
        assertEquals("请完善客户信息", ShadowToast.getTextOfLatestToast());
        card = pickPhoto(form, form.findViewById(R.id.img_card));
        click(form.findViewById(R.id.tv_begin_driving));
        // With the data complete, the form still needs the disclaimer accepted.
        assertEquals("请阅读并同意《免责声明》", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.tv_agree));
        assertTrue(form.findViewById(R.id.tv_agree).isSelected());

        click(form.findViewById(R.id.tv_begin_driving));
        Intent map = startedOf(form, TestDrivingMapActivity.class);
        assertEquals(car, map.getStringExtra("chexing"));
        assertEquals("13900000000", map.getStringExtra("phone"));
        assertEquals("王先生", map.getStringExtra("driver"));
        // The map screen receives the customer data and the path of the picked photo.
        assertEquals(card, map.getStringExtra("cardPath"));
    }

    @Test
    public void chooseRouteAndSignTheAgreement() throws IOException {
        TestDrivingMapActivity map = Robolectric.buildActivity(TestDrivingMapActivity.class, mapIntent()).setup().get();
        ListView routes = map.findViewById(R.id.list_map);
        assertEquals("市区路线", ((TextView) row(routes, 0).findViewById(R.id.text_title)).getText().toString());
        String photo = pickPhoto(map, row(routes, 1).findViewById(R.id.img_map));
        // Picking a route photo saves its path on that route's row right away.
        assertEquals(photo, route("1").getMapLocalPath());
        assertEquals(View.VISIBLE, row(routes, 1).findViewById(R.id.img_map_close).getVisibility());

        click(row(routes, 1).findViewById(R.id.lin_title));
        Dialog protocol = shown(DriveProtocolDialog.class);
        click(protocol.findViewById(R.id.shijia));
        // After two taps it is selected, and the card id row is shown.
        click(protocol.findViewById(R.id.shijia));
        assertTrue(protocol.findViewById(R.id.shijia).isSelected());
        assertEquals(View.VISIBLE, protocol.findViewById(R.id.lin_driveCardId).getVisibility());
        ((EditText) protocol.findViewById(R.id.driverPhone)).setText("13900000000");
        ((EditText) protocol.findViewById(R.id.driveCardId)).setText("500101199001011234");
        // Confirming without a signature is refused.
        click(protocol.findViewById(R.id.queding));
        assertEquals("请签名后重试", ShadowToast.getTextOfLatestToast());

        click(protocol.findViewById(R.id.qianming));
        Dialog pad = shown(LinePathDialog.class);
        click(pad.findViewById(R.id.line_dialog_txt_queding));
        assertEquals("请完成签名", ShadowToast.getTextOfLatestToast());
        View board = pad.findViewById(R.id.line_path_view);
        // A stroke from (20,20) to (120,60) counts as a signature; without it the pad refuses to
        // close.
        touch(board, MotionEvent.ACTION_DOWN, 20, 20);
        touch(board, MotionEvent.ACTION_MOVE, 120, 60);
        touch(board, MotionEvent.ACTION_UP, 120, 60);
        click(pad.findViewById(R.id.line_dialog_txt_queding));
        assertFalse(pad.isShowing());
        click(protocol.findViewById(R.id.queding));

        // startedOf skips earlier intents, such as the photo picker's, until it reaches the detail
        // screen's.
        Intent detail = startedOf(map, TestDrivingDetailActivity.class);
        assertEquals("试驾", detail.getStringExtra("type"));
        Bundle bundle = detail.getBundleExtra("bundle");
        TestDriveModle modle = (TestDriveModle) bundle.getSerializable("driveModle");
        assertEquals("500101199001011234", modle.driverCardId);
        // The signature is saved as an image file whose path travels in the agreement.
        assertTrue(new File(modle.driversign).length() > 0);
        assertEquals(photo, ((DriveLineBean) bundle.getSerializable("driveLineBean")).getMapLocalPath());
    }

    @Test
    public void commentaryPlaysOneOrAllAndKeepsTheEditedOrder() throws IOException {
        Robolectric.buildActivity(TestDrivingMapActivity.class, mapIntent()).setup();
        final List<String> played = new ArrayList<>();
        // Each source a MediaPlayer opens is recorded by the clip name at its offset, so played
        // lists the clips in playing order.
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            played.add(clipAt(offset));
            return played.get(played.size() - 1);
        });
        // Every clip lasts 100 ms, so one clip ends within 200 ms of looper time and 14 clips end
        // within 2 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ActivityController<TestDrivingDetailActivity> controller = Robolectric.buildActivity(TestDrivingDetailActivity.class, detailIntent(route("0"))).setup();
        TestDrivingDetailActivity detail = controller.get();
        // The screen only requests the service; it is created here from that intent so playback
        // runs.
        Robolectric.buildService(VedioService.class, shadowOf(detail).getNextStartedService()).create();
        SwipeMenuRecyclerView list = detail.findViewById(R.id.recycler_view);

        click(item(list, "1欢迎").findViewById(R.id.lin_vedio));
        assertEquals("[b_1欢迎]", played.toString());
        assertEquals(R.mipmap.sound_play, shadowOf(((ImageView) item(list, "1欢迎").findViewById(R.id.img_vedio)).getDrawable()).getCreatedFromResId());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // Once the clip ends, the icon returns from the playing image to the idle one.
        assertEquals(R.mipmap.sound, shadowOf(((ImageView) item(list, "1欢迎").findViewById(R.id.img_vedio)).getDrawable()).getCreatedFromResId());

        played.clear();
        // After tv_woman is tapped, the clip names carry the g_ prefix instead of b_.
        click(list.findViewById(R.id.tv_woman));
        TextView all = list.findViewById(R.id.shunxubofang);
        click(all);
        assertEquals("停止", all.getText().toString());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("顺序播放", all.getText().toString());
        // Sequential play went through all 14 clips, from the first row to the last.
        assertEquals(14, played.size());
        assertEquals("g_试驾环节", played.get(0));
        assertEquals("g_12车辆信息查询", played.get(13));

        // Deletes row 3 and drags row 5 above row 4; playing row 5 then plays only that clip.
        click(menuItem(list, item(list, "3温柔起步"), "删除"));
        drag(list, item(list, "5过弯"), item(list, "4中段加速"));
        played.clear();
        click(item(list, "5过弯").findViewById(R.id.lin_vedio));
        assertEquals("[g_5过弯]", played.toString());

        click(detail.findViewById(R.id.end_drive));
        Intent feedback = startedOf(detail, TestDrivingFeedBackActivity.class);
        assertEquals("试驾", feedback.getStringExtra("type"));
        // The edited order is read back from route 0 after the screen is torn down: 13 clips, the
        // deleted one gone and 5 before 4.
        controller.pause().stop().destroy();
        idle();
        assertEquals("试驾环节;;1欢迎;;2安全提示;;5过弯;;4中段加速;;6高速并线;;7过颠簸路面;;8紧急制动;;9隔音效果;;福特派;;10远程启动;;11实时寻车;;12车辆信息查询",
                route("0").getSounds());
    }

    @Test
    @Config(qualifiers = "w480dp-h640dp")
    public void feedbackMakesTheResultSheetSavedAsAnImage() throws IOException {
        Intent in = new Intent(mapIntent()).setClass(RuntimeEnvironment.getApplication(), TestDrivingFeedBackActivity.class)
                .putExtra("type", "试驾").putExtra("bundle", signed());
        TestDrivingFeedBackActivity form = Robolectric.buildActivity(TestDrivingFeedBackActivity.class, in).setup().get();
        ListView questions = form.findViewById(R.id.feed_back_list);
        assertEquals(8, questions.getCount());
        click(row(questions, 0).findViewById(R.id.bumanyi));
        // the later questions, scrolled to, show no answer of the first one
        for (int step = 0; step < 12; step++) {
            questions.scrollListBy(60);
            idle();
        }
        for (int i = 1; i < 8; i++) {
            View question = row(questions, i);
            // row() returns null for a question that is off screen, so that question is skipped.
            if (question != null) {
                TextView no = question.findViewById(R.id.bumanyi);
                // A recycled row must show the unselected image, not the answer given to question
                // 0.
                assertEquals(R.mipmap.rb_normal, shadowOf(no.getCompoundDrawables()[0]).getCreatedFromResId());
            }
        }
        click(row(questions, 0).findViewById(R.id.manyi));
        click(row(questions, 2).findViewById(R.id.bumanyi));
        ((EditText) row(questions, 7).findViewById(R.id.ed_qita)).setText("很好");
        type(form, R.id.suges, "增加试驾时间");
        type(form, R.id.drirver, "王建国");
        type(form, R.id.drive_chexing, "新福克斯");
        click(form.findViewById(R.id.commit));

        // The sheet shows the driver, the card id from the signed agreement, the car typed, the
        // answers and the signature.
        TestDrivingResultActivity sheet = Robolectric.buildActivity(TestDrivingResultActivity.class, startedOf(form, TestDrivingResultActivity.class)).setup().get();
        assertEquals("姓名：王建国", text(sheet, R.id.text_name));
        assertEquals("驾驶证号：500101199001011234", text(sheet, R.id.text_drive));
        assertTrue(text(sheet, R.id.type).contains("新福克斯"));
        assertEquals("满意", text(sheet, R.id.feed_back_yuancheng));
        assertEquals("不满意", text(sheet, R.id.feed_back_geyin));
        assertEquals("很好", text(sheet, R.id.feed_back_pingjia));
        assertTrue(((ImageView) sheet.findViewById(R.id.qianming)).getDrawable() != null);

        click(sheet.findViewById(R.id.save));
        File saved = new File(Environment.getExternalStorageDirectory(), "ford/zhinengshijia.png");
        assertTrue(saved.length() > 0);
        // The toast names the folder the image was saved to.
        assertEquals("图片已保存至”" + saved.getParentFile() + "/“", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(sheet).getAction());
        // The right action-bar button returns to the main screen and finishes the sheet.
        click(sheet.findViewById(R.id.action_bar_tv_right));
        assertEquals(MainActivity.class.getName(), nextStarted(sheet).getComponent().getClassName());
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void routesAreSeededOnlyOnFirstRun() throws IOException {
        Robolectric.buildActivity(TestDrivingMapActivity.class, mapIntent()).setup();
        TestDrivingMapActivity map = Robolectric.buildActivity(TestDrivingMapActivity.class, mapIntent()).setup().get();
        // The second screen finds the routes already stored, so the table still holds exactly
        // four.
        assertEquals(4, DriveLineBean.count(DriveLineBean.class));
        assertEquals(4, ((ListView) map.findViewById(R.id.list_map)).getCount());
        assertEquals("郊区路线", route("3").getLineTiele());
        // Each route's clips are stored as one string joined by ;;, here 14 of them.
        assertEquals(14, route("3").getSounds().split(";;").length);
    }

    /** What the entry form puts. */
    private static Intent mapIntent() throws IOException {
        return new Intent(RuntimeEnvironment.getApplication(), TestDrivingMapActivity.class)
                .putExtra("chexing", "福克斯").putExtra("name", "王先生").putExtra("phone", "13900000000")
                .putExtra("driver", "王先生").putExtra("cardPath", png("card"));
    }

    /** What the map screen puts for the route after the agreement is signed. */
    private static Intent detailIntent(DriveLineBean line) throws IOException {
        Bundle bundle = signed();
        bundle.putSerializable("driveLineBean", line);
        return new Intent(mapIntent()).setClass(RuntimeEnvironment.getApplication(), TestDrivingDetailActivity.class)
                .putExtra("type", "试驾").putExtra("bundle", bundle);
    }

    /** A signed test-drive agreement, as the protocol dialog makes it. */
    private static Bundle signed() throws IOException {
        TestDriveModle modle = new TestDriveModle();
        modle.driverCardId = "500101199001011234";
        modle.driversign = png("sign");
        Bundle bundle = new Bundle();
        bundle.putSerializable("driveModle", modle);
        return bundle;
    }

    private static DriveLineBean route(String id) {
        // Routes are looked up by their DRIVE_LINE_BEAN_ID column; get(0) fails if the route is
        // missing.
        return DriveLineBean.find(DriveLineBean.class, "DRIVE_LINE_BEAN_ID = ?", id).get(0);
    }

    /** The clip (as VedioService names it) that starts at this offset of the app's asset file. */
    private static String clipAt(long offset) {
        try {
            // The map is built only on first use, from the start offset of every .wav asset.
            if (clips.isEmpty()) {
                for (String name : RuntimeEnvironment.getApplication().getAssets().list("")) {
                    if (!name.endsWith(".wav")) {
                        continue;
                    }
                    AssetFileDescriptor clip = RuntimeEnvironment.getApplication().getAssets().openFd(name);
                    clip.close();
                    clips.put(clip.getStartOffset(), name.replace(".wav", ""));
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Returns null for an offset that is not the start of a clip.
        return clips.get(offset);
    }

    /** Swipes the row open and returns its menu button with the text. */
    private static View menuItem(SwipeMenuRecyclerView list, View row, String text) {
        // The menu opens by adapter position less the header rows, because the adapter's positions
        // count the header.
        list.smoothOpenRightMenu(list.getChildAdapterPosition(row) - list.getHeaderItemCount());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the row scrolls its menu open as it is drawn
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        ArrayList<View> found = new ArrayList<>();
        row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View button = found.get(0);
        // The view found by text sits inside the button, so parents are walked up to the one with
        // a click listener.
        while (!button.hasOnClickListeners()) {
            button = (View) button.getParent();
        }
        return button;
    }

    /** Long-presses the row and drags it onto the target row. */
    private static void drag(RecyclerView list, View row, View target) {
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding still for 1 s after DOWN makes it a long press, which starts the drag.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Moves up in 10px steps until a point one row height above the target's centre, so the
        // dragged row passes the target.
        for (float to = y; to >= target.getTop() + target.getHeight() / 2f - row.getHeight(); to -= 10) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, to, 0));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, target.getTop(), 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The row of the commentary list that shows the title. */
    private static View item(RecyclerView list, String title) {
        // Idling first lets pending list updates finish before the rows are searched.
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.text_vedio);
            if (text != null && title.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(title + " not shown");
    }

    /** Taps the view that opens the photo picker and returns a picked photo to the screen. */
    private static String pickPhoto(Activity activity, View opener) throws IOException {
        click(opener);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // nanoTime keeps each picked file name distinct, so a second pick yields a new path.
        String path = png("photo" + System.nanoTime());
        // Delivers RESULT_OK with the file Uri to the request the tap started.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        idle();
        return path;
    }

    private static String png(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8×8 PNG is enough for a non-empty image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static Intent startedOf(Activity activity, Class<?> screen) {
        Intent next;
        do {
            next = nextStarted(activity);
        } while (!screen.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName()));
        return next;
    }

    private static Dialog shown(Class<? extends Dialog> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog, so the latest of a type wins.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i))) {
                return dialogs.get(i);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static View row(ListView list, int position) {
        idle();
        // Positions are made relative to the first visible row; an off-screen position yields
        // null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Recycling returns the event to the pool once it has been dispatched.
        event.recycle();
    }

    /** A tap, then the frame after it (ButterKnife drops a second tap within one frame). */
    private static void click(View view) {
        // performClick returns false when the view has no listener, which fails the test.
        assertTrue(view.performClick());
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
