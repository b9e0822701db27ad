/*
 * Checks that the find-car home is the shell's first visible page and that each service tile opens
 * the search with its own type. The type is the tile's index in the tiles array, passed as a
 * string. The plain find-car button opens the same search with no type at all.
 */
package com.obtavex.rentcarqiye.view.fragment;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.CAccurateFindCarActivity;
import com.obtavex.rentcarqiye.view.activity.MainActivity;

import org.junit.Test;

/** The find-car home, the shell's first tab; each service tile opens the search with its type. */
public class FindCarFragmentTest extends ScreenTest {

    @Test
    public void eachTileOpensTheSearchWithItsType() {
        logIn(PHONE, PASSWORD);
        MainActivity main = open(MainActivity.class);
        // Reads the fragment factory's cache directly, so index 0 must be the find-car page.
        assertTrue(FragmentFactory.fmHashMap.get(0).isVisible());
        int[] tiles = {R.id.rl_selfdrive, R.id.rl_business, R.id.rl_personalitycar, R.id.rl_airport};
        for (int type = 0; type < tiles.length; type++) {
            click(main, tiles[type]);
            Intent search = next(main);
            assertEquals(CAccurateFindCarActivity.class.getName(), search.getComponent().getClassName());
            // The extra is a string, so index 2 is sent as "2" and not as an int.
            assertEquals(String.valueOf(type), search.getStringExtra("FIND_CAR_TYPE"));
        }
        click(main, R.id.btn_findcar);
        Intent search = next(main);
        assertEquals(CAccurateFindCarActivity.class.getName(), search.getComponent().getClassName());
        // The search tells the general button apart from the tiles by the missing extra, not by a
        // default value.
        assertFalse(search.hasExtra("FIND_CAR_TYPE"));
    }
}
