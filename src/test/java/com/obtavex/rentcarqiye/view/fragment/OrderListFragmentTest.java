/*
 * Creates one order in each state for a new company, then opens the orders tab and checks that
 * each status page lists exactly its order. Paying another order then makes the in-progress page
 * reload through the push. list finds a status page among the child fragments of the cached orders
 * tab, and rows reads that page's order ids through the ListView.
 */
package com.obtavex.rentcarqiye.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.OrderInfo;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.view.activity.MainActivity;
import com.obtavex.rentcarqiye.view.activity.OrderDetailsActivity;
import com.obtavex.rentcarqiye.view.activity.OrderScreenTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The orders tab lists orders in progress, completed and cancelled; a row opens its details. */
public class OrderListFragmentTest extends OrderScreenTest {

    private static ListView list(int status) {
        for (Fragment page : FragmentFactory.fmHashMap.get(1).getChildFragmentManager().getFragments()) {
            // Pages whose view has not been created are skipped, so a status page counts only once
            // it has been displayed.
            if (page.getArguments().getInt("ORDER_LIST_STATUS") == status && page.getView() != null) {
                return (ListView) page.getView().findViewById(R.id.lv_listview);
            }
        }
        // null when the page is not yet created. rows then returns an empty list, and idleUntil
        // keeps waiting.
        return null;
    }

    /** The ids of the orders a page lists, in order. */
    private static List<Long> rows(int status) {
        List<Long> ids = new ArrayList<>();
        ListView list = list(status);
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            // getItemAtPosition also returns header and footer items, and the instanceof check
            // leaves those out.
            if (list.getItemAtPosition(i) instanceof OrderInfo) ids.add(((OrderInfo) list.getItemAtPosition(i)).getCarOrderId());
        }
        return ids;
    }

    @Test
    public void eachPageListsItsOrdersAndFollowsOrderPushes() {
        String phone = logInNewCompany();
        long completed = newOrder(phone, "104");
        pay(completed);
        server().finishOrder(completed);
        long cancelled = newOrder(phone, "104");
        // The order is cancelled through the API before the tab opens, so it starts on the
        // cancelled page.
        call(Net.get().cancelCarOrder(cancelled + "", 2, 0, "行程改变"));
        long renting = newOrder(phone, "104");
        pay(renting);
        long payable = newOrder(phone, "104");

        MainActivity main = open(MainActivity.class);
        clickTab(main, 1);
        idleUntil(() -> main.findViewById(R.id.rb_canceled) != null);
        // Selecting the cancelled tab is what creates page 5, without which rows(5) stays empty.
        click(main, R.id.rb_canceled);
        idleUntil(() -> rows(3).equals(Arrays.asList(renting)) && rows(4).equals(Arrays.asList(completed))
                && rows(5).equals(Arrays.asList(cancelled)));

        // Paying sends the order push (1003): the in-progress page reloads without being reopened.
        pay(payable);
        // The new order comes first, so the page lists the newest order at the top.
        idleUntil(() -> rows(3).equals(Arrays.asList(payable, renting)));

        // Position 1 is the second row, which the assertion above shows is the renting order. The
        // click must store that order in DataCache.
        shadowOf(list(3)).performItemClick(1);
        assertEquals(OrderDetailsActivity.class.getName(), nextName(main));
        assertEquals(renting, DataCache.mOrderInfo.getCarOrderId());
    }
}
