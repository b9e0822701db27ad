/*
 * Rates the owner of a finished order. The order is created, paid and finished on the test server,
 * then put into DataCache, which is where OrderDetailsActivity and the evaluate screen read it.
 * The evaluate button on the details screen opens the evaluate screen, and one review with stars
 * and text is sent. Opening the screen a second time shows the saved review with no confirm
 * button.
 */
package com.obtavex.rentcarqiye.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.cache.DataCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Rate the car owner of a completed order, once. */
public class CToDriverEvaluateActivityTest extends OrderScreenTest {

    /** Opened as the order details' evaluate button does: {"type":2}, with the order in DataCache. */
    private CToDriverEvaluateActivity openEvaluate() {
        // The evaluate screen gets only a type extra, so it depends on DataCache.mOrderInfo still
        // holding the order.
        return open(new Intent(RuntimeEnvironment.getApplication(), CToDriverEvaluateActivity.class).putExtra("type", 2));
    }

    @Test
    public void theOwnerOfACompletedOrderIsRatedOnce() {
        String phone = logInNewCompany();
        long id = newOrder(phone, "104");
        pay(id);
        // The order only turns complete on the server here, and that completed state is what makes
        // bt_cancel read as evaluate.
        server().finishOrder(id);
        DataCache.mOrderInfo = details(id);
        // Clearing the single bean lets the wait below tell when the details screen has loaded
        // this order.
        DataCache.mOrderSingleBean = null;
        OrderDetailsActivity order = open(OrderDetailsActivity.class);
        idleUntil(() -> DataCache.mOrderSingleBean != null && order.findViewById(R.id.bt_cancel) != null);
        assertEquals(View.VISIBLE, order.findViewById(R.id.bt_cancel).getVisibility());
        assertEquals(order.getString(R.string.evaluate), text(order, R.id.bt_cancel));
        click(order, R.id.bt_cancel);
        CToDriverEvaluateActivity screen = open(next(order));
        idleUntil(() -> screen.findViewById(R.id.ll_no_evaluate).getVisibility() == View.VISIBLE);
        // No stars yet: confirm stays off, so "请评分" is never needed.
        assertFalse(screen.findViewById(R.id.tv_confirm).isEnabled());

        ((ViewGroup) screen.findViewById(R.id.rb_ratingbar)).getChildAt(3).performClick();
        type(screen, R.id.et_content, "，车况很好");
        click(screen, R.id.tv_confirm);
        // Text that starts with punctuation is refused before anything is sent.
        assertEquals("不能以标点符号开头", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_content, "车况很好");
        click(screen, R.id.tv_confirm);
        idleUntil(screen::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The first screen is destroyed before the second one opens, so only one evaluate screen
        // is live.
        controller(screen).pause().stop().destroy();

        // Opened again, the review is shown and cannot be sent twice.
        CToDriverEvaluateActivity again = openEvaluate();
        idleUntil(() -> again.findViewById(R.id.ll_yes_evaluate).getVisibility() == View.VISIBLE);
        assertEquals("车况很好", text(again, R.id.tx_evaluate));
        assertEquals(View.GONE, again.findViewById(R.id.tv_confirm).getVisibility());
    }
}
