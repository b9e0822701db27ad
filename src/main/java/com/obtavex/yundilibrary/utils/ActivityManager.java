/*
 * Process-wide singleton tracking open activities in creation order, with the newest last. The
 * list methods are synchronized. The finishing methods copy what they need under the lock and call
 * finish outside it, since a finished activity later comes back through removeActivity.
 * finishActivity(Activity) removes before finishing, so that second removal changes nothing.
 */
package com.obtavex.yundilibrary.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the app's open screens. BaseLibActivity adds a screen when it is created and removes it
 * when it is destroyed, so the last entry is the screen on top.
 */
public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();
    private final List<Activity> activityStack = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getAppManager() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Removing first keeps each activity listed once and moves a re-added one to the top.
        activityStack.remove(activity);
        activityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** The screen on top of the stack, or null when none is open. */
    public synchronized Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    /** Finishes the screen on top of the stack. */
    public void finishActivity() {
        finishActivity(currentActivity());
    }

    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        removeActivity(activity);
        // A screen that is already finishing is still dropped from the stack, but finish() is not
        // called again.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Finishes every open screen of the given class. */
    public void finishActivity(Class<?> cls) {
        List<Activity> found = new ArrayList<>();
        // Matches the exact class only, so subclasses of cls stay open. Matches are collected
        // first so the stack is not changed while it is iterated.
        synchronized (this) {
            for (Activity activity : activityStack) {
                if (activity.getClass().equals(cls)) {
                    found.add(activity);
                }
            }
        }
        for (Activity activity : found) {
            finishActivity(activity);
        }
    }

    public void finishAllActivity() {
        List<Activity> all;
        synchronized (this) {
            all = new ArrayList<>(activityStack);
        }
        // Finishes from the top of the stack down, newest first.
        for (int i = all.size() - 1; i >= 0; i--) {
            finishActivity(all.get(i));
        }
    }

    /** Closes every screen; callers end the process afterwards. */
    public void AppExit(Context context) {
        finishAllActivity();
    }
}
