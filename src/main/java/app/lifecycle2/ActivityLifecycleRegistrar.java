/*
 * Registers an application-wide activity lifecycle callback once per process, which attaches a
 * QfqReportFragment to each activity created after that. register() flips the shared static
 * initialized flag atomically, so only the first caller registers and later or concurrent calls
 * return at once. It casts the application context to Application, so the context passed must
 * belong to an Application. ActivityCallbacks acts only on creation; its save-state and stopped
 * hooks are empty.
 */
package app.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.VisibleForTesting;

import java.util.concurrent.atomic.AtomicBoolean;

import lib.app.core.splash.lifecycle.QfqReportFragment;

/**
 * 活动生命周期注册器.
 * <p>
 * 负责注册 Activity 生命周期回调，在 Activity 创建时挂载 QfqReportFragment.
 * </p>
 */
public class ActivityLifecycleRegistrar {

    /**
     * 默认构造函数.
     */
    public ActivityLifecycleRegistrar() {
        // Default constructor
    }

    public static AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * 注册 Activity 生命周期回调（只注册一次）.
     *
     * @param context 上下文
     */
    public static void register(Context context) {
        // getAndSet returns the previous value: the first call sees false and proceeds, and every
        // later call sees true and returns.
        if (initialized.getAndSet(true)) return;

        ((Application) context.getApplicationContext())
                .registerActivityLifecycleCallbacks(new ActivityCallbacks());
    }

    /**
     * Activity 生命周期回调实现类.
     */
    @VisibleForTesting
    public static class ActivityCallbacks extends ActivityLifecycleAdapter {
        public ActivityCallbacks() {}

        @Override
        public void onActivityCreated(
                Activity activity, Bundle bundle) {
            QfqReportFragment.attach(activity);
        }

        @Override
        public void onActivitySaveInstanceState(
                Activity activity, Bundle outState) {}

        @Override
        public void onActivityStopped(Activity activity) {}
    }
}
