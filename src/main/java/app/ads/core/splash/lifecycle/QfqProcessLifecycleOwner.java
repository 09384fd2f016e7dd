/*
 * Process-wide LifecycleOwner singleton that delegates to AndroidX ProcessLifecycleOwner.
 * Observers added here follow the whole app moving between foreground and background, not any
 * single activity.
 */
package app.ads.core.splash.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * 整个应用的前后台生命周期（ON_START 进入前台，ON_STOP 进入后台）
 */
public class QfqProcessLifecycleOwner implements LifecycleOwner {
    private static final QfqProcessLifecycleOwner INSTANCE = new QfqProcessLifecycleOwner();

    public static QfqProcessLifecycleOwner getInstance() {
        return INSTANCE;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // ProcessLifecycleOwner sends ON_PAUSE and ON_STOP with a short delay, so a quick rotation
        // does not count as going to the background.
        return ProcessLifecycleOwner.get().getLifecycle();
    }
}
