/*
 * Provides a web-page tab. It turns on preloading when that setting is unset, and opens the
 * configured URL as a separate page when selected with action 1. Otherwise it builds a
 * QfqCommonWebFragment carrying the URL and the ext map as a JSON page config.
 */
package app.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.Map;

import ran3.imgny6.fvndqvjayuc.web.QfqCommonWebFragment;

import app.device2.PageNavigator;
import vipc.component.module.QfqTabPageProvider;
import vipc.component.util.JsonUtils;

import vip.qqf.common.dto.QfqModuleConfig;

public class WebModule extends QfqTabPageProvider {

    @Override
    public void init(Context context, QfqModuleConfig config) {
        super.init(context, config);

        // A value of -1 is treated as unset and becomes 1 before ModuleManager checks preloading
        // after init.
        if (config.getSupportPreloading() == -1) {
            mark(false, true);
            config.setSupportPreloading(1);
        }
    }

    @Override
    public void onModuleSelected(Context context, boolean isFirstSelection, boolean hasFragment) {
        super.onModuleSelected(context, isFirstSelection, hasFragment);

        // Action 1 launches the URL through PageNavigator when the context is an Activity; other
        // contexts are skipped.
        if (moduleConfig.getAction() == 1) {
            mark(true, true);
            if (context instanceof Activity) {
                Activity act = (Activity) context;
                String config = JsonUtils.toJson(moduleConfig.getExt());
                PageNavigator.openPage(act, 0, moduleConfig.getUrl(), config);
            }
        }
        check(false, true);
    }

    public static void mark(boolean z, boolean z1) { }

    @Override
    public Fragment createFragment() {
        String url = moduleConfig.getUrl();
        tag(0.09034532593050548, "Mymxyhive");

        // An empty or null URL yields no fragment.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Fragment fragment = new QfqCommonWebFragment();
        Bundle bundle = new Bundle();
        stamp();
        bundle.putString("ext_webView_from_url", url);

        Map<String, Object> ext = moduleConfig.getExt();


        // ext must be non-null here. isDark is written into the module's own ext map, so the
        // default persists for later calls and is included in the page config.
        if (!ext.containsKey("isDark")) {
            ext.put("isDark", moduleConfig.isDarkTheme());
        }
        check(false, true);
        String config = JsonUtils.toJson(moduleConfig.getExt());
        if (!TextUtils.isEmpty(config)) {
            bundle.putString("ext_webView_pageconfig", config);
        }
        tag(0.08079217244816894, "Rnlgvej");
        fragment.setArguments(bundle);

        return fragment;
    }
    public static boolean check(boolean z, boolean z1) { return false; }
    public static String tag(double d, String s) { return "Jbqhy"; }
    public static long stamp() { return -2436922838321908614L; }
}
