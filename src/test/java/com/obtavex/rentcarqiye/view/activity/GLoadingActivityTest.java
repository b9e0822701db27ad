/*
 * Checks where the splash screen sends the user once its delay runs out. A first run goes to the
 * guide, the next launch to login, and a logged-in audited company to main. Without the saved
 * tenant flag, the route follows the server's audit state to the form, the status screen or main,
 * and an expired session falls back to login. The first-open flag and the tenant flag carry over
 * from one route to the next, so each test sets them before routing. A last test denies a
 * permission and checks it is asked for only once.
 */
package com.obtavex.rentcarqiye.view.activity;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.obtavex.rentcarqiye.cache.DataCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The launcher routes after its delay. */
public class GLoadingActivityTest extends ScreenTest {

    private Intent routeAfterSplash() {
        GLoadingActivity splash = open(GLoadingActivity.class);
        // Advances the main looper by 1600 ms, past the splash delay, so the route fires without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(splash.isFinishing());
        // The launcher must have finished itself, and next returns the single screen it started.
        return next(splash);
    }

    private String routeName() {
        return routeAfterSplash().getComponent().getClassName();
    }

    @Test
    public void firstRunShowsTheGuideOnceThenLogin() {
        assertEquals(GuideActivity.class.getName(), routeName());
        // After the guide has been shown, isFirstOpenApp reads true, and the second launch goes to
        // login instead.
        assertTrue(DataCache.getInstance().isFirstOpenApp());
        assertEquals(GLoginActivity.class.getName(), routeName());
    }

    @Test
    public void aLoggedInAuditedCompanyGoesStraightToMain() {
        // Setting the flag true skips the guide, so the route depends only on the login.
        DataCache.getInstance().setIsFirstOpenApp(true);
        logIn(PHONE, PASSWORD);
        assertEquals(MainActivity.class.getName(), routeName());
    }

    /** Without the saved tenant flag the server's audit state routes (GLoadingVM). */
    @Test
    public void withoutTheTenantFlagTheAuditStateRoutes() {
        DataCache.getInstance().setIsFirstOpenApp(true);
        String phone = newCompany();
        logIn(phone, PASSWORD);
        // Clearing the flag after login makes the launcher ask the server for the audit state.
        DataCache.getInstance().saveCompanyTenantState(false);
        assertEquals(GCompanyAuthenticationActivity.class.getName(), routeName());

        submitAuthentication();
        Intent checkState = routeAfterSplash();
        assertEquals(GCheckStateActivity.class.getName(), checkState.getComponent().getClassName());
        // Type 1 marks an audit still in progress, and the flag stays false while it lasts.
        assertEquals(1, checkState.getIntExtra("type", 0));
        assertFalse(DataCache.getInstance().getCompanyTenantState());

        open(GLoginActivity.class); // a screen in front when the approval push lands
        server().approveCompany(phone);
        // The approval push sets the flag by itself, even with only the login screen in front.
        idleUntil(() -> DataCache.getInstance().getCompanyTenantState());
        // Cleared again so that the route to main must come from the server's approved state,
        // which then saves the flag as true.
        DataCache.getInstance().saveCompanyTenantState(false);
        assertEquals(MainActivity.class.getName(), routeName());
        assertTrue(DataCache.getInstance().getCompanyTenantState());

        DataCache.getInstance().saveCompanyTenantState(false);
        // With the session expired the audit query fails, and the launcher falls back to login.
        server().expireSessions(phone);
        assertEquals(GLoginActivity.class.getName(), routeName());
    }

    /** A permission denied for good is not asked for again, and the app goes on. */
    @Test
    public void aPermissionDeniedForGoodIsNotAskedAgain() {
        // Denying the phone-state permission makes the launcher's request come back denied.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        GLoadingActivity splash = open(GLoadingActivity.class);
        splash.getViewModel().getPermission();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // The same request object is still the latest, so no second request followed the denial.
        assertSame(asked, shadowOf(splash).getLastRequestedPermission());
        // The launcher still goes on to its first-run route, the guide.
        assertEquals(GuideActivity.class.getName(), nextName(splash));
    }
}
