/*
 * Gives every Robolectric test of the app a common start and common request helpers. Before each
 * test it nulls DataCache's static instance and prefs by reflection, rebuilds the HTTP headers
 * with Net.NetInstance.initHttpNet and grants the start-up permissions. call executes a NetRequest
 * and pumps the main looper through idleUntil until the listener has stored an answer. logIn
 * builds on call to save the user and rebuild the headers as a successful login does. newPhone
 * hands out fresh numbers from a counter shared by every test of the run.
 */
package com.obtavex.rentcarqiye.support;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.obtavex.rentcarqiye.bean.UserBean;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.utils.TestApplicationUser;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.NetRequest;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubserver.CompanyServer;

/** Base of the tests that run the app against the stand-in server (see TestApplicationUser). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The seeded, audited company account. */
    public static final String PHONE = "13888888888";
    public static final String PASSWORD = "123456";
    public static final String PAY_PASSWORD = "666666";

    /**
     * Shared by every test in the JVM. It is seeded from the clock so that runs differ, then
     * increases by one per newPhone call.
     */
    private static int nextPhone = (int) (System.nanoTime() % 10000);

    /**
     * DataCache holds the prefs of the test that first used it in static fields: each test starts
     * from its own empty prefs and the headers they give, as a fresh app start does.
     */
    @Before
    public void freshDataCache() throws Exception {
        // Nulling all three fields makes the next DataCache.getInstance rebuild them for this
        // test's application instead of an earlier one.
        for (String name : new String[]{"instance", "dataPrefs", "versionPrefs"}) {
            Field field = DataCache.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Must come after the reset, so the headers are built from the now-empty cache and carry
        // no user of an earlier test.
        Net.NetInstance.initHttpNet();
        // The user has granted what the app asks for at start (storage, phone, location).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    protected static CompanyServer server() {
        return TestApplicationUser.server();
    }

    /** A phone number no earlier test of this run has used. */
    protected static String newPhone() {
        // Multiplying by 7919 modulo 10^8 is one-to-one because 7919 shares no factor with 10^8,
        // so successive counters give distinct eight-digit tails. For example, counter 5 gives
        // 39595, formatted as 13900039595.
        return String.format("139%08d", nextPhone++ * 7919 % 100000000);
    }

    /** Runs the main looper until the condition holds (answers arrive from background threads). */
    protected static void idleUntil(Callable<Boolean> condition) {
        // The deadline is checked only between polls, so a single slow condition call can run past
        // it.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                // Idling runs the callbacks already posted to the main thread, and the sleep gives
                // background threads time to post more.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // Checked exceptions from the condition, InterruptedException included, are wrapped so
            // callers need no throws clause.
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        }
        // One last idle after the condition holds, so work posted together with the answer also
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends a request through the app's request path and waits for its answer. */
    protected static YDNetEvent call(NetRequest<?> request) {
        // A one-slot array, because the anonymous listener can only write through an effectively
        // final local.
        final YDNetEvent[] answer = new YDNetEvent[1];
        request.execute(new OnYDNetEventListener() {
            @Override
            public void netRequestSuccess(YDNetEvent event) {
                answer[0] = event;
            }

            @Override
            public boolean netRequestFail(YDNetEvent event) {
                // Success and failure both fill the slot, so call returns either kind of event and
                // the caller has to read which it got.
                answer[0] = event;
                return true;
            }
        });
        idleUntil(() -> answer[0] != null);
        return answer[0];
    }

    /** Logs in as the login screen does on success: the user is saved and the headers are set. */
    protected static UserBean logIn(String phone, String password) {
        // The result is cast straight to UserBean, so this helper is only for credentials the
        // server accepts.
        UserBean user = (UserBean) call(Net.get().login(phone, password, "1")).getNetResult();
        user.setState(true);
        DataCache.getInstance().saveUser(user);
        // Run again after saveUser so the headers are built from the user just saved.
        Net.NetInstance.initHttpNet();
        DataCache.getInstance().saveCompanyTenantState(true);
        return user;
    }
}
