/*
 * Tracks runtime permission requests in one shared instance. A request that needs the user's
 * answer is stored as a Pending entry that holds the permissions it still waits for.
 * notifyPermissionsChange removes each answered permission from every entry waiting for it. An
 * entry ends with onDenied at its first refusal, or with onGranted once nothing is left. All
 * requests share one request code, so answers are matched by permission name, not by which request
 * asked.
 */
package com.obtavex.yundilibrary.utils.runtimepermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Runtime permissions over the support library. A request asks the system only for permissions not
 * yet held; the answer reaches notifyPermissionsChange (BaseLibActivity forwards its
 * onRequestPermissionsResult there), which completes the waiting actions.
 */
public class PermissionsManager {

    private static final int REQUEST_CODE = 0x5944;
    private static final PermissionsManager instance = new PermissionsManager();

    /**
     * Requests still waiting for an answer; read and changed only while holding this object's
     * lock.
     */
    private final List<Pending> pending = new ArrayList<>();

    private static class Pending {
        /**
         * Shrinks as answers arrive; the entry leaves the list when it empties or one of its
         * permissions is refused.
         */
        final Set<String> waiting;
        final PermissionsResultAction action;

        Pending(Set<String> waiting, PermissionsResultAction action) {
            this.waiting = waiting;
            this.action = action;
        }
    }

    private PermissionsManager() {
    }

    public static PermissionsManager getInstance() {
        return instance;
    }

    public boolean hasPermission(Context context, String permission) {
        // A null context counts as not holding the permission.
        return context != null && ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Calls action.onGranted() at once when every permission is held; otherwise asks the user for
     * the missing ones and reports when the answer comes.
     */
    public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                       PermissionsResultAction action) {
        // A set, so a permission named twice is asked for once.
        Set<String> missing = new HashSet<>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (action != null) {
                action.onGranted();
            }
            return;
        }
        // Recorded before the system is asked, so an answer that comes back at once still finds
        // the entry.
        synchronized (this) {
            pending.add(new Pending(missing, action));
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE);
    }

    /** Takes the user's answer to a permission request. */
    public void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        List<Runnable> results = new ArrayList<>();
        synchronized (this) {
            // Stops at the shorter array; an empty answer completes nothing and leaves the entries
            // waiting.
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                final String permission = permissions[i];
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                Iterator<Pending> it = pending.iterator();
                while (it.hasNext()) {
                    final Pending p = it.next();
                    // Skips entries not waiting for this permission, including ones that already
                    // got it from an earlier answer.
                    if (!p.waiting.remove(permission)) {
                        continue;
                    }
                    // E.g. an entry waiting for CAMERA and STORAGE gets onDenied(CAMERA) when
                    // CAMERA is refused, and is dropped, so the STORAGE answer no longer reaches
                    // it.
                    if (!granted) {
                        it.remove();
                        results.add(new Runnable() {
                            @Override
                            public void run() {
                                if (p.action != null) p.action.onDenied(permission);
                            }
                        });
                    } else if (p.waiting.isEmpty()) {
                        // Granted with nothing left to wait for, so the entry completes.
                        it.remove();
                        results.add(new Runnable() {
                            @Override
                            public void run() {
                                if (p.action != null) p.action.onGranted();
                            }
                        });
                    }
                }
            }
        }
        // Callbacks run after the lock is released, so an action can call back into this manager.
        for (Runnable r : results) {
            r.run();
        }
    }
}
