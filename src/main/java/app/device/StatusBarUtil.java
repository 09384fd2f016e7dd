/*
 * Darkens a colour by scaling each channel toward black and applies it to the status bar through
 * StatusBarHelper.
 */
package app.device;

import android.app.Activity;
import android.graphics.Color;

import app.device2.StatusBarHelper;

/**
 * 状态栏颜色
 */
public class StatusBarUtil {

    /**
     * alpha 为 0~255 的黑色遮罩透明度，0 就是原色
     */
    public static void setStatusBarColor2(Activity activity, int color, int alpha) {
        // Example: alpha 51 gives a = 0.8, so red 200 becomes (int)(160 + 0.5) = 160. The applied
        // colour is always fully opaque.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        StatusBarHelper.setStatusBarColor(activity, Color.argb(255, red, green, blue));
    }
}
