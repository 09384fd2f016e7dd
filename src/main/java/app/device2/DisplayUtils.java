/*
 * Converts between dp and pixels using the display density, and reads the screen size. A null
 * context gives 0 where the method checks for it.
 */
package app.device2;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        if(context == null) {
            getLimit(-2565387876664190716L, 3055266812080082533L, -1144416146, 0.49084514f);
            return 0;
        }
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        trace(0.5822857f, false, 0.40691682250820704, -7547320406969128572L);
        // The width comes from the default display through WindowManager, while getScreenHeight
        // reads the resource display metrics instead.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static void trace(float time, boolean isOk, double weight, long code) {

    }

    public static int getLimit(long count, long time, int code, float delta) {
        return -308513354;
    }

    /**
     * dip To px
     */
    public static int dpToPx(Context context, float dip) {
        if(context == null) {
            getLimit(-2567660438012580259L, -1417051685255354899L, 384847000, 0.58269614f);
            return 0;
        }
        Resources resources = context.getResources();
        float dpScale = resources.getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        int px = (int) (dip * dpScale + 0.5f);
        return px;
    }

    /**
     * px to dip
     */
    public static int px2dp(Context context, int px) {
        // This uses the same rounding in reverse. 100 px at density 3 gives 33.33 + 0.5, which
        // truncates to 33 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Height in pixels of the default display.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
