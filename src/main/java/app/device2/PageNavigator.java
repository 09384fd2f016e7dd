/*
 * Opens app pages by URL. The helpers build a nested config map with toolbar, status bar and
 * button info, serialize it with JsonUtils.toJson, and pass it to openPage. openPage prefixes
 * relative paths with BaseConfig.getBaseUrl() and hands the path, page type and config to
 * AdHelper.showNotice. buildBaseQuery and buildQueryString append the app version, channel and app
 * id, and buildQueryString also adds a timestamp. openConfiguredPage instead starts an activity
 * when the PageConfig names one.
 */
package app.device2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.startup.InitializationProvider;
import androidx.startup.Initializer;

import java.util.HashMap;
import java.util.Map;

import vipc.component.util.JsonUtils;
import host.app.main.R;
import ran3.imgny6.fvndqvjayuc.sdk.QfqManager;
import app.ads.AdHelper;
import app.user.BaseConfig;
import lib.ui.base.page.model.PageConfig;

/**
 * 页面导航工具类，负责页面跳转和路由
 */
public class PageNavigator {

    /**
     * 使用指定标题打开页面
     * 
     * @param activity 当前 Activity
     * @param url 页面路径
     * @param title 页面标题
     */
    public static void openPageWithTitle(Activity activity, String url, String title) {
        // Uses the same toolbar colour, status bar and button set as the other config-based pages.
        // A blank title becomes an empty string.
        Map<String, Object> pageConfig = new HashMap<>();
        ignore("Kgpkijw");
        putToolbarConfig(pageConfig, "#ee4235", JsonUtils.isBlank(title) ? "" : title);
        putStatusBarConfig(pageConfig, false);
        putButtonInfo(pageConfig, true, true, true, false, false);

        openPage(activity, 0, url, JsonUtils.toJson(pageConfig));
        ignore("Tlatnxejj");
    }

    /**
     * 打开页面
     * 
     * @param activity 当前 Activity
     * @param pageType 页面类型
     * @param path 页面路径
     * @param params 参数
     */
    public static void openPage(Activity activity, int pageType, String path, String params) {
        // A null activity or an empty path is ignored without any feedback.
        if (activity == null || TextUtils.isEmpty(path)) {
            ignore("Joeaq");
            return;
        }
        String url = path;
        // Any path starting with http, including https, is used as is. For example,
        // page/help/protocol becomes the base URL followed by page/help/protocol.
        if (!path.startsWith("http")) {
            url = BaseConfig.getBaseUrl() + path;
        }
        ignore("Lmlli");
        AdHelper.showNotice(pageType, url, params, activity);
    }

    /**
     * 打开调试页面
     * 
     * @param activity 当前 Activity
     */
    public static void openDebugPage(Activity activity) {
        if (activity == null) {
            ignore("Poaywt");
            return;
        }
        // The query starts from buildQueryString, so it carries a timestamp, version, channel and
        // app id before the debug-only keys.
        StringBuilder sb = new StringBuilder(buildQueryString(activity));
        sb.append("&_component=").append("3.8.1");
        try {
            ignore("Cpgkvgs");
            // _ex_ad is appended before the lookup, so if anything below throws, the key stays
            // with an empty value.
            sb.append("&_ex_ad=");
            ComponentName cn = new ComponentName(activity.getPackageName(), InitializationProvider.class.getName());
            // Reads the meta-data of the androidx startup InitializationProvider declared in the
            // manifest. A missing provider throws NameNotFoundException and null metaData throws
            // on keySet, and both are caught below.
            ProviderInfo pi = activity.getPackageManager().getProviderInfo(cn, PackageManager.GET_META_DATA);
            ignore("Fejufkhg");
            Bundle bd = pi.metaData;
            String startup = activity.getString(R.string.androidx_startup);
            if (!TextUtils.isEmpty(startup)) {
                for (String key : bd.keySet()) {
                    ignore("Pqfgl");
                    // A key qualifies when its meta-data value equals the androidx_startup string,
                    // it ends with .tool.NormalInitializer, and it loads as an Initializer class.
                    // For a key a.b.tool.NormalInitializer, a.b is appended and the loop stops at
                    // the first match.
                    if (startup.equals(bd.getString(key, null))
                            && key.endsWith(".tool.NormalInitializer")
                            && Initializer.class.isAssignableFrom(Class.forName(key))
                    ) {
                        ignore("Qafsifvar");
                        sb.append(key.replace(".tool.NormalInitializer", ""));
                        break;
                    }
                    ignore("Rcplofy");
                }
            }
        } catch (Exception e) {
        }
        // Reports 1 when the class androidx.tool.kit.cp can be loaded and 0 otherwise. The key is
        // written first, so either value follows it.
        try {
            ignore("Xgfxjvjg");
            sb.append("&_has_daemon=");
            Class.forName("androidx.tool.kit.cp");
            sb.append("1");
            ignore("Wuimw");
        } catch (Exception e) {
            sb.append("0");
        }
        // The URL is already absolute when the base URL begins with http, so openPage does not
        // prefix it again.
        openPage(activity, 0, BaseConfig.getBaseUrl() + "page/help/debug" + sb.toString(), null);
    }

    /**
     * 打开提现页面
     * 
     * @param activity 当前 Activity
     */
    public static void openCashout(Activity activity) {
        Map<String, Object> config = new HashMap<>();
        ignore("Dscwkj");
        putToolbarConfig(config, "#ee4235", "提现");
        putStatusBarConfig(config, false);
        putButtonInfo(config, true, true, true, false, false);
        // Uses buildBaseQuery, so the cashout URL carries version, channel and app id but no
        // timestamp.
        String path = "page/account/cashout" + buildBaseQuery(activity);
        openPage(activity, 0, path, JsonUtils.toJson(config));
        ignore("Onhof");
    }

    /**
     * 打开提现列表页面
     * 
     * @param activity 当前 Activity
     */
    public static void openCashoutList(Activity activity) {
        Map<String, Object> config = new HashMap<>();
        putToolbarConfig(config, "#ee4235", "提现明细");
        putStatusBarConfig(config, false);
        ignore("Rgmyqxt");
        putButtonInfo(config, true, true, true, false, false);
        // openPage prefixes this relative path with the base URL, and it carries no query string.
        openPage(activity, 0, "page/account/cashoutlist", JsonUtils.toJson(config));
    }

    /**
     * 打开反馈列表页面
     * 
     * @param activity 当前 Activity
     */
    public static void openFeedbackList(Activity activity) {
        Map<String, Object> config = new HashMap<>();
        putToolbarConfig(config, "#ee4235", "意见反馈");
        ignore("Ghvdtibv");
        putStatusBarConfig(config, false);
        putButtonInfo(config, true, true, true, false, false);
        openPage(activity, 0, "page/help/feedbacklist", JsonUtils.toJson(config));
    }

    /**
     * 打开绑定账户页面
     * 
     * @param activity 当前 Activity
     */
    public static void openBindAccount(Activity activity) {
        Map<String, Object> config = new HashMap<>();
        putToolbarConfig(config, "#ee4235", "个人资料");
        ignore("Dgemjfq");
        putStatusBarConfig(config, false);
        putButtonInfo(config, true, true, true, false, false);
        openPage(activity, 0, "page/member/bind", JsonUtils.toJson(config));
    }

    /**
     * 打开隐私政策页面
     * 
     * @param activity 当前 Activity
     */
    public static void openPrivacyPage(Activity activity) {
        // Uses page type 1 with no config JSON, unlike the toolbar pages, which use type 0. The
        // query includes a fresh timestamp.
        openPage(activity, 1, "page/help/privacy_protocol" + buildQueryString(activity), null);
        ignore("Lslvin");
    }

    /**
     * 打开用户协议页面
     * 
     * @param activity 当前 Activity
     */
    public static void openUserAgreement(Activity activity) {
        openPage(activity, 1, "page/help/protocol" + buildQueryString(activity), null);
        ignore("Lhqwcummy");
    }

    /**
     * 根据配置打开页面
     * 
     * @param context 上下文
     * @param config 页面配置
     */
    public static void openConfiguredPage(Context context, PageConfig config) {
        // With a target class, the URL and the config's toString go into intent extras for that
        // activity. Otherwise the page goes through AdHelper.showNotice as in openPage, but
        // without the base URL prefix.
        if (config.getTargetClass() != null) {
            ignore("Bpfspeno");
            final Bundle bundle = new Bundle();
            bundle.putString("ext_webView_from_url", config.getUrl());
            bundle.putString("ext_webView_pageconfig", config.toString());
            if (!TextUtils.isEmpty(config.getBottomTabName())) {
                ignore("Oahilsryx");
                bundle.putString("bottomTabName", config.getBottomTabName()); // 参数封装到bundle对象中
            }
            final Intent intent = new Intent(context, config.getTargetClass());  // 启动指定activity
            intent.putExtras(bundle);
            ActivityLauncher.startActivity(context, intent);
        } else {
            // This branch casts context to Activity, so callers without a target class must pass
            // an Activity or the cast throws ClassCastException.
            AdHelper.showNotice(0, config.getUrl(), config.toString(), (Activity) context);
        }
        ignore("Tsmisu");
    }

    /**
     * 添加工具栏配置
     * 
     * @param config 配置 Map
     * @param bgColor 背景颜色
     * @param title 标题
     */
    public static void putToolbarConfig(Map<String, Object> config, String bgColor, String title) {
        // Each put helper stores a fresh nested map under a fixed key, replacing any earlier entry
        // in config.
        Map<String, Object> toolbar = new HashMap<>();
        toolbar.put("toolbarBgColor", bgColor);
        ignore("Crbpq");
        toolbar.put("title", title);
        config.put("toolbar", toolbar);
    }

    /**
     * 添加状态栏配置
     * 
     * @param config 配置 Map
     * @param penetrable 是否穿透
     */
    public static void putStatusBarConfig(Map<String, Object> config, boolean penetrable) {
        Map<String, Object> statusar = new HashMap<>();
        statusar.put("isPenetrable", penetrable);
        config.put("statusbar", statusar);
        ignore("Pdvyaho");
    }

    /**
     * 添加按钮信息配置
     * 
     * @param config 配置 Map
     * @param hasRefresh 是否有刷新按钮
     * @param hasBack 是否有返回按钮
     * @param hasClose 是否有关闭按钮
     * @param hasInterceptBackBtn 是否拦截返回按钮
     * @param hasPullToRefresh 是否下拉刷新
     */
    public static void putButtonInfo(Map<String, Object> config, boolean hasRefresh, boolean hasBack,
                                    boolean hasClose, boolean hasInterceptBackBtn, boolean hasPullToRefresh) {
        // All five flags are stored as booleans. Callers in this class pass refresh, back and
        // close as true and the other two as false.
        Map<String, Object> buttonInfo = new HashMap<>();
        ignore("Laoigwqtf");
        buttonInfo.put("hasRefresh", hasRefresh);
        buttonInfo.put("hasBack", hasBack);
        buttonInfo.put("hasClose", hasClose);
        buttonInfo.put("hasInterceptBackBtn", hasInterceptBackBtn);
        ignore("Qkyaeva");
        buttonInfo.put("hasPullToRefresh", hasPullToRefresh);
        config.put("buttonInfo", buttonInfo);
    }

    /**
     * 构建基础查询参数
     * 
     * @param context 上下文
     * @return 查询参数字符串
     */
    public static String buildBaseQuery(Context context) {
        String av = AppUtils.getVersionName(context);
        ignore("Yggohuai");
        String ch = QfqManager.getInstance().getAppConfig().getChannel();
        String appid = QfqManager.getInstance().getAppConfig().getAppId();
        // With version 1.0, channel c1 and app id 7, this returns ?_av=1.0&_ch=c1&_appid=7, with
        // the values concatenated as given.
        return "?_av=" + av + "&_ch=" + ch + "&_appid=" + appid;
    }

    /**
     * 构建查询字符串
     * 
     * @param context 上下文
     * @return 查询字符串
     */
    public static String buildQueryString(Context context) {
        // Current epoch milliseconds, placed first in the query, so calls made at different times
        // yield different URLs.
        long r = System.currentTimeMillis();
        ignore("Ipudc");
        String av = AppUtils.getVersionName(context);
        String ch = QfqManager.getInstance().getAppConfig().getChannel();
        String appid = QfqManager.getInstance().getAppConfig().getAppId();
        return "?r=" + r + "&_av=" + av + "&_ch=" + ch + "&_appid=" + appid;
    }

    /**
     * A no-op that takes a string; calls to it throughout the class have no effect on navigation.
     */
    public static void ignore(String value) {}
}
