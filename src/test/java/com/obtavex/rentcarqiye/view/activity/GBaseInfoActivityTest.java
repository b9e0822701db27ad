/*
 * Checks that the company details screen shows each field the server holds for the logged-in
 * company, reading each row's right-hand text through row. It then logs out from the main screen's
 * third tab and logs in as a new company that has sent its authentication. That company's own name
 * must appear, so the details of the first login must not linger on the screen.
 */
package com.obtavex.rentcarqiye.view.activity;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static org.junit.Assert.assertEquals;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.view.widget.ItemView;

import org.junit.Test;

/** The company's details, as the server holds them. */
public class GBaseInfoActivityTest extends ScreenTest {

    /**
     * Casts the found view to ItemView, so id must name an ItemView row on this screen or the cast
     * throws.
     */
    private static String row(GBaseInfoActivity screen, int id) {
        return ((ItemView) screen.findViewById(id)).getRightText();
    }

    @Test
    public void showsTheCompanyDetailsFromTheServer() {
        DataCache.companyInfo = null; // a fresh app start holds no company details
        logIn(PHONE, PASSWORD);
        GBaseInfoActivity screen = open(GBaseInfoActivity.class);
        // Waits on the name first because the rows fill in only after the fetch answers; once the
        // name is there, the other rows are read without waiting.
        idleUntil(() -> "昆明云途科技有限公司".equals(row(screen, R.id.item_company_name)));
        assertEquals("0871-65551234", row(screen, R.id.item_office_phone));
        assertEquals("昆明市五华区东风西路123号", row(screen, R.id.item_company_address));
        assertEquals("张伟", row(screen, R.id.item_contact_man));
        assertEquals(PHONE, row(screen, R.id.item_tel));

        // 我的 → 退出登录, then another company logs in: its own details are fetched and shown.
        MainActivity main = open(MainActivity.class);
        // Tab index 2 is the third tab, which holds the exit button the next lines wait for.
        clickTab(main, 2);
        idleUntil(() -> main.findViewById(R.id.btn_exit) != null);
        click(main, R.id.btn_exit);
        confirmTip();
        String other = newCompany();
        logIn(other, PASSWORD);
        submitAuthentication();
        GBaseInfoActivity second = open(GBaseInfoActivity.class);
        // The expected name differs from the first company's, so passing proves the screen fetched
        // again instead of keeping the earlier details.
        idleUntil(() -> "某某公司".equals(row(second, R.id.item_company_name)));
    }
}
