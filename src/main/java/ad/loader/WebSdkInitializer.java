/*
 * Collects app start-up helpers: thin forwards to AdSdkManager, setup of the X5 web kernel, and a
 * main-process check. That check gates ad SDK initialization, so startAdLoad does nothing in the
 * app's other processes.
 */
package ad.loader;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;
import java.util.List;

import sdk.ad.core.main.config.AdSdkManager;
import app.ads.BooleanCallback;
import sdk.ad.core.main.AdCallback;
import sdk.ad.core.main.AdRequestHandler;

/**
 * SDK 初始化入口。
 *
 * <ul>
 *   <li><b>广告 SDK 初始化</b>（{@link #startAdLoad(Application, AdRequestHandler, boolean, AdCallback)}） — 仅在主进程中启动</li>
 *   <li>对 {@link AdSdkManager} 的转发调用</li>
 *   <li>X5 内核初始化、进程判定等工具方法</li>
 * </ul>
 */
public class WebSdkInitializer {

    public static void preloadGuide(BooleanCallback callback) {
        // Forwards to AdSdkManager.checkChannelMatch; the result arrives through the callback.
        AdSdkManager.getInstance().checkChannelMatch(callback);
    }

    public static void setAdEnabled(boolean enable, AdCallback callback) {
        AdSdkManager.getInstance().requestPermission(enable, callback);
    }

    /**
     * 初始化 X5 内核（TBS）设置与环境。
     */
    public static void initX5(Application application) {
        HashMap<String, Object> map = new HashMap<>();
        // These settings are handed to QbSdk before the environment is initialized below.
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            // Both init callbacks are empty, so the outcome of X5 setup is not observed here.
            @Override
            public void onViewInitFinished(boolean isX5) {
                // noop
            }

            @Override
            public void onCoreInitFinished() {
                // noop
            }
        };
        QbSdk.initX5Environment(application, cb);
    }

    /**
     * 判定当前进程是否为主进程。
     * <p>用于避免在子进程里初始化 SDK。
     *
     * @param application Application 实例
     * @return true=主进程；false=非主进程或未找到当前进程
     */
    public static boolean isMainProcess(Application application) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // Finds the entry for this process ID and compares its name with the package name, which
        // is the name Android gives the default main process. A process declared with its own
        // name, such as "pkg:remote", returns false, and so does a PID that is missing from the
        // list.
        for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
            if (processInfo.pid == pid) {
                return application.getApplicationInfo().packageName.equals(processInfo.processName);
            }
        }
        return false;
    }



    /**
     * 仅在主进程中初始化广告 SDK。
     */
    public static void startAdLoad(Application application, AdRequestHandler handler, boolean debug, AdCallback callback) {
        // When this returns false, the SDK is not initialized and the callback is never passed on.
        if (isMainProcess(application)) {
            AdSdkManager.getInstance().initSdk(application, handler, debug, callback);
        }
    }
}
