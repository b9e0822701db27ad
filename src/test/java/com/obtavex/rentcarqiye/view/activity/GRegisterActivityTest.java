/*
 * Registers a number never used before. It requests a code of type 1, enters it to reveal the
 * password fields, then chooses a password. Thirteen digits break the password rule, and a
 * mismatch shows its own tip. A valid matching pair logs the new account in, saves its phone, and
 * sends it to the authentication form. A second test checks that a failed login closes its loading
 * dialog.
 */
package com.obtavex.rentcarqiye.view.activity;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.cache.DataCache;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Register with a texted code, then a password; the new account logs in and routes. */
public class GRegisterActivityTest extends ScreenTest {

    private static void typePasswords(GRegisterActivity screen, String password, String again) {
        type(screen, R.id.edit_register_password, password);
        type(screen, R.id.edit_register_again_password, again);
        click(screen, R.id.tv_register_submit);
    }

    @Test
    public void aNewNumberRegistersAndGoesOnToAuthenticate() {
        String phone = newPhone();
        GRegisterActivity screen = open(GRegisterActivity.class);
        typePhone(screen, phone);
        click(screen, R.id.btn_register_get_verification_code);
        idleUntil(() -> server().lastCode(phone, 1) != null);
        type(screen, R.id.edit_register_code, server().lastCode(phone, 1));
        click(screen, R.id.tv_register_submit);
        idleUntil(() -> screen.findViewById(R.id.edit_register_password).getVisibility() == View.VISIBLE);

        // Thirteen digits are refused with the password rule tip before the two fields are
        // compared.
        typePasswords(screen, "1234567890123", "1234567890123");
        assertEquals(screen.getString(R.string.please_input_password_with_rule), tip());
        // One extra character in the second field triggers the mismatch tip.
        typePasswords(screen, PASSWORD, PASSWORD + "7");
        assertEquals(screen.getString(R.string.password_no_right), tip());

        typePasswords(screen, PASSWORD, PASSWORD);
        assertEquals(GCompanyAuthenticationActivity.class.getName(), nextName(screen));
        assertTrue(screen.isFinishing());
        assertTrue(DataCache.getInstance().getLoginState());
        assertEquals(phone, DataCache.getInstance().getUser().getTelephone());
    }

    @Test
    public void aFailedLoginClosesItsLoadingView() {
        GRegisterActivity screen = open(GRegisterActivity.class);
        // Calls the view model directly with a wrong password, bypassing the form.
        screen.getViewModel().loginReq(PHONE, PASSWORD + "7");
        // The latest dialog right after the call is the loading view; once a different dialog
        // becomes the latest, the failed answer has been handled.
        Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil(() -> ShadowDialog.getLatestDialog() != loading);
        assertFalse(loading.isShowing());
    }
}
