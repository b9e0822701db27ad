/*
 * Shows a CommonDialog on a bare activity, dismisses it and checks that the registered dismiss
 * callback ran. The main looper is idled before the check so that any message the dismissal posts
 * has been handled.
 */
package com.obtavex.rentcarqiye.view.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obtavex.rentcarqiye.support.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The app's dialog tells its dismiss callback when it goes. */
public class CommonDialogTest extends ScreenTest {

    @Test
    public void dismissingTellsTheDismissCallback() {
        CommonDialog dialog = new CommonDialog(Robolectric.buildActivity(Activity.class).setup().get());
        // A one-element array, because the lambda cannot assign a local variable.
        final boolean[] told = {false};
        dialog.setDialogDismissCallback(() -> told[0] = true);
        dialog.show();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(told[0]);
    }
}
