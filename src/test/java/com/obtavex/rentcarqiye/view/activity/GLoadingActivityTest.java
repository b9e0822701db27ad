package com.obtavex.rentcarqiye.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obtavex.rentcarqiye.cache.DataCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 1: the launcher routes after its delay. */
@RunWith(RobolectricTestRunner.class)
public class GLoadingActivityTest {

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
}
