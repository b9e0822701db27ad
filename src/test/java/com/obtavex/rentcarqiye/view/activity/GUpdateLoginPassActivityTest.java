/*
 * Uses one password update screen in both its modes, each opened from a safety settings row with
 * that row's extras. In login mode, submit stays disabled until the old password is typed, and
 * mismatched new passwords show a toast. A valid change finishes the screen, and the new password
 * then works through the API. In pay mode the old password row is hidden; once the pay password is
 * set, the server complains only about the empty order list.
 */
package com.obtavex.rentcarqiye.view.activity;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


/** Change the login password, and set the pay password, from the safety settings. */
public class GUpdateLoginPassActivityTest extends ScreenTest {

    /** Opens the screen a row of the safety settings starts, with that row's extras. */
    private GUpdateLoginPassActivity openFrom(GSafeSettingActivity settings, int row) {
        click(settings, row);
        // next reads the intent the row started, so the screen opens with exactly the extras the
        // settings passed.
        return open(next(settings));
    }

    @Test
    public void changesTheLoginPasswordAndSetsThePayPassword() {
        String phone = newCompany();
        logIn(phone, PASSWORD);
        GSafeSettingActivity settings = open(GSafeSettingActivity.class);

        GUpdateLoginPassActivity login = openFrom(settings, R.id.item_safe_update_login_pass);
        type(login, R.id.edit_new_pass, "abc12345");
        type(login, R.id.edit_confirm_pass, "abc12345");
        assertFalse(login.findViewById(R.id.tv_update_login_submit).isEnabled()); // no old password yet
        type(login, R.id.edit_old_pass, PASSWORD);
        // The new password is typed again after the old one, and the confirm field below gets one
        // character less to trigger the mismatch.
        type(login, R.id.edit_new_pass, "abc12345");
        type(login, R.id.edit_confirm_pass, "abc1234");
        click(login, R.id.tv_update_login_submit);
        assertEquals("新密码不一致", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_confirm_pass, "abc12345");
        click(login, R.id.tv_update_login_submit);
        idleUntil(login::isFinishing);
        assertNull("the password is not kept on the device", DataCache.getInstance().getUser().getPassword());
        assertEquals(0, call(Net.get().login(phone, "abc12345", "1")).arg1);

        GUpdateLoginPassActivity pay = openFrom(settings, R.id.item_safe_update_pay_pass);
        // Pay mode hides the old password block, so only the two new fields are filled.
        assertEquals(View.GONE, pay.findViewById(R.id.ll_old).getVisibility());
        type(pay, R.id.edit_new_pass, "135790");
        type(pay, R.id.edit_confirm_pass, "135790");
        click(pay, R.id.tv_update_login_submit);
        idleUntil(pay::isFinishing);
        // The server now checks payments against it: with no order chosen, only the order is missing.
        assertEquals("请选择订单", call(Net.get().payUserOrder("[]", "135790")).repMsg);
    }
}
