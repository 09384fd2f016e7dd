/*
 * Static helpers that gather app, user, device and ad-config values for other SDK code, and pass
 * UI actions to PopupLauncher, DeviceUtils and one shared ConfigStore. The config-backed getters
 * read AdSdkManager's ad config on every call, and fall back to null, 0 or an empty string while
 * no config is loaded. The ad agreement flag is kept in preferences under a single key. The notch
 * and status-bar helpers measure the space at the top of an activity's window.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import adlib.core.impl.loader.ConfigStore;
import ad.loader.ServiceLocator;
import app.device.DeviceUtils;
import app.device.PopupLauncher;
import app.statusbar.StatusBarHelper;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdConfig;
import sdk.ad.core.main.config.AdSdkManager;
import vipc.component.util.PrefsUtils;

/**
 * SDK 对外的静态入口，转交 AdSdkManager、PopupLauncher、DeviceUtils 等
 */
public class AdHelper {
    /**
     * The single store used both by showDialog and by getInstance, so dialogs opened either way
     * share its state.
     */
    private static final ConfigStore CONFIG_STORE = new ConfigStore();
    private static String adCode;

    private static QfqAdConfig.AdConfigModel adConfig() {
        // Read fresh on each call, so the values follow whichever config AdSdkManager holds at
        // that moment.
        return AdSdkManager.getInstance().getAdConfig();
    }

    public static String getAppId() {
        return AdSdkManager.getInstance().getAppId();
    }

    public static String getUserId() {
        return AdSdkManager.getInstance().getUserId();
    }

    public static String getUserToken() {
        return AdSdkManager.getInstance().getUserToken();
    }

    public static String getToken() {
        return PopupLauncher.getToken();
    }

    public static String getDeviceId() {
        return AdSdkManager.getInstance().getDeviceId();
    }

    public static String getVersion() {
        return AdSdkManager.getInstance().getSdkVersion();
    }

    public static String getChannel() {
        return AdSdkManager.getInstance().getChannel();
    }

    public static String getPlatform() {
        // Returns null without a config, while the int getters below fall back to 0.
        return adConfig() == null ? null : adConfig().getPlatform_str();
    }

    public static int getTurn0() {
        return adConfig() == null ? 0 : adConfig().getTurn();
    }

    public static int getAdTurn0() {
        return adConfig() == null ? 0 : adConfig().getAdTurn();
    }

    public static int getExTurn() {
        return adConfig() == null ? 0 : adConfig().getExAdTurn();
    }

    /**
     * 广告配置的原始JSON
     */
    public static String getAdInfo() {
        return AdSdkManager.getInstance().getConfigJson();
    }

    /**
     * 注册至今的天数，注册当天为 0；register_time 为毫秒
     */
    public static long getRegisterDays() {
        // Both instants are moved to local midnight before subtracting, so the result counts
        // calendar days. For example, registering at 23:00 yesterday and asking at 01:00 today
        // gives 1, not 0.
        if (adConfig() == null) {
            return 0;
        }
        Calendar registered = startOfDay(adConfig().getRegister_time());
        Calendar today = startOfDay(System.currentTimeMillis());
        return (today.getTimeInMillis() - registered.getTimeInMillis()) / (24 * 60 * 60 * 1000L);
    }

    private static Calendar startOfDay(long millis) {
        // Uses the device's default time zone, so the day boundary is the local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static String formatRegisterTime(String pattern) {
        if (adConfig() == null) {
            // Returns an empty string without a config. The pattern follows SimpleDateFormat, for
            // example "yyyy-MM-dd", and an invalid pattern throws IllegalArgumentException.
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(adConfig().getRegister_time()));
    }

    /**
     * 设置页的广告开关；为 true 时下载类广告先确认再下载
     */
    public static boolean isAgreed() {
        // Defaults to true while the key has never been written. setAgreed writes the same key,
        // and isAdEnabled returns this value unchanged.
        return PrefsUtils.getBoolean2(AdSdkManager.getInstance().getContext(), "qfq_ad_agreed", true);
    }

    public static void setAgreed(boolean agreed) {
        PrefsUtils.putBoolean(AdSdkManager.getInstance().getContext(), "qfq_ad_agreed", agreed);
    }

    public static boolean isAdEnabled() {
        return isAgreed();
    }

    /**
     * 弹窗中点击的按钮代码位
     */
    public static void setAdCode(String code) {
        adCode = code;
    }

    public static String getAdTypeName(int adType) {
        return DeviceUtils.getAdTypeName(adType);
    }

    public static boolean isPackageInstalled(Context context, String packageName, String scene) {
        // The context is cast to Activity, so passing an application or service context throws
        // ClassCastException.
        return PopupLauncher.isAppInstalled((Activity) context, packageName, scene);
    }

    /**
     * 打开微信小程序（QfqManager.initWeChat 注册的启动器）
     */
    public static void saveValue(String userName, String path) {
        // Makes the same task-service call as AdManager.openMiniProgram, with userName in the
        // position of the appId.
        ServiceLocator.getTaskService().onResult(userName, path);
    }

    /**
     * 状态栏样式
     */
    public static void startAppUpdate(Activity activity, boolean translucent, String color, boolean lightStatus) {
        DeviceUtils.setStatusBarStyle(activity, translucent, color, lightStatus);
    }

    public static void showNotice(int type, String url, String pageConfig, Activity activity) {
        PopupLauncher.openWebViewByType(type, url, pageConfig, activity);
    }

    /**
     * 下载应用
     */
    public static void showRewardAd(Activity activity, String url, String packageName, String fromUrl, String scene) {
        PopupLauncher.startDownload(activity, url, packageName, fromUrl, scene);
    }

    public static void showDialog(Activity activity, int type, String code) {
        CONFIG_STORE.openDialog(activity, type, code, null);
    }

    public static ConfigStore getInstance() {
        return CONFIG_STORE;
    }

    public static boolean isFullScreen(Activity activity) {
        // Checks only the window flag, so a fullscreen look produced another way, such as system
        // UI visibility, counts as not fullscreen.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /**
     * 全屏时顶部需要让出的高度（刘海）
     */
    public static int getNotchHeight(Activity activity) {
        // Display cutouts exist from API 28. Earlier versions, and windows that are not yet
        // attached (which have null root insets), give 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null) {
                // The top safe inset is the distance that the cutout reaches down from the top
                // edge. A window without a cutout has a null cutout and falls through to 0.
                return cutout.getSafeInsetTop();
            }
        }
        return 0;
    }

    /**
     * 状态栏高度
     */
    public static int getWindowStatus(Activity activity) {
        // Measured separately from the notch height above, so a caller that needs both must add
        // them itself.
        return StatusBarHelper.getStatusBarHeight(activity);
    }
}
