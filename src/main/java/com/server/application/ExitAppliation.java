/*
 * Holds one process-wide list of weak references to activities, created lazily by the synchronized
 * getInstance. addActivity prunes dead or finishing entries before it appends, and exit finishes
 * whatever is still alive and then empties the list. All three methods lock the same instance, so
 * adding and exiting never interleave.
 */
package com.server.application;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the app's open screens (each BaseActivity adds itself) so that exit() can finish them
 * all when the user quits.
 */
public class ExitAppliation {
    private static ExitAppliation instance;
    /**
     * Weak references let an activity that has already closed be garbage-collected even though it
     * is still in the list.
     */
    private final List<WeakReference<Activity>> activityList = new LinkedList<>();

    private ExitAppliation() {
    }

    public static synchronized ExitAppliation getInstance() {
        if (instance == null) {
            instance = new ExitAppliation();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // The pruning runs on each add, so the list holds only live screens plus the new one. The
        // same activity added twice is kept twice.
        Iterator<WeakReference<Activity>> it = activityList.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a.isFinishing()) {
                it.remove();
            }
        }
        activityList.add(new WeakReference<>(activity));
    }

    /**
     * Finishes every kept screen.
     */
    public synchronized void exit() {
        for (WeakReference<Activity> ref : activityList) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing after the loop leaves an empty list, so a later exit() call finishes nothing.
        activityList.clear();
    }
}
