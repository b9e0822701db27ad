/*
 * Opens the account tab of the main shell, follows each row to its screen and logs out through the
 * confirmation tip. The second test destroys the shell right after confirming, so navigation to
 * login must not wait for the push-alias answer. openAccountTab waits for the exit button, which
 * exists only once the tab's view is created.
 */
package com.obtavex.rentcarqiye.view.fragment;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.view.activity.AccountManageActivity;
import com.obtavex.rentcarqiye.view.activity.BalanceOfAccountActivity;
import com.obtavex.rentcarqiye.view.activity.GBaseInfoActivity;
import com.obtavex.rentcarqiye.view.activity.GLoginActivity;
import com.obtavex.rentcarqiye.view.activity.GPrepaidMoneyRecordsActivity;
import com.obtavex.rentcarqiye.view.activity.GSafeSettingActivity;
import com.obtavex.rentcarqiye.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The account tab opens its five screens, and logging out returns to login without the session. */
public class AccountFragmentTest extends ScreenTest {

    @Test
    public void rowsOpenTheirScreensAndLogOutReturnsToLogin() {
        MainActivity main = openAccountTab();
        // rows and screens are matched by index, so a new row needs its screen at the same
        // position.
        int[] rows = {R.id.item_base, R.id.item_safe, R.id.item_records, R.id.item_balance, R.id.item_management};
        Class<?>[] screens = {GBaseInfoActivity.class, GSafeSettingActivity.class, GPrepaidMoneyRecordsActivity.class,
                BalanceOfAccountActivity.class, AccountManageActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), nextName(main));
        }

        click(main, R.id.btn_exit);
        assertEquals("确定退出当前帐号?", tip());
        confirmTip();
        // Taken right after confirming, so this is the progress dialog the logout shows, not the
        // confirmation tip.
        Dialog leaving = ShadowDialog.getLatestDialog();
        assertEquals(GLoginActivity.class.getName(), nextName(main));
        assertTrue(main.isFinishing());
        assertFalse(DataCache.getInstance().getLoginState());
        // The push alias is cleared and its answer closes "正在退出...".
        idleUntil(() -> !leaving.isShowing());
    }

    @Test
    public void logOutStillEndsAtLoginWhenTheShellIsClosedAtOnce() {
        MainActivity main = openAccountTab();
        click(main, R.id.btn_exit);
        confirmTip();
        // Destroying the shell before the alias answer arrives shows that login is reached even
        // when that answer is never handled by a live screen.
        controller(main).pause().stop().destroy(); // before the push alias is cleared
        assertEquals(GLoginActivity.class.getName(), nextName(main));
    }

    /** The seeded company, logged in, on the main shell's account tab. */
    private MainActivity openAccountTab() {
        logIn(PHONE, PASSWORD);
        MainActivity main = open(MainActivity.class);
        clickTab(main, 2);
        // The tab's view is created lazily, so clicks before this would find no exit button.
        idleUntil(() -> main.findViewById(R.id.btn_exit) != null);
        return main;
    }
}
