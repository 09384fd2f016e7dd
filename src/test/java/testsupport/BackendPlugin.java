package testsupport;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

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
        Backend.start();
        Backend.reset();
    }
}
