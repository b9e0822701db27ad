/*
 * Pays a company's waiting order from the pay list and checks the balance drop, the order's new
 * category and the jump to the orders tab. A second test shows that a company without a pay
 * password is sent to set one instead. The list is ready once its footer is added, and both tests
 * wait for that before clicking confirm.
 */
package com.obtavex.rentcarqiye.view.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.ShowOrderBean;
import com.obtavex.rentcarqiye.cache.DataCache;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/**
 * Pay the orders waiting for payment. The payer is a new company
 * (audited, topped up, with a pay password): the pay list pays every waiting order of the account
 * at once, and an order still waiting for its owner, which any test may leave on the seeded
 * account, would stop the payment.
 */
public class PayListActivityTest extends OrderScreenTest {

    @Test
    public void theWaitingOrderIsPaidWithThePayPasswordAndTheOrdersTabOpens() {
        String phone = logInNewCompany("3000");
        // Car 101 (its owner accepts at once) for two days.
        ShowOrderBean price = order("101", day(60, "yyyy-MM-dd") + " 10:00", day(62, "yyyy-MM-dd") + " 10:00", "2");
        // Built from the numbers' strings, so binary double noise does not enter the sum. The rent
        // itself is not added: the balance check expects only actual money plus the platform
        // guarantee to be charged.
        BigDecimal total = new BigDecimal(price.actualMoney + "").add(new BigDecimal(price.platformEnsureMoney + ""));

        PayListActivity screen = open(PayListActivity.class);
        // A footer appears only once the list has loaded, so a count above zero means the adapter
        // holds the server's rows.
        idleUntil(() -> ((ListView) screen.findViewById(R.id.lv_listview)).getFooterViewsCount() > 0);
        assertEquals(1, screen.mAdapter.getCount());
        click(screen, R.id.tv_confirm);
        // Waits until the popup's password view exists, because the popup can show before the
        // password field is part of it.
        idleUntil(() -> popup() != null && popup().getContentView().findViewById(R.id.PassWordView) != null);
        // Shows the 3000 top-up with two decimals, which confirms nothing was charged before the
        // password was entered.
        assertEquals("3000.00", text(popup().getContentView(), R.id.tx_balance));
        ((TextView) popup().getContentView().findViewById(R.id.PassWordView)).setText(PAY_PASSWORD);

        idleUntil(() -> screen.getString(R.string.pay_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(14, server().orderCategory(server().orderIds(phone).get(0)));
        // compareTo ignores scale, so 2400 and 2400.00 count as equal, which BigDecimal.equals
        // would not allow.
        assertEquals(0, new BigDecimal("3000").subtract(total).compareTo(server().balance(phone)));
        popup().getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(MainActivity.class.getName(), nextName(screen));
        // The saved tab is 1, which the main shell turns into the orders tab when it resumes.
        assertEquals(1, DataCache.getInstance().getFragmentPag());
    }

    @Test
    public void withoutAPayPasswordItOffersToSetOne() {
        // A new company that never set a pay password, so confirming cannot go on to payment.
        logIn(newCompany(), PASSWORD);
        PayListActivity screen = open(PayListActivity.class);
        idleUntil(() -> ((ListView) screen.findViewById(R.id.lv_listview)).getFooterViewsCount() > 0);
        click(screen, R.id.tv_confirm);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.set_pay_pass_des), ((TextView) offer.findViewById(R.id.tv_dialogContent)).getText().toString());
        offer.findViewById(R.id.rightBtn).performClick();
        Intent setPassword = next(screen);
        assertEquals(GUpdateLoginPassActivity.class.getName(), setPassword.getComponent().getClassName());
        // The screen opens in mode 1 with the set-pay-password title. Without the extra,
        // getIntExtra would return 0 and fail the assertion.
        assertEquals(1, setPassword.getIntExtra(GUpdateLoginPassActivity.TYPE, 0));
        assertEquals(screen.getString(R.string.set_pay_pass), setPassword.getStringExtra(GUpdateLoginPassActivity.TITLE));
    }
}
