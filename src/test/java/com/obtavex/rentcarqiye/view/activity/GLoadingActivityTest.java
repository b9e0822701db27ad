package com.obtavex.rentcarqiye.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obtavex.rentcarqiye.cache.DataCache;

import com.obtavex.rentcarqiye.support.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Job 1: the launcher routes after its delay. */
public class GLoadingActivityTest extends AppTest {

    private String routeAfterSplash() {
        GLoadingActivity splash = Robolectric.buildActivity(GLoadingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        return next.getComponent().getClassName();
    }

    @Test
    public void firstRunShowsTheGuideOnceThenLogin() {
        assertEquals(GuideActivity.class.getName(), routeAfterSplash());
        assertTrue(DataCache.getInstance().isFirstOpenApp());
        assertEquals(GLoginActivity.class.getName(), routeAfterSplash());
    }

    @Test
    public void aLoggedInAuditedCompanyGoesStraightToMain() {
        DataCache.getInstance().setIsFirstOpenApp(true);
        logIn(PHONE, PASSWORD);
        assertEquals(MainActivity.class.getName(), routeAfterSplash());
    }
}
