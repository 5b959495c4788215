/*
 * A single shared stack that BaseActivity adds to on create and removes from on destroy.
 */
package com.fenvovio.jiekuan.baseapp;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the open activities, newest last, so that one or all of them can be finished.
 */
public class AppManager {
    private static final AppManager sInstance = new AppManager();
    private final Stack<Activity> mActivities = new Stack<>();

    public static AppManager getAppManager() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes only the most recent activity and leaves it in the stack, for its onDestroy to
     * remove.
     */
    public void finishActivity() {
        if (!mActivities.isEmpty()) {
            mActivities.lastElement().finish();
        }
    }

    public void finishAllActivity() {
        for (Activity activity : mActivities) {
            activity.finish();
        }
        // Clears the stack at once; the finished activities call remove later in onDestroy, which
        // does nothing on an empty stack.
        mActivities.clear();
    }
}
