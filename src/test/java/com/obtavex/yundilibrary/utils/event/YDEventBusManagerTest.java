package com.obtavex.yundilibrary.utils.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.support.ScreenTest;
import com.obtavex.rentcarqiye.view.activity.GCheckStateActivity;
import com.obtavex.rentcarqiye.view.activity.GLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Events posted on the app's bus reach the screens that registered (BaseActivity joins in onCreate). */
public class YDEventBusManagerTest extends ScreenTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeOwnScreens() {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    private <T extends Activity> ActivityController<T> show(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        screens.add(controller);
        controller.setup();
        return controller;
    }

    private static void post(int what, int arg1, String message) {
        YDEvent event = new YDEvent();
        event.what = what;
        event.arg1 = arg1;
        event.obj = message;
        YDEventBusManager.instance.post(event);
    }

    /** Waits for the tip, then for the other screens' deliveries, and gives the screens that showed it. */
    private static List<Activity> tipOwners(String message) throws InterruptedException {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && message.equals(tip()));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        List<Activity> owners = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = (TextView) dialog.findViewById(android.R.id.content).findViewWithTag("yd_tip_text");
            if (message.equals(text.getText().toString())) {
                owners.add((Activity) ((ContextWrapper) dialog.getContext()).getBaseContext());
            }
        }
        return owners;
    }

    @Test
    public void aPostedEventReachesTheRegisteredScreensAndItsTipTheForegroundOne() throws Exception {
        GCheckStateActivity checkState = show(GCheckStateActivity.class,
                new Intent().putExtra(GCheckStateActivity.TYPE, 1)).get();
        TextView state = (TextView) checkState.findViewById(R.id.tv_state);
        assertEquals("审核中", state.getText().toString());
        post(20001, 2, null);
        assertEquals("审核未通过", state.getText().toString());
        assertEquals(View.VISIBLE, checkState.findViewById(R.id.btn_again_submit).getVisibility());

        ActivityController<GLoginActivity> login = show(GLoginActivity.class, new Intent());
        post(11, 0, "企业认证已通过");
        List<Activity> owners = tipOwners("企业认证已通过");
        assertTrue(owners.contains(login.get()));
        assertFalse(owners.contains(checkState));

        login.pause().stop().destroy();
        post(11, 0, "企业认证未通过");
        owners = tipOwners("企业认证未通过");
        assertTrue(owners.contains(checkState));
        assertFalse(owners.contains(login.get()));
    }
}
