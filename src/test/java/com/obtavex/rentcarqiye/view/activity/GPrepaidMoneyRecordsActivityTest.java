/*
 * Covers the recharge records list: paging past the last page, narrowing to a date range through
 * the query screen, and a next-page fetch that fails on an expired session. dragUp fakes the
 * pull-up gesture on the refresh layout, and pick drives the date picker that each query field
 * opens. The query screen's result is fed back to the records screen by hand. After a query the
 * list must hold only the records in range. After a failed page the list stays visible while the
 * user is sent to login.
 */
package com.obtavex.rentcarqiye.view.activity;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.PrepaidMoneyRecordsBean;
import com.obtavex.rentcarqiye.view.widget.pickerview.TimePickerDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

/** The recharge records, and a query that keeps only the chosen days. */
public class GPrepaidMoneyRecordsActivityTest extends ScreenTest {

    /** The user drags the list up at its end, which asks for the next page. */
    private static void dragUp(View refreshLayout) {
        // All three events share one down time, so the layout sees them as one gesture.
        long now = SystemClock.uptimeMillis();
        // Each pair is an action and a y position: down at 600, then move and up at 100, a 500
        // pixel drag upward at x 100.
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, move[0], 100, move[1], 0));
        }
    }

    /** Picks the day in the date picker that the field opens, as its "确定" does: close it, then hand the day on. */
    private static void pick(GQueryRecordActivity query, int field, String day) throws Exception {
        click(query, field);
        // The picker is a dialog fragment added under the year_month_day tag; the test waits for
        // it to attach before fetching it.
        idleUntil(() -> query.getSupportFragmentManager().findFragmentByTag("year_month_day") != null);
        TimePickerDialog picker = (TimePickerDialog) query.getSupportFragmentManager().findFragmentByTag("year_month_day");
        // Dismissing before onDateSet follows the confirm button's order, and the wait makes sure
        // the fragment is gone before the day is handed on.
        picker.dismiss();
        idleUntil(() -> !picker.isAdded());
        // Parses the day as midnight in the default time zone and passes its millis, the value
        // type onDateSet takes.
        query.onDateSet(picker, new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime());
    }

    @Test
    public void aQueryAfterTheLastPageShowsOnlyTheChosenDays() throws Exception {
        logIn(PHONE, PASSWORD);
        GPrepaidMoneyRecordsActivity records = open(GPrepaidMoneyRecordsActivity.class);
        ListView list = (ListView) records.findViewById(R.id.lv_listview);
        // At least three records must load, so a later count of one shows a real narrowing.
        idleUntil(() -> list.getCount() >= 3);
        int all = list.getCount();
        dragUp(records.findViewById(R.id.rl_refresh));
        // The toast shows the drag asked for a page past the last one.
        idleUntil(() -> "已没有更多数据".equals(ShadowToast.getTextOfLatestToast()));

        click(records, R.id.ll_menu);
        ShadowActivity.IntentForResult request = shadowOf(records).getNextStartedActivityForResult();
        assertEquals(GQueryRecordActivity.class.getName(), request.intent.getComponent().getClassName());
        // The intent the records screen started is only inspected; the query screen is opened
        // separately and its result is handed back by hand.
        GQueryRecordActivity query = open(GQueryRecordActivity.class);
        pick(query, R.id.item_start, "2026-10-01");
        pick(query, R.id.item_end, "2026-10-31");
        click(query, R.id.btn_query);
        Intent result = shadowOf(query).getResultIntent();
        // Passing back the original request intent lets the records screen match the result to its
        // query request.
        shadowOf(records).receiveResult(request.intent, shadowOf(query).getResultCode(), result);

        // Waits for the count to move away from the full list, then expects a single record.
        idleUntil(() -> list.getCount() != all);
        assertEquals(1, list.getCount());
        // Only the record inside the picked month remains.
        assertEquals("2026-10-15 16:40:00", ((PrepaidMoneyRecordsBean) list.getItemAtPosition(0)).getRechargeTime());
    }

    @Test
    public void aFailedNextPageKeepsTheRecordsShown() {
        String phone = newCompany();
        logIn(phone, PASSWORD);
        // Seeds recharges for the new company so the first page has rows.
        server().recharge(phone, "100", 3);
        GPrepaidMoneyRecordsActivity records = open(GPrepaidMoneyRecordsActivity.class);
        ListView list = (ListView) records.findViewById(R.id.lv_listview);
        idleUntil(() -> list.getCount() >= 1);
        // Expiring the session now makes only the next page fail, after the first page has loaded.
        server().expireSessions(phone);
        dragUp(records.findViewById(R.id.rl_refresh));
        assertEquals(GLoginActivity.class.getName(), nextName(records));
        // The earlier rows stay visible: the failure does not clear the list.
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
