// Stands in for AndroidUtilCode's ScreenUtils under the renamed name thirdparty.device.screen.util.ScreenUtils.
package thirdparty.device.screen.util;

import android.content.res.Resources;

public class ScreenUtils {

    /** The screen's width in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
