/*
 * Runs the live wallpaper request end to end from a web page, then through the fallbacks of
 * WallpaperHelper. The first test opens the wallpaper page in QfqWebViewActivity, takes the
 * JavaScript bridge registered on its WebView, and calls it with only the stock live picker
 * handling the change action. The started intent must name that picker and preselect the app's own
 * wallpaper service, and a wallpaperEnter report must reach the test backend. The second test
 * registers handlers one set at a time through handles and records the listener's callbacks.
 * checkActivities makes a start throw when no activity resolves, which is what drives the helper
 * to its next choice.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

import ad.jsbridge.JsApiBridge;
import app.device2.PageNavigator;
import app.sdk.core.tool.activity.QfqWebViewActivity;
import ran3.ceicgg5.gfluhsoq.tool.wallpaper.QfqLiveWallpaperService;
import testsupport.Await;
import testsupport.Backend;

/**
 * 网页打开动态壁纸选择器，预选本应用的壁纸服务；选择器不在时依次退到同一动作的其他应用、壁纸列表，都没有则失败。
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperHelperTest {

    /**
     * The helper tries the change action aimed at PICKER first, then the change action with no
     * component, and the chooser action last.
     */
    static final String CHANGE = "android.service.wallpaper.CHANGE_LIVE_WALLPAPER";
    static final String CHOOSER = "android.service.wallpaper.LIVE_WALLPAPER_CHOOSER";
    static final ComponentName PICKER = new ComponentName("com.android.wallpaper.livepicker", "com.android.wallpaper.livepicker.LiveWallpaperChange");

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Entries added through this shadow stay until removed, which the fallback test does after
     * each step.
     */
    private final ShadowPackageManager packages = shadowOf(app.getPackageManager());

    @After
    public void tearDown() {
        // The helper is a singleton, so a listener left in place would receive callbacks from
        // later tests.
        WallpaperHelper.getInstance().setListener(null);
    }

    @Test
    public void pageOpensThePickerWithTheAppsWallpaperPreselected() {
        Activity from = Robolectric.setupActivity(Activity.class);
        PageNavigator.openPageWithTitle(from, "https://site.example/page/wallpaper", "壁纸");
        // The page is built from the intent the first activity recorded, the way the system would
        // start it.
        QfqWebViewActivity page = Robolectric.buildActivity(QfqWebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // QFQ2019 is the name under which the page registers its bridge object.
        JsApiBridge bridge = (JsApiBridge) shadowOf(page.mWebView).getJavascriptInterface("QFQ2019");
        handles(PICKER, CHANGE);
        shadowOf(app).checkActivities(true);
        // Draining has to come before the bridge call; otherwise the next read would return an
        // older start instead of the picker request.
        while (shadowOf(page).getNextStartedActivityForResult() != null) {
            // 之前打开的页面
        }

        // Called directly on the bridge, as the page's script would call it, without running any
        // JavaScript.
        bridge.openWallpaperSetting();

        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(PICKER, picker.getComponent());
        assertEquals(CHANGE, picker.getAction());
        // The preselection travels in the extra that WallpaperManager defines for the live
        // wallpaper the picker should show.
        ComponentName preselected = picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(new ComponentName(app, QfqLiveWallpaperService.class), preselected);
        // 预选的就是清单里登记的壁纸服务
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName()), PackageManager.GET_META_DATA);
        // The query is limited to this package and the wallpaper service action, and index 0 is
        // the only entry the test expects. The permission check shows that only holders of
        // BIND_WALLPAPER can bind the service.
        assertEquals(preselected.getClassName(), services.get(0).serviceInfo.name);
        assertEquals("android.permission.BIND_WALLPAPER", services.get(0).serviceInfo.permission);
        // 进入壁纸设置的事件到达后台
        Await.until(() -> new ArrayList<>(Backend.server.state.reports).toString().contains("\"methodName\":\"wallpaperEnter\""));
    }

    @Test
    public void fallsBackToAnotherHandlerThenTheWallpaperListThenFails() {
        List<String> results = new ArrayList<>();
        // Records each outcome so the whole sequence can be compared at the end; only the set and
        // failed callbacks are counted.
        WallpaperHelper.getInstance().setListener(new WallpaperListener() {
            public void onWallpaperSet() {
                results.add("set");
            }

            public void onWallpaperFailed() {
                results.add("failed");
            }

            public boolean onDrawRequested(boolean state, Canvas canvas) {
                return false;
            }

            public void onComponentChosen(ComponentName componentName) {
            }
        });
        // Enabled before any start, so each unresolvable intent throws and the helper moves to its
        // next choice.
        shadowOf(app).checkActivities(true);
        Activity activity = Robolectric.setupActivity(Activity.class);

        // 别的应用处理同一动作：去掉指定组件再试，预选仍在
        ComponentName other = new ComponentName("com.example.wallpapers", "com.example.wallpapers.Change");
        handles(other, CHANGE);
        // Only another app handles the action, so the start aimed at PICKER fails. The helper
        // retries the same action with the component cleared and the extra kept, and the listener
        // gets set.
        WallpaperHelper.getInstance().requestLiveWallpaper(activity, 1);
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNull(intent.getComponent());
        assertEquals(CHANGE, intent.getAction());
        assertTrue(intent.hasExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // Removed so that the next step finds only the chooser.
        packages.removeActivity(other);

        // 只有壁纸列表
        ComponentName list = new ComponentName("com.example.wallpapers", "com.example.wallpapers.Chooser");
        handles(list, CHOOSER);
        // The change action now resolves nowhere, so the helper falls back to the chooser action,
        // and the listener gets set a second time.
        WallpaperHelper.getInstance().requestLiveWallpaper(activity, 1);
        assertEquals(CHOOSER, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        packages.removeActivity(list);

        // 都没有
        WallpaperHelper.getInstance().requestLiveWallpaper(activity, 1);
        // Nothing resolves, so no start is recorded and the listener gets failed, which makes the
        // list set, set, failed.
        ShadowActivity.IntentForResult none = shadowOf(activity).getNextStartedActivityForResult();
        assertNull(none);
        assertEquals(List.of("set", "set", "failed"), results);
    }

    /**
     * Implicit starts match only filters that include the default category. Without it, the
     * registered activity would not resolve for the action.
     */
    private void handles(ComponentName component, String action) {
        packages.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(component, filter);
    }
}
