/*
 * Drives the loan calculator reached from the quotation screen. Choosing a car fills the price and
 * purchase tax, and the down-payment ratio and term fill the loan and rate. Typed and listed costs
 * fill the rest, and calculate then produces the first payment, the monthly instalment and the
 * total. Each helper opens a row's panel, acts in it, then runs the main looper, so a panel's
 * result lands before the next step.
 */
package com.melmelin.fute.activity.OfferList;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.melmelin.fute.AppTestCase;
import com.melmelin.fute.R;
import com.melmelin.fute.activity.xiaoshou.BaoJiaDanActivity;
import com.melmelin.fute.activity.xiaoshou.BaoJiaDanActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OfferListActivityTest extends AppTestCase {
    /**
     * The calculator under test, rebuilt by openCalculator before each test.
     */
    private OfferListActivity offer;

    /** The calculator, reached from the main screen through the e-quotation screen. */
    @Before
    public void openCalculator() {
        BaoJiaDanActivity quote = BaoJiaDanActivityTest.openQuotation();
        quote.findViewById(R.id.lixian_tv).performClick();
        offer = Robolectric.buildActivity(OfferListActivity.class, nextStarted(quote)).setup().get();
    }

    private void click(int id) {
        offer.findViewById(id).performClick();
        // Idling the main looper runs the work the tap posted, so the next tap sees the updated
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) offer.findViewById(id)).getText().toString();
    }

    /** Opens a row's panel, types the value and confirms. */
    private void type(int row, String value) {
        click(row);
        ((EditText) offer.findViewById(R.id.ed_offlist_input)).setText(value);
        click(R.id.queding);
    }

    /** The shown row of the list whose view textId reads text. */
    private static View row(ListView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches by text among laid-out children only, so a row scrolled out of view fails
            // the test.
            if (((TextView) list.getChildAt(i).findViewById(textId)).getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Opens a row's list panel and taps the choice. */
    private void pick(int row, String choice) {
        click(row);
        // The three rows picked with this helper share one choice list view, so the choice is
        // found by its text rather than by position.
        row((ListView) offer.findViewById(R.id.lv_offlist_currency), R.id.tv_currency, choice).findViewById(R.id.tv_currency).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses the first trim of the first car model of the adviser's shop (Focus, 110800). */
    private void chooseCar() {
        click(R.id.rela_car);
        ExpandableListView cars = offer.findViewById(R.id.exp_offlist);
        cars.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 is the first trim, because after expanding, child 0 is the group's own header
        // row.
        cars.getChildAt(1).findViewById(R.id.rela_car_child).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void quoteIsComputedClearedAndSaved() {
        click(R.id.jisuan);
        // Calculating before a car is chosen is refused with a toast.
        assertEquals("请先选择车型", ShadowToast.getTextOfLatestToast());

        chooseCar();
        assertEquals("￥110800", text(R.id.tv_car_price));
        // Purchase tax: 110800 / 1.13 = 98053.10, times 10% = 9805.31.
        assertEquals("￥9805.31", text(R.id.text_gouzhishui));
        pick(R.id.shoufubili, "30%");
        assertEquals("￥77000.0", text(R.id.text_daikuanzonge));
        pick(R.id.daikuanqishu, "3年");
        assertEquals("5.25%", text(R.id.text_daikuanlilv));
        pick(R.id.jiaoqiangxian, "950/年");
        type(R.id.shangyebaoxian, "3000");
        type(R.id.chechuanshiyongshui, "480");
        type(R.id.shangpaifeiyong, "500");
        type(R.id.yanchangzhibao, "2000");
        click(R.id.jingpinfujian);
        click(R.id.fujian_add);
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.edit_remind)).setText("迎宾踏板");
        name.findViewById(R.id.text_confirm).performClick();
        ListView extras = offer.findViewById(R.id.lv_fujian);
        // Scrolling to position 7 brings the newly added extra into view so row() can find it.
        extras.setSelection(7);
        shadowOf(Looper.getMainLooper()).idle();
        View added = row(extras, R.id.tv_fujian1, "迎宾踏板");
        added.findViewById(R.id.tv_fujian1).performClick();
        ((EditText) added.findViewById(R.id.ed_fujian1)).setText("1500");
        click(R.id.queding);
        assertEquals("￥1500", text(R.id.text_jingpinfujian));
        assertEquals("迎宾踏板", text(R.id.text_jingpinfujian_name));

        click(R.id.jisuan);
        // 4430 = 950 + 3000 + 480, the values picked or typed for jiaoqiangxian, shangyebaoxian
        // and chechuanshiyongshui.
        assertEquals("￥4430.0", text(R.id.text_baoxianheji));
        // 110800 x 30% + 9805.31 tax + 4430 insurance + 1500 + 2000 + 500
        assertEquals("￥51475.31", text(R.id.text_diyicifukuane));
        // 77000 over 36 months at 5.25% a year, equal instalments
        assertEquals("￥2316.41", text(R.id.text_yuefukuan));
        // Total = first payment + 36 instalments: 51475.31 + 36 × 2316.41 = 51475.31 + 83390.76 =
        // 134866.07.
        assertEquals("￥134866.07", text(R.id.text_gouchezonge));

        click(R.id.baocun);
        // A non-empty image file on external storage proves the quotation was drawn and written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "ford/电子报价单.png").length() > 0);

        click(R.id.qingling);
        // Clearing asks for confirmation first; the dialog's confirm button performs the reset.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm).performClick();
        assertEquals("", text(R.id.text_yuefukuan));
        assertEquals("", text(R.id.text_shoufubili));
        assertEquals("", text(R.id.text_shangpaifeiyong));
        // Clearing removes the added extras too, not only the summary texts.
        assertEquals(0, ((ViewGroup) offer.findViewById(R.id.fujian_content)).getChildCount());
    }

    @Test
    public void fullPaymentZeroesTheLoan() {
        chooseCar();
        pick(R.id.shoufubili, "100%");
        assertEquals("100%（付全款）", text(R.id.text_shoufubili));
        // At 100% the loan is zero, so the term row refuses to open and only toasts.
        assertEquals("￥0", text(R.id.text_daikuanzonge));
        click(R.id.daikuanqishu);
        assertEquals("由于您选择付全款，您不必贷款", ShadowToast.getTextOfLatestToast());
        pick(R.id.jiaoqiangxian, "950/年");
        type(R.id.shangyebaoxian, "3000");

        click(R.id.jisuan);
        assertEquals("￥0.0", text(R.id.text_yuefukuan));
        // the whole price, the tax and the insurance are paid at once
        assertEquals("￥124555.31", text(R.id.text_diyicifukuane));
        assertEquals("￥124555.31", text(R.id.text_gouchezonge));

        // back to a loan: the term is asked for again
        pick(R.id.shoufubili, "30%");
        click(R.id.jisuan);
        // Leaving full payment clears the term, so calculate asks for complete information until a
        // term is picked again.
        assertEquals("请完善报价信息", ShadowToast.getTextOfLatestToast());
        pick(R.id.daikuanqishu, "1年");
        click(R.id.jisuan);
        assertEquals("4.85%", text(R.id.text_daikuanlilv));
        // 77000 over 12 months at 4.85%: the monthly rate r is 0.0040417 and (1+r)^12 ≈ 1.04959,
        // so 77000 × r × 1.04959 / 0.04959 ≈ 6586.48.
        assertEquals("￥6586.48", text(R.id.text_yuefukuan));
    }
}
