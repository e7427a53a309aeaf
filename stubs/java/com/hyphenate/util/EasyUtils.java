// Stand-in for the chat SDK's helper: tells whether this app's task holds a single activity.
package com.hyphenate.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

public class EasyUtils {

    public static boolean isSingleActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            for (ActivityManager.AppTask task : tasks) {
                ActivityManager.RecentTaskInfo info = task.getTaskInfo();
                // 传入 Activity 时只看它所在的任务栈
                if (!(context instanceof Activity) || info.id == ((Activity) context).getTaskId()) {
                    return info.numActivities == 1;
                }
            }
            return false;
        }
        List<ActivityManager.RunningTaskInfo> running = am.getRunningTasks(1);
        return !running.isEmpty() && running.get(0).numActivities == 1;
    }
}
