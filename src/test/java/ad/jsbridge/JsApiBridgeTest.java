/*
 * Exercises the bridge object a web page sees under the name "QFQ2019", calling its methods
 * directly from Java against a started app, a logged-in user and an open web page with a toolbar.
 * Each test checks side effects that Robolectric shadows record: clipboard contents and toasts,
 * started activities and their intents, and answers sent back to the page as javascript: URLs
 * loaded into the WebView. All tests share openPage, which waits for the login before opening the
 * page.
 */
package ad.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;

import app.device.SignUtil;
import app.sdk.core.tool.activity.QfqPageAdActivity;
import app.sdk.core.tool.activity.QfqWebViewActivity;
import app.sdk.core.tool.activity.QfqWebViewActivityTest;
import ran3.imgny6.fvndqvjayuc.ad.AdTestBase;
import sdk.ad.core.main.config.AdSdkManager;
import testsupport.Await;

/**
 * The "QFQ2019" calls of a page, through the object the page host registered.
 */
@RunWith(RobolectricTestRunner.class)
public class JsApiBridgeTest {

    QfqWebViewActivity page;
    JsApiBridge qfq2019;

    @Before
    public void openPage() {
        AdTestBase.startedApp();
        // the SDK's start logs the user in
        Await.until(() -> AdSdkManager.getInstance().getUserToken() != null);
        page = QfqWebViewActivityTest.openWithToolbar("任务");
        // The bridge is fetched from the WebView's registered interfaces rather than built by the
        // test, so the calls reach the instance the page itself uses.
        qfq2019 = (JsApiBridge) shadowOf(page.mWebView).getJavascriptInterface("QFQ2019");
    }

    // clipboard, the page's stored data, the user's id and token, video counts, installed apps and the signed query
    @Test
    public void clipboardDataUserInstalledAppsAndSign() {
        qfq2019.copyText("邀请码 8K2D");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 8K2D", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying also shows a fixed toast, which is checked as the most recent one.
        assertEquals("复制成功，快去分享吧", ShadowToast.getTextOfLatestToast());

        qfq2019.writeData("step", "3");
        assertEquals("3", qfq2019.readData("step"));
        qfq2019.removeData("step");
        // Accepts either null or empty after removal, so the test does not depend on how the store
        // reports a missing key.
        assertTrue(qfq2019.readData("step") == null || qfq2019.readData("step").isEmpty());

        assertEquals(AdSdkManager.getInstance().getUserToken(), qfq2019.getToken());
        assertEquals(AdSdkManager.getInstance().getUser().getModel().getId(), qfq2019.getMemberId());
        assertEquals(-1, qfq2019.getVideoCountWithType(3));
        qfq2019.synchronizeCoin(520);
        // synchronizeCoin writes the given coin value into the user's ext, where AdSdkManager
        // reads it back.
        assertEquals(520, AdSdkManager.getInstance().getUser().getExt().getCoin());

        // The app's own package counts as installed, while a package that was never installed
        // gives false.
        assertTrue(qfq2019.hasInstall(page.getPackageName(), "{\"actionId\":\"i1\"}"));
        assertFalse(qfq2019.hasInstall("com.example.absent", "{\"actionId\":\"i2\"}"));
        // Worked example: {"b":"x","a":1} is written in ascending key order as "a=1&b=x", and then
        // "&sign=" followed by the md5 of exactly that string is appended.
        assertEquals("a=1&b=x&sign=" + SignUtil.md5("a=1&b=x"), qfq2019.sign("{\"b\":\"x\",\"a\":1}"));
    }

    // inner page with its config, outer browser, deep link and app launch, the page ad, then exit
    @Test
    public void pagesAndAppsItOpensThenExit() {
        // The second argument is the inner page's config. Its title must become the toolbar text
        // of the new page, and the URL must be the one the new page loads.
        qfq2019.openInnerUrl("https://site.example/page/rule", "{\"title\":\"规则\",\"hasBack\":true,\"toolbarStatus\":1}", "{\"actionId\":\"o1\"}");
        Intent inner = shadowOf(page).getNextStartedActivity();
        assertEquals(QfqWebViewActivity.class.getName(), inner.getComponent().getClassName());
        // The captured intent is replayed into a real activity so its extras are checked by their
        // effect on that activity.
        QfqWebViewActivity rule = Robolectric.buildActivity(QfqWebViewActivity.class, inner).setup().get();
        assertEquals("规则", rule.mTitleTextView.getText().toString());
        assertEquals("https://site.example/page/rule", shadowOf(rule.mWebView).getLastLoadedUrl());

        qfq2019.openOuterUrl("https://www.example.com/news", "{\"actionId\":\"o2\"}");
        Intent outer = shadowOf(page).getNextStartedActivity();
        // The outer URL is handed to the system as an ACTION_VIEW intent instead of an inner page.
        assertEquals(Intent.ACTION_VIEW, outer.getAction());
        assertEquals("https://www.example.com/news", outer.getDataString());

        // A string with a scheme is opened as a data URI.
        qfq2019.openApp("example://game/open", "{\"actionId\":\"o3\"}");
        assertEquals("example://game/open", shadowOf(page).getNextStartedActivity().getDataString());
        // A bare package name instead launches that package.
        qfq2019.openApp(page.getPackageName(), "{\"actionId\":\"o4\"}");
        assertEquals(page.getPackageName(), shadowOf(page).getNextStartedActivity().getComponent().getPackageName());

        qfq2019.openPageAd("{\"code\":\"t_csj_express\"}");
        Intent pageAd = shadowOf(page).getNextStartedActivity();
        assertEquals(QfqPageAdActivity.class.getName(), pageAd.getComponent().getClassName());
        // The ad code from the JSON is passed on as the codeId extra of the page-ad activity.
        assertEquals("t_csj_express", pageAd.getStringExtra("codeId"));

        qfq2019.exit();
        // exit finishes the activity that hosts the page.
        assertTrue(page.isFinishing());
    }

    // the plugin app installed at 1.9.5 is older than the 1.10 asked for: it is downloaded, also with no report data
    @Test
    public void olderInstalledPluginAppIsDownloaded() {
        // Installs version 1.9.5 while 1.10 is requested. Compared as text, "1.10" would sort
        // below "1.9.5", but the download toast shows the versions are compared as numbers, where
        // 10 is greater than 9. The JSON also has no actionId.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "vip.qufenqian.crayfish";
        installed.versionName = "1.9.5";
        shadowOf(page.getPackageManager()).installPackage(installed);
        qfq2019.launchPluginType("{\"type\":2,\"download\":{\"pkgUrl\":\"https://site.example/c.apk\",\"pkgName\":\"c\",\"versionName\":\"1.10\"}}");
        assertEquals("已开始下载", ShadowToast.getTextOfLatestToast());
    }

    // usage access: asked for first; without it the page hears 0, with it whether the app ran since the time given
    @Test
    public void appRunningCheckAsksForUsageAccessThenAnswersThePage() {
        AppOpsManager appOps = (AppOpsManager) page.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_DEFAULT counts as not granted, so the first check must first ask for usage access.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), page.getPackageName(), AppOpsManager.MODE_DEFAULT);
        assertFalse(qfq2019.hasCheckAppStatePermission());
        long now = System.currentTimeMillis();
        // The time is given in seconds: now / 1000 - 60 means one minute ago.
        qfq2019.checkIfAppHasRunning("com.example.game", "{}", (int) (now / 1000 - 60), "onGameRan");
        ShadowActivity.IntentForResult settings = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.intent.getAction());
        // Cancelling the settings screen answers the named page callback with '0'.
        shadowOf(page).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        QfqWebViewActivityTest.awaitLoaded(page.mWebView, "javascript:onGameRan('0')");

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), page.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(qfq2019.hasCheckAppStatePermission());
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) page.getSystemService(Context.USAGE_STATS_SERVICE));
        // The app was last used 1 second ago, which is later than the threshold of one minute ago,
        // so the page hears '1'.
        usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.game").setFirstTimeStamp(now - 2000).setLastTimeStamp(now - 1000).setLastTimeUsed(now - 1000).build());
        qfq2019.checkIfAppHasRunning("com.example.game", "{}", (int) (now / 1000 - 60), "onGameRan");
        QfqWebViewActivityTest.awaitLoaded(page.mWebView, "javascript:onGameRan('1')");
    }

    // the reward video a page asks for: once the reward is verified the page's dialog is closed
    @Test
    public void rewardVideoClosesThePagesDialog() {
        qfq2019.showRewardVideo("t_csj", "{\"actionId\":\"r1\",\"taskId\":\"t1\"}");
        // Waits for the ad to play. The page's dialog counts as closed once
        // javascript:rewardVideoClose() is the last URL loaded.
        AdTestBase.awaitPlayed(() -> "javascript:rewardVideoClose()".equals(shadowOf(page.mWebView).getLastLoadedUrl()));
    }
}
