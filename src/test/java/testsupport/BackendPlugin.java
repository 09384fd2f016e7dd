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
            // 新进程：上一个测试留在应用单例里的状态清掉（沙箱的第一个测试之前尚无主线程，也无状态）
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
