package com.obtavex.rentcarqiye.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.request.Net;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What the tests of the screens share: opening, typing, clicking, the tip shown, the next screen. */
public abstract class ScreenTest extends AppTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Screens a test opens are closed after it: the screen stack and the event bus outlive it. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    protected <T extends Activity> T open(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen);
        opened.add(controller);
        return controller.setup().get();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static void typePhone(Activity screen, String phone) {
        type(screen, R.id.common_edit_tel, phone);
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** The text of the last tip dialog. */
    protected static String tip() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)
                .findViewWithTag("yd_tip_text")).getText().toString();
    }

    /** Waits for the screen to start another one and returns its intent. */
    protected static Intent next(Activity screen) {
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static String nextName(Activity screen) {
        return next(screen).getComponent().getClassName();
    }

    /** A new company account (not yet authenticated), registered at the server. */
    protected static String newCompany() {
        String phone = newPhone();
        call(Net.get().getVecode(phone, 1));
        call(Net.get().register(phone, server().lastCode(phone, 1), PASSWORD, ""));
        return phone;
    }
}
