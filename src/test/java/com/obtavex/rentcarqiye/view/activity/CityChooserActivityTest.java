/*
 * Opens the city chooser from the main shell's city button and picks a city and a district by
 * their row text. The chooser's result is then passed back to the main screen by hand. The tests
 * check the city shown on the button and the area that DataCache saved. The chooser's columns load
 * asynchronously, and the district column follows the chosen city.
 */
package com.obtavex.rentcarqiye.view.activity;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.CselectedAreaModel;
import com.obtavex.rentcarqiye.cache.DataCache;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** The city button of the main shell opens the chooser; the chosen city and district come back. */
public class CityChooserActivityTest extends ScreenTest {

    /** Picks city and district in the chooser opened from the main shell, and hands the result back. */
    private MainActivity choose(String city, String district) {
        logIn(PHONE, PASSWORD);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.btn_back);
        // The chooser is started for a result with request code 1, and it is given the current
        // area, Kunming.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CityChooserActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(1, request.requestCode);
        assertEquals("昆明市", ((CselectedAreaModel) request.intent.getSerializableExtra("CITY_CHOOSE")).city);

        // The recorded intent is opened as a real activity, so the chooser gets the same extras
        // the main shell passed.
        CityChooserActivity chooser = open(request.intent);
        ViewGroup columns = (ViewGroup) chooser.findViewById(R.id.cityLR);
        ListView cities = (ListView) columns.getChildAt(0), districts = (ListView) columns.getChildAt(1);
        // The cities arrive from the server, so the test waits until the list has rows.
        idleUntil(() -> cities.getCount() > 0);
        assertEquals("only the cities of 云南", "昆明 大理 丽江 曲靖", names(cities));
        // The district column starts with the preselected city's districts, with 不限 first.
        assertEquals("the preselected city's districts", "不限 五华区 盘龙区 官渡区 西山区 呈贡区", names(districts));

        click(cities, names(cities).split(" "), city);
        click(districts, names(districts).split(" "), district);
        // Choosing a district finishes the chooser straight away, with no confirm step.
        assertTrue(chooser.isFinishing());
        // Robolectric does not deliver results between activities, so the chooser's code and
        // intent are passed to the main screen by hand.
        shadowOf(main).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        return main;
    }

    private static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            // Each row view is a bare TextView. Rows are joined with single spaces, so the names
            // themselves must not contain spaces.
            names.append(i == 0 ? "" : " ").append(((TextView) list.getAdapter().getView(i, null, list)).getText());
        }
        return names.toString();
    }

    private static void click(ListView list, String[] names, String name) {
        // A name that is not in the list gives -1, and asking the adapter for that position fails.
        int position = Arrays.asList(names).indexOf(name);
        // The position is passed as the row id as well.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void theChosenDistrictIsShownAndSaved() {
        MainActivity main = choose("大理", "大理市");
        assertEquals("大理", text(main, R.id.btn_back));
        CselectedAreaModel saved = DataCache.getInstance().getSelectedAreaModel();
        // Dali's district 大理市 is saved together with the area code 532900.
        assertEquals("大理 大理市 532900", saved.city + " " + saved.district + " " + saved.cityCode);
    }

    /** A city the server lists with no districts is offered as "不限" only, and chosen whole. */
    @Test
    public void aCityWithoutDistrictsIsChosenWhole() {
        MainActivity main = choose("曲靖", "不限");
        assertEquals("曲靖", text(main, R.id.btn_back));
        CselectedAreaModel saved = DataCache.getInstance().getSelectedAreaModel();
        // Choosing 不限 for 曲靖 saves the city's own area code and latitude.
        assertEquals("曲靖 不限 530300 25.501", saved.city + " " + saved.district + " " + saved.areaCode + " " + saved.latitude);
    }
}
