/*
 * Posts events on the app's bus and checks that the tip they carry is shown by the foreground
 * screen and not by a screen lower in the stack. Once the top screen is destroyed, the screen
 * below shows the next tip. post builds the event, and tipOwners waits for the tip and then lists
 * the activities whose dialogs show that text.
 */
package com.obtavex.yundilibrary.utils.event;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obtavex.rentcarqiye.support.ScreenTest;
import com.obtavex.rentcarqiye.view.activity.GCheckStateActivity;
import com.obtavex.rentcarqiye.view.activity.GLoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Events posted on the app's bus reach the screens that registered (BaseActivity joins in onCreate). */
public class YDEventBusManagerTest extends ScreenTest {

    private static void post(int what, int arg1, String message) {
        YDEvent event = new YDEvent();
        event.what = what;
        event.arg1 = arg1;
        event.obj = message;
        YDEventBusManager.instance.post(event);
    }

    /** Waits for the tip, then for the other screens' deliveries, and gives the screens that showed it. */
    private static List<Activity> tipOwners(String message) throws InterruptedException {
        // Waits for the first tip, then gives other deliveries 300 ms of real time. Idling the
        // main looper afterwards runs any dialogs they posted, so a wrong screen's tip would be
        // caught.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && message.equals(tip()));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        List<Activity> owners = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The tip's text view is found by the yd_tip_text tag inside each dialog's content.
            TextView text = (TextView) dialog.findViewById(android.R.id.content).findViewWithTag("yd_tip_text");
            if (message.equals(text.getText().toString())) {
                // The dialog's context wraps the activity, so its base context is the screen that
                // showed the tip.
                owners.add((Activity) ((ContextWrapper) dialog.getContext()).getBaseContext());
            }
        }
        return owners;
    }

    @Test
    public void aPostedEventReachesTheRegisteredScreensAndItsTipTheForegroundOne() throws Exception {
        GCheckStateActivity checkState = open(new Intent(RuntimeEnvironment.getApplication(), GCheckStateActivity.class)
                .putExtra(GCheckStateActivity.TYPE, 1));

        GLoginActivity login = open(GLoginActivity.class);
        post(11, 0, "企业认证已通过");
        List<Activity> owners = tipOwners("企业认证已通过");
        assertTrue(owners.contains(login));
        assertFalse(owners.contains(checkState));

        // Destroying login unregisters it, so the next event can only reach the check-state
        // screen.
        controller(login).pause().stop().destroy();
        post(11, 0, "企业认证未通过");
        owners = tipOwners("企业认证未通过");
        assertTrue(owners.contains(checkState));
        assertFalse(owners.contains(login));
    }
}
