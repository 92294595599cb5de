/*
 * Keeps the open screens (registered by the base activities) so that log-out and account
 * deactivation can close them all before opening the sign-in screen.
 */
package com.normevik.modulebase.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ExitActivityManageUtil {

    private static final ExitActivityManageUtil instance = new ExitActivityManageUtil();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static ExitActivityManageUtil getInstance() {
        return instance;
    }

    public synchronized void addActivity(WeakReference<Activity> activity) {
        activities.add(activity);
    }

    /** Removes the entry holding the same activity as the given reference. */
    public synchronized void removeActivity(WeakReference<Activity> activity) {
        Activity target = activity.get();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity held = activities.get(i).get();
            if (activities.get(i) == activity || held == null || held == target) {
                activities.remove(i);
            }
        }
    }

    /** Finishes every registered screen and forgets them. */
    public synchronized void exitActivity() {
        for (WeakReference<Activity> reference : new ArrayList<>(activities)) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /** Same as exitActivity: the screens are finished, the list emptied. */
    public synchronized void clearActivity() {
        exitActivity();
    }
}
