package com.lanriro.clearpro.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Stack of the open BaseActivity screens, so that the whole app can be closed at once (double
 * back on the main screen, or a restart after a password or skin change).
 */
public class AppManager {
    private static AppManager instance;
    /**
     * Activities in the order they were created. Only touched on the main thread.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * Called by BaseActivity.onCreate.
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Called by BaseActivity.onDestroy.
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every tracked activity and empties the stack. Activities that do not extend
     * BaseActivity (the launcher EnterActivity) are not tracked and stay open.
     */
    public void killAllActivity() {
        // A copy is walked because finish() may lead to removeActivity on the same stack.
        List<Activity> activities = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : activities) {
            activity.finish();
        }
    }
}
