/*
 * Runs the two needs-analysis flows from the workbench tile to their saved result sheets, plus
 * direct checks of the price tables, the budget filter and the three-priority limit. workbench()
 * logs in, waits until login has stored three car rows, fills the adviser profile and hands
 * MyFragment a photo; both sheets later show that profile in assertAdviserCard. open() taps a
 * view, asserts which screen started and builds it from that intent, so screens chain without a
 * real activity stack. Both flows end by saving a PNG, offering a share chooser and returning home
 * after confirmation.
 */
package com.melmelin.fute.activity.RequirmentAnalysis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaygoo.widget.RangeSeekBar;
import com.melmelin.fute.AppTestCase;
import com.melmelin.fute.R;
import com.melmelin.fute.activity.MainActivity;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.dbmodle.ToolShowBean;
import com.melmelin.fute.fragment.MyFragment;
import com.melmelin.fute.helper.CarCharacteristicHelper;
import com.melmelin.fute.helper.CarExplainHelper;
import com.melmelin.fute.helper.CarsPriceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RequirmentAnalysisTest extends AppTestCase {

    @Test
    public void personalityTestFromTheTileToTheSavedSheet() {
        MainActivity main = workbench();
        IntelligenceTestActivity quiz = open(open(tile(main), RequirmentAnalysisActivity.class, 0),
                IntelligenceTestActivity.class, R.id.zhinengceshi);
        TextView question = quiz.findViewById(R.id.text_ques);
        ProgressBar progress = quiz.findViewById(R.id.prog);
        assertEquals("1、下列四代福克斯中，哪一款是新一代福特福克斯？", text(question));
        // The bar advances 20 per question: 20 on question 1, 40 on question 2, and 100 on the
        // fifth and last.
        assertEquals(20, progress.getProgress());
        // The back button stays hidden on the first question, since there is nothing to go back
        // to.
        assertFalse(quiz.findViewById(R.id.up).isShown());
        click(quiz, R.id.lin_chioce_c);
        click(quiz, R.id.down);
        click(quiz, R.id.lin_chioce_d);
        click(quiz, R.id.down);
        assertEquals("3、如果出去旅行，下列四种情况您最喜欢哪种？", text(question));
        assertEquals("D.全家旅行（七个人）", text(quiz.findViewById(R.id.text_d)));
        // Going back from question 3 returns to question 2, and the progress falls back to 40.
        click(quiz, R.id.up);
        assertEquals("B.自然风光", text(quiz.findViewById(R.id.text_b)));
        assertEquals(40, progress.getProgress());
        click(quiz, R.id.lin_chioce_c); // question 2 again, its answer starting over at A
        click(quiz, R.id.down);
        click(quiz, R.id.lin_chioce_b);
        click(quiz, R.id.down);
        click(quiz, R.id.lin_chioce_d);
        click(quiz, R.id.down);
        // On the last question the next button shows the finish label instead.
        assertEquals("完成", text(quiz.findViewById(R.id.down)));
        assertEquals(100, progress.getProgress());
        click(quiz, R.id.lin_chioce_b);
        click(quiz, R.id.down);

        // C, C, B, D name the two stored sedans, whichever names the draw picks
        IntelligenceTestResultActivity result = open(quiz, IntelligenceTestResultActivity.class, 0);
        ViewGroup cars = result.findViewById(R.id.result_img_list);
        assertEquals(2, cars.getChildCount());
        assertEquals(CarCharacteristicHelper.getCarCharacteristic("福睿斯"), text(cars.getChildAt(0).findViewById(R.id.text_test_result)));
        assertEquals(CarCharacteristicHelper.getCarCharacteristic("福克斯"), text(cars.getChildAt(1).findViewById(R.id.text_test_result)));
        ViewGroup answers = result.findViewById(R.id.result_list);
        assertEquals(5, answers.getChildCount());
        // The first answer row hides its answer text; rows 1 to 4 carry the answers to questions 2
        // to 5, including the C chosen for question 2 after going back.
        assertFalse(answers.getChildAt(0).findViewById(R.id.result).isShown());
        String[] given = {"C.商圈购物", "B.两个人旅行", "D.以上都没有", "B.舒适"};
        for (int i = 1; i < 5; i++) {
            assertEquals(given[i - 1], text(answers.getChildAt(i).findViewById(R.id.result)));
        }
        assertAdviserCard(result);
        assertSaved(result, R.id.tv_share, "智能测试");
        assertReturnsHome(result);
    }

    @Test
    public void recommendationFromTheTileToTheSavedSheet() {
        MainActivity main = workbench();
        IntelligenceSugestionActivity type = open(open(tile(main), RequirmentAnalysisActivity.class, 0),
                IntelligenceSugestionActivity.class, R.id.zhinengtuijian);
        click(type, R.id.lin_carriage);
        // tick() reads the drawable currently in use, so the chosen type shows gou1 and the other
        // gou2.
        assertEquals(R.mipmap.gou1, tick(type, R.id.iv_carriage));
        assertEquals(R.mipmap.gou2, tick(type, R.id.iv_suv));
        RangeSeekBar bar = type.findViewById(R.id.seekbar);
        // Drags one thumb from 0 to 8.5 and the other from 50 to 11.5 on the bar's 0 to 100 scale.
        drag(bar, 0, 8.5f);
        drag(bar, 50, 11.5f);
        assertEquals("购车预算区间(RMB)    80000-110000", text(type.findViewById(R.id.tv_money)));

        IntelligenceSugestion2Activity models = open(type, IntelligenceSugestion2Activity.class, R.id.queding);
        ViewGroup grid = models.findViewById(R.id.grid_chexing);
        assertEquals(Arrays.asList("福克斯", "福睿斯"), texts(grid, R.id.text_chexing));
        // Taps the second model, whose trims the next screen lists.
        grid.getChildAt(1).performClick();

        IntelligenceSugestion3Activity trims = open(models, IntelligenceSugestion3Activity.class, 0);
        ViewGroup list = trims.findViewById(R.id.suges_list);
        assertEquals(Arrays.asList("1.5L 自动质享型国六", "1.5L 自动悦享型国六"), texts(list, R.id.text_carname));
        assertEquals(Arrays.asList("￥89800", "￥103800"), texts(list, R.id.text_price));
        // Chooses the second trim, the one at 103800, which the result sheet must show later.
        list.getChildAt(1).performClick();

        SugestionWachingActivity priorities = open(trims, SugestionWachingActivity.class, 0);
        // Three priorities, the number the next button requires.
        for (int id : new int[]{R.id.rela_dongli, R.id.rela_kongjian, R.id.rela_youhao}) {
            click(priorities, id);
        }
        SugestionImageActivity cards = open(priorities, SugestionImageActivity.class, R.id.queding);
        ViewPager pager = cards.findViewById(R.id.viewpager);
        // One card per chosen priority; cardText reads the centred page, so page 2 shows the third
        // priority.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(CarExplainHelper.getExplain("福睿斯", "动力"), cardText(pager));
        pager.setCurrentItem(2, false);
        // Settling lets the pager lay out the new page before its card is read.
        settle();
        assertEquals(CarExplainHelper.getExplain("福睿斯", "油耗"), cardText(pager));
        // The right action-bar button moves on to the result sheet.
        cards.tvRight.performClick();

        SugestionResultActivity sheet = open(cards, SugestionResultActivity.class, 0);
        assertEquals("轿车", text(sheet.findViewById(R.id.text_car_type)));
        assertEquals(sheet.getString(R.string.describe_carriage), text(sheet.findViewById(R.id.tv_describe_carriage)));
        assertEquals("购车预算区间(RMB)    80000-110000", text(sheet.findViewById(R.id.tv_money)));
        assertEquals(Arrays.asList("动力", "空间", "油耗"), texts(sheet.findViewById(R.id.choice_grid), R.id.text_kongjian));
        ViewGroup chosen = sheet.findViewById(R.id.suges_result_list);
        assertEquals(Arrays.asList("福睿斯"), texts(chosen, R.id.text_cartype));
        assertEquals(Arrays.asList("1.5L 自动悦享型国六"), texts(chosen, R.id.text_carname));
        assertEquals(Arrays.asList("￥103800"), texts(chosen, R.id.text_price));
        assertAdviserCard(sheet);
        assertSaved(sheet, R.id.tv_begin_driving, "智能推荐");
        assertReturnsHome(sheet);
    }

    /** Names and prices are paired by index, so both lists come from the same branch. */
    @Test
    public void trimNamesAndPricesComeFromTheSameBranch() {
        for (String car : new String[]{"新一代福克斯", "新福睿斯", "全新福特领界", "蒙迪欧", "福克斯", "福睿斯", "金牛座", "翼搏", "翼虎", "锐界"}) {
            // Each listed name must return trims, and as many prices as names.
            assertFalse(car, CarsPriceHelper.getName(car).isEmpty());
            assertEquals(car, CarsPriceHelper.getName(car).size(), CarsPriceHelper.getPrice(car).size());
        }
        assertEquals(10, CarsPriceHelper.getName("新一代福克斯").size());
        assertEquals("三厢1.5L手动锋跃型", CarsPriceHelper.getName("新一代福克斯").get(0));
        assertEquals(2, CarsPriceHelper.getPrice("经典福克斯").size());
        assertEquals("翼虎特别版", CarsPriceHelper.getName("翼虎").get(6));
        assertEquals("185800", CarsPriceHelper.getPrice("翼虎").get(6));
        // A name missing from the table yields an empty list, not null, since isEmpty is called on
        // it directly.
        assertTrue(CarsPriceHelper.getName("领界").isEmpty());
    }

    /** Prices count when they lie within the budget (units of 10,000). */
    @Test
    public void trimsAreFilteredByTheBudget() {
        login();
        waitForCars();
        // 25 and 30 give the range 250000 to 300000, so 259800, 269800 and 299800 fall inside.
        Intent i = new Intent().putExtra("carType", "SUV").putExtra("minMoney", "25").putExtra("maxMoney", "30")
                .putExtra("chexing", "锐界");
        IntelligenceSugestion3Activity trims = Robolectric.buildActivity(IntelligenceSugestion3Activity.class, i).setup().get();
        settle();
        assertEquals(Arrays.asList("￥259800", "￥269800", "￥299800"), texts(trims.findViewById(R.id.suges_list), R.id.text_price));
        // The same intent is reused with 0 to 22, i.e. up to 220000, which leaves none of this
        // model's trims.
        i.putExtra("minMoney", "0").putExtra("maxMoney", "22");
        trims = Robolectric.buildActivity(IntelligenceSugestion3Activity.class, i).setup().get();
        settle();
        assertEquals(0, ((ViewGroup) trims.findViewById(R.id.suges_list)).getChildCount());
    }

    /** At most three priorities; going on takes exactly three. */
    @Test
    public void prioritiesStopAtThree() {
        // The extras and bundle the screen reads, supplied directly instead of through the earlier
        // screens.
        Intent i = new Intent().putExtra("type", "SUV").putExtra("min", "20").putExtra("max", "30").putExtra("name", "锐界");
        Bundle bundle = new Bundle();
        bundle.putString("names", "2018款 EcoBoost® 245 两驱精锐型");
        bundle.putString("prices", "229800");
        i.putExtra("bundle", bundle);
        SugestionWachingActivity priorities = Robolectric.buildActivity(SugestionWachingActivity.class, i).setup().get();
        click(priorities, R.id.queding);
        assertEquals("请选择您最关注的三个配置项", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.rela_pinpai, R.id.rela_waiguan, R.id.rela_shushi}) {
            click(priorities, id);
        }
        // Reset so the next assertion reads only the toast this tap raises.
        ShadowToast.reset();
        click(priorities, R.id.rela_pinzhi);
        assertEquals("只能选择三个", ShadowToast.getTextOfLatestToast());
        // Tapping a chosen priority again deselects it, leaving two, so the next button still
        // refuses.
        click(priorities, R.id.rela_waiguan);
        click(priorities, R.id.queding);
        assertEquals("请选择您最关注的三个配置项", ShadowToast.getTextOfLatestToast());
        // None of the refused taps started a screen.
        assertNull(shadowOf(priorities).getNextStartedActivity());
        click(priorities, R.id.rela_pinzhi);
        click(priorities, R.id.queding);
        Intent next = shadowOf(priorities).getNextStartedActivity();
        // The choice list carries the three selected priorities, and the incoming bundle is passed
        // on.
        assertEquals(Arrays.asList("品牌", "舒适", "品质"), next.getStringArrayListExtra("choice"));
        assertEquals("229800", next.getBundleExtra("bundle").getString("prices"));
    }

    /** Logs in, waits for the car list login stores, fills the profile, and shows the workbench. */
    private static MainActivity workbench() {
        // peek leaves the intent queued; the main screen is built from it only once the car rows
        // exist.
        Intent home = shadowOf(login()).peekNextStartedActivity();
        waitForCars();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        settle();
        ((EditText) main.findViewById(R.id.et_driving_age)).setText("8");
        ((EditText) main.findViewById(R.id.et_goodness)).setText("熟悉全系车型");
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MyFragment) { // the photo the picker hands back
                ((MyFragment) page).onTakeSuccess(Collections.singletonList(new File("stubs/media/photo.png").getAbsolutePath()));
            }
        }
        return main;
    }

    private static void waitForCars() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polled, since the rows are written asynchronously; exactly three are expected.
                return ToolShowBean.count(ToolShowBean.class) == 3;
            }
        });
    }

    private static Activity tile(MainActivity main) {
        // Tapping the xuqiufenxi tile starts the next screen; the main screen is returned so
        // open() can read what it started.
        main.findViewById(R.id.xuqiufenxi).performClick();
        return main;
    }

    /** Clicks the view (when given), then shows the screen that opens. */
    private static <T extends Activity> T open(Activity from, Class<T> screen, int id) {
        // An id of 0 means the caller already caused the start, so nothing is clicked.
        if (id != 0) {
            click(from, id);
        }
        Intent next = nextStarted(from);
        // Asserting the class first gives a clear failure if the tap opened a different screen.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T shown = Robolectric.buildActivity(screen, next).setup().get();
        settle();
        return shown;
    }

    /** ButterKnife's listeners take the next click only after the main looper has run. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a thumb of the range bar from one value to another (the bar spans 0 to 100). */
    private static void drag(RangeSeekBar bar, float from, float to) {
        float density = bar.getResources().getDisplayMetrics().density;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int n = 0; n < 3; n++) {
            // The track is inset 15dp on each side, so a value v maps to x = 15dp + (width − 30dp)
            // × v / 100. For example, on a 330px bar at density 1, v = 50 gives 15 + 300 × 0.5 =
            // 165.
            float x = 15 * density + (bar.getWidth() - 30 * density) * (n == 0 ? from : to) / 100;
            // DOWN lands at the from value, then MOVE and UP at the to value, with event time n
            // rising 0, 1, 2.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, n, actions[n], x, bar.getHeight() / 2f, 0));
        }
    }

    private static int tick(Activity activity, int id) {
        // getCurrent picks the drawable a state list is showing now, so a selector reports the
        // image for its present state.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable().getCurrent()).getCreatedFromResId();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static List<String> texts(ViewGroup list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i).findViewById(id)));
        }
        return out;
    }

    /** The text of the card in the middle of the pager. */
    private static String cardText(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View card = pager.getChildAt(i);
            // A card is current when its left edge, less the pager's scroll, sits exactly at the
            // left padding.
            if (card.getLeft() - pager.getScrollX() == pager.getPaddingLeft()) {
                return text(card.findViewById(R.id.text));
            }
        }
        // null when no card is aligned, which fails the caller's equality check.
        return null;
    }

    private static void assertAdviserCard(Activity sheet) {
        final ImageView photo = sheet.findViewById(R.id.guwen_head);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The photo loads asynchronously, so the text checks wait until it is set.
                return photo.getDrawable() != null;
            }
        });
        assertEquals("姓名：张三", text(sheet.findViewById(R.id.guwen_name)));
        assertEquals("驾龄：8", text(sheet.findViewById(R.id.guwen_year)));
        assertEquals("优势：熟悉全系车型", text(sheet.findViewById(R.id.guwen_advantage)));
    }

    private static void assertSaved(Activity sheet, int button, String name) {
        click(sheet, button);
        File image = new File(Environment.getExternalStorageDirectory(), "ford/" + name + ".png");
        // A non-empty file proves the sheet was rendered into the PNG.
        assertTrue(image.length() > 0);
        assertEquals("图片已保存至”" + Environment.getExternalStorageDirectory() + "/ford/“", ShadowToast.getTextOfLatestToast());
        // After saving, the sheet offers the image through a share chooser.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(sheet).getAction());
    }

    private static void assertReturnsHome(BaseActionBarActivity sheet) {
        sheet.tvRight.performClick();
        // Returning home needs the confirm dialog; the sheet then starts the main screen and
        // finishes itself.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(sheet).getComponent().getClassName());
        assertTrue(sheet.isFinishing());
    }
}
