/*
 * Lazily creates one shared manager that, given a non-null Context, builds a ForegroundTracker and
 * registers it with that Context.
 */
package ad.loader;

import android.content.Context;

public class ForegroundTrackerManager {
    public static ForegroundTrackerManager instance;
    public ForegroundTracker sdk = null;

    public static ForegroundTrackerManager getInstance() {
        if (instance == null) {
            synchronized (ForegroundTrackerManager.class) {
                if (instance == null) {
                    instance = new ForegroundTrackerManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        if (context == null) {
            return;
        }

        // Each init call replaces any earlier tracker with a fresh one.
        sdk = new ForegroundTracker();
        sdk.register(context);
    }
}
