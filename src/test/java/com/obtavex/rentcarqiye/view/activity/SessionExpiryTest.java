/*
 * Logs in, expires the session on the server, then opens the balance screen. Its first request is
 * refused, which sends the user to login with a tip, clears the login state and drops the stored
 * token.
 */
package com.obtavex.rentcarqiye.view.activity;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.obtavex.rentcarqiye.cache.DataCache;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** When the server says the session is over, the screen sends the user to login. */
public class SessionExpiryTest extends ScreenTest {

    @Test
    public void anExpiredSessionOpensLoginAndForgetsTheToken() {
        String phone = newCompany();
        logIn(phone, PASSWORD);
        server().expireSessions(phone);
        BalanceOfAccountActivity screen = open(BalanceOfAccountActivity.class);
        assertEquals(GLoginActivity.class.getName(), nextName(screen));
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // Checks both the flag and the token, since clearing only one would leave the app half
        // logged in.
        assertFalse(DataCache.getInstance().getLoginState());
        assertNull(DataCache.getInstance().getUser().getToken());
    }
}
