/*
 * Drives the logged-in main shell: switching tabs, the saved tab coming back after a pause and
 * resume, the back-key toast, the customer-service call and a denied permission. shownPage and
 * title read what the user sees. shownPage scans the support fragment manager for visible pages,
 * and title reads the toolbar text only while the toolbar is shown. Every test logs in through
 * openMain before the shell is created.
 */
package com.obtavex.rentcarqiye.view.activity;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.view.fragment.AccountFragment;
import com.obtavex.rentcarqiye.view.fragment.FindCarFragment;
import com.obtavex.rentcarqiye.view.fragment.OrderFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main shell with its three tabs; the call to customer service. */
public class MainActivityTest extends ScreenTest {

    private MainActivity openMain() {
        logIn(PHONE, PASSWORD);
        return open(MainActivity.class);
    }

    /** The one page of fl_main_content the user sees. */
    private static Class<?> shownPage(MainActivity main) {
        // Stays null if no page is visible, so a test comparing against a class fails instead of
        // passing by accident.
        Class<?> shown = null;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page.isVisible()) {
                // A second visible page fails here, so the test catches tabs that leave an old
                // page showing.
                assertEquals("one page at a time", null, shown);
                shown = page.getClass();
            }
        }
        return shown;
    }

    private static String title(MainActivity main) {
        // When the toolbar is hidden this returns "", which is how the account tab's lack of a
        // title bar is asserted.
        return main.findViewById(R.id.id_toolbar).isShown() ? text(main, R.id.tv_title) : "";
    }

    @Test
    public void theTabsShowTheirPagesAndTheSavedTabShowsOnReturn() {
        MainActivity main = openMain();
        assertEquals(FindCarFragment.class, shownPage(main));
        assertEquals("示例出行", title(main));
        assertEquals("昆明市", text(main, R.id.btn_back));

        clickTab(main, 2);
        assertEquals(AccountFragment.class, shownPage(main));
        assertEquals("", title(main));
        clickTab(main, 0);
        assertEquals(FindCarFragment.class, shownPage(main));
        assertEquals("the find-car title bar is back", "示例出行", title(main));

        // The order list's payment screen saves the order tab and returns to the shell.
        DataCache.getInstance().saveFragmentPag(1);
        // Pausing and resuming makes the shell read the saved tab again. Idling the main looper
        // runs the fragment transaction it posts before the visible page is checked.
        controller(main).pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OrderFragment.class, shownPage(main));
        assertEquals("订单", title(main));

        // One back press should only show the toast and not close the shell.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());

        controller(main).pause().stop().destroy();
        // Destroying the shell resets the saved tab to 0, so a later shell opens on the first tab.
        assertEquals("closing the shell forgets the saved tab", 0, DataCache.getInstance().getFragmentPag());
    }

    @Test
    public void theTelephoneButtonAsksThenDialsCustomerService() {
        MainActivity main = openMain();
        click(main, R.id.tv_menu);
        assertEquals("打电话给客服", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialogContent)).getText().toString());
        // The right button confirms, and the dial intent is checked only after that.
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        Intent dial = next(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number comes from the kefu_tel string resource, so the test follows whatever that
        // resource holds.
        assertEquals("tel:" + main.getString(R.string.kefu_tel), dial.getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPermissionDeniedForGoodIsNotAskedAgain() {
        // Denied before the shell is created, so the permission request made at startup sees it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = openMain();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // assertSame on the same request object shows that no new request was made after the
        // denial.
        assertSame(asked, shadowOf(main).getLastRequestedPermission());
    }
}
