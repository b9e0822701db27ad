package com.obtavex.rentcarqiye.view.activity;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.CostRecords;
import com.obtavex.rentcarqiye.bean.ShowOrderBean;
import com.obtavex.rentcarqiye.request.Net;

import org.junit.Test;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Job 30: the balance, the money held for a rental not yet ended, and the spending records. */
public class BalanceOfAccountActivityTest extends ScreenTest {

    /** A new audited company that topped up 5000 and paid a day's rental of car 101, far ahead so no other booking is in the way. */
    private static String companyThatPaidARental() {
        String phone = newCompany();
        logIn(phone, PASSWORD);
        call(Net.get().Authenticate("途安", "昆明途安商贸有限公司", "91530100MA6K2X8Y4R", "0871-65550000",
                "昆明市盘龙区北京路1号", "李雷", phone, "office@tuan.example", "license-tuan", "orgcode-tuan"));
        server().approveCompany(phone);
        call(Net.get().setPayPassword(PAY_PASSWORD, PAY_PASSWORD));
        server().recharge(phone, "5000", 3);
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long take = System.currentTimeMillis() + (400 + (phone.hashCode() & 0x3ff)) * 86400000L;
        String start = minute.format(new Date(take)), end = minute.format(new Date(take + 86400000L));
        ShowOrderBean price = (ShowOrderBean) call(Net.get().showOrder("101", start, end)).getNetResult();
        call(Net.get().createCarOrder(1, "101", start, end, "0", "", "", String.valueOf(price.carRentMoney),
                String.valueOf(price.actualMoney), String.valueOf(price.platformEnsureMoney)));
        call(Net.get().payUserOrder("[" + server().orderIds(phone).get(0) + "]", PAY_PASSWORD));
        return phone;
    }

    private static String text(BalanceOfAccountActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBalanceTheHeldRentAndTheSpending() {
        String phone = companyThatPaidARental();
        BigDecimal balance = server().balance(phone), spent = new BigDecimal("5000").subtract(balance);
        BalanceOfAccountActivity screen = open(BalanceOfAccountActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.lv_listview);
        idleUntil(() -> list.getCount() == 1 && !"0.00元".equals(text(screen, R.id.tv_balance)));
        assertEquals(balance.setScale(2) + "元", text(screen, R.id.tv_balance));
        assertEquals(spent.setScale(2) + "元", text(screen, R.id.tv_freezeBalance));
        assertEquals(0, spent.compareTo(new BigDecimal(((CostRecords) list.getItemAtPosition(0)).getTotalMoney())));
    }
}
