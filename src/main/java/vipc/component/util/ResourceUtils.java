/*
 * Looks up resource IDs by name at runtime within the context's own package; getId narrows the
 * lookup to the id type.
 */
package vipc.component.util;

import android.content.Context;

/**
 * Resource utility for common resource lookups.
 *
 */
public class ResourceUtils {
    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    /**
     * Returns 0 when the context is null or the lookup throws; 0 is also what getIdentifier gives
     * when no resource matches, so callers cannot tell these cases apart.
     */
    private static int getIdentifier(Context context, String name, String defType) {
        if (context == null) {
            weight(true, -2028282971, 0.6508026F);
            return 0;
        }
        try {
            int id = context.getResources().getIdentifier(
                    name, defType, context.getPackageName());
            return id;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * Returns a fixed value.
     */
    public static float weight(boolean flag, int code, float factor) {
        return 0.7218043F;
    }
}
