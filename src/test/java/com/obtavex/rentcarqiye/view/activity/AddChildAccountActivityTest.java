/*
 * Drives AddChildAccountActivity both ways AccountManageActivity reaches it. The menu starts it
 * for a result; the test opens that intent, is refused with a toast for a number already in the
 * list, then succeeds with a new one. It passes the finished screen's result back to the list
 * screen with receiveResult, because separately built controllers get no result delivered. A row
 * click opens the same screen for editing, and the saved limit is then checked against the
 * server's list.
 */
package com.obtavex.rentcarqiye.view.activity;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.ChildAccountEntity;
import com.obtavex.rentcarqiye.request.Net;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Add a sub-account from the list (a number already there is refused), and edit one. */
public class AddChildAccountActivityTest extends ScreenTest {

    private static ChildAccountEntity item(ListView list, int position) {
        // Reads the adapter's data objects rather than row views.
        return (ChildAccountEntity) list.getItemAtPosition(position);
    }

    @Test
    public void addsASubAccountRefusesTheSameNumberAndSavesAnEdit() {
        logIn(newCompany(), PASSWORD);
        call(Net.get().addSubAccount("", "王芳", "财务部", "会计", "13700000011", "1000", 1));
        AccountManageActivity manage = open(AccountManageActivity.class);
        ListView list = (ListView) manage.findViewById(R.id.lv_listview);
        idleUntil(() -> list.getCount() == 1);

        click(manage, R.id.ll_menu);
        ShadowActivity.IntentForResult request = shadowOf(manage).getNextStartedActivityForResult();
        AddChildAccountActivity add = open(request.intent);
        type(add, R.id.et_name, "刘强");
        type(add, R.id.et_department, "销售部");
        type(add, R.id.et_position, "经理");
        // The number of the account already in the list, to reach the duplicate refusal.
        type(add, R.id.et_phone, "13700000011");
        type(add, R.id.et_money, "3000");
        assertTrue(add.findViewById(R.id.btn).isEnabled());
        click(add, R.id.btn);
        // The screen stays open after the refusal, so the same form is reused with a new number.
        assertEquals("不能添加相同账户", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_phone, "13700000012");
        idleUntil(() -> true); // a later tap: the bound click listener takes one tap per frame
        click(add, R.id.btn);
        idleUntil(add::isFinishing);
        // Hands the add screen's result code and intent to the list screen, which then shows the
        // new account.
        shadowOf(manage).receiveResult(request.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        idleUntil(() -> list.getCount() == 2);
        // Newest first, so the account just added is at position 0 and the first one moves to 1.
        assertEquals("刘强", item(list, 0).getName());

        // Position 1 is the earlier account, and clicking it starts the edit screen.
        list.performItemClick(null, 1, 0);
        AddChildAccountActivity edit = open(next(manage));
        assertEquals("王芳", text(edit, R.id.et_name));
        type(edit, R.id.et_money, "5000");
        click(edit, R.id.btn);
        idleUntil(edit::isFinishing);
        // Read back from the server, so the check covers what was saved and not only what a screen
        // shows.
        List<?> saved = (List<?>) call(Net.get().getSubAccountList(1)).getNetResult();
        assertEquals(2, saved.size());
        // Index 1 is again the earlier account, now with the limit typed in the edit.
        assertEquals("5000", ((ChildAccountEntity) saved.get(1)).getTopMoney());
    }
}
