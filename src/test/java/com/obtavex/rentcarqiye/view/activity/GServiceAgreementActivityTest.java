/*
 * Opens the agreement screen directly and checks that its layout contains the web view.
 */
package com.obtavex.rentcarqiye.view.activity;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static org.junit.Assert.assertNotNull;

import com.obtavex.rentcarqiye.R;

import org.junit.Test;

/** Nothing starts the agreement screen; opened, it comes up with its web view. */
public class GServiceAgreementActivityTest extends ScreenTest {

    @Test
    public void opens() {
        assertNotNull(open(GServiceAgreementActivity.class).findViewById(R.id.wb_service));
    }
}
