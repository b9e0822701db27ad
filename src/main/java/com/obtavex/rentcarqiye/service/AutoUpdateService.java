/*
 * Checks the server for a newer app version in the background and, when one is offered and not
 * marked as ignored, opens the update screen. startService first asks for external storage read
 * and write permissions and starts the service only when they are granted. onHandleIntent reads
 * the installed versionCode and sends the version request with the service as its listener.
 * netRequestSuccess then compares the reply with the ignored version stored in DataCache and, if
 * they differ and a download link is present, posts the UpdateActivity launch five seconds later
 * through handler.
 */
package com.obtavex.rentcarqiye.service;

import android.Manifest;
import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obtavex.rentcarqiye.bean.VersionInfo;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.view.activity.UpdateActivity;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.runtimepermission.PermissionsManager;
import com.obtavex.yundilibrary.utils.runtimepermission.PermissionsResultAction;

/**
 * 自动更新服务
 */

public class AutoUpdateService extends IntentService implements OnYDNetEventListener {

    /**
     * Bound to the looper of the thread that constructs the service, so the delayed launch is not
     * tied to the IntentService worker thread that runs onHandleIntent.
     */
    private Handler handler = new Handler(Looper.myLooper());

    public AutoUpdateService() {
        super("autoUpdateService");
    }

    public static void startService(final Activity activity) {
        String permissions[] = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };

        // Only onGranted starts the service, so a denied permission means no version check runs at
        // all.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, permissions, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                //授权
                activity.startService(new Intent(activity, AutoUpdateService.class));
            }

            @Override
            public void onDenied(String permission) {
                //拒绝授权
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        PackageManager manager;
        PackageInfo info;
        manager = getPackageManager();
        try {
            // Flags 0 return basic package info, enough to read the installed build's versionCode.
            info = manager.getPackageInfo(getPackageName(), 0);
            int versionCode = info.versionCode;
            // Passing this as listener routes the reply to netRequestSuccess or netRequestFail.
            Net.get().getVersion(versionCode, 1).execute(this);
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, no request is sent.
            e.printStackTrace();
        }
    }

    @Override
    public void netRequestSuccess(YDNetEvent event) {
        final VersionInfo versionInfo = (VersionInfo) event.getNetResult();
        if (versionInfo != null) {
            String ignoreVersion = DataCache.getInstance().obtainIgnoreVersion();
            if (!TextUtils.isEmpty(versionInfo.versionLink)) {
                // A non-empty stored ignore value equal to the returned versionCode means this
                // version was set aside, so nothing is shown; any other value falls through to the
                // prompt.
                if (!TextUtils.isEmpty(ignoreVersion) && ignoreVersion.equals(versionInfo.versionCode)) {
                    return;
                } else {
                    // The 5000 ms delay runs on handler's looper, after which the update screen
                    // opens with the service as its context.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UpdateActivity.startAty(AutoUpdateService.this, versionInfo.versionLink, versionInfo.versionName, versionInfo.isMust, versionInfo.versionCode);
                        }
                    }, 5000);
                }
            }
        }
    }

    @Override
    public boolean netRequestFail(YDNetEvent event) {
        // A failed request is not acted on, so no update prompt appears.
        return true;
    }
}
