/*
 * Checks where a tap on the guide's last page leads: to login when nobody is logged in, to the
 * main shell when a session exists, and back to login with a tip when the status call fails. Each
 * case builds its login and cache state first, then calls tapLastPage, which opens a fresh guide
 * every time.
 */
package com.obtavex.rentcarqiye.view.activity;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.view.widget.jazzyviewpager.JazzyViewPager;

import org.junit.Test;

/** A tap on the guide's last page routes as the launcher does. */
public class GuideActivityTest extends ScreenTest {

    /**
     * Opens a new guide, moves the pager to index 2 and clicks that page's view, so the guide's
     * routing runs once per call.
     */
    private GuideActivity tapLastPage() {
        GuideActivity guide = open(GuideActivity.class);
        JazzyViewPager pager = (JazzyViewPager) guide.findViewById(R.id.jazzy_pager);
        pager.setCurrentItem(2);
        pager.findViewFromObject(2).performClick();
        return guide;
    }

    @Test
    public void theLastPageLeadsToLoginOrByAuditState() {
        assertEquals(GLoginActivity.class.getName(), nextName(tapLastPage()));

        logIn(PHONE, PASSWORD);
        // Clearing the saved tenant state makes the guide fetch it again, and the last assertion
        // shows that the fetch stored true.
        DataCache.getInstance().saveCompanyTenantState(false);
        GuideActivity guide = tapLastPage();
        assertEquals(MainActivity.class.getName(), nextName(guide));
        assertTrue(guide.isFinishing());
        assertTrue(DataCache.getInstance().getCompanyTenantState());
    }

    @Test
    public void aFailedStatusCallTellsWhyAndOpensLogin() {
        String phone = newCompany();
        logIn(phone, PASSWORD);
        DataCache.getInstance().saveCompanyTenantState(false);
        // The session has expired on the server while the app still holds its token, so the status
        // call fails.
        server().expireSessions(phone);
        assertEquals(GLoginActivity.class.getName(), nextName(tapLastPage()));
        assertEquals("登录已过期，请重新登录", tip());
    }
}
