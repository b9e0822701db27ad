/*
 * Checks the car details screen against the test server's car 101: the fields shown, the intent
 * its reviews entry starts, and the login that renting needs first. The second test repoints the
 * shared OkHttpUtils base URL at a closed local port, starts a reload and destroys the screen. It
 * then waits on the HTTP dispatcher's executor until the failing call has been handed back, with
 * nothing thrown.
 */
package com.obtavex.rentcarqiye.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.CarDetailModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ThreadPoolExecutor;

import ricky.oknet.OkHttpUtils;

/** A car's details; renting it needs a login; its reviews open the review list. */
public class CarDetailsActivityTest extends CarScreenTest {

    @Test
    public void theDetailsShowAndRentingAfterLoginOpensTheOrder() {
        String take = day(150, "yyyy-MM-dd") + " 10:00", giveBack = day(151, "yyyy-MM-dd") + " 10:00";
        CarDetailsActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), CarDetailsActivity.class)
                .putExtra("CARID", "101").putExtra("BRANDNAME", "大众朗逸")
                .putExtra("TAKECAR", take).putExtra("RETURNCAR", giveBack).putExtra("DAY", 1));
        View page = screen.getWindow().getDecorView();
        waitForAnswer();
        assertEquals("大众朗逸", text(page, R.id.tv_title));
        assertEquals("大众 朗逸 自动挡", text(page, R.id.tv_brandName));
        // The licence plate is shown masked.
        assertEquals("(云A****1)", text(page, R.id.tv_carLicense));
        // The price must be ￥, then digits, then a slash; the message gives the actual text.
        assertTrue(text(page, R.id.tv_price), text(page, R.id.tv_price).matches("￥\\d+/"));
        assertEquals("日均", text(page, R.id.tv_day));
        assertEquals("查看全部评论(2条)", text(page, R.id.tv_evaluateList));

        click(screen, R.id.item_evaluate);
        Intent reviews = next(screen);
        assertEquals(BCommentDetailListActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals(1, reviews.getIntExtra("USER_TYPE", 0));
        assertEquals(2, reviews.getIntExtra("TOTALCOUNT", 0));
        assertEquals(4.5f, reviews.getFloatExtra("TOTALSTAR", 0), 0);
        assertEquals("101", reviews.getStringExtra("CARID"));
        assertEquals("9001", reviews.getStringExtra("CARUSERID"));
        assertEquals("大众 朗逸", reviews.getStringExtra("BRANDNAME"));

        click(screen, R.id.tv_rentCar);
        // Renting while logged out starts the login screen instead of the order.
        assertEquals(GLoginActivity.class.getName(), nextName(screen));
        logIn(PHONE, PASSWORD);
        // The screen has to be resumed after the login before rent is tapped again.
        comeBackTo(screen);
        click(screen, R.id.tv_rentCar);
        Intent order = next(screen);
        assertEquals(CSubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order screen gets the whole loaded details model, not just the id.
        assertEquals("101", ((CarDetailModel) order.getSerializableExtra("CARDETAILMODEL")).car.carId);
        assertEquals(take, order.getStringExtra("TAKECARTIME"));
        assertEquals(giveBack, order.getStringExtra("RETURNCARTIME"));
    }

    @Test
    public void aReloadFailingAfterTheScreenClosedIsIgnored() {
        CarDetailsActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), CarDetailsActivity.class)
                .putExtra("CARID", "101").putExtra("TAKECAR", day(150, "yyyy-MM-dd") + " 10:00")
                .putExtra("RETURNCAR", day(151, "yyyy-MM-dd") + " 10:00").putExtra("DAY", 1));
        waitForAnswer();
        OkHttpUtils net = OkHttpUtils.getInstance();
        String host = net.getBaseUrl();
        ThreadPoolExecutor calls = (ThreadPoolExecutor) net.getOkHttpClient().dispatcher().executorService();
        // Waits until the first load has no calls still running, so the completed count below
        // covers only calls that have finished.
        idleUntil(() -> calls.getActiveCount() == 0);
        long done = calls.getCompletedTaskCount();
        net.baseUrl("http://127.0.0.1:1"); // the network is down
        try {
            screen.getViewModel().getCarDetails();
            // The screen is destroyed while the reload is still running, so the failure arrives
            // after the screen is gone.
            controller(screen).pause().stop().destroy();
            // The completed count rises once the failed call's task ends.
            idleUntil(() -> calls.getCompletedTaskCount() > done); // the failure is handed over
        } finally {
            // OkHttpUtils is a shared instance, so its base URL is put back even when the steps
            // above throw.
            net.baseUrl(host);
        }
    }
}
