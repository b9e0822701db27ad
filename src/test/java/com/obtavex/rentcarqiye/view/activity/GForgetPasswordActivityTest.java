/*
 * Walks through the password reset screen: request a texted code, enter it to reveal the new
 * password fields, then set a password. A mismatched pair shows a tip and the screen stays open. A
 * matching pair finishes the screen, and logging in through the API with the new password then
 * succeeds.
 */
package com.obtavex.rentcarqiye.view.activity;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.request.Net;

import org.junit.Test;

/** A texted code lets the user set a new password. */
public class GForgetPasswordActivityTest extends ScreenTest {

    /**
     * Fills both password fields and submits in one step, so each call is one attempt.
     */
    private static void typePasswords(GForgetPasswordActivity screen, String password, String again) {
        type(screen, R.id.edit_forget_password, password);
        type(screen, R.id.edit_forget_again_password, again);
        click(screen, R.id.tv_forget_submit);
    }

    @Test
    public void aTextedCodeSetsANewPassword() {
        String phone = newCompany();
        GForgetPasswordActivity screen = open(GForgetPasswordActivity.class);
        typePhone(screen, phone);
        click(screen, R.id.btn_forget_get_verification_code);
        // Code type 2 is the kind the reset screen requests; waits until the test server has
        // issued it.
        idleUntil(() -> server().lastCode(phone, 2) != null);
        type(screen, R.id.edit_forget_code, server().lastCode(phone, 2));
        click(screen, R.id.tv_forget_submit);
        idleUntil(() -> screen.findViewById(R.id.edit_forget_password).getVisibility() == View.VISIBLE);

        typePasswords(screen, "newpass1", "newpass2");
        assertEquals(screen.getString(R.string.password_no_right), tip());
        typePasswords(screen, "newpass1", "newpass1");
        idleUntil(screen::isFinishing);
        // An arg1 of 0 marks a successful login answer, so the new password is the one the server
        // now holds.
        assertEquals(0, call(Net.get().login(phone, "newpass1", "1")).arg1);
    }
}
