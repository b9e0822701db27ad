/*
 * Opens the details screen for a payable order and pays it from the password popup, and opens it
 * for an order the owner refused. The first test fills the static DataCache fields the way the pay
 * list does before the screen starts. The screen's own fetch then fills mOrderSingleBean, which is
 * what the test waits on. The order data comes from a new company created by OrderScreenTest.
 */
package com.obtavex.rentcarqiye.view.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.OrderListBean;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** An order's details; a payable order is paid with the pay password. */
public class OrderDetailsActivityTest extends OrderScreenTest {

    @Test
    public void aPayableOrderIsShownAndPaidWithThePayPassword() {
        String phone = logInNewCompany();
        long id = newOrder(phone, "104");
        // As the pay list does before it opens the details of a row.
        DataCache.mOrderListBean = (OrderListBean) call(Net.get().queryCarOrderList(2, 1)).getNetResult();
        DataCache.mOrderInfo = DataCache.mOrderListBean.getCarOrderVoList().get(0);
        // Cleared so that idleUntil below waits for the screen's own detail fetch and not for a
        // value left over from an earlier test.
        DataCache.mOrderSingleBean = null;
        OrderDetailsActivity screen = open(OrderDetailsActivity.class);
        idleUntil(() -> DataCache.mOrderSingleBean != null);
        // The car name is the brand name followed directly by the genre name, with no separator.
        assertEquals(DataCache.mOrderInfo.getBrandName() + DataCache.mOrderInfo.getGenreName(), text(screen, R.id.tx_car_name));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tx_pay2_time).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bt_cancel).getVisibility());

        click(screen, R.id.tv_confirm);
        idleUntil(() -> popup() != null);
        PopupWindow popup = popup();
        assertEquals(server().balance(phone).toPlainString(), ((TextView) popup.getContentView().findViewById(R.id.tx_balance)).getText());
        ((TextView) popup.getContentView().findViewById(R.id.PassWordView)).setText(PAY_PASSWORD);
        idleUntil(screen::isFinishing);
        assertEquals(screen.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        // After payment the server reports category 14 for the order.
        assertEquals(14, server().orderCategory(id));
    }

    @Test
    public void anOrderTheOwnerRefusedShowsTheCancelPage() {
        String phone = logInNewCompany();
        long id = newOrder(phone, "102");
        // The owner's refusal is recorded on the server before the details are fetched, so the
        // screen sees the refused state.
        server().ownerReply(id, false);
        DataCache.mOrderInfo = details(id);
        OrderDetailsActivity screen = open(OrderDetailsActivity.class);
        // The find-car button exists only after the screen has loaded and inflated its cancel
        // page, so its presence is the signal to go on.
        idleUntil(() -> screen.findViewById(R.id.bt_findCar) != null);
        assertEquals(screen.getString(R.string.order_cancle_des2), text(screen, R.id.tx_content));
        click(screen, R.id.bt_findCar);
        assertEquals(CAccurateFindCarActivity.class.getName(), nextName(screen));
    }
}
