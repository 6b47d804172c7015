/*
 * Robolectric tests that drive the app's product screens end to end. They log in, open the car
 * grid and follow a car's menu into colour choice, the 360 view, trim comparison tables, brand
 * history, high-tech items and videos, checking what each screen shows and which screen it starts
 * next. The static helpers find a list row by its shown text, flatten a view tree into "|"-joined
 * text and build the next started activity from its intent, so most assertions compare whole
 * joined strings. The tests use login, settle, waitFor, nextStarted and server inherited from
 * AppTestCase. Two tests write their own files under the external files folder, and one reaches
 * the grid holder's private lookups by reflection.
 */
package com.melmelin.fute.activity.product;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.crazysunj.cardslideview.CardViewPager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.melmelin.fute.AppTestCase;
import com.melmelin.fute.Custom.vhtableview.VHTableView;
import com.melmelin.fute.R;
import com.melmelin.fute.activity.MainActivity;
import com.melmelin.fute.activity.xiaoshou.VideoPlayActivity;
import com.melmelin.fute.adapter.ProductDisplayHolder;
import com.melmelin.fute.dbmodle.CarSaleColumnModle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * item() and texts() search only the children a list has laid out, so a tall screen lets more rows
 * exist as children to be found.
 */
@Config(qualifiers = "w480dp-h1600dp")
public class ProductDisplayTest extends AppTestCase {

    /** Logs in, taps the product tile of the workbench and waits for the car grid. */
    static ProductDisplayActivity openProducts() {
        // login() returns a screen whose next started intent opens MainActivity; building with
        // that intent carries its extras, and setup() runs the activity to resumed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login()).getNextStartedActivity()).setup().get();
        settle();
        // Clicking the chanpinzhanshi tile makes main start the product screen, and nextStarted
        // hands its intent to the builder.
        main.findViewById(R.id.chanpinzhanshi).performClick();
        ProductDisplayActivity products = Robolectric.buildActivity(ProductDisplayActivity.class, nextStarted(main)).setup().get();
        // The grid fills after setup, so the helper waits for 锐界, the last name in the order the
        // first test checks.
        waitFor(() -> item(products.findViewById(R.id.recycler_view), "锐界") != null);
        return products;
    }

    /** The row of list whose tv_name (or tv_title) shows text, or null. */
    static View item(View list, String text) {
        // The list must be a ViewGroup; only its direct children count as rows, and each row's
        // descendants are searched by id.
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Row layouts differ in which id holds the name, so both ids are tried, and the first
            // row in child order that matches wins.
            for (int id : new int[]{R.id.tv_name, R.id.tv_title}) {
                TextView name = group.getChildAt(i).findViewById(id);
                // contentEquals compares against any CharSequence, including styled text; a row
                // without the id returns null and is skipped.
                if (name != null && text.contentEquals(name.getText())) {
                    return group.getChildAt(i);
                }
            }
        }
        // null also covers a matching row that is not laid out, so callers wait or assert before
        // using the result.
        return null;
    }

    /** Taps a car of the grid and one entry of the menu it shows. */
    static void menu(ProductDisplayActivity products, String car, int entry) {
        View row = item(products.findViewById(R.id.recycler_view), car);
        // The first click opens the car's menu (ll_choose); the second click hits an entry inside
        // that same row. A car that is not shown gives a NullPointerException here.
        row.performClick();
        row.findViewById(entry).performClick();
    }

    /** Waits for from to start a screen of the type, and returns the intent. */
    static Intent started(Activity from, Class<?> type) {
        Intent next = nextStarted(from);
        // The intent must name a component, so an implicit intent fails with a
        // NullPointerException rather than an assertion.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    static <T extends Activity> T open(Activity from, Class<T> type) {
        // The activity is built from the started intent itself, so it receives exactly the extras
        // the previous screen put there.
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** The content of the popup shown last. */
    static View popup() {
        // The popup is looked up again on each call, because tapping a hotspot or menu entry can
        // show a new popup that replaces the last one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void carGridShowsTheShopsCarsAndEachCarsMenu() {
        ProductDisplayActivity products = openProducts();
        RecyclerView grid = products.findViewById(R.id.recycler_view);
        // The first two names come from the brand row at child 0, which later tests use for
        // rl_brand and rl_contrast.
        assertEquals("品牌介绍|高科技配置|福克斯|福睿斯|锐界", texts(grid));
        View focus = item(grid, "福克斯"), other = item(grid, "福睿斯");
        // Only one car's menu is open at a time: opening 福睿斯's menu hides the one 福克斯 showed.
        focus.performClick();
        assertTrue(focus.findViewById(R.id.ll_choose).isShown());
        other.performClick();
        assertFalse(focus.findViewById(R.id.ll_choose).isShown());
        assertTrue(other.findViewById(R.id.ll_choose).isShown());

        // 福睿斯 has no 360 material, so its look-car entry ends in the "暂无资料" toast instead of a new
        // screen.
        other.findViewById(R.id.tv_lookcar).performClick();
        settle();
        assertEquals("暂无资料", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void colourChoiceSwitchesColourAndBodyStyle() {
        ProductDisplayActivity products = openProducts();
        menu(products, "福克斯", R.id.tv_choose_color);
        CarColorChooseActivity colours = open(products, CarColorChooseActivity.class);
        RecyclerView strip = colours.findViewById(R.id.recycler_view);
        // 福克斯 has three colours, and the first starts selected before any tap.
        waitFor(() -> strip.getChildCount() == 3);
        assertTrue(strip.getChildAt(0).findViewById(R.id.iv_image).isSelected());
        item(strip, "烈焰红").performClick();
        assertTrue(item(strip, "烈焰红").findViewById(R.id.iv_image).isSelected());
        assertFalse(strip.getChildAt(0).findViewById(R.id.iv_image).isSelected());

        // The body-style switch reloads the strip; the other body has two colours and no 深海蓝.
        assertTrue(colours.findViewById(R.id.iv_swich_two_three).isShown());
        colours.findViewById(R.id.iv_swich_two_three).performClick();
        waitFor(() -> strip.getChildCount() == 2);
        assertEquals(null, item(strip, "深海蓝"));
    }

    @Test
    public void coloursBoundAgainKeepTheChosenOneTheOnlyOneMarked() {
        ProductDisplayActivity products = openProducts();
        menu(products, "福克斯", R.id.tv_choose_color);
        RecyclerView strip = open(products, CarColorChooseActivity.class).findViewById(R.id.recycler_view);
        waitFor(() -> strip.getChildCount() == 3);
        item(strip, "烈焰红").performClick();
        // the rows are bound again, as when a longer strip is scrolled away and back
        strip.getAdapter().notifyDataSetChanged();
        settle();
        // marked joins every marked name, so a holder that kept a stale selection after rebinding
        // would show two names here instead of one.
        assertEquals("烈焰红", marked(strip));
        item(strip, "深海蓝").performClick();
        assertEquals("深海蓝", marked(strip));
    }

    /** The names of the colours whose thumbnail shows the selected marker. */
    static String marked(RecyclerView strip) {
        // Names follow child order; a strip with no marked thumbnail gives the empty string.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (strip.getChildAt(i).findViewById(R.id.iv_image).isSelected()) {
                names.add(((TextView) strip.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
            }
        }
        return String.join("|", names);
    }

    @Test
    public void lookAroundTheCarHotspotsAndItsLinks() {
        ProductDisplayActivity products = openProducts();
        menu(products, "福克斯", R.id.tv_lookcar);
        ProductDisplay360Activity car = open(products, ProductDisplay360Activity.class);
        // rl_image is the single-frame mode shown first; frame_01 carries three hotspot views.
        assertTrue(car.findViewById(R.id.rl_image).isShown());
        assertEquals("frame_01.png", frame(car));
        ViewGroup spots = car.findViewById(R.id.rl_container);
        assertEquals(3, spots.getChildCount());

        spots.getChildAt(0).performClick();
        // contains() is used because the popup also holds other texts around the title and body.
        assertTrue(texts(popup()).contains("LED大灯|全LED自适应大灯"));
        assertTrue(popup().findViewById(R.id.rl_image).isShown());
        assertFalse(popup().findViewById(R.id.iv_video).isShown());
        RecyclerView menu = car.findViewById(R.id.recycler_view);
        // The screen's menu list switches what the popup shows; 进气格栅 is an entry with a video, so
        // iv_video appears.
        item(menu, "风阻系数").performClick();
        assertEquals("风阻系数|风阻系数低至0.27。", texts(popup()));
        item(menu, "进气格栅").performClick();
        assertTrue(popup().findViewById(R.id.iv_video).isShown());
        popup().findViewById(R.id.rl_image).performClick();
        // The preview gets a "paths" list whose first entry must already exist as a file on the
        // device.
        assertTrue(new File(started(car, PictureExternalPreviewActivity.class).getStringArrayListExtra("paths").get(0)).isFile());

        // A 20 px drag turns one frame; frame_02 has no hotspots, so the container is emptied.
        drag(car, 20);
        assertEquals("frame_02.png", frame(car));
        assertEquals(0, spots.getChildCount());

        // iv_swich toggles between the card pager of three pages and the frame view, and coming
        // back restores frame_01.
        car.findViewById(R.id.iv_swich).performClick();
        waitFor(() -> car.findViewById(R.id.cl_image_card).isShown());
        assertEquals(3, ((ViewPager) car.findViewById(R.id.viewpager)).getAdapter().getCount());
        car.findViewById(R.id.iv_swich).performClick();
        waitFor(() -> car.findViewById(R.id.rl_image).isShown());
        assertEquals("frame_01.png", frame(car));

        // iv_contrast opens the comparison choices; each tap() lets the debounce pass so the next
        // click counts. The two choices pass the infoIds 15 and 17 on.
        tap(car.findViewById(R.id.iv_contrast));
        tap(car.findViewById(R.id.iv_allocation_contrast));
        assertEquals("15", started(car, AllocationContrastActivity.class).getStringExtra("infoId"));
        tap(car.findViewById(R.id.iv_contrast));
        tap(car.findViewById(R.id.iv_main_car_model));
        assertEquals("17", started(car, ProductContrastActivity.class).getStringExtra("infoId"));
    }

    /** Clicks the view and lets the click's debounce (ButterKnife) pass. */
    static void tap(View view) {
        view.performClick();
        // Idling the main looper runs the posted work that re-enables clicks after the debounce.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The file name of the frame the 360 view shows. */
    static String frame(ProductDisplay360Activity car) {
        // The cast needs a BitmapDrawable; Robolectric's bitmap shadow records the path it was
        // decoded from, and getName drops the folder.
        Drawable shown = ((ImageView) car.findViewById(R.id.iv_image)).getDrawable();
        return new File(shadowOf(((BitmapDrawable) shown).getBitmap()).getCreatedFromPath()).getName();
    }

    /** Drags a finger across the 360 view by each of the steps (px, negative to the left). */
    static void drag(ProductDisplay360Activity car, int... steps) {
        View image = car.findViewById(R.id.iv_image);
        // Dragging starts at x = 300 and keeps y at 200, so only horizontal movement reaches the
        // view.
        float x = 300;
        // obtain takes downTime, eventTime, action, x, y and metaState; all times are 0, as only
        // the positions matter here.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 200, 0));
        for (int step : steps) {
            x += step;
            image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        // The finger lifts at the last x so the gesture ends where the final step left it.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 200, 0));
    }

    @Test
    public void trimComparisonTableShowsDifferencesAndDropsColumns() {
        ProductDisplayActivity products = openProducts();
        menu(products, "福克斯", R.id.tv_product);
        AllocationContrastActivity trims = open(products, AllocationContrastActivity.class);
        ExpandableListView list = trims.findViewById(R.id.expandable_listview);
        waitFor(() -> item(list, "2.0L 自动 ST-Line") != null);
        tick(list, "1.5L 自动 锋潮型");
        // With one trim ticked, the compare button shows a toast that asks for at least two and
        // opens nothing.
        tap(trims.findViewById(R.id.btn_contrast));
        assertEquals("至少选择两款车型对比", ShadowToast.getTextOfLatestToast());
        tick(list, "1.5L 自动 锋耀型");
        tick(list, "2.0L 自动 ST-Line");
        // iv_checked being selected marks a ticked trim row.
        assertTrue(item(list, "2.0L 自动 ST-Line").findViewById(R.id.iv_checked).isSelected());
        tap(trims.findViewById(R.id.btn_contrast));
        AllocationContrastConfigureActivity table = open(trims, AllocationContrastConfigureActivity.class);

        VHTableView vht = table.findViewById(R.id.vht_table);
        // The header row is the corner cell followed by the trim titles in the order they were
        // ticked.
        assertEquals("隐藏相同|1.5L 自动 锋潮型|1.5L 自动 锋耀型|2.0L 自动 ST-Line", texts(vht.getChildAt(0)));
        assertTrue(rows(vht).get(0).endsWith("厂商指导价(万元)|11.58|12.98|14.58"));
        // a data cell shows no check circle: only the corner cell's "隐藏相同" has one
        ListView cells = vht.getListView();
        assertEquals(View.GONE, cells.getAdapter().getView(0, null, cells).findViewById(R.id.iv_item_gone_data).getVisibility());
        // With hiding on, only five rows differ between the three trims, and the 中控屏 row is one
        // that is equal in all of them.
        hideSame(vht);
        assertEquals(5, rows(vht).size());
        assertFalse(String.join("", rows(vht)).contains("中控屏"));

        // Removing a column while hiding is on checks the rows again: 前大灯 now matches in the two
        // remaining trims and drops out, leaving four rows.
        header(vht, "1.5L 自动 锋潮型").findViewById(R.id.img_del).performClick();
        assertEquals("隐藏相同|1.5L 自动 锋耀型|2.0L 自动 ST-Line", texts(vht.getChildAt(0)));
        assertEquals(4, rows(vht).size());
        assertFalse(String.join("", rows(vht)).contains("前大灯"));
        // The table refuses to go below two columns and shows the toast instead.
        header(vht, "1.5L 自动 锋耀型").findViewById(R.id.img_del).performClick();
        assertEquals("最少需要两款车型作比较", ShadowToast.getTextOfLatestToast());
        // Turning hiding off again shows all six rows for the two remaining trims.
        hideSame(vht);
        assertEquals(6, rows(vht).size());
        assertTrue(rows(vht).get(0).endsWith("厂商指导价(万元)|12.98|14.58"));
    }

    /** Ticks the row of an expandable list that shows title. */
    static void tick(ExpandableListView list, String title) {
        View row = item(list, title);
        // performItemClick takes the row's flat position from getPositionForView and an id of 0;
        // idling then runs the work the click posted.
        list.performItemClick(row, list.getPositionForView(row), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the views under view, joined by "|". */
    static String texts(View view) {
        // A view that is not VISIBLE counts as empty, and so does everything under it, so hidden
        // cells vanish from the joined text.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // TextView subclasses such as buttons also stop the descent and give their own text.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        List<String> all = new ArrayList<>();
        // The loop condition also covers leaves that are not groups, which join nothing and give
        // "".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            // Empty results are dropped so no doubled "|" appears where a child shows nothing.
            if (!text.isEmpty()) {
                all.add(text);
            }
        }
        return String.join("|", all);
    }

    /** The table's rows as the texts of their cells (and of the section title above them). */
    static List<String> rows(VHTableView vht) {
        ListView list = vht.getListView();
        List<String> rows = new ArrayList<>();
        // The adapter count includes footer rows, which are left out. getView with a null
        // convertView builds each row fresh, so rows off screen are read as well.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    /** Taps the table's corner cell, which turns "hide rows equal in every trim" on or off. */
    static void hideSame(VHTableView vht) {
        // Child 0 of the header row is the corner cell "隐藏相同"; each tap toggles hiding.
        tap(((ViewGroup) vht.getChildAt(0)).getChildAt(0));
    }

    /** The title cell of a trim's column. */
    static View header(VHTableView vht, String title) {
        // The path goes from the header row to its second child and then to that child's first
        // child, which holds the trim title cells that item() searches.
        return item(((ViewGroup) ((ViewGroup) vht.getChildAt(0)).getChildAt(1)).getChildAt(0), title);
    }

    @Test
    public void mainTrimsShowATrimsConfigurationOrItsDifferences() {
        // Only the login is needed here, so the started MainActivity intent is taken and dropped.
        shadowOf(login()).getNextStartedActivity();
        ProductContrastActivity trims = Robolectric.buildActivity(ProductContrastActivity.class,
                new Intent().putExtra("carId", "1").putExtra("infoId", "17")).setup().get();
        ExpandableListView list = trims.findViewById(R.id.expandable_listview);
        // The list shows a group title followed by the two trims of that engine.
        waitFor(() -> texts(list).equals("1.5L--自动|1.5L 自动 锋潮型|1.5L 自动 锋耀型"));
        // Child 1 is the first row under the group title; tapping it downloads the pair's
        // configuration and opens it.
        list.getChildAt(1).performClick();
        ProductContentActivity content = open(trims, ProductContentActivity.class);
        ExpandableListView config = content.findViewById(R.id.expandable_listview);
        // The header shows both trims under their engine and gearbox, plus the two mode buttons.
        assertEquals("1.5L|1.5L 自动 锋潮型|自动|1.5L 自动 锋耀型|配置信息|差异对比", texts(config.getChildAt(0)));
        assertEquals(7, rows(config).size());
        // Configuration rows read left trim value, label, right trim value.
        assertEquals("11.58|厂商指导价(万元)|12.98", rows(config).get(1));
        assertEquals("【外部配置】", rows(config).get(2));
        // Difference mode shows only section titles and the differing texts, so four rows replace
        // the seven.
        tap(content.findViewById(R.id.tv_difference));
        assertEquals("[【外观】, 锋耀型配备LED大灯, 【内饰】, 锋耀型配备真皮座椅]", rows(config).toString());
        tap(content.findViewById(R.id.tv_configure));
        assertEquals("织物|座椅材质|真皮", rows(config).get(6));

        // Car 3 with infoId 0 has no trims, and the screen answers with the "暂无资料" toast.
        Robolectric.buildActivity(ProductContrastActivity.class, new Intent().putExtra("carId", "3").putExtra("infoId", "0")).setup();
        waitFor(() -> "暂无资料".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The main trims screen of the Focus's list infoId, once the trim shows. */
    static ProductContrastActivity mainTrims(String infoId, String trim) {
        shadowOf(login()).getNextStartedActivity();
        ProductContrastActivity trims = Robolectric.buildActivity(ProductContrastActivity.class,
                new Intent().putExtra("carId", "1").putExtra("infoId", infoId)).setup().get();
        // Waiting on contains() lets callers name any trim that proves the list has loaded.
        waitFor(() -> texts(trims.findViewById(R.id.expandable_listview)).contains(trim));
        return trims;
    }

    /** Taps the first pair of trims of the list. */
    static void tapTrims(ProductContrastActivity trims) {
        ((ExpandableListView) trims.findViewById(R.id.expandable_listview)).getChildAt(1).performClick();
    }

    @Test
    public void aTrimMissingFromTheConfigurationFileLeavesTheOtherTrimsRows() {
        // In list 19, one of the tapped trims is absent from the configuration file, yet the
        // screen still opens.
        ProductContrastActivity trims = mainTrims("19", "2.0L 自动 运动版");
        tapTrims(trims);
        ExpandableListView config = open(trims, ProductContentActivity.class).findViewById(R.id.expandable_listview);
        // The price row keeps the trim that is present and simply lacks the missing trim's value.
        assertEquals("14.58|厂商指导价(万元)", rows(config).get(1));
    }

    @Test
    public void anOlderConfigurationFileIsRemovedBeforeTheNewOneOpens() throws IOException {
        ProductContrastActivity trims = mainTrims("17", "1.5L 自动 锋耀型");
        // An older configuration file is placed in the folder that the pair's download goes to.
        File older = new File(trims.getExternalFilesDir(null), "json/1/15/config_0.json");
        older.getParentFile().mkdirs();
        Files.write(older.toPath(), "[]".getBytes(StandardCharsets.UTF_8));
        tapTrims(trims);
        // The screen is started with the path of the new file, config_1.json, in its "data" extra,
        // and by then the older file is deleted.
        assertTrue(started(trims, ProductContentActivity.class).getStringExtra("data").endsWith("/config_1.json"));
        assertFalse(older.exists());
    }

    @Test
    public void aServerErrorOrAFileThatCannotBeWrittenClosesTheLoadingDialog() throws IOException {
        ProductContrastActivity trims = mainTrims("17", "1.5L 自动 锋耀型");
        // The next request to that endpoint fails with status 500.
        server.failNext("Sale/getCarChildsFile", 500);
        tapTrims(trims);
        // The loading dialog shown by the tap must close once the failure arrives.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());

        // a file stands where the car's folder goes, so nothing can be written there
        File folder = new File(trims.getExternalFilesDir(null), "json/1/15");
        folder.getParentFile().mkdirs();
        // createNewFile returning true confirms that no folder stood there before.
        assertTrue(folder.createNewFile());
        tapTrims(trims);
        Dialog again = ShadowDialog.getLatestDialog();
        waitFor(() -> !again.isShowing() && "读取信息失败..，请重新点击".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(trims).getNextStartedActivity());
    }

    /** The rows of an expandable list's groups (expanded) as the texts they show. */
    static List<String> rows(ExpandableListView list) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> rows = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // Group views are asked for as expanded, and each child is told whether it is the last
            // one of its group; views are built fresh, so rows off screen are included.
            rows.add(texts(adapter.getGroupView(g, true, null, list)));
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                rows.add(texts(adapter.getChildView(g, c, c == adapter.getChildrenCount(g) - 1, null, list)));
            }
        }
        return rows;
    }

    @Test
    public void brandPageHistoryCardsAndAModelsHistory() {
        ProductDisplayActivity products = openProducts();
        ((RecyclerView) products.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.rl_brand).performClick();
        BrandIntroductionActivity brand = open(products, BrandIntroductionActivity.class);
        RecyclerView grid = brand.findViewById(R.id.recycler_view);
        // The brand page lists four histories: the brand's own and one for each car.
        waitFor(() -> grid.getChildCount() == 4);
        assertEquals("福特历史|福克斯历史|福睿斯历史|锐界历史", texts(grid));
        // The brand page's web view is loaded from an http address.
        assertTrue(shadowOf((WebView) brand.findViewById(R.id.webview)).getLastLoadedUrl().startsWith("http"));
        CardViewPager cards = brand.findViewById(R.id.viewpager);
        assertEquals(3, cards.getAdapter().getCount());
        // The SUV tab moves the card pager to its third page and marks the tab selected.
        brand.findViewById(R.id.tv_suv).performClick();
        assertEquals(2, cards.getCurrentItem());
        assertTrue(brand.findViewById(R.id.tv_suv).isSelected());
        // Posted work from the page change runs before the card is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The card pager is a ViewGroup holding its pages, so item() finds the 锐界 card among them;
        // tapping it opens that car's history with infoId 36.
        item(cards, "锐界").performClick();
        assertEquals("36", started(brand, BrandIntroductionContentActivity.class).getStringExtra("infoId"));

        item(grid, "福克斯历史").performClick();
        BrandIntroductionContentActivity history = open(brand, BrandIntroductionContentActivity.class);
        RecyclerView story = history.findViewById(R.id.recycler_view);
        waitFor(() -> story.getChildCount() == 3);
        // Each history entry joins a year with its text under the car's name.
        assertEquals("福克斯|1998年|福克斯在欧洲上市。|2005年|福克斯国产上市。", texts(story));
    }

    @Test
    public void highTechItemsShowImageAndPageOrPlayTheVideo() {
        ProductDisplayActivity products = openProducts();
        ((RecyclerView) products.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.rl_contrast).performClick();
        HighTechActivity tech = open(products, HighTechActivity.class);
        RecyclerView grid = tech.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getChildCount() == 2);
        View sync = item(grid, "SYNC+智能互联");
        // iv_dian shows on SYNC+智能互联 before the item is opened.
        assertTrue(sync.findViewById(R.id.iv_dian).isShown());
        sync.performClick();
        Intent detail = nextStarted(tech);
        // The intent is kept so receiveResult can answer the very request tech made.
        HighTechDataContentActivity page = Robolectric.buildActivity(HighTechDataContentActivity.class, detail).setup().get();
        assertTrue(page.findViewById(R.id.iv_image).isShown());
        assertFalse(page.findViewById(R.id.iv_video).isShown());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/files/page.html"));
        // Even a cancelled result from the detail page clears the iv_dian marker once the main
        // looper runs.
        shadowOf(tech).receiveResult(detail, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(item(grid, "SYNC+智能互联").findViewById(R.id.iv_dian).isShown());

        item(grid, "自适应巡航").performClick();
        HighTechDataContentActivity video = open(tech, HighTechDataContentActivity.class);
        // An item with a video shows iv_video, and tapping it plays the file.
        assertTrue(video.findViewById(R.id.iv_video).isShown());
        video.findViewById(R.id.iv_video).performClick();
        assertTrue(started(video, VideoPlayActivity.class).getStringExtra("url").endsWith("/files/demo.mp4"));
        // Playing starts exactly one screen.
        assertNull(shadowOf(video).getNextStartedActivity());
    }

    @Test
    public void carVideosOpenAGroupOrPlayAVideo() {
        ProductDisplayActivity products = openProducts();
        menu(products, "福克斯", R.id.tv_choose_allcation);
        VideoDataActivity videos = open(products, VideoDataActivity.class);
        RecyclerView grid = videos.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getChildCount() == 4);
        // 整车介绍 plays its video directly, while 外观 is a group that opens a list of clips.
        item(grid, "整车介绍").performClick();
        assertTrue(started(videos, VideoPlayActivity.class).getStringExtra("url").endsWith("/files/demo.mp4"));

        item(grid, "外观").performClick();
        VideoDataContentActivity group = open(videos, VideoDataContentActivity.class);
        // tvMiddle is a field of the group screen, and it shows the tapped group's name.
        assertEquals("外观", group.tvMiddle.getText().toString());
        RecyclerView clips = group.findViewById(R.id.recycler_view);
        waitFor(() -> clips.getChildCount() == 3);
        item(clips, "车身线条").performClick();
        assertEquals("车身线条", started(group, VideoPlayActivity.class).getStringExtra("title"));
    }

    /** Calls the grid's private lookup of an info id among a car's columns ("infoid:title:showtype"). */
    static String lookup(String method, String[] columns, String... keys) throws Exception {
        StringBuilder json = new StringBuilder();
        for (String column : columns) {
            // Columns are split on ":", so a title cannot contain a colon.
            String[] c = column.split(":");
            // The JSON uses unquoted keys and single quotes; Gson's fromJson on a string reads
            // leniently, so it accepts them.
            json.append(json.length() == 0 ? "[" : ",").append(String.format("{infoid:'%s',title:'%s',showtype:'%s'}", c[0], c[1], c[2]));
        }
        List<CarSaleColumnModle> tops = new Gson().fromJson(json + "]", new TypeToken<List<CarSaleColumnModle>>() {
        }.getType());
        for (Method m : ProductDisplayHolder.class.getDeclaredMethods()) {
            // Methods are matched by name and by a parameter count of keys plus one, since the
            // column list always goes last; overloads with other counts are skipped.
            if (m.getName().equals(method) && m.getParameterTypes().length == keys.length + 1) {
                m.setAccessible(true);
                Object[] args = new Object[keys.length + 1];
                System.arraycopy(keys, 0, args, 0, keys.length);
                args[keys.length] = tops;
                // The holder is built with a null first argument and the application context, and
                // the result is cast to String.
                return (String) m.invoke(new ProductDisplayHolder(null, RuntimeEnvironment.getApplication()), args);
            }
        }
        // No method with that name and arity exists.
        throw new NoSuchMethodException(method);
    }

    @Test
    public void infoIdsAreFoundByTitleAndShowType() throws Exception {
        String[] boxes = {"41:两厢外观360:1", "42:三厢外观360:1", "43:两厢内饰360:1", "44:三厢内饰360:1", "45:两厢颜色选择:2", "46:三厢颜色选择:2"};
        // Titles that contain the key match: both 外观360 columns give "41,42", joined with a comma.
        assertEquals("41,42", lookup("selectInfoId", boxes, "外观360"));
        assertEquals("43,44", lookup("selectInfoId", boxes, "内饰360"));
        // getCarInfoId needs both the show type and the exact title; show type 3 matches no
        // column, which gives "0".
        assertEquals("46", lookup("getCarInfoId", boxes, "2", "三厢颜色选择"));
        assertEquals("0", lookup("getCarInfoId", boxes, "3", "两厢颜色选择"));

        String[] plain = {"31:外观360:1", "33:颜色选择:2", "35:参数配置:5"};
        assertEquals("31", lookup("selectInfoId", plain, "外观360"));
        assertEquals("0", lookup("getCarInfoId", plain, "2", "三厢颜色选择"));
        // Lookup by show type alone returns the first column with it, and a show type that matches
        // no column gives "0".
        assertEquals("33", lookup("selectInfoIdByShowType", plain, "2"));
        assertEquals("0", lookup("selectInfoIdByShowType", plain, "15"));
    }

    @Test
    public void draggingTurnsOneFramePerTenPixelsAndWrapsAround() throws IOException {
        // The 360 screen reads its frames from the folder named in its "filePath" extra.
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "1/3/exterior");
        folder.mkdirs();
        // Frames are copied from 24 down to 1, and the screen still starts on frame_01.
        for (int n = 24; n >= 1; n--) {
            String name = String.format("frame_%02d.png", n);
            Files.copy(new File("stubs/media", name).toPath(), new File(folder, name).toPath());
        }
        // a hotspot whose video cannot be fetched
        Files.write(new File(folder, "point.json").toPath(), "[{filename:'frame_01.png',childs:[{title:'灯',file:'http://127.0.0.1:9/a.mp4',filetype:'video'}]}]".getBytes());
        // The intent carries the carId and infoId extras that the 360 screen reads, plus
        // trimInfoId.
        ProductDisplay360Activity car = Robolectric.buildActivity(ProductDisplay360Activity.class, new Intent()
                .putExtra("filePath", folder.getPath()).putExtra("carId", "1").putExtra("infoId", "11").putExtra("trimInfoId", "12")).setup().get();
        assertEquals("frame_01.png", frame(car));
        // Trace: 11 px turns to frame_02; moves of 4, 4 and 4 add up to 12 and turn one frame, and
        // the 30 px move turns only one more, reaching frame_04.
        drag(car, 11);
        assertEquals("frame_02.png", frame(car));
        drag(car, 4, 4, 4, 30);
        assertEquals("frame_04.png", frame(car));
        // Leftward moves turn back: −12 gives frame_03, and three more wrap 02, 01, 24; then +12
        // wraps forward to frame_01.
        drag(car, -12);
        assertEquals("frame_03.png", frame(car));
        drag(car, -12, -12, -12);
        assertEquals("frame_24.png", frame(car));
        drag(car, 12);
        assertEquals("frame_01.png", frame(car));

        ((ViewGroup) car.findViewById(R.id.rl_container)).getChildAt(0).performClick();
        popup().findViewById(R.id.rl_image).performClick();
        waitFor(() -> "读取信息失败..，请重新点击".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tableHidesRowsEqualInEveryTrimAndDropsColumns() throws IOException {
        File data = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "config.json");
        // Each trim has one section with four rows: 座位数 and 音响 vary, 车身 is always SUV and 天窗 is
        // always empty.
        String trim = "{infoid:'%s',title:'%s',data:[{classname:'基本参数',childs:[{classname:'座位数',childinfo:'%s'},"
                + "{classname:'车身',childinfo:'SUV'},{classname:'天窗',childinfo:''},{classname:'音响',childinfo:'%s'}]}]}";
        // Trims A = (5, 6), B = (5, empty) and C = (7, 6) for 座位数 and 音响.
        Files.write(data.toPath(), ("[" + String.format(trim, "1", "A", "5", "6") + "," + String.format(trim, "2", "B", "5", "")
                + "," + String.format(trim, "3", "C", "7", "6") + "]").getBytes(StandardCharsets.UTF_8));
        // Columns follow the order of the id list, so "3,1" gives C then A.
        VHTableView vht = table(data, "3,1");
        assertEquals("隐藏相同|C|A", texts(vht.getChildAt(0)));
        hideSame(vht);
        // For C against A, only 座位数 differs (7 against 5); 音响 is 6 in both and 天窗 is empty in
        // both, so they hide. The section title and legend ride on the first remaining row.
        assertEquals("[基本参数|S 标配，O 选配，- 无|座位数|7|5]", rows(vht).toString());

        vht = table(data, "1,2,3");
        hideSame(vht);
        // For A, B and C, 座位数 gives 5, 5, 7 and 音响 gives 6, empty, 6; the empty cell adds no text,
        // so the row reads "音响|6|6".
        assertEquals("[基本参数|S 标配，O 选配，- 无|座位数|5|5|7, 音响|6|6]", rows(vht).toString());
        hideSame(vht);
        header(vht, "C").findViewById(R.id.img_del).performClick();
        assertEquals("隐藏相同|A|B", texts(vht.getChildAt(0)));
        // With hiding off, row 3 is 音响, and B's empty value leaves just "6".
        assertEquals("音响|6", rows(vht).get(3));
        hideSame(vht);
        // With A and B, 座位数 is equal (5) and hides, while 音响 differs (6 against empty), so the
        // section title moves onto the 音响 row.
        assertEquals("[基本参数|S 标配，O 选配，- 无|音响|6]", rows(vht).toString());
        header(vht, "A").findViewById(R.id.img_del).performClick();
        assertEquals("最少需要两款车型作比较", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the comparison table of the trims infoIds, read from the configuration file data. */
    static VHTableView table(File data, String infoIds) {
        // The "infoId" extra holds the comma-separated trims, and "data" holds the configuration
        // file's path.
        return Robolectric.buildActivity(AllocationContrastConfigureActivity.class, new Intent()
                .putExtra("carId", "1").putExtra("infoId", infoIds).putExtra("data", data.getPath())).setup().get().findViewById(R.id.vht_table);
    }
}
