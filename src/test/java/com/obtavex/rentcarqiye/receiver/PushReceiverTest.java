/*
 * Drives a full push round trip on the emulated app. A company account is created, logged in and
 * submitted for authentication, two screens are opened, and the server rejects the company. The
 * test waits for the tip dialog, checks that it belongs to the front screen and that the cached
 * tenant state changed. It then broadcasts a notification-opened intent and checks the screen that
 * starts, and finally sends a bare connection broadcast that must be handled without failing.
 */
package com.obtavex.rentcarqiye.receiver;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;

import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.view.activity.GCompanyAuthenticationActivity;
import com.obtavex.rentcarqiye.view.activity.GLoginActivity;
import com.obtavex.rentcarqiye.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A push the server sends reaches PushReceiver through JPush, updates the cache and shows
 * its text in a tip on the screen in front only; opening the notification opens the main screen.
 */
public class PushReceiverTest extends ScreenTest {

    @Test
    public void aServerPushIsShownOnTheScreenInFront() {
        String phone = newCompany();
        logIn(phone, PASSWORD);
        submitAuthentication();
        // The login screen sits behind the authentication screen, so the count check below shows
        // that the screen behind shows no tip.
        open(GLoginActivity.class);
        GCompanyAuthenticationActivity front = open(GCompanyAuthenticationActivity.class);

        server().rejectCompany(phone);
        // The push arrives asynchronously, so the main looper is idled until a dialog appears.
        idleUntil(() -> ShadowDialog.getShownDialogs().size() > 0);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("您的企业认证未通过，请重新提交", tip());
        // The dialog's context wraps the activity, so its base context tells which screen showed
        // it.
        assertSame(front, ((ContextWrapper) shown.getContext()).getBaseContext());
        assertEquals("only the screen in front shows it", 1, ShadowDialog.getShownDialogs().size());
        assertEquals(3, DataCache.getInstance().getUser().getCompanyTenant());

        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The category and package limit the broadcast to this app. The extra carries the push
        // payload, which must reach the started screen unchanged.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory(pkg).setPackage(pkg).putExtra("cn.jpush.android.EXTRA", "{\"code\":\"100200\",\"data\":\"\"}"));
        Intent opened = next(front);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The flags must be exactly these two, with no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, opened.getFlags());
        assertEquals("{\"code\":\"100200\",\"data\":\"\"}", opened.getStringExtra("cn.jpush.android.EXTRA"));

        // A connection change may come with no extras at all; the receiver takes it without failing.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.CONNECTION")
                .addCategory(pkg).setPackage(pkg));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
