/*
 * Starts the app in tests pointed at a local CompanyServer. Before handing over to
 * ApplicationUser.onCreate, it starts one server per JVM on a free loopback port, with a
 * QiniuUploadHandler in a temp directory as its fallback. It then points the app's saved base URL,
 * the ApiHelper server key and the Qiniu UploadManager at that server. Pushes the server sends are
 * posted to the main thread and delivered through JPushInterface. The static accessors give tests
 * the same server and photo store.
 */
package com.obtavex.rentcarqiye.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obtavex.rentcarqiye.request.UploadFileManager;
import com.obtavex.rentcarqiye.utils.gradleconfig.UrlConfig;
import com.obtavex.yundilibrary.utils.SPUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.lang.reflect.Field;
import java.nio.file.Files;

import cn.jpush.android.api.JPushInterface;
import ricky.oknet.utils.ApiHelper;
import stubserver.CompanyServer;
import stubserver.QiniuUploadHandler;

/**
 * The app as a test runs it (Robolectric takes Test + the manifest's Application): the stand-in
 * company server runs on loopback, and the app's own settings point at it before the app starts.
 */
public class TestApplicationUser extends ApplicationUser {

    private static CompanyServer server;
    private static QiniuUploadHandler photoStore;

    public static CompanyServer server() {
        return server;
    }

    public static QiniuUploadHandler photoStore() {
        return photoStore;
    }

    @Override
    public void onCreate() {
        try {
            // Robolectric builds a new application for every test, so only the first start creates
            // the server; later ones reuse it.
            if (server == null) {
                server = new CompanyServer();
                // Port 0 lets the system pick a free port, which getBaseUrl and getPort then
                // report.
                server.start(0);
                photoStore = new QiniuUploadHandler(Files.createTempDirectory("photos").toFile(),
                        server.getUploadAccessKey(), server.getUploadSecretKey());
                // Uploads are aimed at the server's own port (see the zone below), and the photo
                // store is attached as its fallback, keeping the files in the temp directory.
                server.setFallback(photoStore);
            }
            // UrlConfig.setDefaultHttpURL's setting, written before ApplicationUser reads C.NET.HOST
            // (SPUtils works only once the app has started).
            getSharedPreferences(SPUtils.FILE_NAME, Context.MODE_PRIVATE).edit()
                    .putString(UrlConfig.HTTP_URL_CONFIG, server.getBaseUrl()).commit();
            // Set on every application start, not only the first, so each new application uses
            // this server's public key.
            ApiHelper.setServerPublicKey(server.getPublicKeyBase64());
            // The Qiniu SDK's own zone setting: uploads go to the stand-in.
            Field uploadManager = UploadFileManager.UPManager.class.getDeclaredField("uploadManager");
            // The field is static, so setting it with a null target swaps the UploadManager for
            // the whole process.
            uploadManager.setAccessible(true);
            uploadManager.set(null, new UploadManager(new Configuration.Builder()
                    .zone(new FixedZone(new String[]{"127.0.0.1:" + server.getPort()})).build()));
        } catch (Exception e) {
            // Any setup failure aborts the application start, so the test fails at once.
            throw new IllegalStateException(e);
        }
        final Context app = this;
        final Handler main = new Handler(Looper.getMainLooper());
        // Set again on each start so notifications reach the current test's application, not an
        // earlier one.
        server.setPushListener(new CompanyServer.PushListener() {
            @Override
            public void onPush(String userId, final String extrasJson, final String alert) {
                // Delivery is posted to the main looper, so it runs when a test idles the looper,
                // like the app's other callbacks.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        JPushInterface.deliverNotification(app, alert, extrasJson);
                    }
                });
            }
        });
        // Called last so ApplicationUser starts with the URL and keys already in place.
        super.onCreate();
    }
}
