/*
 * Checks the balance screen against the server's own numbers. The first test pays one order and
 * expects the balance, the held amount (top-up minus balance) and the single spending record to
 * agree. The second pays 21 orders to get two pages, then points OkHttp at loopback port 1 to make
 * a load-more and a balance request fail. It restores the base URL in finally so later tests still
 * reach the server.
 */
package com.obtavex.rentcarqiye.view.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.CostRecords;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import ricky.oknet.OkHttpUtils;

/** The balance, the money held for a rental not yet ended, and the spending records. */
public class BalanceOfAccountActivityTest extends OrderScreenTest {

    @Test
    public void showsTheBalanceTheHeldRentAndTheSpending() {
        // A new audited company that topped up 5000 and paid a day's rental of car 101.
        String phone = logInNewCompany("5000");
        pay(newOrder(phone, "101"));
        // Derived amount: a top-up of 5000 with a balance of 4800 gives 200 spent, shown as
        // 200.00元.
        BigDecimal balance = server().balance(phone), spent = new BigDecimal("5000").subtract(balance);
        BalanceOfAccountActivity screen = open(BalanceOfAccountActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.lv_listview);
        // The balance text is not accepted while it still reads 0.00元, so the wait covers both the
        // list and the balance.
        idleUntil(() -> list.getCount() == 1 && !"0.00元".equals(text(screen, R.id.tv_balance)));
        assertEquals(balance.setScale(2) + "元", text(screen, R.id.tv_balance));
        assertEquals(spent.setScale(2) + "元", text(screen, R.id.tv_freezeBalance));
        // compareTo ignores scale, so 200 and 200.00 count as equal.
        assertEquals(0, spent.compareTo(new BigDecimal(((CostRecords) list.getItemAtPosition(0)).getTotalMoney())));
    }

    /** The network goes down: a load-more fails and is asked again, and the balance fails after the screen closed. */
    @Test
    public void failuresLoseNoPageAndNeedNoScreen() {
        String phone = logInNewCompany("50000");
        // 21 orders are one more than the 20 rows of the first page, so a second page exists.
        for (int i = 0; i < 21; i++) {
            pay(newOrder(phone, "101"));
        }
        BalanceOfAccountActivity screen = open(BalanceOfAccountActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.lv_listview);
        idleUntil(() -> list.getCount() == 20 && !"0.00元".equals(text(screen, R.id.tv_balance)));
        OkHttpUtils net = OkHttpUtils.getInstance();
        String host = net.getBaseUrl();
        try {
            // Nothing is expected to listen on loopback port 1, so every request fails as a
            // network error.
            net.baseUrl("http://127.0.0.1:1");
            // setIsRefresh(false) asks for the next page, which fails while the base URL points
            // nowhere.
            screen.getViewModel().setIsRefresh(false);
            idleUntil(() -> "网络不可用，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            net.baseUrl(host);
            // Asking again after the failure still brings page two, so the failed load lost no
            // page.
            screen.getViewModel().setIsRefresh(false);
            idleUntil(() -> list.getCount() == 21);

            net.baseUrl("http://127.0.0.1:1");
            // Clears the earlier toast so the wait below matches only a new one.
            ShadowToast.reset();
            screen.getViewModel().request();
            // The screen is destroyed before the answer arrives, so the failure toast must appear
            // without a screen.
            controller(screen).pause().stop().destroy();
            idleUntil(() -> "网络不可用，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored even when an assertion fails, since OkHttpUtils is a singleton the
            // following tests share.
            net.baseUrl(host);
        }
    }
}
