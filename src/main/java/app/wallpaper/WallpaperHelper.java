/*
 * Opens the system screen for setting this app's live wallpaper service and reports the result.
 * requestLiveWallpaper tries three launch routes in turn, and the first that starts goes through
 * onOpened. If none start, the listener's failure callback runs and a failure state is tracked.
 * isLiveWallpaperActive checks whether the current wallpaper comes from this package, and one
 * shared instance holds the listener.
 */
package app.wallpaper;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONException;
import org.json.JSONObject;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;
import ran3.ceicgg5.gfluhsoq.tool.wallpaper.QfqLiveWallpaperService;

import app.ads.SensorsTracker;

/**
 * 壁纸
 */
public class WallpaperHelper {

    public List<Intent> pendingIntents = new ArrayList<>();

    public Task task;

    public WallpaperListener listener;

    public static WallpaperHelper instance;

    public Task getTask() {
        return task;
    }

    public WallpaperListener getListener() {
        return listener;
    }

    public List<Intent> getPendingIntents() {
        return pendingIntents;
    }

    public void setListener(WallpaperListener listener) {
        this.listener = listener;
    }

    /**
     * Creates the instance on first use, locking only while it is still null. The public
     * constructor still allows other instances.
     */
    public static WallpaperHelper getInstance() {
        if (instance == null) {
            synchronized (WallpaperHelper.class) {
                if (instance == null) {
                    instance = new WallpaperHelper();
                }
            }
        }
        return instance;
    }

    //上报壁纸状态
    public final void reportWallpaperState(String state) {
        // Sends a "wallPaper" tracking event whose wall_state property is the given state. A
        // JSONException is only printed.
        JSONObject ext = new JSONObject();
        try {
            ext.put("wall_state", state);
            SensorsTracker.track2("wallPaper", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static boolean isLiveWallpaperActive(Context context) {
        if (context == null) {
            return false;
        }
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        // getWallpaperInfo is null for a static wallpaper, which counts as inactive. Otherwise,
        // only a wallpaper from this app's own package counts.
        if (info != null) {
            String packageName = info.getPackageName();
            return packageName.equals(context.getPackageName());
        }
        return false;
    }

    public WallpaperHelper() {


    }

    /**
     * Returns false instead of throwing when no activity handles the intent or the launch fails,
     * letting the caller try the next route.
     */
    private boolean startActivityForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            // ignore
        }
        return false;
    }

    /**
     * 打开动态壁纸设置页，依次尝试系统壁纸选择器、默认处理者和壁纸列表
     */
    public void requestLiveWallpaper(final Activity activity, final int requestCode) {
        QfqEventReporter.create().className("QFQStat").methodName("wallpaperEnter").returnValue("1").report();

        // Asks the picker to preview this app's wallpaper service. The component extra stays on
        // the intent through all three attempts.
        Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, QfqLiveWallpaperService.class));
        intent.setComponent(new ComponentName(WALLPAPER_LIVE_PICKER_PACKAGE, WALLPAPER_LIVE_PICKER_CLASS));
        if (startActivityForResult(activity, intent, requestCode)) {
            onOpened(activity);
            return;
        }
        // The second attempt keeps the same action and extra and resolves to whatever activity
        // handles it.
        intent.setComponent(null);

        if (startActivityForResult(activity, intent, requestCode)) {
            onOpened(activity);
            return;
        }

        // The last attempt switches to the generic live wallpaper chooser, which lets the user
        // pick from all live wallpapers.
        intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
        if (startActivityForResult(activity, intent, requestCode)) {
            onOpened(activity);
            return;
        }

        WallpaperListener wallpaperListener = getListener();
        if (wallpaperListener != null) {
            wallpaperListener.onWallpaperFailed();
        }
        reportWallpaperState("打开失败");
    }

    /**
     * 壁纸设置页已打开：回调、上报，并通知等待 WALLPAPER_OPEN_SUCCESS 的网页
     */
    private void onOpened(Activity activity) {
        WallpaperListener listener = getListener();
        if (listener != null) {
            listener.onWallpaperSet();
        }
        reportWallpaperState("打开成功");
        // Sent after the listener call and tracking through the local broadcast manager, so only
        // receivers in this process see it.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("WALLPAPER_OPEN_SUCCESS"));
    }

    private static final String WALLPAPER_LIVE_PICKER_PACKAGE = "com.android.wallpaper.livepicker";
    private static final String WALLPAPER_LIVE_PICKER_CLASS = "com.android.wallpaper.livepicker.LiveWallpaperChange";

}
