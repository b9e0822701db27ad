/*
 * Drives the audit status screen for a new company through a rejection and then an approval, both
 * pushed by the test server. Each push raises a tip dialog, and awaitTip waits for it. Around each
 * push the test checks the state label and the resubmit button. After the approval tip is
 * confirmed, the screen sends the user to login, finishes itself and sets the saved tenant flag
 * that the launcher reads when routing.
 */
package com.obtavex.rentcarqiye.view.activity;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.cache.DataCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A company waiting for its audit sees the result the server pushes (20001). */
public class GCheckStateActivityTest extends ScreenTest {

    /**
     * Both conditions are needed: an earlier tip could still be the latest dialog, so only a
     * matching text shows the new push has landed.
     */
    private static void awaitTip(String text) {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && text.equals(tip()));
    }

    @Test
    public void theAuditResultArrivesAsAPush() {
        String phone = newCompany();
        logIn(phone, PASSWORD);
        // Clears the tenant flag so the screen starts as an unaudited company; the last assertion
        // then proves the approval push alone set it back.
        DataCache.getInstance().saveCompanyTenantState(false);
        submitAuthentication();
        // Type 1 is the extra the authentication form passes when it hands over to this screen.
        GCheckStateActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), GCheckStateActivity.class)
                .putExtra(GCheckStateActivity.TYPE, 1));
        TextView state = (TextView) screen.findViewById(R.id.tv_state);
        assertEquals("审核中", state.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_again_submit).getVisibility());

        server().rejectCompany(phone);
        awaitTip("您的企业认证未通过，请重新提交");
        assertEquals("审核未通过", state.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_again_submit).getVisibility());
        confirmTip();
        click(screen, R.id.btn_again_submit);
        assertEquals(GCompanyAuthenticationActivity.class.getName(), nextName(screen));

        // The company must submit again before approval, following the resubmit route the button
        // just opened.
        submitAuthentication();
        server().approveCompany(phone);
        awaitTip("您的企业认证已通过");
        confirmTip();
        assertEquals(GLoginActivity.class.getName(), nextName(screen));
        assertTrue(screen.isFinishing());
        assertTrue("the launcher now knows the company is audited", DataCache.getInstance().getCompanyTenantState());
    }
}
