package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.function.BooleanSupplier;

import app.net.ApiClient;

/**
 * Waits for the app's asynchronous work under Robolectric's paused main looper: requests on
 * Volley's threads (ApiClient) and what they post back to the main thread.
 */
public final class Await {

    public static long timeoutMs = 10000;

    /** Runs the main looper until the condition holds. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeoutMs + " ms");
            }
            sleep();
        }
    }

    /**
     * Runs the main looper until no request is on Volley's queues or threads and nothing is due
     * on the main thread, twice in a row.
     */
    public static void idle() {
        int[] quiet = {0};
        until(() -> {
            quiet[0] = networkQuiet() && shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0;
            return quiet[0] >= 2;
        });
    }

    static boolean networkQuiet() {
        ApiClient client = ApiClient.instance;
        if (client == null) {
            return true;
        }
        for (String name : new String[]{"mCacheQueue", "mNetworkQueue"}) {
            if (!((Collection<?>) field(client.queue, name)).isEmpty()) {
                return false;
            }
        }
        for (Thread thread : (Thread[]) field(client.queue, "mDispatchers")) {
            if (thread.getState() != Thread.State.WAITING) {
                return false;
            }
        }
        return ((Thread) field(client.queue, "mCacheDispatcher")).getState() == Thread.State.WAITING;
    }

    static Object field(RequestQueue queue, String name) {
        try {
            Field field = RequestQueue.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(queue);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
