// Stands in for nothing outside: the plumbing that the ad SDK stand-ins (Pangle/CSJ, GroMore, GDT,
// Kuaishou, TopOn) share, so that each answers the same way: on the main thread, with an ad made
// from the request's slot id, failing only when that id is empty.
package standin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdStandIn {

    /** The error a load answers with when its slot id is empty. */
    public static final int NO_SLOT_ID = 1001;
    public static final String NO_SLOT_ID_MSG = "ad slot id is empty";

    private AdStandIn() {
    }

    /** Posts the steps, in order, on the main thread. */
    public static void post(Runnable... steps) {
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable step : steps) {
            main.post(step);
        }
    }

    /** Answers a load on the main thread: failed when the slot id is empty, else loaded. */
    public static void answer(String slotId, Runnable failed, Runnable loaded) {
        post(() -> {
            if (missing(slotId)) {
                failed.run();
            } else {
                loaded.run();
            }
        });
    }

    public static boolean missing(String slotId) {
        return slotId == null || slotId.isEmpty();
    }

    public static String title(String slotId) {
        return "Ad " + slotId;
    }

    public static String description(String slotId) {
        return "Stand-in ad for slot " + slotId;
    }

    /** Adds the ad's title to a view that an ad hands out. */
    public static void label(FrameLayout adView, String slotId) {
        TextView title = new TextView(adView.getContext());
        title.setText(title(slotId));
        adView.addView(title);
    }

    /** The plain view that stands for an ad's creative: a FrameLayout holding its title. */
    public static FrameLayout view(Context context, String slotId) {
        FrameLayout adView = new FrameLayout(context);
        label(adView, slotId);
        return adView;
    }
}
