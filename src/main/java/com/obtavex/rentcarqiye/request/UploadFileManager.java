/*
 * Uploads either a Bitmap or a file path to Qiniu storage through the Qiniu SDK's UploadManager
 * and reports the stored key, with the caller's tag, to an UploadFileCallBack. uploadFile reuses
 * the static tokenQiniu while TokenQiniu.isTimeOut reports it still valid. Otherwise
 * fetchTokenAndUpload asks the backend for a token via getQiniuToken, stamps a 50-minute expiry,
 * caches it and continues into uploadWithToken. Bitmaps are PNG-encoded and recycled before
 * sending. An object of any other type matches neither branch of uploadWithToken, so nothing is
 * uploaded and no callback fires.
 */
package com.obtavex.rentcarqiye.request;

import android.graphics.Bitmap;
import android.util.Log;

import com.obtavex.rentcarqiye.bean.TokenQiniu;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件上传管理
 */
public class UploadFileManager {

    public static final int CODE_OBTAIN_TOKEN_FAILED = 0;
    /**
     * Lets uploadFail tell a failed token fetch (0) from a failed upload (1).
     */
    public static final int CODE_UPFILE_FAILED = CODE_OBTAIN_TOKEN_FAILED + 1;

    /**
     * fileTag is passed back unchanged, so one callback shared by several uploads can tell them
     * apart.
     */
    public interface UploadFileCallBack {
        public void uploadSucc(String fileName, String fileTag);

        public void uploadFail(int errorCode, String fileTag);
    }


    /**
     * 上传的文件 可以是图片，可以是附件文件地址
     *
     * @param file         绝对文件地址（上传文件为图片，参数可以是Bitmap类型） String
     * @param fileTag      文件标示
     * @param fileCallback
     */
    public static void uploadFile(Object file, String fileTag, UploadFileCallBack fileCallback) {
        if (tokenQiniu != null && !tokenQiniu.isTimeOut()) {
            uploadWithToken(file, fileTag, fileCallback, tokenQiniu);
        } else {
            fetchTokenAndUpload(file, fileTag, fileCallback);
        }
    }

    static void uploadWithToken(Object file, final String fileTag, final UploadFileCallBack callBack, TokenQiniu tokenInfo) {
        String tokenCopy = tokenInfo.qiNiuToken;
        if (file instanceof Bitmap) {
            byte[] fileArr = bitmapToBytes((Bitmap) file);
            // A null key leaves naming to the storage service, and the name it chose is read back
            // from the response's "key" field. The trailing null passes no upload options.
            UPManager.uploadManager.put(fileArr, null, tokenCopy,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);

                            if (info.isOK()) {
                                if (callBack != null) {
                                    try {
                                        // If the response lacks "key", the JSONException is only
                                        // printed and neither callback method is called.
                                        callBack.uploadSucc(response.getString("key"), fileTag);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                if (callBack != null) {
                                    callBack.uploadFail(CODE_UPFILE_FAILED, fileTag);
                                }
                            }
                        }
                    }, null);

        } else if (file instanceof String) {
            UPManager.uploadManager.put((String) file, null, tokenCopy,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);

                            if (info.isOK()) {
                                if (callBack != null) {
                                    try {
                                        callBack.uploadSucc(response.getString("key"), fileTag);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                if (callBack != null) {
                                    callBack.uploadFail(CODE_UPFILE_FAILED, fileTag);
                                }
                            }
                        }
                    }, null);
        }

    }

    static void fetchTokenAndUpload(final Object file, final String fileTag, final UploadFileCallBack callBack) {
        Net.get().getQiniuToken().execute(new OnYDNetEventListener() {

            @Override
            public void netRequestSuccess(YDNetEvent ydNetEvent) {
                // 获取到的七牛云令牌
                TokenQiniu token = (TokenQiniu) ydNetEvent.getNetResult();
                // 50 * 60 * 1000 = 3,000,000 ms, so a token fetched at time t is stamped with a
                // limit of t + 3,000,000 for isTimeOut to judge.
                token.timeLimit = System.currentTimeMillis() + 50 * 60 * 1000; // 添加过期时间（50分钟）
                // The token is cached before uploading, so later uploadFile calls inside the
                // window skip the token request.
                tokenQiniu = token;
                uploadWithToken(file, fileTag, callBack, tokenQiniu);
            }

            @Override
            public boolean netRequestFail(YDNetEvent ydNetEvent) {
                if (callBack != null) {
                    callBack.uploadFail(CODE_OBTAIN_TOKEN_FAILED, fileTag);
                }
                return false;
            }
        });
    }

    /**
     * Null until the first successful token fetch, and shared by every upload in the process.
     */
    public static TokenQiniu tokenQiniu = null;

    public static class UPManager {
        /**
         * Being in a nested class, the UploadManager is created the first time UPManager is
         * touched and is then reused.
         */
        static UploadManager uploadManager = new UploadManager();
    }

    static byte[] bitmapToBytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so quality 100 has no effect. The recycle frees the caller's bitmap,
        // which cannot be drawn or uploaded again after uploadFile.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        bm.recycle();
        byte[] bytes = baos.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; the bytes were already copied out by
            // toByteArray.
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }
}
