/*
 * Callback base for a PermissionsManager request; the manager calls either onGranted or onDenied,
 * and at most once.
 */
package com.obtavex.yundilibrary.utils.runtimepermission;

/**
 * Outcome of a PermissionsManager request: onGranted once every asked permission is held, or
 * onDenied with the first one the user refused.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
