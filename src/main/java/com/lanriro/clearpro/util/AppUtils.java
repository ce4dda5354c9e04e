/*
 * Reads facts about the running app from the platform package and activity managers: its version
 * name, and whether any task among the running ones belongs to it.
 */
package com.lanriro.clearpro.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public class AppUtils {

    /**
     * 当前应用的版本名（versionName），取不到时返回 ""
     */
    public static String getVersionName(Context context) {
        try {
            // Looks up this app's own package with no extra flags; on NameNotFoundException the
            // trace is printed and "" is returned instead of null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 应用是否在运行：本应用有正在运行的任务（任务栈的根或顶部 Activity 属于本应用）
     */
    public static boolean isAppRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        // At most 100 running tasks are inspected, and a task counts when either its root or its
        // top activity belongs to this package.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (isOurs(task.baseActivity, packageName) || isOurs(task.topActivity, packageName)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isOurs(ComponentName component, String packageName) {
        // A null component counts as not belonging to this package.
        return component != null && packageName.equals(component.getPackageName());
    }
}
