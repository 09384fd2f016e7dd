/*
 * Answers a web page's question of whether an app has been in the foreground since a given time in
 * seconds. The check needs usage access. Without that permission, the query is remembered in a
 * static field and the settings screen is opened. When the same query object comes back and there
 * is still no permission, the page gets 0 and the stored query is cleared. With permission, the
 * page gets the real answer.
 */
package app.device;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import java.util.List;

import ad.callback.ActivityProvider;
import app.sdk.core.tool.model.deliver.QfqRunningInfo;

/**
 * 查询应用是否在运行（使用情况访问权限）。没有权限时打开系统设置页（请求码 17，宿主返回后再查一次），
 * 结果 1/0 通过 host.sendEvent(info.callback, result) 回给网页。
 */
public class UsageAccessUtil {

    public static final int REQUEST_USAGE_ACCESS = 17;

    // 已经为它打开过设置页的查询，回来后仍无权限时直接回 0
    private static QfqRunningInfo pending;

    public static void checkIsAppRunning(QfqRunningInfo info, ActivityProvider host) {
        if (info == null || host == null) {
            return;
        }
        Fragment fragment = host.getFragment();
        // The fragment's activity is preferred so the settings result returns to the fragment.
        // With no activity at all, the query is dropped without any reply.
        Activity activity = fragment != null ? fragment.getActivity() : host.getCurrentActivity();
        if (activity == null) {
            return;
        }
        if (!hasUsageAccess(activity)) {
            // This is an identity comparison. Only the very same QfqRunningInfo object counts as
            // the return from settings; a new object opens the settings screen again.
            if (pending == info) {
                pending = null;
                host.sendEvent(info.callback, 0);
                return;
            }
            pending = info;
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            if (fragment != null) {
                fragment.startActivityForResult(intent, REQUEST_USAGE_ACCESS);
            } else {
                activity.startActivityForResult(intent, REQUEST_USAGE_ACCESS);
            }
            return;
        }
        pending = null;
        // info.timestamp is in seconds and is converted to milliseconds; for example, 1000 is
        // checked as 1000000.
        host.sendEvent(info.callback, isUsedSince(activity, info.pkgName, info.timestamp * 1000L) ? 1 : 0);
    }

    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * 该应用在 since（毫秒）之后是否到过前台
     */
    public static boolean isUsedSince(Context context, String pkgName, long since) {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, since, System.currentTimeMillis());
        if (stats != null) {
            for (UsageStats s : stats) {
                // Daily buckets can begin before since, so each entry's last-used time is compared
                // with since as well as matching the package name.
                if (s.getPackageName().equals(pkgName) && s.getLastTimeUsed() >= since) {
                    return true;
                }
            }
        }
        return false;
    }
}
