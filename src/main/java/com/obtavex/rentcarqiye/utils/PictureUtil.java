/*
 * Saves bitmaps as PNG files in a "yundi" folder under the external storage root, loads them back
 * into an ImageView, and deletes them by name. Separately, it keeps the paths of compressed images
 * in SPUtils, keyed by a type string: saveCompressBitmapPath writes a path, getCompressBitmapPath
 * decodes it into a FrameLayout background, and clearCompressBitmapPath removes four of those
 * keys. Each file method rebuilds the folder path from getExternalStoragePath plus PHOTO_DIR, so
 * they all read and write the same folder.
 */
package com.obtavex.rentcarqiye.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obtavex.rentcarqiye.C;
import com.obtavex.yundilibrary.utils.SPUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureUtil {
    /**
     * Fixed file names inside the photo folder: callers pass one as the name to saveBitmap or
     * loadBitmap, and clearPicture deletes each of these six.
     */
    public static final String IDENTIFICATION = "identification.png";
    public static final String DRIVER_LICENCE = "driver_licence.png";
    public static final String DRIVING_LICENSE = "driving_license.png";
    public static final String PERSON_WITH_CAR = "person_with_car.png";
    public static final String OBTAIN_EMPLOYMENT_LICENSE = "obtain_employment_license.png";
    public static final String SUPERVISION_CARD = "supervision_card.png";

    /**
     * Appended directly to the storage root path, so both slashes are needed to form the folder
     * path.
     */
    private static final String PHOTO_DIR = "/yundi/";

    /**
     * 获取存储卡的路径
     */
    private static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory()
                .getAbsolutePath();
    }

    /**
     * 保存bitmap到本地
     * @param bitmap 图片
     * @param name 存储名称
     */
    public static void saveBitmap(Bitmap bitmap,String name){
        File file = new File(getExternalStoragePath()
                + PHOTO_DIR);
        // mkdirs also creates any missing parent folders; its result is not checked.
        if (!file.exists()) {
            file.mkdirs();
        }
        File image_file = new File(file,name);
        if (!image_file.exists()){
            try {
                image_file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream fos = null;
        try {
            // Opening the stream truncates an existing file of the same name, so saving under a
            // name replaces the earlier image.
            fos = new FileOutputStream(image_file);
            if (null != fos) {
                // PNG is lossless, so the quality argument of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not compress threw; errors are only printed, so the caller gets no
            // sign that a save failed.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 加载本地图片
     * @param fileName 图片名称
     */
    public static Bitmap loadBitmap(ImageView imageView,String fileName) {
        Bitmap bitmap = null;
        File file = new File(getExternalStoragePath()
                + PHOTO_DIR);
        // A missing folder or file returns null and leaves the view untouched.
        if (!file.exists()) {
            return bitmap;
        }else {
            file  = new File(file, fileName);
            if (!file.exists()){
                return bitmap;
            }
        }
        FileInputStream fis = null;
        Bitmap decoded = null;
        try {
            fis = new FileInputStream(file);
            // decodeStream returns null for data it cannot decode; then the view keeps its old
            // image and null is returned.
            decoded = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                    // 只有在流成功关闭后才显示并返回图片
                    if (decoded != null) {
                        imageView.setImageDrawable(new BitmapDrawable(decoded));
                        bitmap = decoded;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    public static void saveCompressBitmapPath(String type,String path){
        // Only the path string is stored under the type key; the image file itself is not read or
        // copied.
        SPUtils.put(type,path);
    }

    public static Bitmap getCompressBitmapPath(FrameLayout frameLayout,String type){
        Bitmap bitmap = null;
        // The default "" means nothing was saved for this type; the frame is left as it is and
        // null is returned.
        String path = SPUtils.get(type,"");
        if (!TextUtils.isEmpty(path)){
            bitmap = BitmapFactory.decodeFile(path);
            // Once a path is present the background is replaced with whatever decodeFile gave,
            // including null if the file could not be decoded.
            frameLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
        return  bitmap;
    }

    public static void clearCompressBitmapPath(){
        // Removes only the stored path keys; image files on disk stay, and clearPicture is the
        // method that deletes those.
        SPUtils.remove(C.SharedPreferencesNames.PHOTO_FIRST);
        SPUtils.remove(C.SharedPreferencesNames.PHOTO_SECOND);
        SPUtils.remove(C.SharedPreferencesNames.PHOTO_THIRD);
        SPUtils.remove(C.SharedPreferencesNames.PHOTO_FOURTH);
    }

    public static void clearPicture(){
        // Each of the six fixed names is deleted if present; delete results are ignored.
        File dir = new File(getExternalStoragePath() + PHOTO_DIR);
        File file  = new File(dir, PictureUtil.IDENTIFICATION);
        if (file.exists()){
            file.delete();
        }
        file = new File(dir, PictureUtil.DRIVER_LICENCE);
        if (file.exists()){
            file.delete();
        }
        file = new File(dir, PictureUtil.DRIVING_LICENSE);
        if (file.exists()){
            file.delete();
        }
        file = new File(dir, PictureUtil.PERSON_WITH_CAR);
        if (file.exists()){
            file.delete();
        }
        file = new File(dir, PictureUtil.OBTAIN_EMPLOYMENT_LICENSE);
        if (file.exists()){
            file.delete();
        }
        file = new File(dir, PictureUtil.SUPERVISION_CARD);
        if (file.exists()){
            file.delete();
        }
    }
}
