/*
 * Exercises the password login screen through logInAs, which opens it, types the phone and
 * password, and presses login. An audited company lands on main with the login state and tenant
 * flag saved, and the saved session then works for an API call. A company without authentication
 * is sent to the form instead. A short password, an empty phone and a server refusal each show a
 * tip and leave the user logged out.
 */
package com.obtavex.rentcarqiye.view.activity;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;

import org.junit.Test;

/** Log in with phone and password. */
public class GLoginActivityTest extends ScreenTest {

    private GLoginActivity logInAs(String phone, String password) {
        GLoginActivity screen = open(GLoginActivity.class);
        typePhone(screen, phone);
        type(screen, R.id.edit_login_pass, password);
        click(screen, R.id.tv_login);
        return screen;
    }

    @Test
    public void anAuditedCompanyLogsInToMain() {
        GLoginActivity screen = logInAs(PHONE, PASSWORD);
        assertEquals(MainActivity.class.getName(), nextName(screen));
        assertTrue(screen.isFinishing());
        assertTrue(DataCache.getInstance().getLoginState());
        assertTrue(DataCache.getInstance().getCompanyTenantState());
        assertEquals("the saved session opens the user's calls", 0, call(Net.get().getBalance()).arg1);
    }

    @Test
    public void aCompanyNotYetAuthenticatedIsSentToAuthenticate() {
        assertEquals(GCompanyAuthenticationActivity.class.getName(), nextName(logInAs(newCompany(), PASSWORD)));
        assertFalse(DataCache.getInstance().getCompanyTenantState());
    }

    @Test
    public void badInputAndARefusalShowATip() {
        // '12345 ' is six characters counting its trailing space, and it is still refused as too
        // short.
        GLoginActivity screen = logInAs(PHONE, "12345 ");
        assertEquals(screen.getString(R.string.please_input_at_least_six_place_password), tip());

        typePhone(screen, "");
        assertFalse(screen.findViewById(R.id.tv_login).isEnabled());
        assertFalse(screen.findViewById(R.id.common_iv_tel_cancel).isShown());
        // The click still reaches the screen's own check, which answers with the empty-phone tip.
        click(screen, R.id.tv_login);
        assertEquals(screen.getString(R.string.tel_no_null), tip());

        typePhone(screen, PHONE);
        type(screen, R.id.edit_login_pass, "wrong-password");
        click(screen, R.id.tv_login);
        // The refusal comes back asynchronously, so the test waits for the server's message before
        // checking the login state.
        idleUntil(() -> "账号或密码错误".equals(tip()));
        assertFalse(DataCache.getInstance().getLoginState());
    }
}
