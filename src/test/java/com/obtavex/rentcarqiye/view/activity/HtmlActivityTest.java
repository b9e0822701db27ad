package com.obtavex.rentcarqiye.view.activity;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.obtavex.rentcarqiye.R;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Job 33: the register screen's agreement link shows the H5 page the server serves. */
public class HtmlActivityTest extends ScreenTest {

    @Test
    public void theAgreementLinkShowsTheServersPage() throws Exception {
        GRegisterActivity register = open(GRegisterActivity.class);
        click(register, R.id.tv_register_agree);
        HtmlActivity screen = open(next(register));
        assertEquals("用户注册协议", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server().getBaseUrl()));
        try (InputStream in = new URL(url).openStream()) {
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(html, html.contains("<h3>用户注册协议</h3>"));
        }
    }
}
