/*
 * Coordinates splash screens for the app's main process. init loads a config and watches process
 * start and stop; when the app returns to the foreground after staying in the background longer
 * than the configured limit, it calls startSplash. startSplash checks the whitelist and the ad
 * filter, then fires either the launch intent or QfqSplashActivity. showSplash loads an ad through
 * AdManager, arms a delayed timeout message on the main-looper handler, and retries once through a
 * backup channel on error. Listeners receive shown and finished events, and onSplashFinished
 * empties the listener list, so listeners must register again for every splash.
 */
package ran3.imgny6.fvndqvjayuc.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.imgny6.fvndqvjayuc.sdk.QfqManager;
import app.ads.core.splash.lifecycle.QfqProcessLifecycleOwner;

import app.device2.ActivityLauncher;
import app.device2.AppUtils;
import ad.mediation.sdk.core.AdInstance;
import app.ad.sdk.core.AdManager;
import adkit.common.support.splash.SplashAdFilter;
import adkit.common.support.splash.SplashListener;

import vipc.component.util.JsonUtils;
import vipc.component.util.PrefsUtils;
import vipc.component.EventBuilder;

import vip.qqf.common.module.IQfqModule;

public class QfqSplashManager {
    private static final String TAG = QfqSplashManager.class.getSimpleName();
    private static final QfqSplashManager INSTANCE = new QfqSplashManager();
    /**
     * Listeners registered for the current splash, cleared after each finish.
     */
    private final List<SplashListener> listeners = new ArrayList<>();

    private QfqSplashConfig config;
    /**
     * Set true just before an ad is shown and false in onSplashFinished, so a foreground return
     * during a running splash does not start another one.
     */
    private boolean loading = false;
    private SplashAdFilter splashAd;
    /**
     * nanoTime taken at ON_STOP; 0 means the app is not in the background and makes
     * isBackgroundTimeout return false.
     */
    private long backgroundTime;
    /**
     * Background code of the last ad actually shown, used to alternate between the two background
     * codes.
     */
    private String lastBackgroundSplashCode;

    /**
     * Bound to the main looper, so the timeout message and the finish it triggers run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            switch (message.what) {
                // delayed message that ends the splash when loading takes too long
                case 46:
                    // Type 4 skips cancelTimeout in onSplashFinished because this message has
                    // already been delivered.
                    onSplashFinished(4);
                    break;
            }
        }
    };

    public static QfqSplashManager getInstance() {
        return INSTANCE;
    }

    public static Set<String> getSplashWhiteList() {
        return IQfqModule.splashWhiteList;
    }

    public static void startDefaultSplash(Context context) {
        startSplash(context, null);
    }

    public static void startSplash(Context context, String code) {
        // Only the two background-return codes are checked against the whitelist; the default null
        // code always proceeds.
        if ("splash2".equals(code) || "splash2_backup".equals(code)) {
            ComponentName baseComponentName = ActivityLauncher.getTopComponent(context);
            if (baseComponentName != null) {
                String baseClassName = baseComponentName.getClassName();
                for (String className : IQfqModule.splashWhiteList) {
                    // 白名单中的界面不需要展示开屏
                    if (className.equals(baseClassName)) {
                        return;
                    }
                }
            }
        }
        SplashAdFilter splashAdFilter = QfqSplashManager.getInstance().getSplashAd();
        // A null filter allows every code; a rejecting filter ends the splash with type 3 and
        // launches nothing.
        if (splashAdFilter != null && !splashAdFilter.isAllowed(code)) {
            QfqSplashManager.getInstance().onSplashFinished(3);
            return;
        }
        // With no recent task the app's launch intent is sent; otherwise the splash activity is
        // started on top of the current screen.
        if (!AppUtils.hasRecentTask(context)) {
            sendSplashIntent(context, code);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("code", code);
            Intent intent = new Intent(context, QfqSplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtras(bundle);
            ActivityLauncher.startActivity(context, intent);
        }
        // Called from the foreground observer the context is the Application, so no transition is
        // overridden there.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    private static void sendSplashIntent(Context context, String code) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Null when the package has no launchable activity, in which case no splash is started.
        if (intent == null) {
            return;
        }
        intent.putExtra("code", code);
        // A fresh random request code keeps this PendingIntent from matching an earlier one and
        // carrying its old extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random(System.nanoTime()).nextInt(), intent, PendingIntent.FLAG_IMMUTABLE);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    public QfqSplashConfig getConfig() {
        return config;
    }

    SplashAdFilter getSplashAd() {
        return splashAd;
    }

    public void addListener(SplashListener listener) {
        if (listener == null) {
            return;
        }
        // Duplicates are ignored so each listener is called once per event.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    void showSplash(AppCompatActivity appCompatActivity, ViewGroup viewGroup, String code, boolean isOtherSplash) {
        loadSplash(appCompatActivity, viewGroup, code, null, isOtherSplash);
    }

    public void init(final Application application, QfqSplashConfig config) {
        // Other processes get no config and no observer, so isBackgroundTimeout stays false there.
        if (!AppUtils.isMainProcess(application)) {
            return;
        }
        loadConfig(application, config);
        QfqProcessLifecycleOwner.getInstance().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                if (QfqManager.getInstance().isSdkInitialized()
                        && QfqSplashManager.this.isBackgroundTimeout()
                        && !QfqSplashManager.this.loading) {
                    QfqSplashManager.startSplash(application, getBackgroundSplashCode());
                }
                // Reset on every foreground return, so the next timeout is measured from the next
                // ON_STOP.
                QfqSplashManager.this.backgroundTime = 0;
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                QfqSplashManager.this.backgroundTime = System.nanoTime();
            }
        });
    }

    private String getBackgroundSplashCode() {
        if (lastBackgroundSplashCode == null) {
            return "splash2";
        }
        // null gives splash2, splash2 gives splash2_backup, and splash2_backup gives splash2. The
        // field changes only in onAdShow, so a code whose ad fails is tried again next time.
        return lastBackgroundSplashCode.equals("splash2") ? "splash2_backup" : "splash2";
    }

    public boolean isBackgroundTimeout() {
        if (config == null || !config.isSupportTimeoutStarted()) {
            return false;
        }
        if (backgroundTime == 0) {
            return false;
        }
        // Converts nanoseconds to milliseconds, e.g. 45 s in the background gives 45000; with a
        // max of 30000 that is a timeout, and exactly 30000 is not.
        if ((System.nanoTime() - backgroundTime) / 1000000 > config.getMaxTimeout()) {
            return true;
        }
        return false;
    }

    @SuppressLint("AllowAllHostnameVerifier")
    private void loadSplash(AppCompatActivity activity, ViewGroup viewGroup, final String code, final String backupChannel, boolean isOtherSplash) {
        QfqAdSlot adSlot = new QfqAdSlot.Builder()
                .adCode(code)
                .adViewAcceptedSize(1080, 1920)
                .isOtherSplash(isOtherSplash)
                .build();
        AdInstance adInstance;
        // An empty backupChannel marks the first attempt; only that attempt arms the timeout.
        if (TextUtils.isEmpty(backupChannel)) {
            // A pending timeout means a load is already running, so this call is dropped without
            // notifying listeners.
            if (handler.hasMessages(46)) {
                return;
            }
            // Falls back to 15000 ms when there is no config or the configured value is zero or
            // negative.
            long loadSplashTimeout = config != null && config.getLoadSplashTimeout() > 0 ? config.getLoadSplashTimeout() : 15000L;
            handler.sendEmptyMessageDelayed(46, loadSplashTimeout);
            adInstance = AdManager.getInstance().loadSplash(adSlot, activity);
        } else {
            // The backup attempt reuses the timeout armed by the first attempt rather than
            // starting a new one.
            adInstance = AdManager.getInstance().loadSplashBackup(adSlot, backupChannel, activity);
        }
        if (adInstance == null) {
            onSplashFinished(2);
            return;
        }
        EventBuilder.create("appSenseVisitor").report();
        // Caching is on by default when no config exists.
        boolean shouldCache = config == null || config.isShouldCache();
        loading = true;
        adInstance.show(viewGroup, new AdInstance.SplashAdCallback() {
            @Override
            public void onAdShow() {
                // Only background codes are recorded, so other codes do not affect
                // getBackgroundSplashCode.
                if (code.equals("splash2") || code.equals("splash2_backup")) {
                    lastBackgroundSplashCode = code;
                }
                notifyShown(code);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdSkip() {
                onSplashFinished(0);
            }

            @Override
            public void onTimeout() {
                onSplashFinished(1);
            }

            @Override
            public void onError(int errCode, final String errorMessage, final String nextChannel) {
                // only the first attempt falls back to the backup channel
                if (TextUtils.isEmpty(backupChannel) && !TextUtils.isEmpty(nextChannel)) {
                    loadSplash(activity, viewGroup, code, nextChannel, isOtherSplash);
                } else {
                    onSplashFinished(2);
                }
            }
        }, shouldCache);
    }

    /**
     * Type values seen here: 0 skipped, 1 ad timeout, 2 no instance or error, 3 rejected by
     * filter, 4 load timeout.
     */
    private void onSplashFinished(int type) {
        loading = false;
        if (type != 4) {
            cancelTimeout();
        }
        // Each listener is told once and then removed, leaving the list empty for the next splash.
        for (Iterator<SplashListener> iterator = listeners.iterator(); iterator.hasNext(); ) {
            iterator.next().onSplashFinished(type);
            iterator.remove();
        }
    }

    /**
     * Listeners are kept after the shown event so they also receive the later finish.
     */
    private void notifyShown(String code) {
        cancelTimeout();
        for (SplashListener splashListener : listeners) {
            splashListener.onSplashShown(code);
        }
    }

    private void cancelTimeout() {
        if (handler.hasMessages(46)) {
            // Removes every message and callback on this handler; message 46 is the only one
            // posted here.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void loadConfig(Context context, QfqSplashConfig config) {
        String json = PrefsUtils.getString(context, "qfq_splash_config");
        // A config stored in preferences overrides the one passed in; if neither exists a default
        // QfqSplashConfig is used, so config is non-null after init.
        QfqSplashConfig qfqSplashConfig = JsonUtils.fromJson(json, QfqSplashConfig.class);
        if (qfqSplashConfig != null) {
            config = qfqSplashConfig;
        }
        this.config = config == null ? new QfqSplashConfig() : config;
    }
}
