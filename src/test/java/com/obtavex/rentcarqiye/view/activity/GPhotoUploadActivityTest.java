/*
 * Runs the uploader end to end from the authentication form. The first photo slot opens a popup
 * whose album entry starts a picker, and the test feeds the picker's answer back by hand. A reply
 * with no data gives an error toast; a real PNG written to a temp file becomes the slot's path and
 * enables the menu. Pressing the menu uploads, then the screen finishes with result code 20, and
 * the returned key must name bytes in the test photo store identical to the prepared file. Feeding
 * that answer to the form marks its row as added.
 */
package com.obtavex.rentcarqiye.view.activity;

import com.obtavex.rentcarqiye.support.ScreenTest;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.GPhotoUploadBean;
import com.obtavex.rentcarqiye.utils.TestApplicationUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * A certificate photo picked on the uploader goes through UploadFileManager (upload token
 * from the server, then the Qiniu SDK) to the photo store, and the key it answers goes back to the
 * authentication form.
 */
public class GPhotoUploadActivityTest extends ScreenTest {

    @Test
    public void aPickedPhotoIsUploadedAndItsKeyGoesBackToTheForm() throws Exception {
        GCompanyAuthenticationActivity form = open(GCompanyAuthenticationActivity.class);
        click(form, R.id.tv_enterprise_business_license);
        Intent toUploader = next(form);
        GPhotoUploadActivity screen = open(toUploader);
        // Idles the main looper so the list rows exist before the first child is read.
        shadowOf(Looper.getMainLooper()).idle();

        ((ListView) screen.findViewById(R.id.lv_listview)).getChildAt(0).findViewById(R.id.uploadPhotoIv).performClick();
        popup().getContentView()
                .findViewById(R.id.photocut_album).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // RESULT_OK with no data intent must be refused with a toast rather than taken as a photo.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, null);
        assertEquals("图片有误", ShadowToast.getTextOfLatestToast());

        File photo = File.createTempFile("licence", ".png");
        // A 64 by 48 RGB image gives a small PNG that decodes.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Reads the bytes at the path the view model now keeps for the first slot, so the later
        // check compares against what was prepared for upload.
        byte[] picked = Files.readAllBytes(Paths.get(screen.getViewModel().photoUploadBeens.get(0).getPath()));
        assertTrue(screen.findViewById(R.id.tv_menu).isEnabled());

        click(screen, R.id.ll_menu);
        idleUntil(screen::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(20, shadowOf(screen).getResultCode());
        Intent answer = shadowOf(screen).getResultIntent();
        // The first bean's name is the key the photo store answered for the upload.
        String key = ((List<GPhotoUploadBean>) answer.getSerializableExtra("data_list")).get(0).getPhtoName();
        assertArrayEquals(picked, TestApplicationUser.photoStore().stored(key));

        // The form matches the reply by its original start intent, so that intent is passed back
        // with the answer.
        shadowOf(form).receiveResult(toUploader, 20, answer);
        assertEquals("已添加", text(form, R.id.tv_enterprise_business_license));
    }
}
