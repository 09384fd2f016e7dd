package testsupport;

import java.io.IOException;

import server.BackendServer;

/**
 * The backend stand-in for the tests and the start command: one per sandbox, on a free loopback port,
 * with the one host setting, the system property "backend.url", pointing the app's *.example hosts
 * at it (app.net.ApiClient reads it).
 */
public final class Backend {

    public static BackendServer server;

    /**
     * Starts the stand-in unless this class loader (Robolectric's sandbox) has one already, and
     * points the setting at it: called before the app's Application is created (BackendPlugin).
     */
    public static synchronized void start() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // 每个测试都指回本沙箱的服务（另一沙箱的测试可能改过这个 JVM 级的设置）
        System.setProperty("backend.url", server.url);
    }

    /** A fresh backend: no users, no reports. */
    public static synchronized void reset() {
        if (server != null) {
            server.reset();
        }
    }
}
