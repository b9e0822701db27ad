/*
 * Cancels orders on the test server through CancelOrderActivity, which reads its order from
 * DataCache.mOrderInfo. The first test pays an order, cancels it with a typed reason and checks
 * the order category, the refunded balance and the refund toast. The second test pays an order
 * whose take time is close, and checks that the screen shows the liquidated fee the server
 * reports.
 */
package com.obtavex.rentcarqiye.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** Cancel an order for a reason; the server's answer is shown. */
public class CancelOrderActivityTest extends OrderScreenTest {

    @Test
    public void aPaidOrderIsCancelledForTheReasonTypedAndRefunded() {
        String phone = logInNewCompany();
        long id = newOrder(phone, "104");
        BigDecimal before = server().balance(phone);
        pay(id);
        // The amount paid is taken from the balance before and after paying, so the refund toast
        // can be checked without knowing the price.
        BigDecimal paid = before.subtract(server().balance(phone));
        DataCache.mOrderInfo = details(id);
        CancelOrderActivity screen = open(CancelOrderActivity.class);
        assertFalse(screen.findViewById(R.id.tv_confirm).isEnabled());

        // reason_five is the free-text reason: choosing it enables confirm and shows the reason
        // box.
        click(screen, R.id.reason_five);
        assertTrue(screen.findViewById(R.id.tv_confirm).isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_reason).getVisibility());
        type(screen, R.id.et_reason, "公司临时取消出行");
        // "公司临时取消出行" has 8 characters, against a limit of 50.
        assertEquals("8/50", text(screen, R.id.tx_count_reason));
        click(screen, R.id.tv_confirm);
        idleUntil(screen::isFinishing);
        // After the cancel, the server puts the order in category 17 and the balance is back where
        // it started.
        assertEquals(17, server().orderCategory(id));
        assertEquals(before, server().balance(phone));
        assertEquals("订单已取消，退款" + paid.toPlainString() + "元", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderPaidWithinTheFreeCancelHoursIsAwaitingPickUpAndShowsTheFee() {
        String phone = logInNewCompany();
        // The take time is five hours from now.
        long id = newOrder(phone, "104", System.currentTimeMillis() + 5 * 3600000L);
        pay(id);
        DataCache.mOrderInfo = details(id);
        assertEquals(15, DataCache.mOrderInfo.getCategory());
        // The fee is the tenantLiquidated field of the server's cancel-fee answer.
        double fee = JSON.parseObject((String) call(Net.get().cancelCarOrderFee(id, 1)).getNetResult()).getDoubleValue("tenantLiquidated");
        assertTrue(fee > 0);

        CancelOrderActivity screen = open(CancelOrderActivity.class);
        // The fee is formatted with "" + fee, the double's own string form, so a fee of 50 has to
        // show as 50.0.
        idleUntil(() -> String.format(screen.getString(R.string.cancle_compensate_reason), "" + fee).equals(text(screen, R.id.tx_cancle_reason)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tx_cancle_reason).getVisibility());
    }
}
