/*
 * Adds two sub-accounts for a freshly logged-in company through Net.get().addSubAccount, opens
 * AccountManageActivity and reads the row views. The account added later comes first. Each row's
 * status text follows the last argument of addSubAccount: 0 gives 取消关联 and 1 gives 关联.
 */
package com.obtavex.rentcarqiye.view.activity;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.request.Net;

import org.junit.Test;

/** The company's sub-accounts, newest first. */
public class AccountManageActivityTest extends ScreenTest {

    private static String row(ListView list, int position, int id) {
        // Builds a fresh row view from the adapter, so the rows can be read without a layout pass.
        return text(list.getAdapter().getView(position, null, list), id);
    }

    @Test
    public void listsTheSubAccountsNewestFirst() {
        logIn(newCompany(), PASSWORD);
        call(Net.get().addSubAccount("", "王芳", "财务部", "会计", "13700000011", "1000", 1));
        call(Net.get().addSubAccount("", "刘强", "销售部", "经理", "13700000012", "3000", 0));
        AccountManageActivity screen = open(AccountManageActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.lv_listview);
        // The list loads asynchronously after open, so the test waits for both rows.
        idleUntil(() -> list.getCount() == 2);
        assertEquals("刘强", row(list, 0, R.id.tv_name));
        assertEquals("取消关联", row(list, 0, R.id.tv_status));
        assertEquals("13700000011", row(list, 1, R.id.tv_phone));
        assertEquals("关联", row(list, 1, R.id.tv_status));
    }
}
