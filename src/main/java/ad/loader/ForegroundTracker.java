/*
 * Tracks whether any Activity of the app is resumed and turns that into debounced foreground and
 * background transitions. register hooks Activity resume and pause into setForeground, which
 * records the flag and reschedules checkRunnable 500 ms later. That runnable compares the flag
 * with the last state it acted on. On entering the foreground it stores a timestamp; on leaving,
 * it reports the elapsed time through the stay request and dispatches a background event. All
 * state is static and is used on the main thread, where both the lifecycle callbacks and the
 * Handler run.
 */
package ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;
import ran3.ceicgg5.gfluhsoq.tool.outer.net.QfqVolleyError;
import app.net.request.ApiCallbacks;

/**
 * 前后台跟踪器。
 *
 * <p>注册 Activity 级别生命周期监听器，通过 {@link #mainHandler} 延迟判别是否 App 进入后台。
 * <p>500ms 延迟的目的：避免 Activity 跳转（A→B）时的瞬时"无前台"误判。
 */
public class ForegroundTracker {
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Latest raw state from the lifecycle callbacks; lastForeground is the state the delayed check
     * last acted on, and it starts as background.
     */
    public static boolean foreground;
    public static boolean lastForeground = false;

    /**
     * Time in milliseconds when the latest foreground transition was handled, which is about 500
     * ms after the resume that caused it.
     */
    public static long lastStamp;

    public static void setForeground(boolean isForeground) {
        foreground = isForeground;
        // 前后台标志变化后延迟 500ms 再触发回调，过滤 Activity 切换的瞬时状态
        if (null == mainHandler) return;
        // Removing the pending check first means only the last change within 500 ms is evaluated.
        // Example: A pauses (false) and B resumes (true) 100 ms later; the single check runs with
        // foreground true, which equals lastForeground, so nothing is reported.
        mainHandler.removeCallbacks(checkRunnable);
        mainHandler.postDelayed(checkRunnable, 500);
    }

    // 延迟消息：500ms 后比较 foreground 与 lastForeground，仅状态切换时触发一次回调
    public static Runnable checkRunnable = new Runnable() {
        public void run() {
            if (foreground != lastForeground) {
                if (foreground) {
                    // 前台：记录进入前台的时间
                    onForegroundChanged();
                    saveStamp(System.currentTimeMillis());
                } else {
                    // 后台：上报停留时长 + 派发后台事件
                    reportStay(System.currentTimeMillis() - getLastStamp());
                    EventBus.getInstance().dispatchBackground();
                }
                // 同步状态，等待下一次变化
                lastForeground = foreground;
            }
        }
    };

    public ForegroundTracker() {
    }

    public static void onForegroundChanged() {
    }

    public static long getLastStamp() {
        return lastStamp;
    }

    public static long saveStamp(long ts) {
        lastStamp = ts;
        return lastStamp;
    }

    public static void reportStay(long ms) {
        sendStayReport(ms);
    }

    /**
     * 通过 stay 接口上报停留时长。
     */
    public static void sendStayReport(long ms) {
        try {
            JSONObject args = new JSONObject();
            args.put("ms", ms);
            // Sends a GET to the stay endpoint with the duration as the ms parameter. Both success
            // and error are ignored, and a JSON build failure skips the report without any notice.
            ApiClient.getInstance().get(null, "stay", args, new ApiCallbacks.SuccessListener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                }
            }, new ApiCallbacks.ErrorListener() {
                @Override
                public void onError(QfqVolleyError error) {
                }
            });
        } catch (JSONException ignored) {
        }
    }

    /**
     * 向 {@link Application} 注册 Activity 生命周期监听器。
     *
     * @param context 上下文（自动获取 Application 实例）
     */
    public void register(Context context) {
        // 通过 onResume/onPause 维护全局前台状态。
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Only resume and pause feed the tracker; the other callbacks are empty.
                ForegroundTracker.setForeground(true);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                ForegroundTracker.setForeground(false);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
