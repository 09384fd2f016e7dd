package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;

import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;
import java.util.function.BooleanSupplier;

import app.net.ApiClient;

/**
 * Waits for the app's asynchronous work under Robolectric's paused main looper: requests on
 * Volley's threads (ApiClient) and what they post back to the main thread.
 */
public final class Await {

    public static long timeoutMs = 30000;

    static final Duration FRAME = Duration.ofMillis(16);

    /**
     * Runs the main looper until the condition holds, letting the app's clock move a frame a step.
     * Frames come only as the clock moves, so that an endless animation (the floating packet's
     * drift) can't keep the looper busy for ever.
     */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        ShadowChoreographer.setPaused(true);
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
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
