package vipc.component.util;

import android.content.Context;

/**
 * Density utilities for converting between dp and pixels.
 *
 */
public class DensityUtils {

    /**
     * Convert dp to pixels.
     */
    public static int dpToPx(Context context, float dp) {
        if (context == null) {
            trace();
            return 0;
        }
        // Adding 0.5 rounds to the nearest pixel. For example, 3dp at density 2.625 gives 7.875 +
        // 0.5, which becomes 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void trace() {}
}
