/*
 * Opens the privacy page through PageNavigator, builds QfqExtWebActivity from the intent that call
 * started, and calls the shadow WebView's clients by hand. It checks progress, title, a failing
 * script, a link loaded in place with the referer, back navigation, and restoring the address
 * after recreation. request builds a minimal WebResourceRequest that is never the main frame, and
 * QfqWebViewActivityTest.error supplies the error object.
 */
package app.sdk.core.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

import app.device2.PageNavigator;

@RunWith(RobolectricTestRunner.class)
public class QfqExtWebActivityTest {

    // the privacy page opens as an external page: progress, the page's title, a link loaded in
    // place with the captured referer, back through history, then close
    @Test
    public void privacyPageShowsProgressTitleFollowsLinksAndGoesBack() {
        Activity from = Robolectric.setupActivity(Activity.class);
        PageNavigator.openPrivacyPage(from);
        QfqExtWebActivity page = Robolectric.buildActivity(QfqExtWebActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowWebView web = shadowOf(page.webView);
        String url = web.getLastLoadedUrl();
        // The url is the assertion message, so a mismatch shows the loaded address.
        assertTrue(url, url.contains("page/help/privacy_protocol?r="));

        WebViewClient client = web.getWebViewClient();
        WebChromeClient chrome = web.getWebChromeClient();
        client.onPageStarted(page.webView, url, null);
        // Progress 60 is mid-load, so the bar must be visible and read 60; onPageFinished below
        // hides it.
        chrome.onProgressChanged(page.webView, 60);
        assertEquals(View.VISIBLE, page.progressBar.getVisibility());
        assertEquals(60, page.progressBar.getProgress());
        chrome.onReceivedTitle(page.webView, "隐私政策");
        client.onPageFinished(page.webView, url);
        assertEquals("隐私政策", page.titleTv.getText().toString());
        assertEquals(View.GONE, page.progressBar.getVisibility());

        // The page url is sent as the Referer header of a script request; the link load below is
        // expected to carry that value.
        client.shouldInterceptRequest(page.webView, request("https://site.example/static/app.js", Collections.singletonMap("Referer", url)));
        // a script that fails to load leaves the page on screen
        client.onReceivedError(page.webView, request("https://site.example/static/app.js", Collections.emptyMap()), QfqWebViewActivityTest.error(-8));
        assertEquals(View.GONE, page.webView.netErrorView.getVisibility());
        // A true result means the activity loads the link itself in the same WebView. The headers
        // it passes carry the referer under the lowercase key "referer".
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "https://site.example/page/help/more"));
        assertEquals("https://site.example/page/help/more", web.getLastLoadedUrl());
        assertEquals(url, web.getLastAdditionalHttpHeaders().get("referer"));

        // With history available, the back button goes back once. Without history, the same click
        // finishes the activity.
        web.setCanGoBack(true);
        page.backIv.performClick();
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        page.backIv.performClick();
        assertTrue(page.isFinishing());
    }

    // a page the system recreates reads its address back from the state it saved
    @Test
    public void recreatedPageLoadsItsAddressFromSavedState() {
        Activity from = Robolectric.setupActivity(Activity.class);
        PageNavigator.openPrivacyPage(from);
        ActivityController<QfqExtWebActivity> controller = Robolectric.buildActivity(QfqExtWebActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        String url = shadowOf(controller.get().webView).getLastLoadedUrl();
        // recreate destroys the activity and builds a new one from its saved state, so the new
        // webView must load the same address again.
        controller.recreate();
        assertEquals(url, shadowOf(controller.get().webView).getLastLoadedUrl());
    }

    /**
     * Headers are a parameter, so one helper builds requests both with and without a Referer.
     */
    static WebResourceRequest request(String url, Map<String, String> headers) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return headers; }
        };
    }
}
