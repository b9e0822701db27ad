/*
 * Checks the update flow from the launcher. Opening it must start AutoUpdateService, whose handler
 * is run by hand, and the answer must lead to UpdateActivity offering the new version in a dialog.
 * The tests either press ignore, which records the version and stops later offers, or press
 * accept, which downloads the package to external storage without starting an installer. A further
 * test checks that an update started without the forced flag still offers ignore.
 */
package com.obtavex.rentcarqiye.service;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.view.activity.GLoadingActivity;
import com.obtavex.rentcarqiye.view.activity.UpdateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.zip.ZipFile;

/** The launcher's update check offers the server's newer version (seed: versionCode 2, not forced). */
public class AutoUpdateServiceTest extends ScreenTest {

    private UpdateActivity update;

    /** Starts the launcher, runs the service it starts, and returns the screen started 5 s after the answer (null if none within 6 s). */
    private Intent updateScreenStarted() throws InterruptedException {
        open(GLoadingActivity.class);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent service = app.getNextStartedService();
        // The launcher must start exactly this service first.
        assertEquals(AutoUpdateService.class.getName(), service.getComponent().getClassName());
        // The service is built, and its handler is called directly on the test thread.
        Robolectric.buildService(AutoUpdateService.class, service).create().get().onHandleIntent(service);
        // Polls for up to 6 s of real time. Each round advances the main looper's clock by 100 ms
        // so delayed starts come due, and sleeps 10 ms so that network threads can deliver.
        long end = System.currentTimeMillis() + 6000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            // Drains every started activity, skipping the others, until UpdateActivity appears.
            for (Intent started; (started = app.getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null && started.getComponent().getClassName().equals(UpdateActivity.class.getName())) {
                    return started;
                }
            }
        }
        return null;
    }

    private AlertDialog offer() throws InterruptedException {
        Intent screen = updateScreenStarted();
        // open receives the exact intent the app started, so any extras the service put in it
        // reach the screen.
        update = open(screen);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本，是否升级？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void anIgnoredVersionIsNotOfferedAgain() throws InterruptedException {
        AlertDialog dialog = offer();
        // The negative button must be the ignore choice before it is pressed.
        assertEquals("忽略此版本", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(update::isFinishing);
        // The cache keeps the ignored versionCode as text, and a second check then starts no
        // update screen.
        assertEquals("2", DataCache.getInstance().obtainIgnoreVersion());
        assertNull(updateScreenStarted());
    }

    /** Started without "isMust", the update is not forced: it can be ignored. */
    @Test
    public void anUpdateWithoutTheForcedFlagCanBeIgnored() {
        // The screen is opened directly, without the service, so only the extras given here apply.
        update = open(new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class).putExtra("versionCode", "2"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("忽略此版本", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    /** The stand-in's package is not signed like the app: it is downloaded, but not installed. */
    @Test
    public void theNewVersionIsDownloadedButInstalledOnlyIfSignedLikeTheApp() throws Exception {
        offer().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(update::isFinishing);
        // The download lands at this path, and the test reads it as a zip.
        File apk = new File(Environment.getExternalStorageDirectory(), "yd/apk/1.1.0");
        try (ZipFile zip = new ZipFile(apk)) {
            // The package's version file must carry the offered versionCode 2.
            String version = new String(zip.getInputStream(zip.getEntry("assets/version.txt")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(version, version.startsWith("versionCode=2"));
        }
        assertNull("no installer", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
