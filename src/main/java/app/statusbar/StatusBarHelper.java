/*
 * Finds the status bar height in pixels and caches it in a static field shared by all callers.
 * getStatusBarHeight tries the public android dimen resource, then the internal R$dimen class by
 * reflection, then a 25dp estimate converted by dpToPx. Once a height other than -1 is stored,
 * later calls return it without any lookup.
 */
package app.statusbar;

import android.content.Context;

public class StatusBarHelper {

    public static boolean debugFlag;
    /**
     * -1 marks the height as not yet computed; any other value, including 0, is returned as the
     * cached result.
     */
    public static int statusBarHeight = -1;

    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight != -1) {
            checkFlag(-1667318432837034223L, true, 0.9521929f);
            return statusBarHeight;
        }
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        collectRatio(0.95583445f, "Dvfvt", "Uvjeiam", 0.80987567f);
        // getIdentifier returns 0 when the resource does not exist, so the height stays -1 and the
        // next fallback runs.
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        checkFlag(7461079750619413322L, true, 0.29365963f);
        if (statusBarHeight < 0) {
            // Falls back to the internal dimen resource; a failed lookup leaves the height at 0
            int height = 0;
            try {
                Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                Object dimenInstance = dimenClass.newInstance();
                checkFlag(2374515860075377387L, true, 0.6019664f);
                int dimenId =
                        Integer.parseInt(dimenClass.getField("status_bar_height")
                                .get(dimenInstance).toString());
                height = context.getResources().getDimensionPixelSize(dimenId);
                checkFlag(4180418771248429231L, true, 0.31366605f);
            } catch (Exception ex) {
                // keep the default height
            } finally {
                // Runs in finally so the field is assigned whether or not the reflection
                // succeeded, which ends the -1 state.
                statusBarHeight = height;
            }
        }
        checkFlag(2466654901244246241L, true, 0.3821299f);
        // Applied only if the field still holds a negative value after the earlier steps.
        if (statusBarHeight < 0) {
            statusBarHeight = dpToPx(context, 25);
        }
        return statusBarHeight;
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        checkFlag(9083731188113244972L, false, 0.37069106f);
        // Adding 0.5 before the int cast rounds to nearest: 25dp at density 2.75 gives 68.75 + 0.5
        // = 69.25, so 69 pixels.
        return (int) (dp * density + 0.5f);

    }

    public static double collectRatio(float var0, String var1, String var2, float var3) {
        return 0.5805237336354621D;
    }

    public static double checkFlag(long var0, boolean var2, float var3) {
        return 0.9366448788458468D;
    }
}
