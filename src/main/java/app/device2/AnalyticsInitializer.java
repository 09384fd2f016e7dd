/*
 * Keeps the Application and a ready flag in static fields so that analytics start only after the
 * flag is set. start returns without effect until markReady has run, so markReady (or initAll)
 * must come before start (or postInit).
 */
package app.device2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;

import ad.loader.ForegroundTrackerManager;
import app.ads.SensorsTracker;
import app.net.ApiClient;
import app.user.BaseConfig;

/**
 * 统计初始化：用户同意隐私协议后才启动统计
 * <p>
 * 冷启动时已同意过：preInit → initAll → postInit；在闪屏页刚同意：init → markReady → start。
 * </p>
 */
public class AnalyticsInitializer {
    private static Application application;
    private static boolean ready;

    public static void preInit(Context context) {
        // preInit, initWithConfig and init only record the Application; nothing is started until
        // start runs.
        init((Application) context.getApplicationContext());
    }

    public static void initAll() {
        markReady();
    }

    public static void postInit(Context context) {
        start((Application) context.getApplicationContext());
    }

    public static void init(Application app) {
        application = app;
    }

    public static void markReady() {
        ready = true;
    }

    /**
     * 应用配置 shouldInit() 时由 Application 调用
     */
    public static void initWithConfig(Application app, Class<? extends Activity> mainActivityClass, int startMode) {
        init(app);
    }

    /**
     * 启动统计SDK（同意隐私协议之后）
     */
    public static void start(Application app) {
        if (!ready) {
            return;
        }
        // This replaces any Application stored earlier by init.
        application = app;
        // 神策统计（事件发往 SDK 主机的 sa 接口）和前后台停留时长上报
        SensorsTracker.init(app, new SAConfigOptions(ApiClient.toBackendUrl(BaseConfig.getBaseUrl() + "sa?project=default")));
        // The foreground tracker is initialised after Sensors tracking, and both get the same
        // Application.
        ForegroundTrackerManager.getInstance().init(app);
    }
}
