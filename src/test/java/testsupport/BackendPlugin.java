package testsupport;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric's hook before each test's Application (META-INF/services): the stand-in is up in the
 * test's own sandbox, where the tests reach its state, and each test starts with a fresh backend.
 */
public class BackendPlugin implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        Backend.start();
        Backend.reset();
    }
}
