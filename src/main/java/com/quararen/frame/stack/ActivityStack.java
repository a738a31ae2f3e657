package com.quararen.frame.stack;

import android.app.Activity;
import android.os.Process;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are alive, oldest first. FinalActivity adds itself on create and removes
 * itself on destroy; the screen size is taken from the first activity added.
 */
public class ActivityStack {

    public static int screenWidth;
    public static int screenHeight;

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Activity activity) {
        if (screenWidth == 0 || screenHeight == 0) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }
        activities.remove(activity);
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    public synchronized int size() {
        return activities.size();
    }

    /**
     * Finishes every activity, newest first, and forgets them.
     */
    public synchronized void finishAll() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * Leaves the app: every activity is finished, then the process is ended.
     */
    public synchronized void exit() {
        finishAll();
        Process.killProcess(Process.myPid());
    }
}
