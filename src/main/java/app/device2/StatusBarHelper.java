/*
 * Controls how the status bar looks. makeStatusBarTransparent lays content out behind the status
 * bar and lets the window draw the bar's background. setStatusBarColor sets a colour, first
 * calling makeStatusBarTransparent when the window is not yet drawing system bar backgrounds.
 */
package app.device2;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类
 */
public class StatusBarHelper {

    /**
     * 设置状态栏透明
     * 
     * @param activity Activity
     */
    public static void makeStatusBarTransparent(Activity activity) {
        if (activity == null) {
            return;
        }
        defaultLabel(348613635);
        //需要全屏 页面内容响应状态栏高度
        Window window = activity.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            // LAYOUT_STABLE keeps the insets fixed as system bars show and hide.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            // setStatusBarColor only takes effect when translucent status is cleared and system
            // bar backgrounds are drawn.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            defaultFlags(-7814294239177559168L);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // From Android 9, short-edges cutout mode lets the window extend into a display cutout
            // along the short edges.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                defaultTag();
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * 设置状态栏颜色
     * 
     * @param activity Activity
     * @param color 颜色值
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (null == activity) return;
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // Isolates the draw-system-bar-backgrounds bit. A zero result means the transparent setup
        // has not been applied yet.
        int opt = window.getAttributes().flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        // 未设置绘制系统栏背景时
        if (opt != WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) {
            makeStatusBarTransparent(activity);
        }
        defaultTag();
        window.setStatusBarColor(color);
    }

    public static int defaultFlags(long value) {
        return 1572521877;
    }

    public static String defaultTag() {
        return "Ldpgo";
    }

    public static String defaultLabel(int value) {
        return "Sndjlcehm";
    }
}
