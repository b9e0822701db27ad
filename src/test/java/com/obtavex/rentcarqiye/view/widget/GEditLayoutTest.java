/*
 * Sets an ID number on a card-type GEditLayout, and the listener reports it valid at once.
 * Deleting its last four characters then reports it invalid. So the check runs on every text
 * change against the current text, not only once.
 */
package com.obtavex.rentcarqiye.view.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Editable;

import com.obtavex.rentcarqiye.support.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The ID-number rule of the login-style field: the text as it now stands is checked. */
public class GEditLayoutTest extends ScreenTest {

    @Test
    public void anIdNumberSetIsValidAndTurnsInvalidWhenCutShort() {
        GEditLayout field = new GEditLayout(Robolectric.buildActivity(Activity.class).setup().get(),
                Robolectric.buildAttributeSet().build());
        // Starts as null, so if the listener never fires the assertion fails with null instead of
        // passing on a default false.
        final Boolean[] valid = {null};
        field.setListener(new GEditLayout.OnGEditTextListener() {
            @Override
            public void onFinish(boolean flag, int fieldType, CharSequence lastText, Editable s) {
                valid[0] = flag;
            }

            @Override
            public void onLoseFocus(int fieldType) {
            }

            @Override
            public void onHasFocus(int fieldType) {
            }
        }, GEditLayout.TYPE_CARD);
        field.setText("11010519491231002X");
        assertEquals(true, valid[0]);
        // Deletes indexes 14 to 17 of the 18 characters, which leaves 14, a length the check
        // rejects.
        field.getText().delete(14, 18);
        assertEquals(false, valid[0]);
    }
}
