/*
 * Opens the safety settings for the logged-in account and checks that the phone row shows the
 * number with its middle four digits masked. Each of the two password rows must start the password
 * update screen, carrying TYPE_LOGIN or TYPE_PAY under the TYPE extra.
 */
package com.obtavex.rentcarqiye.view.activity;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.widget.ItemView;

import org.junit.Test;

/** The masked phone, and the two rows that open the password screen in its two modes. */
public class GSafeSettingActivityTest extends ScreenTest {

    @Test
    public void showsTheMaskedPhoneAndOpensBothPasswordModes() {
        logIn(PHONE, PASSWORD);
        GSafeSettingActivity screen = open(GSafeSettingActivity.class);
        // The masked form keeps the first three and the last four digits of the number.
        assertEquals("138****8888", ((ItemView) screen.findViewById(R.id.item_safe_tel)).getRightText());

        click(screen, R.id.item_safe_update_login_pass);
        Intent loginPassword = next(screen);
        assertEquals(GUpdateLoginPassActivity.class.getName(), loginPassword.getComponent().getClassName());
        // The -1 default makes a missing extra fail instead of matching either mode.
        assertEquals(GUpdateLoginPassActivity.TYPE_LOGIN, loginPassword.getIntExtra(GUpdateLoginPassActivity.TYPE, -1));

        click(screen, R.id.item_safe_update_pay_pass);
        assertEquals(GUpdateLoginPassActivity.TYPE_PAY, next(screen).getIntExtra(GUpdateLoginPassActivity.TYPE, -1));
    }
}
