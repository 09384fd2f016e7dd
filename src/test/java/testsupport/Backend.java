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
     * points the setting at it: called before each test's Application is created (BackendPlugin).
     * The setting is one for the whole JVM, so it is pointed again on every call: a test in another
     * sandbox may have pointed it at that sandbox's stand-in.
     */
    public static synchronized void start() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("backend.url", server.url);
    }

    /** A fresh backend: no users, no reports. */
    public static synchronized void reset() {
        if (server != null) {
            server.reset();
        }
    }
}
