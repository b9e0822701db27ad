package com.obtavex.rentcarqiye.view.activity;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static com.obtavex.rentcarqiye.view.activity.OrderDetailsActivityTest.details;
import static com.obtavex.rentcarqiye.view.activity.OrderDetailsActivityTest.logInNewCompany;
import static com.obtavex.rentcarqiye.view.activity.OrderDetailsActivityTest.newOrder;
import static com.obtavex.rentcarqiye.view.activity.OrderDetailsActivityTest.pay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.cache.DataCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 24: rate the car owner of a completed order, once. */
public class CToDriverEvaluateActivityTest extends ScreenTest {

    /** Opened as the order details' evaluate button does: {"type":2}, with the order in DataCache. */
    private static ActivityController<CToDriverEvaluateActivity> openEvaluate() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CToDriverEvaluateActivity.class).putExtra("type", 2);
        return Robolectric.buildActivity(CToDriverEvaluateActivity.class, intent).setup();
    }

    @Test
    public void theOwnerOfACompletedOrderIsRatedOnce() {
        String phone = logInNewCompany();
        long id = newOrder(phone, "104");
        pay(id);
        server().finishOrder(id);
        DataCache.mOrderInfo = details(id);
        ActivityController<CToDriverEvaluateActivity> controller = openEvaluate();
        CToDriverEvaluateActivity screen = controller.get();
        idleUntil(() -> screen.findViewById(R.id.ll_no_evaluate).getVisibility() == View.VISIBLE);
        // No stars yet: confirm stays off, so "请评分" is never needed.
        assertFalse(screen.findViewById(R.id.tv_confirm).isEnabled());

        ((ViewGroup) screen.findViewById(R.id.rb_ratingbar)).getChildAt(3).performClick();
        type(screen, R.id.et_content, "，车况很好");
        click(screen, R.id.tv_confirm);
        assertEquals("不能以标点符号开头", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_content, "车况很好");
        click(screen, R.id.tv_confirm);
        idleUntil(screen::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();

        // Opened again, the review is shown and cannot be sent twice.
        ActivityController<CToDriverEvaluateActivity> again = openEvaluate();
        idleUntil(() -> again.get().findViewById(R.id.ll_yes_evaluate).getVisibility() == View.VISIBLE);
        assertEquals("车况很好", ((TextView) again.get().findViewById(R.id.tx_evaluate)).getText().toString());
        assertEquals(View.GONE, again.get().findViewById(R.id.tv_confirm).getVisibility());
        again.pause().stop().destroy();
    }
}
