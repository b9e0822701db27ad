/*
 * Streams an HTTP download to disk on an OkHttp dispatcher thread and posts every callback to the
 * main looper through one Handler. A non-2xx status, a directory that cannot be made and any I/O
 * error all end in onError, never onResponse.
 */
package com.obtavex.yundilibrary.utils.hotfix;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * File downloads over OkHttp. The file is written to dirPath/fileName; progress (0..1 of the total
 * length), the finished file or the error are reported on the main thread. The call runs on the
 * shared okhttputils client, tagged with the context, so OkHttpUtils.cancelTag(context) stops it.
 */
public enum DownLoadMgr {
    INSTANCE;

    /**
     * Bound to the main looper, so posted callbacks run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ICallBack {
        void inProgress(float progress, long total);

        void onError(Call call, Exception e);

        void onResponse(File file);
    }

    public void execAsyncDownFile(Context context, String url, final String dirPath, final String fileName,
                                  final ICallBack callBack) {
        Request request = new Request.Builder().url(url).tag(context).build();
        // enqueue returns at once; both methods below run on OkHttp's dispatcher threads, never on
        // the main thread.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(call, e, callBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Without this check an error page would be saved as the file; throwing sends
                    // it to onError instead, e.g. as "HTTP 404".
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // save blocks until the body is fully written, so onResponse is queued after
                    // every progress post and reaches the UI last.
                    final File file = save(response.body(), dirPath, fileName, callBack);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResponse(file);
                        }
                    });
                } catch (Exception e) {
                    postError(call, e, callBack);
                } finally {
                    response.close();
                }
            }
        });
    }

    private File save(ResponseBody body, String dirPath, String fileName, final ICallBack callBack) throws IOException {
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dirPath);
        }
        File file = new File(dir, fileName);
        // contentLength is -1 when the length is unknown, and then no progress is ever posted.
        final long total = body.contentLength();
        long sum = 0;
        // Starting at -1 makes the first chunk report; after that only a change of whole percent
        // posts, so even a 100 MB file gets at most 101 posts (0 through 100).
        int lastPercent = -1;
        byte[] buf = new byte[8192];
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                sum += len;
                if (total > 0) {
                    // Final locals give each posted Runnable its own value, e.g. 4096 of 16384
                    // bytes gives 0.25, percent 25.
                    final float progress = sum * 1.0f / total;
                    int percent = (int) (progress * 100);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.inProgress(progress, total);
                            }
                        });
                    }
                }
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        return file;
    }

    /**
     * Both failure paths come through here, so onError always runs on the main thread.
     */
    private void postError(final Call call, final Exception e, final ICallBack callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(call, e);
            }
        });
    }
}
