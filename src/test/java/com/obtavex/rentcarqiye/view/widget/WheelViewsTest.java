/*
 * Loads two columns of time values into WheelViews twice and counts the init-success callbacks.
 * After the second load the view still has two child wheels and two list entries, so a reload
 * replaces the columns instead of adding to them.
 */
package com.obtavex.rentcarqiye.view.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.obtavex.rentcarqiye.support.ScreenTest;
import com.obtavex.rentcarqiye.view.widget.wheelviews.WheelViews;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The time wheels: loading data again replaces the columns. */
public class WheelViewsTest extends ScreenTest {

    @Test
    public void aSecondSetDataReplacesTheColumns() {
        WheelViews wheels = new WheelViews(Robolectric.buildActivity(Activity.class).setup().get());
        Map<String, List<String>> data = new HashMap<>();
        data.put("b", Arrays.asList("9点", "10点"));
        data.put("c", Arrays.asList("00分", "30分"));
        final int[] loads = {0};
        wheels.setOnInitDataSuccessListener(() -> loads[0]++);
        // The selection is set before any data, so setData must accept a selection made earlier.
        wheels.setSelection(0, 0);
        wheels.setData(data);
        // Loading finishes asynchronously, so each setData is awaited through the callback count
        // before the next step.
        idleUntil(() -> loads[0] == 1);
        wheels.setData(data);
        idleUntil(() -> loads[0] == 2);
        // Two, not four: the second load removed the first load's wheels.
        assertEquals(2, wheels.getChildCount());
        assertEquals(2, wheels.getWheelViewList().size());
    }
}
