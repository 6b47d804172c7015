/*
 * Tests the monthly course calendar. It opens on the latest month with courses, the left and right
 * arrows step one month at a time across year ends, and a month with no courses shows the no-data
 * toast. With an empty schedule it opens on the current month instead.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.support.v7.widget.RecyclerView;

import com.melmelin.fute.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

public class ClassCardActivityTest extends SalesLibraryTestCase {

    /** Taps the view (0: none) and waits until the month label reads month; returns the courses shown. */
    private static int move(ClassCardActivity card, int view, String month) {
        if (view != 0) {
            card.findViewById(view).performClick();
        }
        // Rows are counted only after the label shows the wanted month, so the count never belongs
        // to the month before.
        waitFor(() -> text(card.getWindow().getDecorView(), R.id.activity_class_card_timetxt).equals(month));
        return count((RecyclerView) card.findViewById(R.id.activity_class_card_reyclerview));
    }

    @Test
    public void showsTheMonthsCoursesAndMovesBetweenMonths() {
        ClassCardActivity card = fromHub(R.id.xiaoshow_main_classcard, ClassCardActivity.class).get();
        // opens on the latest month with courses
        assertEquals(2, move(card, 0, "2024年6月"));
        assertEquals(1, move(card, R.id.activity_class_card_left, "2024年5月"));
        assertEquals(2, move(card, R.id.activity_class_card_right, "2024年6月"));
    }

    @Test
    public void monthsRollOverAtTheYearEnds() {
        ClassCardActivity card = fromHub(R.id.xiaoshow_main_classcard, ClassCardActivity.class).get();
        move(card, 0, "2024年6月");
        // Five left steps from June reach January 2024, and one more must roll back to December
        // 2023, which has no courses.
        for (int month = 5; month >= 1; month--) {
            move(card, R.id.activity_class_card_left, "2024年" + month + "月");
        }
        assertEquals(0, move(card, R.id.activity_class_card_left, "2023年12月"));
        assertEquals("未获取到数据", ShadowToast.getTextOfLatestToast());
        move(card, R.id.activity_class_card_right, "2024年1月");
    }

    private static String label(Calendar month) {
        // Calendar.MONTH is zero-based, so 1 is added; JUNE (5) gives "2024年6月".
        return month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月";
    }

    @Test
    public void withNoCoursesItOpensOnThisMonthAndMovesFromIt() {
        withEmpty("schedule", () -> {
            ClassCardActivity card = fromHub(R.id.xiaoshow_main_classcard, ClassCardActivity.class).get();
            // With "schedule" empty there is no course month to open on, so the expected label
            // comes from the current date, and one month is subtracted for the left step.
            Calendar month = Calendar.getInstance();
            assertEquals(0, move(card, 0, label(month)));
            assertEquals("未获取到数据", ShadowToast.getTextOfLatestToast());
            month.add(Calendar.MONTH, -1);
            move(card, R.id.activity_class_card_left, label(month));
        });
    }
}
