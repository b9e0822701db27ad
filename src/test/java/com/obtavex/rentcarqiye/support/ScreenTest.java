/*
 * Extends AppTest with helpers for screens. open builds activities through Robolectric's
 * ActivityController and records each controller in a per-test list; controller looks screens up
 * in that list, and closeScreens walks it after the test. Static helpers type into and click views
 * by id, read texts, compute days relative to today, fetch the latest popup or tip dialog, and
 * poll for the next started activity, whose intent can be handed straight back to open. newCompany
 * and submitAuthentication chain AppTest.call requests to set up accounts at the test server.
 */
package com.obtavex.rentcarqiye.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.view.activity.MainActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** What the tests of the screens share: opening (closed after the test), typing, clicking, texts, days, the popup and tip shown, the next screen. */
public abstract class ScreenTest extends AppTest {

    /**
     * JUnit creates a new test object for each test method, so this list holds only the current
     * test's screens.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Screens a test opens are closed after it (unless it closed them): the screen stack and the event bus outlive it. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            // Screens the test already destroyed are skipped, so each screen is destroyed at most
            // once.
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    protected <T extends Activity> T open(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen);
        opened.add(controller);
        // setup runs create, start, postCreate, resume and visible, so the returned screen is
        // fully shown.
        return controller.setup().get();
    }

    /**
     * Opens the screen the intent's component names, with its extras: an intent next(screen) returns,
     * or new Intent(context, Screen.class) with extras.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) {
        try {
            // The class is loaded from the intent's component name and the intent itself is passed
            // on, so the screen reads the same extras as when the app starts it.
            ActivityController<T> controller = Robolectric.buildActivity(
                    (Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
            opened.add(controller);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            // An intent naming a class that cannot be loaded becomes an unchecked exception.
            throw new IllegalArgumentException(e);
        }
    }

    /** The controller of a screen this test opened, to pause, resume or close it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> ActivityController<T> controller(T screen) {
        // Matched by identity, so only the exact instance that open returned is found.
        for (ActivityController<?> controller : opened) {
            if (controller.get() == screen) {
                return (ActivityController<T>) controller;
            }
        }
        throw new IllegalArgumentException(screen + " was not opened by this test");
    }

    /**
     * Works for any TextView, EditText included; an unknown id gives a null view and a
     * NullPointerException on setText.
     */
    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static void typePhone(Activity screen, String phone) {
        type(screen, R.id.common_edit_tel, phone);
    }

    protected static void click(Activity screen, int id) {
        // performClick calls the listener at once; work the listener posts runs only when the
        // looper is idled.
        screen.findViewById(id).performClick();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        // Searches the whole window, so both the title bar and the content are covered.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The day this many days from today. */
    protected static Calendar day(int daysAhead) {
        // Keeps the current time of day and the default time zone; only the date moves.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        return day;
    }

    /** That day written in the pattern ("yyyy-MM-dd", "M/d", ...). */
    protected static String day(int daysAhead, String pattern) {
        // Calendar.add rolls over month and year, so day(1, "yyyy-MM-dd") on the last day of a
        // year gives the first day of the next. The text is formatted in the default locale.
        return new SimpleDateFormat(pattern).format(day(daysAhead).getTime());
    }

    /** The popup window shown last. */
    protected static PopupWindow popup() {
        // Robolectric records shown popups on the application's shadow; this returns null if none
        // was shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The text of the last tip dialog. */
    protected static String tip() {
        // The tip's text view is found by its tag under the dialog's content view, not by id.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)
                .findViewWithTag("yd_tip_text")).getText().toString();
    }

    /** Presses the sure button of the last tip dialog. */
    protected static void confirmTip() {
        // Acts only on the latest dialog, so a dialog shown after the tip would be clicked
        // instead.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.content).findViewWithTag("yd_tip_sure").performClick();
    }

    /** Clicks a tab of the main shell (0 find car, 1 orders, 2 account). */
    protected static void clickTab(MainActivity main, int position) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(position).performClick();
        // Idles so the tab switch and any work it posts finish before the caller checks the shell.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen to start another one and returns its intent. */
    protected static Intent next(Activity screen) {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off Robolectric's queue, so a second next call
        // waits for a later start.
        idleUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static String nextName(Activity screen) {
        // Takes the started intent off the queue just as next does.
        return next(screen).getComponent().getClassName();
    }

    /** A new company account (not yet authenticated), registered at the server. */
    protected static String newCompany() {
        String phone = newPhone();
        // A code of type 1 is requested first; register then reads back the code the server
        // recorded for that phone and type.
        call(Net.get().getVecode(phone, 1));
        // Registers with the shared PASSWORD, so logIn(phone, PASSWORD) works afterwards.
        call(Net.get().register(phone, server().lastCode(phone, 1), PASSWORD, ""));
        return phone;
    }

    /** The logged-in company sends its authentication (company 某某公司) for review. */
    protected static void submitAuthentication() {
        // Goes out with whatever headers logIn last set, so a company must be logged in first.
        call(Net.get().Authenticate("a", "某某公司", "12345678-9", "", "", "张三", "13912345678", "", "l.png", "o.png"));
    }
}
