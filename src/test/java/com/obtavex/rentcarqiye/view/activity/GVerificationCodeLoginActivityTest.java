/*
 * Logs in with an SMS code. An invalid number shows the phone check, and a valid one requests a
 * type 3 code whose sent toast is awaited. Entering the code from the test server then logs in to
 * main.
 */
package com.obtavex.rentcarqiye.view.activity;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.cache.DataCache;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Log in with a code sent by SMS. */
public class GVerificationCodeLoginActivityTest extends ScreenTest {

    @Test
    public void theTextedCodeLogsInToMain() {
        GVerificationCodeLoginActivity screen = open(GVerificationCodeLoginActivity.class);
        typePhone(screen, "12345678901");
        // An 11-digit number starting with 12 is flagged, so the check looks at the number's form
        // and not only its length.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_tel_check).getVisibility());

        typePhone(screen, PHONE);
        click(screen, R.id.btn_code_get_verification_code);
        // The sent toast means the code was issued, so the server now holds it for the next line.
        idleUntil(() -> screen.getString(R.string.code_send).equals(ShadowToast.getTextOfLatestToast()));
        type(screen, R.id.edit_code, server().lastCode(PHONE, 3));
        click(screen, R.id.tv_code_login);
        assertEquals(MainActivity.class.getName(), nextName(screen));
        assertTrue(screen.isFinishing());
        assertTrue(DataCache.getInstance().getLoginState());
    }
}
