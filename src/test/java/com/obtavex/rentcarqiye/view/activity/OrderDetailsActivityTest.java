package com.obtavex.rentcarqiye.view.activity;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.OrderInfo;
import com.obtavex.rentcarqiye.bean.OrderListBean;
import com.obtavex.rentcarqiye.bean.OrderSingleBean;
import com.obtavex.rentcarqiye.bean.ShowOrderBean;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Job 22: an order's details; a payable order is paid with the pay password. */
public class OrderDetailsActivityTest extends ScreenTest {

    /** Order periods far ahead and apart, so that no other booking of the car overlaps them. */
    private static int nextOrderDay = 500 + (int) (System.nanoTime() % 50) * 20;

    /** A new company, audited, logged in, with money and a pay password: the orders it books are its own. */
    public static String logInNewCompany() {
        String phone = newCompany();
        logIn(phone, PASSWORD);
        call(Net.get().Authenticate("a", "某某公司", "12345678-9", "", "", "张三", "13912345678", "", "l.png", "o.png"));
        server().approveCompany(phone);
        server().recharge(phone, "20000", 3);
        call(Net.get().setPayPassword(PAY_PASSWORD, PAY_PASSWORD));
        return phone;
    }

    /** Books the car for a day through the submit screen's calls (the owner of car 104 accepts at once: payable). */
    public static long newOrder(String phone, String carId) {
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:00");
        long take = System.currentTimeMillis() + nextOrderDay++ * 86400000L;
        String start = minute.format(new Date(take)), end = minute.format(new Date(take + 86400000L));
        ShowOrderBean price = (ShowOrderBean) call(Net.get().showOrder(carId, start + ":00", end + ":00")).getNetResult();
        call(Net.get().createCarOrder(1, carId, start, end, "0", "", "", price.carRentMoney + "", price.actualMoney + "",
                price.platformEnsureMoney + ""));
        List<Long> ids = server().orderIds(phone);
        return ids.get(ids.size() - 1);
    }

    public static void pay(long carOrderId) {
        assertEquals(0, call(Net.get().payUserOrder("[" + carOrderId + "]", PAY_PASSWORD)).arg1);
    }

    /** The order as the details screen fetches it. */
    public static OrderInfo details(long carOrderId) {
        return ((OrderSingleBean) call(Net.get().querCarOrderDetail(carOrderId)).getNetResult()).getCarOrder();
    }

    private static String text(OrderDetailsActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aPayableOrderIsShownAndPaidWithThePayPassword() {
        String phone = logInNewCompany();
        long id = newOrder(phone, "104");
        // As the pay list does before it opens the details of a row.
        DataCache.mOrderListBean = (OrderListBean) call(Net.get().queryCarOrderList(2, 1)).getNetResult();
        DataCache.mOrderInfo = DataCache.mOrderListBean.getCarOrderVoList().get(0);
        DataCache.mOrderSingleBean = null;
        OrderDetailsActivity screen = open(OrderDetailsActivity.class);
        idleUntil(() -> DataCache.mOrderSingleBean != null);
        assertEquals(DataCache.mOrderInfo.getBrandName() + DataCache.mOrderInfo.getGenreName(), text(screen, R.id.tx_car_name));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tx_pay2_time).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bt_cancel).getVisibility());

        click(screen, R.id.tv_confirm);
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(server().balance(phone).toPlainString(), ((TextView) popup.getContentView().findViewById(R.id.tx_balance)).getText());
        ((TextView) popup.getContentView().findViewById(R.id.PassWordView)).setText(PAY_PASSWORD);
        idleUntil(screen::isFinishing);
        assertEquals(screen.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        assertEquals(14, server().orderCategory(id));
    }

    @Test
    public void anOrderTheOwnerRefusedShowsTheCancelPage() {
        String phone = logInNewCompany();
        long id = newOrder(phone, "102");
        server().ownerReply(id, false);
        DataCache.mOrderInfo = details(id);
        OrderDetailsActivity screen = open(OrderDetailsActivity.class);
        idleUntil(() -> screen.findViewById(R.id.bt_findCar) != null);
        assertEquals(screen.getString(R.string.order_cancle_des2), text(screen, R.id.tx_content));
        click(screen, R.id.bt_findCar);
        assertEquals(CAccurateFindCarActivity.class.getName(), nextName(screen));
    }
}
