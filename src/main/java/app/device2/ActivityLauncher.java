/*
 * Static helpers for starting activities from any context and for reading the top activity of this
 * app's first task. A null activity, context or intent makes the start helpers do nothing.
 */
package app.device2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * 启动界面
 */
public class ActivityLauncher {

    /**
     * 非 Activity 的 context 没有任务栈，要加 NEW_TASK
     */
    public static void startActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> clazz, int requestCode) {
        if (activity == null) {
            return;
        }
        // The explicit intent targets clazz in the calling app, and the result arrives in this
        // activity's onActivityResult with requestCode.
        activity.startActivityForResult(new Intent(activity, clazz), requestCode);
    }

    /**
     * 本应用任务栈最上面的界面，没有时返回 null
     */
    public static ComponentName getTopComponent(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        if (tasks == null || tasks.isEmpty()) {
            return null;
        }
        // Only the first task from getAppTasks is inspected. With no tasks, no task info or no top
        // activity, the result is null.
        ActivityManager.RecentTaskInfo info = tasks.get(0).getTaskInfo();
        return info == null ? null : info.topActivity;
    }
}
