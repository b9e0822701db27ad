/*
 * Walks the brand and series pickers that the find-car screen starts. searchBrand types into the
 * brand search after waitForAnswer; pickBrand clicks the first matching hit and opens the series
 * picker it starts; pick clicks a group in the left list, then an item in the right one. The first
 * test checks that the picks land in DataCache's static temp fields and in the find-car filter and
 * search. The second starts the brand picker alone, where a series pick leads on to a model
 * picker, and also checks the letter bar and an empty search.
 */
package com.obtavex.rentcarqiye.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.cache.DataCache;

import org.junit.Test;

/** Pick a brand, then a series (and a model), for the find-car filter. */
public class BCarSelectActivityTest extends CarScreenTest {

    private BCarSelectActivity searchBrand(BCarSelectActivity brands, String name) {
        // The search is typed only after waitForAnswer, so it filters the brands that have loaded.
        waitForAnswer();
        type(brands, R.id.et_search, name);
        return brands;
    }

    /** Picks a brand found by the search and opens the series picker it starts. */
    private BSelectCarTypeActivity pickBrand(BCarSelectActivity brands, String name) {
        // clickFirstItemContainingText matches on row text, so the first row containing the name
        // is clicked even if later rows also contain it.
        shadowOf((ListView) searchBrand(brands, name).findViewById(R.id.listview_search_result)).clickFirstItemContainingText(name);
        return open(next(brands));
    }

    /** Picks the group (producer or model year) on the left, then the item on the right. */
    private static void pick(BSelectCarTypeActivity picker, String group, String item) {
        // platLR holds the two lists: child 0 for the groups and child 1 for the items.
        ViewGroup groups = (ViewGroup) picker.findViewById(R.id.platLR);
        waitForAnswer();
        // The item is clicked only after its group, since the right list shows that group's items.
        shadowOf((ListView) groups.getChildAt(0)).clickFirstItemContainingText(group);
        shadowOf((ListView) groups.getChildAt(1)).clickFirstItemContainingText(item);
    }

    @Test
    public void theFindCarFilterTakesThePickedBrandAndSeries() {
        CAccurateFindCarActivity findCar = open(CAccurateFindCarActivity.class);
        click(findCar, R.id.rl_brand_carSeries);
        BCarSelectActivity brands = open(next(findCar));
        BSelectCarTypeActivity series = pickBrand(brands, "大众");
        assertEquals("选择车系", text(series.getWindow().getDecorView(), R.id.tv_title));
        pick(series, "上汽大众", "朗逸");
        // Started from the find-car screen, both pickers finish as soon as the series is chosen.
        assertTrue(brands.isFinishing() && series.isFinishing());
        // The picks are kept in DataCache's static temp fields, from which the find-car screen
        // builds its filter text below.
        assertEquals(1, DataCache.tempCarPlat.getBrandId());
        assertEquals(11, DataCache.tempCarSer.getGenreId());

        comeBackTo(findCar);
        // Brand and series are joined with a space, and a trailing space follows the series.
        assertEquals("大众 朗逸 ", text(findCar.findViewById(R.id.drawer), R.id.tv_carName));
        click(findCar, R.id.tv_startFindCar);
        ListView cars = (ListView) findCar.findViewById(R.id.lv_listview);
        waitForAnswer();
        // A single car at the server matches the picked brand and series.
        assertEquals(1, cars.getAdapter().getCount());
        assertEquals("大众 朗逸", text(cars.getAdapter().getView(0, null, cars), R.id.tv_carName));
    }

    /** Without the find-car screen's end step the picker goes on to the model; an unknown brand finds nothing. */
    @Test
    public void theDefaultEndStepGoesOnToTheModel() {
        BCarSelectActivity brands = open(BCarSelectActivity.class);
        View bar = brands.findViewById(R.id.side_letter_bar);
        // The down time and the event time must come from the same uptime clock.
        long now = SystemClock.uptimeMillis();
        // A's row is the second of the 27 drawn ("热门" first).
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, bar.getHeight() * 1.5f / 27, 0));
        assertEquals("A", text(brands, R.id.tv_letter_overlay));
        // A brand missing from the loaded list yields no search result, so the empty view shows.
        assertEquals(View.VISIBLE, searchBrand(brands, "宝马").findViewById(R.id.empty_view).getVisibility());
        // Clears the search so the next one starts from the full list.
        type(brands, R.id.et_search, "");

        BSelectCarTypeActivity series = pickBrand(brands, "大众");
        pick(series, "上汽大众", "朗逸");
        // Here the series pick starts a model picker instead of finishing.
        BSelectCarTypeActivity models = open(next(series));
        assertEquals("选择车型", text(models.getWindow().getDecorView(), R.id.tv_title));
        pick(models, "2018款", "1.5L 自动 风尚版");
        assertEquals(112, DataCache.tempCarModel.getModelId());
        // All three pickers finish after the model pick.
        assertTrue(brands.isFinishing() && series.isFinishing() && models.isFinishing());
    }
}
