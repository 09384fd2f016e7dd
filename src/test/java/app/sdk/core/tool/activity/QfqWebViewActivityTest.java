/*
 * Exercises QfqWebViewActivity, the in-app page that PageNavigator opens with a title, and
 * provides helpers that the other activity tests use too. openWithToolbar builds the page from the
 * intent PageNavigator started, and awaitLoaded waits for a given javascript: url. request and
 * error build the arguments for WebView error callbacks. The tests call the WebView's clients and
 * its QFQ and QFQ2019 interfaces directly. Anything sent back to the page is read as the last url
 * loaded into the shadow WebView.
 */
package app.sdk.core.tool.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

import ad.jsbridge.JsAdBridge;
import ad.jsbridge.JsApiBridge;
import app.device2.PageNavigator;
import app.sdk.core.tool.activity.dialog.QfqVideoDialog1Activity;
import app.sdk.core.tool.activity.dialog.QfqVideoDialog2Activity;
import ran3.ceicgg5.gfluhsoq.tool.service.QfqDownloadApkService;
import ran3.imgny6.fvndqvjayuc.ad.AdTestBase;
import ran3.imgny6.fvndqvjayuc.wx.WXEntryActivity;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class QfqWebViewActivityTest {

    /**
     * The address every page from openWithToolbar loads; other tests also use it as fromUrl and
     * inside expected scripts.
     */
    static final String URL = "https://site.example/page/task";

    /** The app opens an in-app page with a toolbar config through PageNavigator (AdHelper.showNotice, type 0). */
    public static QfqWebViewActivity openWithToolbar(String title) {
        // A plain activity serves only as the starter, so its shadow records the started intent.
        Activity from = Robolectric.setupActivity(Activity.class);
        PageNavigator.openPageWithTitle(from, URL, title);
        return Robolectric.buildActivity(QfqWebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Waits until the page is given this script (frames come as the clock moves, see Await). */
    public static void awaitLoaded(WebView webView, String script) {
        // The script is compared with getLastLoadedUrl, so the wait succeeds only while it is the
        // latest load; any later load replaces it.
        Await.until(() -> script.equals(shadowOf(webView).getLastLoadedUrl()));
    }

    // toolbar from the config, the error view and its reload, refresh, back through history, then close
    @Test
    public void toolbarPageShowsErrorReloadsGoesBackThenCloses() {
        QfqWebViewActivity page = openWithToolbar("每日任务");
        ShadowWebView web = shadowOf(page.mWebView);
        assertEquals(URL, web.getLastLoadedUrl());
        assertEquals("每日任务", page.mTitleTextView.getText().toString());
        assertEquals(View.VISIBLE, page.imageView_back.getVisibility());
        assertEquals(View.VISIBLE, page.imageView_close.getVisibility());
        assertEquals(View.VISIBLE, page.imageView_refresh.getVisibility());

        // Error -8 on a main-frame request brings up the net error view, unlike the subresource
        // failure in QfqExtWebActivityTest, which leaves it hidden.
        web.getWebViewClient().onReceivedError(page.mWebView, request(URL), error(-8));
        assertEquals(View.VISIBLE, page.mWebView.netErrorView.getVisibility());
        assertEquals("数据加载失败了~", page.mWebView.netErrorView.errorTitle.getText().toString());
        page.mWebView.netErrorView.reloadButton.performClick();
        page.imageView_refresh.performClick();
        // One reload comes from the error view's button and one from the toolbar's refresh, which
        // makes two.
        assertEquals(2, web.getReloadInvocations());

        web.setCanGoBack(true);
        page.imageView_back.performClick();
        assertEquals(1, web.getGoBackInvocations());
        // With history, back navigates and the activity stays open; without history, the same
        // click closes the page.
        assertFalse(page.isFinishing());
        web.setCanGoBack(false);
        page.imageView_back.performClick();
        assertTrue(page.isFinishing());
    }

    // the page's file chooser gets the picked image
    @Test
    public void fileChooserHandsThePickedImageToThePage() {
        QfqWebViewActivity page = openWithToolbar("上传");
        Uri[][] picked = new Uri[1][];
        // The callback keeps whatever array is handed back for the chooser; the file chooser
        // params are null.
        shadowOf(page.mWebView).getWebChromeClient().onShowFileChooser(page.mWebView, uris -> picked[0] = uris, null);
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        // The chooser is started for a result, so receiveResult with RESULT_OK and the picked uri
        // as data completes it.
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, picked[0]);
    }

    // the page asks QFQ for a video dialog (each of the two); when its countdown ends the
    // video ad (reward, then full-screen) plays and its close reaches the page; a failed ad reaches it as an error
    @Test
    public void videoDialogThenTheVideoAdResultReachesThePage() {
        AdTestBase.startedApp();
        QfqWebViewActivity page = openWithToolbar("看视频");
        JsAdBridge qfq = (JsAdBridge) shadowOf(page.mWebView).getJavascriptInterface("QFQ");
        String[][] cases = {
                {"1", "4", "t_csj", "javascript:QFQ.onVideoAdClose({\"adType\":4,\"adCode\":\"t_csj\"})"},
                {"2", "5", "t_gdt", "javascript:QFQ.onVideoAdClose({\"adType\":5,\"adCode\":\"t_gdt\"})"}};
        for (String[] c : cases) {
            // Each case holds the dialog number, adType, adCode and the script expected on close.
            // A time of 2 gives the countdown text checked below.
            qfq.showVideoDialog(Integer.parseInt(c[0]), "{\"adConfig\":{\"adType\":" + c[1] + ",\"adCode\":\"" + c[2] + "\",\"time\":2}}");
            // Idling the main looper runs the posted start of the dialog activity, so its intent
            // can be read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(page).getNextStartedActivity();
            assertEquals("app.sdk.core.tool.activity.dialog.QfqVideoDialog" + c[0] + "Activity", intent.getComponent().getClassName());
            // This assignment compiles only because QfqVideoDialog2Activity extends
            // QfqVideoDialog1Activity, so both are handled through one type.
            Class<? extends QfqVideoDialog1Activity> type = "1".equals(c[0]) ? QfqVideoDialog1Activity.class : QfqVideoDialog2Activity.class;
            QfqVideoDialog1Activity dialog = Robolectric.buildActivity(type, intent).setup().get();
            assertEquals("2秒后播放视频", dialog.tipsTv.getText().toString());
            // After the countdown the ad plays and closes, and the page gets onVideoAdClose with
            // the same adType and adCode; the dialog has finished by then.
            AdTestBase.awaitPlayed(() -> c[3].equals(shadowOf(page.mWebView).getLastLoadedUrl()));
            assertTrue(dialog.isFinishing());
        }
        // a full-screen video on a channel that has none (the own-ad channel): the page hears the error
        qfq.showVideoAd(5, "t_official");
        // Waits until the last load is no longer the previous case's close script, then checks
        // that it is the error callback.
        AdTestBase.awaitPlayed(() -> !cases[1][3].equals(shadowOf(page.mWebView).getLastLoadedUrl()));
        assertEquals("javascript:QFQ.onVideoAdError()", shadowOf(page.mWebView).getLastLoadedUrl());
    }

    // download progress, the WeChat share result and the live wallpaper reach the page as JavaScript
    @Test
    public void downloadShareResultAndWallpaperReachThePage() {
        QfqWebViewActivity page = openWithToolbar("福利");
        JsApiBridge qfq2019 = (JsApiBridge) shadowOf(page.mWebView).getJavascriptInterface("QFQ2019");

        // The apk address is built from the backend.url system property, so the download request
        // goes to the test backend.
        String apk = System.getProperty("backend.url") + "/files/apk/com.example.game.apk";
        qfq2019.downloadApp(apk, "com.example.game", URL, "{\"actionId\":\"d1\"}");
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The service that downloadApp started is run by hand: create, then startCommand with
        // flags 0 and start id 1.
        Robolectric.buildService(QfqDownloadApkService.class, service).create().startCommand(0, 1);
        // Progress 100 for this apk's address shows the download finished and was reported to the
        // page.
        awaitLoaded(page.mWebView, "javascript:QFQ2019.onDownloadProgress('" + apk + "',100)");

        qfq2019.share("moment", "1", "标题", "描述");
        WXEntryActivity wx = Robolectric.setupActivity(WXEntryActivity.class);
        // An empty response has errCode 0, the success code, which the page receives as 1 for the
        // "moment" share.
        wx.onResp(new SendMessageToWX.Resp());
        awaitLoaded(page.mWebView, "javascript:QFQ2019.onShareResult('moment',1)");

        qfq2019.openWallpaperSetting();
        awaitLoaded(page.mWebView, "javascript:QFQ2019.onWallpaperSuccess()");
    }

    /**
     * A main-frame request, so an error reported with it counts as the page itself failing to
     * load.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    static WebResourceError error(int code) {
        return new WebResourceError() {
            // Only the code and a description built from it are supplied; code -8 gives "error
            // -8".
            public int getErrorCode() { return code; }
            public CharSequence getDescription() { return "error " + code; }
        };
    }
}
