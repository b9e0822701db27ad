/*
 * Fills every text field of the company authentication form, adds both certificate photos by
 * faking the uploader's reply, and submits. Submit stays disabled until both photos are in.
 * Pressing it asks for confirmation first and validates only afterwards, so a short contact phone
 * is refused after the confirm. A valid submit hands over to the audit status screen with type 1
 * and finishes the form. The server's basic info must then hold the typed name and both photo
 * names.
 */
package com.obtavex.rentcarqiye.view.activity;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.CompanyInfo;
import com.obtavex.rentcarqiye.bean.GPhotoUploadBean;
import com.obtavex.rentcarqiye.request.Net;

import org.junit.Test;

import java.util.ArrayList;

/** A new company fills in the authentication form and sends it for review. */
public class GCompanyAuthenticationActivityTest extends ScreenTest {

    /** Opens the uploader from a photo row and hands back its answer: the stored photo names. */
    private static Intent addPhoto(GCompanyAuthenticationActivity screen, int row, String photoName) {
        // Clicking a photo row starts the uploader, and next hands back the intent it started so
        // the reply can be matched to that request.
        click(screen, row);
        Intent upload = next(screen);
        ArrayList<GPhotoUploadBean> photos = new ArrayList<>();
        photos.add(new GPhotoUploadBean(photoName));
        // Result code 20 with a data_list extra is the reply the form reads from the uploader; the
        // list holds one bean naming the stored photo.
        shadowOf(screen).receiveResult(upload, 20, new Intent().putExtra("data_list", photos));
        return upload;
    }

    @Test
    public void aFilledInFormGoesForReview() {
        logIn(newCompany(), PASSWORD);
        GCompanyAuthenticationActivity screen = open(GCompanyAuthenticationActivity.class);
        type(screen, R.id.item_edit_corporate_account_name, "示例账户");
        type(screen, R.id.item_edit_name_of_organization, "示例租车有限公司");
        type(screen, R.id.item_edit_organization_code_number, "12345678-9");
        type(screen, R.id.item_edit_business_phone, "0871-1234567");
        type(screen, R.id.item_edit_business_address, "昆明市五华区");
        type(screen, R.id.item_edit_contact_man, "张三");
        // Seven digits, too short on purpose, so the phone check fails at the first submit.
        type(screen, R.id.item_edit_contact_tel, "1391234");
        type(screen, R.id.item_edit_email, "a@example.com");
        assertFalse("no photos yet", screen.findViewById(R.id.btn_submit_apply).isEnabled());

        Intent upload = addPhoto(screen, R.id.tv_enterprise_business_license, "licence.jpg");
        assertEquals(GPhotoUploadActivity.class.getName(), upload.getComponent().getClassName());
        // The uploader receives the row's title under the yundi1 extra.
        assertEquals(screen.getString(R.string.enterprise_business_license), upload.getStringExtra("yundi1"));
        addPhoto(screen, R.id.tv_organization_code_certificate, "code.jpg");
        assertEquals("已添加", text(screen, R.id.tv_organization_code_certificate));
        assertTrue(screen.findViewById(R.id.btn_submit_apply).isEnabled());

        click(screen, R.id.btn_submit_apply);
        // The confirmation comes before any field check, so the phone error only shows once it is
        // confirmed.
        assertEquals("资料提交后不可更改，您确认上传吗？", tip());
        confirmTip();
        assertEquals("手机格式不正确", tip());

        type(screen, R.id.item_edit_contact_tel, "13912345678");
        click(screen, R.id.btn_submit_apply);
        confirmTip();
        Intent checkState = next(screen);
        assertEquals(GCheckStateActivity.class.getName(), checkState.getComponent().getClassName());
        assertEquals(1, checkState.getIntExtra("type", 0));
        assertTrue(screen.isFinishing());
        // Reads the stored company straight through the API to prove the submit reached the
        // server, not just that the screen moved on.
        CompanyInfo company = (CompanyInfo) call(Net.get().getBasicInfo()).getNetResult();
        assertEquals("示例租车有限公司", company.getCompanyName());
        assertEquals("licence.jpg", company.getBusPhoto());
        assertEquals("code.jpg", company.getCodePhoto());
    }
}
