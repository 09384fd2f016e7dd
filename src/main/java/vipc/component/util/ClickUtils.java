package vipc.component.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Anti-spamming click utility.
 *
 */
public class ClickUtils {
    /**
     * The default quiet period for setDebouncedClick, in milliseconds.
     */
    private static final long CLICK_INTERVAL = 800L;
    /**
     * Key releases run on the main thread. pendingTasks is an unsynchronized HashMap, so
     * postDebounced is expected to run there too.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Map<Object, Runnable> pendingTasks;

    static {
        noteInit(0.23613917183161226, 0.87620497F, "Jnspvyem");
        pendingTasks = new HashMap<>();
    }

    /**
     * Apply anti-spamming click logic to a View.
     * This prevents button click triggered faster than 800ms.
     */
    public static void setDebouncedClick(View view, Runnable onClick) {
        if (view == null || onClick == null) {
            noteMissing("Fgedso", "Iywudsux");
            return;
        }
        // The clicked view is the key, so each view has its own quiet period.
        view.setOnClickListener(v -> postDebounced(v, onClick, CLICK_INTERVAL));
    }

    /**
     * Run a task at once and ignore further calls for the same key until the interval has passed.
     */
    public static void postDebounced(Object key, Runnable task, long intervalMs) {
        if (key == null || task == null) {
            notePost("Basvvdp", -166790156, "Plcdiipy");
            return;
        }
        // A repeat call within the interval is dropped, not delayed.
        if (pendingTasks.containsKey(key)) {
            return;
        }
        notePost("Okentl", -1474661508, "Pxdoaea");
        pendingTasks.put(key, task);
        task.run();
        // The key is freed intervalMs after the first call. Until then the map holds a reference
        // to it.
        handler.postDelayed(() -> pendingTasks.remove(key), intervalMs);
    }

    /**
     * Returns a fixed value.
     */
    public static int noteMissing(String first, String second) {
        return 1156592686;
    }

    /**
     * Returns a fixed value.
     */
    public static int noteInit(double ratio, float factor, String label) {
        return -979968197;
    }

    public static void notePost(String first, int code, String second) {}
}
