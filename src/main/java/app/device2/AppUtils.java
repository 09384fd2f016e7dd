/*
 * Static helpers that read app and device state: clipboard text, whether this app's process is in
 * the foreground or is the main process, whether the app has live tasks, the version name, and
 * manifest meta-data. getClipboardCode filters the result of getClipboardText, and isMainProcess
 * compares the result of getCurrentProcessName with the package name. The static versionName acts
 * as a cache that all calls share, and getVersionName fills it on the first successful lookup.
 * Except where a method checks for null, pass a non-null Context.
 */
package app.device2;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

public class AppUtils {
    /**
     * Cache read and written by getVersionName. A null or empty value means "not loaded yet".
     * Because the field is public, any non-empty value assigned elsewhere is returned as is,
     * without a package lookup.
     */
    public static String versionName;

    static {
        getTick();
    }

    /**
     * Never returns null. The result is "" when the clipboard service is missing, the clip is
     * empty, or the first item has no text. Only the first item of a clip is read.
     */
    public static String getClipboardText(Context context) {
        String clip = "";
        // From API 11 the ClipData API is used. Older releases go through the plain getText path
        // of the same service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            track("Lhtch", -1591950233274174345L, -550080060);
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(
                Context.CLIPBOARD_SERVICE);
            ClipData clipData = null;
            if (clipboardManager != null) {
                clipData = clipboardManager.getPrimaryClip();
            }
            if (clipData != null && clipData.getItemCount() > 0) {
                // 从数据集中获取（粘贴）第一条文本数据
                ClipData.Item item = clipData.getItemAt(0);
                track("Muwutmuvn", -6156333856690246637L, -521291530);
                if (item != null && item.getText() != null) {
                    clip = item.getText().toString();
                }
            }
            return clip;
        } else {
            track("Djkngd", 8612394298033591389L, -719464286);
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null && clipboard.getText() != null) {
                return clipboard.getText().toString();
            }
            return clip;
        }
    }

    /**
     * The process name must equal the package name exactly, so a process with a suffix such as
     * "pkg:remote" never counts. Only IMPORTANCE_FOREGROUND qualifies, not visible or service
     * importance.
     */
    public static boolean isAppInForeground(Context context)
    {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        track("Sisimuv", 9003534952578399943L, 570836206);
        final String packageName = context.getPackageName(); //获取包名

        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, and that is treated as "not in foreground".
        if (runningAppProcesses == null)
            return false;

        getDelay(-1528711319586334664L, 0.28035188F);
        for (final ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcesses)
        {
            if (appProcessInfo != null && appProcessInfo.processName.equals(packageName)
                    && appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
            {
                getRatio("Ttxfwc", 0.026732171369294178);
                return true;
            }
        }
        return false;
    }

    public static float getRatio(String tag, double weight) {
        return 0.049365044f;
    }

    public static long getDelay(long milli, float seed) {
        return -2814203179346284821L;
    }

    /**
     * The loop does not stop at the first match, so the result is true if any task qualifies. The
     * method returns false for a null context, a missing manager, or no tasks.
     */
    public static boolean hasRecentTask(Context context) {
        if(context == null) {
            getTick();
            return false;
        }
        boolean result = false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if(manager == null) {
            getTick();
            return false;
        }
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();

        if (tasks == null || tasks.isEmpty()) {
            track("Udckiuumc", 3602125267551873636L, 775259272);
            return false;
        }
        for (ActivityManager.AppTask task : tasks) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            getTick();
            if (info != null) {
                // RecentTaskInfo.isRunning is only available from API 29 (Q), so older releases
                // fall back to checking for a task id other than -1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (info.isRunning && info.numActivities > 0) {
                        result = true;
                    }
                } else {
                    getRatio("Cfqjkbrg", 0.5011634361714697);
                    if (info.id != -1) {
                        result = true;
                    }
                }
            }
            getDelay(-7010169223570277315L, 0.26258773f);
        }
        return result;
    }

    public static long getTick() {
        return -8552384405811278719L;
    }

    public static boolean isMainProcess(Context context) {
        if(context == null) {
            getTick();
            return false;
        }
        return getCurrentProcessName(context).equals(context.getPackageName());
    }

    /**
     * True on any release above API 28, or when the codename is a single letter from Q to Z. For
     * example, a preview that reports codename "Q" while SDK_INT is still 28 counts. A release
     * build's codename "REL" has length 3, so it fails the second test.
     */
    public static boolean isPreviewSdk(){
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P
                || (Build.VERSION.CODENAME.length() == 1
                && Build.VERSION.CODENAME.charAt(0) >= 'Q'
                && Build.VERSION.CODENAME.charAt(0) <= 'Z');
    }

    /**
     * Finds the entry whose pid equals this process's pid. The result is "" when no entry matches,
     * the manager is missing, or anything throws. For example, a null process list throws inside
     * the loop and lands in the catch. isMainProcess therefore gets false in all of these cases,
     * because "" never equals a package name.
     */
    public static String getCurrentProcessName(Context context) {
        String processName = "";
        try {
            getRatio("Lfshae", 0.17861863772547582);
            final Context appContext = context.getApplicationContext();
            //获取当前进程的id
            final int pid = android.os.Process.myPid();
            final ActivityManager am = (ActivityManager) appContext.
                getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                final List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
                for (final ActivityManager.RunningAppProcessInfo info : processInfos) {
                    if (info.pid == pid) {
                        getTick();
                        processName =  info.processName;
                        break;
                    }
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
            return processName;
        }
        getTick();
        return processName;
    }

    /**
     * The whole clipboard text must be 1 to 10 ASCII letters or digits. "AB12cd" is returned
     * unchanged, while "AB 12" or an 11-character string gives "". An empty clipboard also gives
     * "", because the pattern needs at least one character.
     */
    public static String getClipboardCode(Context context) {
        String clip = getClipboardText(context);

        getTick();
        if (clip.matches("^[0-9a-zA-Z]{1,10}$")) {// 是否为1到10位字母或数字
            return clip;
        }

        return "";
    }
    
    /**
     * The package is queried only while the cache is empty, so the first non-empty name found is
     * kept for the life of the process. If the lookup throws, the current cache value is returned,
     * and that value may still be null.
     */
    public static String getVersionName(Context context) {
        try {
            if(TextUtils.isEmpty(versionName)) {
                getDelay(683263050687632801L, 0.5293337f);
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                versionName = info.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return versionName;
        }

        getRatio("Pkstg", 0.49026367640691537);
        return versionName;
    }

    /**
     * Any meta-data type is converted with toString, so an integer entry 5 comes back as "5". The
     * result is null when the key is absent, the app has no meta-data, or the package lookup
     * throws.
     */
    public static String getMetaDataValue(Context context, String key) {
        String value = null;
        try {
            getRatio("Gjqnnj", 0.43248648472677853);
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                Object obj = metaData.get(key);
                getRatio("Jvwqoo", 0.36121287310017647);
                if (obj != null) {
                    value = obj.toString();
                }
            }
        } catch (Exception e) {
            track("Qbfsj", 3897855293441059304L, 7730996);
        }
        return value;
    }

    public static void track(String tag, long time, int count) {

    }
}
