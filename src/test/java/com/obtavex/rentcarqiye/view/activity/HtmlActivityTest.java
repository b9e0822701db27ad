/*
 * Follows the agreement link on the register screen into the HTML screen, then reads the title and
 * the last URL the web view loaded. The URL must start with the test server's base address.
 */
package com.obtavex.rentcarqiye.view.activity;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.obtavex.rentcarqiye.R;

import org.junit.Test;

/** The register screen's agreement link shows the H5 page the server serves. */
public class HtmlActivityTest extends ScreenTest {

    @Test
    public void theAgreementLinkShowsTheServersPage() {
        GRegisterActivity register = open(GRegisterActivity.class);
        click(register, R.id.tv_register_agree);
        // Starts the HTML screen with the intent the register screen fired, so any extras the link
        // adds reach it.
        HtmlActivity screen = open(next(register));
        assertEquals("用户注册协议", text(screen, R.id.tv_title));
        String url = shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL is the message of the assertion, so a failure shows what was loaded.
        assertTrue(url, url.startsWith(server().getBaseUrl()));
    }
}
