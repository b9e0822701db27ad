/*
 * Counts rapid taps in a singleton and, on the seventh in a row, shows a dialog of server
 * addresses to pick from. The tap count and time live in the single instance, so every caller
 * shares one sequence. Entries are sorted by key through a TreeMap so that each label and its
 * value share an index, which the click handler relies on.
 */
package com.obtavex.yundilibrary.utils.backdoor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;

import com.obtavex.rentcarqiye.utils.gradleconfig.UrlConfig;
import com.obtavex.yundilibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Hidden developer switch of the server address. Each call counts one tap; seven taps, each within
 * a second of the last, open a list of the given addresses. The one picked is saved by
 * UrlConfig.setDefaultHttpURL, so it is used from the next start on.
 */
public class OpenBackDoor {

    public static final OpenBackDoor instance = new OpenBackDoor();

    private static final int TAPS = 7;
    private static final long TAP_GAP_MS = 1000;

    private int taps;
    private long lastTap;

    private OpenBackDoor() {
    }

    public void openBackDoor(Activity activity, HashMap<String, String> urls) {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime keeps counting regardless of clock changes. A tap more than a second
        // after the last restarts the count at 1, so taps at 0, 0.8 and 2.0 s leave the count at
        // 1.
        taps = now - lastTap <= TAP_GAP_MS ? taps + 1 : 1;
        lastTap = now;
        // Reaching seven with no addresses, or with a finishing activity, does not reset the
        // count, so the next quick tap tries again.
        if (taps < TAPS || urls == null || urls.isEmpty() || activity.isFinishing()) {
            return;
        }
        // Reset so the dialog needs a fresh run of seven taps.
        taps = 0;
        final List<String> values = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (Map.Entry<String, String> entry : new TreeMap<>(urls).entrySet()) {
            labels.add(entry.getKey() + ": " + entry.getValue());
            values.add(entry.getValue());
        }
        new AlertDialog.Builder(activity)
                .setTitle("切换服务器")
                .setItems(labels.toArray(new String[labels.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes values in the same sorted order as the labels shown.
                        UrlConfig.setDefaultHttpURL(values.get(which));
                        ToastUtils.showCustomMessage("已切换，重启应用后生效");
                    }
                })
                .show();
    }
}
