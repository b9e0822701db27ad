/*
 * Lets an activity get one photo and hand it on as a small JPEG file. shouPopupWindow shows the
 * choice, the click handlers start the camera or a picker, and the host activity must pass its
 * onActivityResult arguments to getCompressPath. cameraUri is set when the camera starts and read
 * when its result arrives, so the same instance must receive that result. clearCache removes the
 * returned files, so it should run only once their paths are no longer needed.
 */
package com.ayundi.photocut;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obtavex.rentcarqiye.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a photo for an activity: a popup offers the camera and the gallery, the chosen app is
 * started for a result (10001 camera, 10002 gallery, 10003 any image source when no gallery app
 * is installed), and getCompressPath turns that result into a JPEG of at most 1280 px a side in
 * the app's cache, returning its path. clearCache deletes those files.
 */
public class YDImagePicker {
    /**
     * The request codes come back in onActivityResult. REQUEST_CAMERA is also the code of the
     * camera permission request, so a host sees 10001 in onRequestPermissionsResult too.
     */
    public static final int REQUEST_CAMERA = 10001;
    public static final int REQUEST_GALLERY = 10002;
    public static final int REQUEST_CONTENT = 10003;
    private static final int MAX_SIDE = 1280;

    private final Activity activity;
    /**
     * A private folder inside the app cache; it is created by the first successful getCompressPath
     * and emptied by clearCache.
     */
    private final File cacheDir;
    private PopupWindow popupWindow;
    /**
     * Set by openCamera and kept after the result is read, so that clearCache can remove the
     * MediaStore entry; null when no entry could be inserted.
     */
    private Uri cameraUri;

    public YDImagePicker(Activity activity) {
        this.activity = activity;
        this.cacheDir = new File(activity.getCacheDir(), "ydimagepicker");
    }

    public void shouPopupWindow(View parent, int gravity, int x, int y) {
        // The popup is built once and reused, so later calls only show it again.
        if (popupWindow == null) {
            View menu = LayoutInflater.from(activity).inflate(R.layout.photocut_popup, null);
            menu.findViewById(R.id.photocut_camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCamera();
                }
            });
            menu.findViewById(R.id.photocut_album).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGallery();
                }
            });
            View.OnClickListener close = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            };
            menu.findViewById(R.id.photocut_cancel).setOnClickListener(close);
            // The menu fills the screen, so a tap on its root outside the buttons closes it, just
            // as cancel does.
            menu.setOnClickListener(close);
            popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable lets the popup react to outside touches and the back key;
            // making it transparent keeps the layout's own look.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        }
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    private void openCamera() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission the camera is not started, and the user must choose the
            // camera again once the permission is granted.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full picture into a new MediaStore image; without one it returns
        // only a thumbnail in the "data" extra.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            // If the insert fails or returns null, cameraUri stays null and the intent goes out
            // without EXTRA_OUTPUT.
            cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            cameraUri = null;
        }
        if (cameraUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            // The grant flags let the camera app write to and read the MediaStore entry through
            // this URI.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void openGallery() {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pick.setType("image/*");
        // resolveActivity returns null when no installed app handles ACTION_PICK. The fallback
        // asks for any openable image, so the returned URI can be read with openInputStream.
        if (pick.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(pick, REQUEST_GALLERY);
        } else {
            Intent content = new Intent(Intent.ACTION_GET_CONTENT);
            content.setType("image/*");
            content.addCategory(Intent.CATEGORY_OPENABLE);
            activity.startActivityForResult(content, REQUEST_CONTENT);
        }
    }

    /**
     * The compressed file's path for a picker result, or null when the result holds no picture
     * (cancelled, another request code, unreadable image).
     */
    public String getCompressPath(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        Bitmap bitmap = null;
        // For the camera, the full picture behind cameraUri is tried first. The small bitmap in
        // the data extra is used only when that decode fails or no entry was made.
        if (requestCode == REQUEST_CAMERA) {
            if (cameraUri != null) {
                bitmap = decode(cameraUri);
            }
            if (bitmap == null && data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                bitmap = (Bitmap) data.getExtras().get("data");
            }
        } else if ((requestCode == REQUEST_GALLERY || requestCode == REQUEST_CONTENT) && data != null && data.getData() != null) {
            bitmap = decode(data.getData());
        }
        if (bitmap == null) {
            return null;
        }
        // The folder is made on demand; if it neither exists nor can be created, no file is
        // written.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            return null;
        }
        File out = new File(cacheDir, "img_" + System.currentTimeMillis() + ".jpg");
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            // The JPEG is written at quality 80 of 100. If compress returns false, nothing usable
            // was written and no path is returned.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os)) {
                return null;
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            close(os);
        }
    }

    /** Reads the image scaled down by a power of two so its longer side is at most MAX_SIDE. */
    private Bitmap decode(Uri uri) {
        InputStream in = null;
        try {
            // The image is read in two passes. The first reads only the size, and the stream is
            // then reopened because that pass has used it up.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            in = activity.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, bounds);
            close(in);
            int sample = 1;
            // Example: a 4000 x 3000 image gives 4000 > 1280, then 2000 > 1280, then 1000, so
            // sample is 4 and the bitmap comes out about 1000 x 750. If the size cannot be read,
            // outWidth and outHeight are -1, sample stays 1 and the second decode returns null.
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = activity.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Closes quietly: a null is ignored and a close error is dropped, so cleanup never replaces
     * the method's result.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /** Deletes the compressed files and the camera's MediaStore image. */
    public void clearCache() {
        // listFiles returns null when the folder does not exist yet. Only the files inside are
        // deleted; the folder itself stays.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        if (cameraUri != null) {
            try {
                activity.getContentResolver().delete(cameraUri, null, null);
            } catch (RuntimeException ignored) {
            }
            cameraUri = null;
        }
    }
}
