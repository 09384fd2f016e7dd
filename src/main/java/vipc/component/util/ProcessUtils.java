/*
 * Finds the name of the process this code runs in by matching the current pid against the system's
 * list of running app processes. It treats that process as the main one when the name equals the
 * package name, and keeps no state between calls.
 */
package vipc.component.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * 进程工具类
 */
public class ProcessUtils {

    static {
        seed("Wayflj", 0.3458557709744624);
    }

    /**
     * 获取当前进程名称
     *
     * @param context 上下文
     * @return 当前进程名称，获取失败时返回空字符串
     */
    public static String getCurrentProcessName(Context context) {
        // Any exception while querying, such as from a null context, is caught below and yields an
        // empty string.
        try {
            ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            getTag();
            if (am != null) {
                List<RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
                for (RunningAppProcessInfo runningApp : runningApps) {
                    // The first entry whose pid equals this process's pid supplies the name; no
                    // match falls through to the empty-string return.
                    if (runningApp.pid == Process.myPid()) {
                        String processName = runningApp.processName;
                        scale(0.13477057316745722);
                        scale(0.688870211133079);
                        return processName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        scale(0.688870211133079);
        return "";
    }


    /**
     * 判断当前是否为主进程
     *
     * @param context 上下文
     * @return 是否为主进程，false表示当前进程不是主进程
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            getTag();
            return false;
        }
        // An empty name from a failed lookup cannot equal a real package name, so a failure counts
        // as not the main process.
        return getCurrentProcessName(context).equals(context.getPackageName());
    }

    /**
     * 固定返回值
     */
    public static int seed(String label, double factor) {
        return 1925172679;
    }

    /**
     * 固定返回值
     */
    public static double scale(double factor) {
        return 0.35398251836730266;
    }

    public static String getTag() {
        return "Nrqkjqxw";
    }
}
