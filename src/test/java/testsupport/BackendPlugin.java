package testsupport;

import androidx.core.content.FileProvider;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric's hook before each test's Application (META-INF/services): the stand-in is up in the
 * test's own sandbox, where the tests reach its state, and each test starts with a fresh backend.
 */
public class BackendPlugin implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            // a new process: what the last test left in the app's singletons goes (before a
            // sandbox's first test there is no main looper, and no state yet)
            if (android.os.Looper.getMainLooper() != null) {
                cn.talrolor.video.AppRun.endProcess();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // what the JVM does with an exception no thread catches (print it), set before the analytics
        // library's crash handler wraps it: finding none, that handler ends the JVM (System.exit(10))
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
        Backend.start();
        Backend.reset();
        forgetFileProviderRoots();
    }

    /** FileProvider keeps each authority's roots for the process, and each test has its own files dir. */
    static void forgetFileProviderRoots() {
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
