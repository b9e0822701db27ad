/*
 * Walks an order from a car's details to the order screen and on to the pay list, and it also
 * checks the server-side order the screen creates. The open helper goes through
 * CarDetailsActivity's rent button and waits for the price to load, so every test starts from a
 * fully priced order screen. The checks run in a fixed order: agreement, then use, then the
 * two-hour lead time, then a period changed from the calendar. The taps are debounced, so the main
 * looper is drained before each confirm. The last test shows that a period the server cannot price
 * is refused, and the order is not sent at the old price.
 */
package com.obtavex.rentcarqiye.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obtavex.rentcarqiye.C;
import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.CarListModel;
import com.obtavex.rentcarqiye.bean.OrderInfo;
import com.obtavex.rentcarqiye.bean.OrderListBean;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.utils.DateUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Order a car for a period. With PayListActivityTest this is a run through the
 * app's request path: log in, list the cars, order one, pay it.
 */
public class CSubmitOrderActivityTest extends OrderScreenTest {

    /** The order screen opened by 立即订车 on the car's details for the period, once its price has come. */
    private CSubmitOrderActivity open(String carId, String take, String still) {
        CarDetailsActivity details = open(new Intent(RuntimeEnvironment.getApplication(), CarDetailsActivity.class)
                .putExtra(CarDetailsActivity.CARID, carId).putExtra(CarDetailsActivity.TAKECAR, take).putExtra(CarDetailsActivity.RETURNCAR, still));
        // The brand name is filled in only when the details answer arrives, and renting needs
        // those details.
        idleUntil(() -> !text(details, R.id.tv_brandName).isEmpty());
        click(details, R.id.tv_rentCar);
        CSubmitOrderActivity screen = open(next(details));
        // The price text ends in 元 only after the order screen's price request has answered.
        idleUntil(() -> text(screen, R.id.tv_cost_b).endsWith("元"));
        return screen;
    }

    /** Taps a use of the car (接送机服务, 会议接送, ...). */
    private static void chooseUse(CSubmitOrderActivity screen, int index) {
        ((ViewGroup) screen.findViewById(R.id.car_config)).getChildAt(index).performClick();
    }

    /** Taps 提交订单 once the main looper has let the last (debounced) tap through. */
    private static void confirm(CSubmitOrderActivity screen) {
        // Draining the looper runs the debounce's delayed reset, so the next tap is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
        click(screen, R.id.tv_confirm);
    }

    @Test
    public void aListedCarIsOrderedAndTheOrderWaitsOnThePayList() {
        logIn(PHONE, PASSWORD);
        // Thirty to thirty-two days ahead, a window that no fixed booking in these tests covers.
        String take = day(30, "yyyy-MM-dd") + " 10:00", still = day(32, "yyyy-MM-dd") + " 10:00";
        @SuppressWarnings("unchecked")
        List<CarListModel> cars = (List<CarListModel>) call(Net.get().getPagedCar("", DateUtils.stringToDate(still, "yyyy-MM-dd HH:mm").getTime(),
                DateUtils.stringToDate(take, "yyyy-MM-dd HH:mm").getTime(), "", "", "", "", "", "530100", "", "", "", "", "")).getNetResult();
        String carId = cars.get(0).getCarId();

        CSubmitOrderActivity screen = open(carId, take, still);
        assertEquals(take, text(screen, R.id.tv_take_time));
        type(screen, R.id.et_description, "接送参会客户");
        chooseUse(screen, 1);
        click(screen, R.id.rb_agree);
        confirm(screen);

        // A successful submit starts the pay list and closes the order screen.
        assertEquals(PayListActivity.class.getName(), nextName(screen));
        assertTrue(screen.isFinishing());
        // The new order is read back from the server's order list, where it is expected to be the
        // first entry.
        OrderInfo order = ((OrderListBean) call(Net.get().queryCarOrderList(2, 1)).getNetResult()).getCarOrderVoList().get(0);
        assertEquals(Integer.parseInt(carId), order.getCarId());
        assertEquals(take, order.getEstimateTakeCarTime());
        // The use tapped at index 1 is stored as car type 1.
        assertEquals(1, order.getCarType());
        assertEquals("接送参会客户", order.getDescription());
    }

    @Test
    public void theAgreementTheUseAndTheTwoHoursAreCheckedAndAChangedPriceIsExplained() {
        logIn(PHONE, PASSWORD);
        // A take time one hour from now, inside the two-hour lead the screen requires.
        String inAnHour = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis() + 3600000L);
        CSubmitOrderActivity screen = open("101", inAnHour, day(3, "yyyy-MM-dd") + " 10:00");
        click(screen, R.id.tv_agree);
        Intent agreement = next(screen);
        assertEquals(HtmlActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(C.NET.H5_XIEYISHUOMING, agreement.getStringExtra("yundi1"));

        click(screen, R.id.rb_agree);
        ((CompoundButton) screen.findViewById(R.id.rb_agree)).setChecked(false);
        confirm(screen);
        assertEquals("必须同意服务协议", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.rb_agree);
        confirm(screen);
        assertEquals("请选择用车类型", ShadowToast.getTextOfLatestToast());
        chooseUse(screen, 0);
        confirm(screen);
        assertEquals("用车时间必须大于当前时间2小时哦，\n请调整一下用车时间吧", ShadowToast.getTextOfLatestToast());

        // A longer period comes back from the calendar, and 提交订单 is tapped before its price has come.
        shadowOf(Looper.getMainLooper()).idle();
        click(screen, R.id.ll_takeTime);
        Intent calendar = next(screen);
        // The calendar gets the car id as a long, taken from the "101" string the details gave.
        assertEquals(101L, calendar.getLongExtra(CTakeCarTimeActivity.CARID, 0));
        // The calendar's result uses the unpadded yyyy-M-d form, and the order screen shows that
        // text as it is.
        shadowOf(screen).receiveResult(calendar, CTakeCarTimeActivity.TAKETIME, new Intent()
                .putExtra(CTakeCarTimeActivity.TAKETIME1, day(5, "yyyy-M-d") + " 10:00")
                .putExtra(CTakeCarTimeActivity.TAKETIME2, day(10, "yyyy-M-d") + " 10:00"));
        assertEquals(day(5, "yyyy-M-d") + " 10:00", text(screen, R.id.tv_take_time));
        // No looper drain here: the new price has not come back yet, so the screen shows the
        // price-changed dialog instead of submitting.
        click(screen, R.id.tv_confirm);
        // The dialog's content view is set up after the dialog is created, so the test waits until
        // tv_dialogContent exists.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialogContent) != null);
        Dialog explained = ShadowDialog.getLatestDialog();
        assertEquals("说明", ((TextView) explained.findViewById(R.id.tv_dialogTile)).getText().toString());
        assertEquals("订单价格已变动，请确认", ((TextView) explained.findViewById(R.id.tv_dialogContent)).getText().toString());

        // 不计免赔说明 opens its explanation.
        shadowOf(Looper.getMainLooper()).idle();
        // The free-service explanation is a dialog of its own, and the test knows it by its
        // tv_free_service view.
        click(screen, R.id.tv_freeInfo);
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_free_service) != null);
    }

    @Test
    public void aPeriodWithoutAPriceIsNotOrderedAtTheOldPrice() {
        logIn(PHONE, PASSWORD);
        CSubmitOrderActivity screen = open("101", day(40, "yyyy-MM-dd") + " 10:00", day(42, "yyyy-MM-dd") + " 10:00");
        chooseUse(screen, 0);
        click(screen, R.id.rb_agree);
        // Two hours, under the car's shortest rental: the server gives no price for it.
        click(screen, R.id.ll_takeTime);
        shadowOf(screen).receiveResult(next(screen), CTakeCarTimeActivity.TAKETIME, new Intent()
                .putExtra(CTakeCarTimeActivity.TAKETIME1, day(40, "yyyy-M-d") + " 10:00")
                .putExtra(CTakeCarTimeActivity.TAKETIME2, day(40, "yyyy-M-d") + " 12:00"));
        // Waits for the price request for the two-hour period to finish, so that confirm sees its
        // empty answer.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        confirm(screen);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("未获取到费用，请重试", ShadowToast.getTextOfLatestToast());
    }
}
