/*
 * Drives the accurate find-car screen through Robolectric: it opens the screen the way a home tile
 * does, picks take and return times on the popup's wheels, and reads the car list back through its
 * adapter. Each check waits for the server's answer before it compares, because the list only
 * refills once the loading dialog closes. The period, sort and filter choices build on each other,
 * so the later lists and the details intent depend on the steps before them. The last two tests
 * check that wrong return times are refused with a toast and that the return time shown stays as
 * it was.
 */
package com.obtavex.rentcarqiye.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.widget.wheelviews.WheelViews;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Find cars by filters, for a period, sorted; a car opens its details. */
public class CAccurateFindCarActivityTest extends CarScreenTest {

    /**
     * Asks the adapter for a fresh view of every row instead of reading the ListView's children,
     * so rows that were never laid out on screen are counted too.
     */
    private static List<String> carNames(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(text(list.getAdapter().getView(i, null, list), R.id.tv_carName));
        }
        return names;
    }

    /** Drags a wheel of the time popup to a row and lets go. */
    private static void scrollWheel(WheelViews.WheelView wheel, int row) {
        // The offset is the row index times the height of the wheel's first item, so with items h
        // pixels high, row 150 means a scroll of 150h.
        wheel.scrollTo(0, row * ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight());
        long now = SystemClock.uptimeMillis();
        // Only the lift of the finger makes the wheel settle on a row and report it, so the scroll
        // alone picks nothing.
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // A second of looper time lets the wheel's settling finish before the next wheel is moved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the time popup on the take or return tab, picks a day (0 = today) and an hour, and confirms. */
    private static void pickTime(Activity screen, int tab, int day, int hour) {
        click(screen, tab);
        // The popup is shown from a posted callback, so the test waits for it instead of reading
        // it at once.
        idleUntil(() -> popup() != null && popup().isShowing());
        PopupWindow popup = popup();
        WheelViews wheels = (WheelViews) popup.getContentView().findViewById(R.id.wheelviews);
        // The three wheels are added after the popup appears; index 0 is the day, index 1 is the
        // hour.
        idleUntil(() -> wheels.getChildCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scrollWheel(wheels.getWheelViewList().get(0), day);
        scrollWheel(wheels.getWheelViewList().get(1), hour);
        // tv_cleanTime is the popup's confirming tap, as the assertions after each pickTime show.
        popup.getContentView().findViewById(R.id.tv_cleanTime).performClick();
    }

    private CAccurateFindCarActivity openFromTile(String findCarType) {
        // FIND_CAR_TYPE is passed as a string, just as a tile passes it.
        return open(new Intent(RuntimeEnvironment.getApplication(), CAccurateFindCarActivity.class)
                .putExtra("FIND_CAR_TYPE", findCarType));
    }

    @Test
    public void aTileFindsItsCarsForThePeriodSortedAndACarOpensItsDetails() {
        CAccurateFindCarActivity screen = openFromTile("3");
        View page = screen.getWindow().getDecorView();
        // By default the take time is tomorrow at 10:00 and the period is two days, which ends the
        // day after tomorrow.
        assertEquals(day(1, "yyyy-MM-dd") + " 10:00", text(page, R.id.tv_take_time));
        assertEquals("2天", text(page, R.id.tv_day));

        // A day far ahead, which no other test's order blocks; the return follows one day later.
        pickTime(screen, R.id.ll_take_car, 150, 10);
        // The return time moves along with the take time, so a take on day 150 gives a return on
        // day 151 and a one-day period.
        String take = day(150, "yyyy-MM-dd") + " 10:00", giveBack = day(151, "yyyy-MM-dd") + " 10:00";
        assertEquals(take, text(page, R.id.tv_take_time));
        assertEquals(giveBack, text(page, R.id.tv_return_time));
        assertEquals("1天", text(page, R.id.tv_day));
        ListView list = (ListView) screen.findViewById(R.id.lv_listview);
        waitForAnswer();
        assertEquals(Arrays.asList("大众 朗逸", "别克 GL8", "奔驰 E级", "丰田 海狮"), carNames(list));

        click(screen, R.id.ll_menu);
        ListView sorts = (ListView) popup().getContentView().findViewById(R.id.lv_soft);
        // The sort popup's ListView has no children until Robolectric fills them, and
        // getChildAt(2) needs those children.
        shadowOf(sorts).populateItems();
        sorts.getChildAt(2).findViewById(R.id.ll_rootView).performClick(); // 价格从高到低
        waitForAnswer();
        assertEquals(Arrays.asList("奔驰 E级", "丰田 海狮", "别克 GL8", "大众 朗逸"), carNames(list));

        // 筛选 → 7座 → 开始找车 lists the seven-seat car alone; 筛选 → 重置 → 开始找车 lists them all again.
        click(screen, R.id.tv_filter_more);
        idleUntil(() -> true); // the debounced tap lets the next tap through
        ((ViewGroup) screen.findViewById(R.id.car_config)).getChildAt(1).performClick();
        click(screen, R.id.tv_startFindCar);
        waitForAnswer();
        assertEquals(Arrays.asList("别克 GL8"), carNames(list));
        click(screen, R.id.tv_filter_more);
        idleUntil(() -> true);
        // Inside the open filter panel, ll_menu acts as 重置.
        click(screen, R.id.ll_menu); // 重置
        click(screen, R.id.tv_startFindCar);
        waitForAnswer();
        assertEquals(Arrays.asList("奔驰 E级", "丰田 海狮", "别克 GL8", "大众 朗逸"), carNames(list));

        // Position 1 of the high-to-low list is 丰田 海狮, which is why CARID is 107 and BRANDNAME is
        // 丰田海狮.
        shadowOf(list).performItemClick(1);
        Intent details = next(screen);
        assertEquals(CarDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("107", details.getStringExtra("CARID"));
        assertEquals("丰田海狮", details.getStringExtra("BRANDNAME"));
        assertEquals(take, details.getStringExtra("TAKECAR"));
        assertEquals(giveBack, details.getStringExtra("RETURNCAR"));
        assertEquals(1, details.getIntExtra("DAY", 0));
    }

    @Test
    public void aReturnBeforeTheTakeTimePickedInTheSamePopupIsRefused() {
        // Opened with no extras, so the take time starts tomorrow at 10:00 and the return time
        // starts the day after tomorrow.
        CAccurateFindCarActivity screen = open(CAccurateFindCarActivity.class);
        click(screen, R.id.ll_take_car);
        idleUntil(() -> popup() != null && popup().isShowing());
        View content = popup().getContentView();
        WheelViews wheels = (WheelViews) content.findViewById(R.id.wheelviews);
        idleUntil(() -> wheels.getChildCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scrollWheel(wheels.getWheelViewList().get(0), 150);
        scrollWheel(wheels.getWheelViewList().get(1), 10);
        // The popup switches to the return tab while it keeps the take time it just got, day 150
        // at 10:00, and the return moves to day 151.
        content.findViewById(R.id.ll_return_car).performClick();
        // Day 100 comes after the default take on day 1 but before the new take on day 150, so
        // only a check against the new take time refuses it.
        scrollWheel(wheels.getWheelViewList().get(0), 100); // after the old take time, before the new one
        content.findViewById(R.id.tv_cleanTime).performClick();
        assertEquals("还车时间必须大于取车时间，请重新选择", ShadowToast.getTextOfLatestToast());
        // The refused pick leaves the return time at day 151, the value the take pick set.
        assertEquals(day(151, "yyyy-MM-dd") + " 10:00", text(screen.getWindow().getDecorView(), R.id.tv_return_time));
    }

    @Test
    public void aBadReturnTimeIsRefusedAndTheLastPageSaysSo() {
        CAccurateFindCarActivity screen = open(CAccurateFindCarActivity.class);
        View page = screen.getWindow().getDecorView();
        String giveBack = day(3, "yyyy-MM-dd") + " 10:00";

        // Today at 00:00 comes before the default take of tomorrow at 10:00.
        pickTime(screen, R.id.ll_return_car, 0, 0); // today 00:00, a day before the take
        assertEquals("还车时间必须大于取车时间，请重新选择", ShadowToast.getTextOfLatestToast());
        // A return equal to the take gives a zero-length period, and that fails the minimum-gap
        // check instead of the order check.
        pickTime(screen, R.id.ll_return_car, 1, 10); // the take time itself
        assertEquals("取还车时间间隔太短，请重新选择", ShadowToast.getTextOfLatestToast());
        assertEquals(giveBack, text(page, R.id.tv_return_time));

        waitForAnswer();
        // Filling the rows makes the list reach its end, so an upward drag counts as a request for
        // more.
        shadowOf((ListView) screen.findViewById(R.id.lv_listview)).populateItems();
        // Dragging from y=300 to y=100 moves the finger upward, which asks for the next page.
        drag(screen.findViewById(R.id.rl_refresh), 300, 100);
        idleUntil(() -> "已没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
    }
}
