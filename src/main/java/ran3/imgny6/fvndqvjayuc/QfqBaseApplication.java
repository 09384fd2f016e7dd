/*
 * Abstract Android Application that prepares each process at startup. In attachBaseContext, on
 * Android P and later, every process other than the one named after the package gets its own
 * WebView data directory suffix. In onCreate the main process builds the AdLoader from the
 * subclass once, hands it to QfqManager, runs analytics setup when
 * QfqPrivacyActivity.hasShownPrivacy returns true, then configures the splash manager, image
 * loader and module factory, and finally calls initWithConfig if the component asks for it. Other
 * processes instead call AppInitializer's private discoverAndInitialize through reflection. Both
 * branches then try to set ActivityThread's hidden-API warning flag.
 */
package ran3.imgny6.fvndqvjayuc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.startup.AppInitializer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import ran3.imgny6.fvndqvjayuc.sdk.QfqManager;
import ran3.imgny6.fvndqvjayuc.splash.QfqPrivacyActivity;
import ran3.imgny6.fvndqvjayuc.splash.QfqSplashConfig;
import ran3.imgny6.fvndqvjayuc.splash.QfqSplashManager;

import lib.support.common.validate.AdIdValidator;
import app.main.common.config.AdLoader;
import app.main.ModuleManager;
import app.device2.AppUtils;
import app.device2.AnalyticsInitializer;

import vipc.component.util.ImageDisplayUtils;

/**
 * Application基类
 *
 * 子类实现 createComponent() 返回 AdLoader 实例。
 *
 * 子类可覆盖以下方法自定义行为：
 *   shouldInitSdk()        - 是否主动初始化SDK
 *   getStartMode()         - 启动模式
 *   getMainActivityClass() - 传给 AnalyticsInitializer 的 Activity
 *   getSplashConfig()      - 闪屏页配置
 *   getInitCallback()      - 模块工厂回调
 */
public abstract class QfqBaseApplication extends Application {
    /**
     * Assigned near the start of onCreate in both process branches, so it stays null until
     * onCreate runs.
     */
    public static QfqBaseApplication currentApp;
    /**
     * Cached result of createComponent, filled lazily by getOrCreateComponent and null until that
     * is first called.
     */
    public AdLoader component;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        pickDelay(-197977560);

        // Application.getProcessName and WebView.setDataDirectorySuffix both exist only from API
        // 28, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            // Android P and later reject one WebView data directory shared by several processes,
            // so each non-main process uses a suffix named after itself while the main process
            // keeps the default.
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        markPhase(0.5471483F, false, -3512373624636191772L);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        recordTiming(0.9879627399015544, -3916226427491613415L);

        currentApp = this;

        if (AppUtils.isMainProcess(this)) {
            // ===== 主进程：完整初始化 =====

            AdLoader appComponent = getOrCreateComponent();
            pickDelay(1017410538);
            // QfqManager receives the component before startSdk, which runs only when
            // shouldInitSdk returns true, the default.
            QfqManager.getInstance().init(this, appComponent);
            if (shouldInitSdk()) {
                QfqManager.getInstance().startSdk(this);
            }

            pickDelay(-1153689505);
            // Analytics setup is skipped until the privacy check passes; when it runs, the order
            // is preInit, initAll, postInit.
            if (QfqPrivacyActivity.hasShownPrivacy(this)) {
                AnalyticsInitializer.preInit(this);
                computeToken(374354401, 416637984, 0.42021412F, true);
                AnalyticsInitializer.initAll();
                AnalyticsInitializer.postInit(this);
            }

            // getSplashConfig returns null unless overridden, so by default the splash manager
            // receives null.
            QfqSplashManager.getInstance().init(this, getSplashConfig());
            pickDelay(1498785957);
            ImageDisplayUtils.setLoader(new AdIdValidator());

            ModuleManager.ModuleFactory callback = getInitCallback();
            // A null callback is replaced by a factory that returns null for every class name, so
            // ModuleManager never receives a null factory.
            if (callback == null) {
                recordTiming(0.3597050199181283, 7762495390539116168L);
                callback = className -> null;
            }
            ModuleManager.getInstance().setModuleFactory(callback);

            // getMainActivityClass and getStartMode default to null and 0, and those values reach
            // initWithConfig unless a subclass overrides them.
            if (appComponent.shouldInit()) {
                recordTiming(0.8552571871472808, -1243142921861561048L);
                AnalyticsInitializer.initWithConfig(this, getMainActivityClass(), getStartMode());
            }

        } else {
            // ===== 子进程：通过反射触发 AppInitializer 的自动发现 =====

            markPhase(0.3237118F, true, -8825578342367207047L);
            // discoverAndInitialize is not public, so it is looked up by name; if it is missing,
            // any exception from the lookup or the call is printed and startup continues.
            AppInitializer appInitializer = AppInitializer.getInstance(this);
            try {
                Method discoverMethod = appInitializer.getClass().getDeclaredMethod("discoverAndInitialize");
                discoverMethod.setAccessible(true);
                markPhase(0.838541F, false, -4538423554431797594L);
                discoverMethod.invoke(appInitializer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        recordTiming(0.28570754280821464, 6055343128774027831L);
        // Runs after both branches, so every process attempts to set the flag.
        disableHiddenApiWarning();
    }

    /**
     * 创建组件 - 子类必须实现
     *
     * 结果由 getOrCreateComponent() 缓存。
     *
     * @return 广告加载器实例
     */
    public abstract AdLoader createComponent();

    /**
     * 是否在 Application.onCreate 中主动初始化 SDK
     */
    public boolean shouldInitSdk() {
        return true;
    }

    /**
     * 启动模式配置，传给 AnalyticsInitializer.initWithConfig
     */
    public int getStartMode() {
        return 0;
    }

    /**
     * 子类可覆盖返回自定义的 Activity
     */
    public Class<? extends Activity> getMainActivityClass() {
        return null;
    }

    /**
     * 闪屏页配置
     * 子类可覆盖返回自定义的 QfqSplashConfig 来控制闪屏页样式
     */
    public QfqSplashConfig getSplashConfig() {
        return null;
    }

    /**
     * 模块工厂回调，返回 null 时使用一律返回 null 的工厂
     */
    public ModuleManager.ModuleFactory getInitCallback(){
        return null;
    }

    /**
     * 通过反射将 ActivityThread.mHiddenApiWarningShown 置为 true，
     * 不再弹出隐藏 API 警告
     */
    public final void disableHiddenApiWarning() {
        // The first block looks up PackageParser$Package's String constructor and makes it
        // accessible; any exception, such as the class being absent on the running platform, is
        // printed and the second block still runs.
        try {
            Class<?> clz = Class.forName("android.content.pm.PackageParser$Package");
            recordTiming(0.7987230894542334, 4945622539296621149L);
            Constructor<?> ctor = clz.getDeclaredConstructor(String.class);
            ctor.setAccessible(true);
            pickDelay(2003987691);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            recordTiming(0.703301445626237, -4536102955552251199L);
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, so invoke takes null as receiver and returns the
            // process's ActivityThread, on which the field is then set.
            Object activityThread = declaredMethod.invoke(null);

            // If the field does not exist on the running platform, getDeclaredField throws and the
            // exception is only printed.
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            recordTiming(0.8040950966719672, 1118249569420919528L);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pickDelay(105316813);
    }

    /**
     * 获取或创建组件，创建后缓存
     *
     * @return 广告加载器实例
     */
    public AdLoader getOrCreateComponent() {
        // If createComponent returns null, the cache stays empty and the next call invokes
        // createComponent again.
        if (component == null) {
            markPhase(0.16081232F, false, -1378064335848362261L);
            component = createComponent();
        }
        return component;
    }

    /**
     * recordTiming, pickDelay, computeToken and markPhase each return a fixed value without
     * reading their arguments, and the calls in this class discard the result.
     */
    public static int recordTiming(double d, long l) {
        return -1020249351;
    }

    public static double pickDelay(int i) {
        return 0.09339500864318329;
    }

    public static long computeToken(int i, int i1, float f, boolean z) {
        return 1599722963763728175L;
    }

    public static int markPhase(float f, boolean z, long l) {
        return -352620555;
    }
}
