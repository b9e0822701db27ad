/*
 * Provides the server-side setup the order screen tests share. logInNewCompany creates a company,
 * logs it in, approves it, tops it up and sets its pay password. order and newOrder book cars
 * through the same network calls the app makes. pay and details act on an existing order id.
 * newOrder returns the last id the server lists for the phone, so these helpers assume one test
 * books at a time for a given company.
 */
package com.obtavex.rentcarqiye.view.activity;

import static org.junit.Assert.assertEquals;

import com.obtavex.rentcarqiye.bean.OrderInfo;
import com.obtavex.rentcarqiye.bean.OrderSingleBean;
import com.obtavex.rentcarqiye.bean.ShowOrderBean;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.support.ScreenTest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** What the tests of the order screens share: a paying company and its orders. */
public abstract class OrderScreenTest extends ScreenTest {

    /** Order periods far ahead and apart, so that no other booking of the car overlaps them. */
    private static int nextOrderDay = 500 + (int) (System.nanoTime() % 50) * 20;

    /** A new company, audited by the back office, topped up with this much and with PAY_PASSWORD; logged in. */
    protected static String logInNewCompany(String money) {
        // Logging in comes first, so the authentication and pay-password calls below go out under
        // this company's session.
        String phone = newCompany();
        logIn(phone, PASSWORD);
        submitAuthentication();
        server().approveCompany(phone);
        server().recharge(phone, money, 3);
        call(Net.get().setPayPassword(PAY_PASSWORD, PAY_PASSWORD));
        return phone;
    }

    /** A new company, audited, logged in, with money and a pay password: the orders it books are its own. */
    protected static String logInNewCompany() {
        return logInNewCompany("20000");
    }

    /** Orders the car for the period ("yyyy-MM-dd HH:mm") and use, as the order screen sends it; the price it was shown. */
    protected static ShowOrderBean order(String carId, String take, String still, String use) {
        // The price call needs seconds, so ":00" is appended, while the create call takes the
        // minute strings unchanged.
        ShowOrderBean price = (ShowOrderBean) call(Net.get().showOrder(carId, take + ":00", still + ":00")).getNetResult();
        // An arg1 of 0 is the success result. The three money values are sent as the strings of
        // the price the server just quoted.
        assertEquals(0, call(Net.get().createCarOrder(1, carId, take, still, use, "", "", price.carRentMoney + "",
                price.actualMoney + "", price.platformEnsureMoney + "")).arg1);
        return price;
    }

    /** Books the car for a day (the owners of cars 101 and 104 accept at once: payable); the order's id. */
    protected static long newOrder(String phone, String carId) {
        // Each call moves the shared day counter forward by one, so back-to-back orders for the
        // same car do not overlap.
        return newOrder(phone, carId, System.currentTimeMillis() + nextOrderDay++ * 86400000L);
    }

    /** Books the car for a day from the pick-up time (ms since the epoch, rounded down to the hour); the order's id. */
    protected static long newOrder(String phone, String carId, long takeMillis) {
        // The pattern has a literal "00" for minutes, which drops them. For example, 10:47 becomes
        // "10:00", and the return time is exactly 24 hours after that.
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:00");
        order(carId, minute.format(new Date(takeMillis)), minute.format(new Date(takeMillis + 86400000L)), "0");
        List<Long> ids = server().orderIds(phone);
        // Takes the last id, so it relies on the server listing the newest order last.
        return ids.get(ids.size() - 1);
    }

    protected static void pay(long carOrderId) {
        // The id is sent inside brackets, as a one-element list.
        assertEquals(0, call(Net.get().payUserOrder("[" + carOrderId + "]", PAY_PASSWORD)).arg1);
    }

    /** The order as the details screen fetches it. */
    protected static OrderInfo details(long carOrderId) {
        return ((OrderSingleBean) call(Net.get().querCarOrderDetail(carOrderId)).getNetResult()).getCarOrder();
    }
}
