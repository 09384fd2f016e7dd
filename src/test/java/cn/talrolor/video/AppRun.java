package cn.talrolor.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.config.AdInitializer;
import ad.loader.EventBus;
import app.abtest.ABTestManager;
import app.device.ConfigPrefs;
import app.ads.RewardServiceImpl;
import app.main.ModuleManager;
import app.net.ApiClient;
import app.user.UserDataCenter;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import ran3.imgny6.fvndqvjayuc.QfqBaseMainActivity;
import ran3.imgny6.fvndqvjayuc.sdk.QfqManager;
import ran3.imgny6.fvndqvjayuc.splash.QfqPrivacyActivity;
import ran3.imgny6.fvndqvjayuc.splash.QfqSplashActivity;
import ran3.imgny6.fvndqvjayuc.splash.QfqSplashManager;
import sdk.ad.core.main.config.AdSdkManager;
import testsupport.Await;

/**
 * Runs the app under Robolectric as the system would: the launcher activity that the manifest
 * declares, then each activity the app starts, results handed back, permission requests answered.
 */
public final class AppRun {
    public final Application app = RuntimeEnvironment.getApplication();
    public ActivityController<QfqBaseMainActivity> mainController;
    public QfqBaseMainActivity main;
    public QfqSplashActivity splash;
    public QfqPrivacyActivity privacy;
    private ShadowActivity.IntentForResult privacyRequest;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /**
     * The launcher activity, which puts the splash (and on a first run the privacy page) on top. The
     * manifest's content providers are created first, as the system does at process start.
     */
    @SuppressWarnings("unchecked")
    public AppRun launch() throws Exception {
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<QfqBaseMainActivity> launcher = (Class<QfqBaseMainActivity>) Class.forName(intent.getComponent().getClassName());
        ShadowChoreographer.setPaused(true);
        mainController = Robolectric.buildActivity(launcher, intent).setup();
        main = mainController.get();
        splash = follow(main);
        privacyRequest = shadowOf(splash).getNextStartedActivityForResult();
        if (privacyRequest != null) {
            privacy = start(QfqPrivacyActivity.class, privacyRequest.intent);
        }
        return this;
    }

    /** The activity that {@code from} started last, created and resumed. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Activities that have finished are taken through pause, stop and destroy, as the system would;
     * starts nobody followed are dropped.
     */
    public void settle() {
        Await.idle();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // dropped
        }
        for (ActivityController<?> controller : controllers) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /**
     * The main screen goes to the background for the given (real) time and comes back; the splash
     * measures it with System.nanoTime, which Robolectric's clock does not move.
     */
    public void background(Duration duration) throws InterruptedException {
        mainController.pause().stop();
        pass(Duration.ofSeconds(1));
        Thread.sleep(duration.toMillis());
        mainController.restart().resume();
        Await.idle();
    }

    /** Taps a button of the privacy page and, once it has closed, hands its result to the splash. */
    public void tapPrivacy(int viewId) {
        privacy.findViewById(viewId).performClick();
        if (privacy.isFinishing()) {
            shadowOf(splash).receiveResult(privacyRequest.intent, shadowOf(privacy).getResultCode(), shadowOf(privacy).getResultIntent());
            settle();
        }
    }

    /** Waits for the splash's permission request and answers it. */
    public void answerPermissions(boolean grant) {
        Await.until(() -> shadowOf(splash).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** A first run up to the main screen: agree, grant, then wait for the splash to close and the tabs. */
    public AppRun toMainScreen() throws Exception {
        launch();
        tapPrivacy(R.id.tv_positive);
        answerPermissions(true);
        untilMainScreen();
        return this;
    }

    public void untilMainScreen() {
        // Await's 30 s also cover the first splash ad of a sandbox, which loads the whole ad layer's classes
        try {
            Await.until(() -> splash.isFinishing() && main.pager.getPageSize() > 0);
        } catch (AssertionError e) {
            throw new AssertionError("no main screen: splash " + (splash.isFinishing() ? "closed" : "open, showing \""
                    + ((TextView) splash.findViewById(R.id.tv_status)).getText() + "\"") + ", SDK initialised "
                    + QfqManager.getInstance().isSdkInitialized() + ", tabs " + main.pager.getPageSize(), e);
        }
        settle();
    }

    /** The URLs of the requests the app sends from now on (before the rewrite to the stand-in). */
    public static List<String> requestedUrls() {
        List<String> urls = new java.util.concurrent.CopyOnWriteArrayList<>();
        ApiClient.getInstance().queue.addRequestFinishedListener(request -> urls.add(request.getUrl()));
        return urls;
    }

    /**
     * What a new process starts without: the app's singletons forget the last run (Robolectric keeps
     * one class loader, and so their state, for all the tests of a run). BackendPlugin calls it
     * before each test's Application is created.
     */
    public static void endProcess() throws ReflectiveOperationException {
        ApiClient.instance = null;
        AdSdkManager.instance = null;
        AdSdkManager.sdkInited.set(false);
        AdSdkManager.matchChecked.set(false);
        ModuleManager modules = ModuleManager.getInstance();
        modules.template = null;
        modules.modules = new ArrayList<>();
        modules.selectedIndex = 0;
        modules.hasProtruding = false;
        QfqSplashManager splash = QfqSplashManager.getInstance();
        ((List<?>) field(splash, "listeners").get(splash)).clear();
        field(splash, "loading").set(splash, false);
        field(splash, "backgroundTime").set(splash, 0L);
        field(splash, "lastBackgroundSplashCode").set(splash, null);
        QfqManager manager = QfqManager.getInstance();
        field(manager, "sdkInitialized").set(manager, null);
        field(manager, "loginStatus").set(manager, (byte) 0);
        ((List<?>) field(manager, "callbacks").get(manager)).clear();
        UserDataCenter.getInstance().setUserData(null);
        ABTestManager.setConfig(null);
        ConfigPrefs.prefs = null;
        EventBus.getInstance().listeners.clear();
        RewardServiceImpl.storageGranted = false;
        RewardServiceImpl.phoneStateGranted = false;
        // the ad networks that initAds started (each process starts those of its config's mode)
        AdInitializer.initialized = false;
        declaredField(TTAdSdk.class, "adManager").set(null, null);
        declaredField(KsAdSDK.class, "loadManager").set(null, null);
        declaredField(GMMediationAdSdk.class, "configLoaded").set(null, false);
        ((List<?>) declaredField(GMMediationAdSdk.class, "callbacks").get(null)).clear();
        // frames come again (launch and Await pause them; a test that uses neither must not inherit that)
        ShadowChoreographer.setPaused(false);
        // the process lifecycle: its counts and observers die with the process (the last
        // test's activities and Application no longer count)
        Object owner = ProcessLifecycleOwner.get();
        field(owner, "mRegistry").set(owner, new LifecycleRegistry((ProcessLifecycleOwner) owner));
        field(owner, "mStartedCounter").set(owner, 0);
        field(owner, "mResumedCounter").set(owner, 0);
        field(owner, "mPauseSent").set(owner, true);
        field(owner, "mStopSent").set(owner, true);
    }

    private static Field field(Object target, String name) throws NoSuchFieldException {
        return declaredField(target.getClass(), name);
    }

    private static Field declaredField(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Lets time pass on the main thread (animations, timeouts). */
    public static void pass(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** The texts that are on screen under {@code root}, in drawing order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
