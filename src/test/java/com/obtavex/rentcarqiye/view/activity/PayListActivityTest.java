package com.obtavex.rentcarqiye.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.ShowOrderBean;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.support.ScreenTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Job 20: pay the orders waiting for payment (issue 5's last step). The payer is a new company
 * (audited, topped up, with a pay password): the pay list pays every waiting order of the account
 * at once, and an order still waiting for its owner, which any test may leave on the seeded
 * account, would stop the payment.
 */
public class PayListActivityTest extends ScreenTest {

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A new company, audited by the back office, topped up and with PAY_PASSWORD; logged in. */
    private static String payingCompany() {
        String phone = newCompany();
        logIn(phone, PASSWORD);
        call(Net.get().Authenticate("途安", "昆明途安商贸有限公司", "91530100MA6N1Q2W3E", "0871-65550000", "昆明市盘龙区北京路1号",
                "李明", phone, "admin@tuan.example", "license-photo", "code-photo"));
        server().approveCompany(phone);
        server().recharge(phone, "3000", 3);
        call(Net.get().setPayPassword(PAY_PASSWORD, PAY_PASSWORD));
        return phone;
    }

    /** Orders car 101 (its owner accepts at once) for two days, as the order screen sends it. */
    private static BigDecimal order(int daysAhead) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        String take = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 10:00";
        day.add(Calendar.DAY_OF_MONTH, 2);
        String still = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 10:00";
        ShowOrderBean price = (ShowOrderBean) call(Net.get().showOrder("101", take + ":00", still + ":00")).getNetResult();
        call(Net.get().createCarOrder(1, "101", take, still, "2", "", "", price.carRentMoney + "", price.actualMoney + "",
                price.platformEnsureMoney + ""));
        return new BigDecimal(price.actualMoney + "").add(new BigDecimal(price.platformEnsureMoney + ""));
    }

    @Test
    public void theWaitingOrderIsPaidWithThePayPasswordAndTheOrdersTabOpens() {
        String phone = payingCompany();
        BigDecimal total = order(60);

        PayListActivity screen = open(PayListActivity.class);
        idleUntil(() -> ((ListView) screen.findViewById(R.id.lv_listview)).getFooterViewsCount() > 0);
        assertEquals(1, screen.mAdapter.getCount());
        click(screen, R.id.tv_confirm);
        idleUntil(() -> popup() != null && popup().getContentView().findViewById(R.id.PassWordView) != null);
        assertEquals("3000.00", ((TextView) popup().getContentView().findViewById(R.id.tx_balance)).getText().toString());
        ((TextView) popup().getContentView().findViewById(R.id.PassWordView)).setText(PAY_PASSWORD);

        idleUntil(() -> screen.getString(R.string.pay_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(14, server().orderCategory(server().orderIds(phone).get(0)));
        assertEquals(0, new BigDecimal("3000").subtract(total).compareTo(server().balance(phone)));
        popup().getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(MainActivity.class.getName(), nextName(screen));
        assertEquals(1, DataCache.getInstance().getFragmentPag());
    }

    @Test
    public void withoutAPayPasswordItOffersToSetOne() {
        logIn(newCompany(), PASSWORD);
        PayListActivity screen = open(PayListActivity.class);
        idleUntil(() -> ((ListView) screen.findViewById(R.id.lv_listview)).getFooterViewsCount() > 0);
        click(screen, R.id.tv_confirm);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.set_pay_pass_des), ((TextView) offer.findViewById(R.id.tv_dialogContent)).getText().toString());
        offer.findViewById(R.id.rightBtn).performClick();
        Intent setPassword = next(screen);
        assertEquals(GUpdateLoginPassActivity.class.getName(), setPassword.getComponent().getClassName());
        assertEquals(1, setPassword.getIntExtra(GUpdateLoginPassActivity.TYPE, 0));
        assertEquals(screen.getString(R.string.set_pay_pass), setPassword.getStringExtra(GUpdateLoginPassActivity.TITLE));
    }
}
