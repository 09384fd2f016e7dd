package cn.talrolor.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import android.view.ViewGroup;
import android.webkit.WebView;

import app.abtest.ABTestManager;
import app.ads.RewardServiceImpl;
import app.jsbridge.JsBridge;
import app.user.UserDataCenter;
import ran3.imgny6.fvndqvjayuc.sdk.QfqManager;
import ran3.imgny6.fvndqvjayuc.splash.QfqPrivacyActivity;
import ran3.imgny6.fvndqvjayuc.splash.QfqSplashActivity;
import ran3.imgny6.fvndqvjayuc.splash.QfqSplashManager;
import ran3.imgny6.fvndqvjayuc.view.QfqBottomTabView;
import ran3.imgny6.fvndqvjayuc.web.QfqCommonWebFragment;
import ran3.imgny6.fvndqvjayuc.view.QfqConcaveLayout;
import sdk.ad.core.main.config.AdSdkManager;
import testsupport.Await;
import testsupport.Backend;

/**
 * The program's start, from the launcher the manifest declares, with the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final String backend = System.getProperty("backend.url");

    /** SDK initialised with the stand-in's config, binduser login, then v1/getuser. */
    @Test
    public void appStartInitialisesTheSdkLogsInAndFetchesTheUser() throws Exception {
        List<String> urls = AppRun.requestedUrls();
        AppRun run = new AppRun().toMainScreen();

        assertNotNull(AdSdkManager.getInstance().getAdConfig());
        assertTrue(QfqManager.getInstance().isSdkInitialized());
        assertTrue(urls.toString(), urls.stream().anyMatch(u -> u.endsWith("/binduser")));
        assertTrue(urls.toString(), urls.stream().anyMatch(u -> u.contains("/v1/getuser")));
        assertNotNull(AdSdkManager.getInstance().getUserId());
        assertNotNull(UserDataCenter.getInstance().getUserData());
    }

    /** Disagreeing with mustAgreeProtocol shows the second page; exit closes the app. */
    @Test
    public void disagreeShowsTheSecondPageAndExitClosesTheApp() throws Exception {
        AppRun run = new AppRun().launch();
        run.tapPrivacy(R.id.tv_negative);

        assertFalse(run.privacy.isFinishing());
        assertEquals(View.GONE, run.privacy.findViewById(R.id.ll_content_1).getVisibility());
        assertEquals(View.VISIBLE, run.privacy.findViewById(R.id.ll_content_2).getVisibility());

        run.tapPrivacy(R.id.tv_exit_app);
        Await.idle();
        assertTrue(run.splash.isFinishing());
        assertTrue(run.main.isFinishing());
    }

    /** Where agreeing is not required, disagreeing agrees and the page is not shown again. */
    @Test
    public void disagreeAgreesWhereAgreeingIsNotRequired() throws Exception {
        QfqSplashManager.getInstance().getConfig().setMustAgreeProtocol(false);
        AppRun run = new AppRun().launch();
        run.tapPrivacy(R.id.tv_negative);

        assertTrue(run.privacy.isFinishing());
        assertTrue(QfqPrivacyActivity.hasShownPrivacy(run.app));
        assertTrue(QfqPrivacyActivity.showIfNeeded(run.splash));
    }

    /** Refused permissions still lead to the main screen, are remembered and not asked again. */
    @Test
    public void refusedPermissionsStillStartTheAppAndAreNotAskedAgain() throws Exception {
        AppRun run = new AppRun().launch();
        run.tapPrivacy(R.id.tv_positive);
        run.answerPermissions(false);
        run.untilMainScreen();

        assertFalse(RewardServiceImpl.storageGranted);
        assertNull(run.splash.getMissingPermissions());
    }

    /** Agreeing on the second page goes on as agreeing on the first. */
    @Test
    public void agreeOnTheSecondPageStartsTheApp() throws Exception {
        AppRun run = new AppRun().launch();
        run.tapPrivacy(R.id.tv_negative);
        run.tapPrivacy(R.id.tv_ok);
        run.answerPermissions(true);
        run.untilMainScreen();

        assertFalse(run.main.isFinishing());
    }

    /**
     * Rationale and request, progress, "加载失败，点击重试" after the stand-in refuses three times, then
     * a retry that succeeds and the main screen.
     */
    @Test
    public void splashRetriesThreeTimesThenOffersARetryThatSucceeds() throws Exception {
        AppRun run = new AppRun().launch();
        run.tapPrivacy(R.id.tv_positive);
        Await.until(() -> run.splash.findViewById(R.id.tv_tips).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) run.splash.findViewById(R.id.tv_tips)).getText().toString().startsWith("存储权限"));

        List<String> urls = AppRun.requestedUrls();
        System.setProperty("backend.url", "http://127.0.0.1:1");
        run.answerPermissions(true);
        TextView status = run.splash.findViewById(R.id.tv_status);
        Await.until(() -> {
            AppRun.pass(Duration.ofSeconds(1));
            return "加载失败，点击重试".contentEquals(status.getText());
        });
        assertEquals(3, urls.stream().filter(u -> u.endsWith("/SubmitInfo")).count());
        assertEquals(View.VISIBLE, run.splash.findViewById(R.id.ll_progress_container).getVisibility());
        assertTrue(((ProgressBar) run.splash.findViewById(R.id.pb_splash)).getProgress() > 90);

        System.setProperty("backend.url", backend);
        run.splash.findViewById(R.id.ll_progress_container).performClick();
        run.untilMainScreen();
        assertTrue(QfqManager.getInstance().isSdkInitialized());
    }

    /** A template whose default tab is the second opens on it; the first tab's preloaded page stays hidden. */
    @Test
    public void mainScreenOpensOnTheTemplatesDefaultTab() throws Exception {
        Backend.server.state.data.getJSONObject("config").getJSONObject("template")
                .getJSONObject("bottomNavigationList").put("defaultIndexV2", 1);
        AppRun run = new AppRun().toMainScreen();
        assertEquals(1, run.main.pager.getCurPageIndex());
        assertEquals(1, run.main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fragment_container && !f.isHidden()).count());
    }

    /** The tabs of the stand-in's template, a tap switching pages, the protruding tab drawn. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mainScreenShowsTheTemplateTabs() throws Exception {
        AppRun run = new AppRun().toMainScreen();
        QfqBottomTabView bar = run.main.findViewById(R.id.bottom_tab_view);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            titles.add(((TextView) bar.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        assertEquals(List.of("来电秀", "彩铃", "福利", "设置", "我的"), titles);

        bar.getChildAt(4).findViewById(R.id.content).performClick();
        Await.idle();
        assertEquals(4, run.main.pager.getCurPageIndex());
        assertTrue(run.main.pager.qfqSdk.getModules().get(4).isShowing());
        assertFalse(run.main.pager.qfqSdk.getModules().get(0).isShowing());

        // the web tab's DRQFQ.switchTab to its own address brings it back
        run.main.pager.setCurPage(2);
        Await.idle();
        QfqCommonWebFragment web = (QfqCommonWebFragment) run.main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof QfqCommonWebFragment).findFirst().get();
        run.main.pager.setCurPage(0);
        ((JsBridge) shadowOf((WebView) ((ViewGroup) web.getWebView()).getChildAt(0)).getJavascriptInterface("DRQFQ"))
                .switchTab(run.main.pager.qfqSdk.getModules().get(2).getConfig().getUrl());
        Await.idle();
        assertEquals(2, run.main.pager.getCurPageIndex());

        QfqConcaveLayout protruding = (QfqConcaveLayout) bar.getChildAt(2);
        Bitmap bitmap = Bitmap.createBitmap(protruding.getWidth(), protruding.getHeight(), Bitmap.Config.ARGB_8888);
        protruding.draw(new Canvas(bitmap));
        // 20dp down, above the bar's top edge (23dp): white beside the icon within the bump, clear outside it
        float dp = protruding.getResources().getDisplayMetrics().density;
        int y = (int) (20 * dp);
        assertEquals(0xFFFFFFFF, bitmap.getPixel(protruding.getWidth() / 2 - (int) (23 * dp), y));
        assertEquals(0, bitmap.getPixel((int) (2 * dp), y));
    }

    /**
     * The splash again after more than the configured time in the background, not after less;
     * the stand-in's A/B config, once a page has loaded it, sets that time to 5 s. Returns take
     * turns between the two background splash codes once an ad has shown.
     */
    @Test
    public void splashShowsAgainOnlyAfterTheConfiguredTimeInTheBackground() throws Exception {
        AppRun run = new AppRun().toMainScreen();
        ABTestManager.requestConfig(config -> { });
        Await.until(() -> QfqSplashManager.getInstance().getConfig().getMaxTimeout() == 5000);

        run.background(Duration.ofSeconds(1));
        assertNull(shadowOf(run.app).getNextStartedActivity());

        run.background(Duration.ofSeconds(6));
        Intent launch = shadowOf(run.app).getNextStartedActivity();
        assertEquals("splash2", launch.getStringExtra("code"));
        run.mainController.newIntent(launch);
        Intent splash = shadowOf(run.main).getNextStartedActivity();
        assertEquals(QfqSplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("splash2", splash.getStringExtra("code"));

        // once the splash2 ad has shown, the next return takes splash2_backup
        ActivityController<QfqSplashActivity> again = Robolectric.buildActivity(QfqSplashActivity.class, splash).setup();
        Await.until(() -> again.get().isFinishing());
        again.pause().stop().destroy();
        run.background(Duration.ofSeconds(6));
        assertEquals("splash2_backup", shadowOf(run.app).getNextStartedActivity().getStringExtra("code"));
    }
}
