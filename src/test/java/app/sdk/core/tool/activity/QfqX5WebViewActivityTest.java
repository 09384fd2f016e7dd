/*
 * A page opened with openWithToolbar asks, through QFQ2019.openX5InnerUrl, for an X5 page with a
 * toolbar config and task data. The test builds QfqX5WebViewActivity from the intent that page
 * started and works with the platform WebView held inside its container. It checks the title and
 * buttons from the config, the error view and its reload, the file chooser round trip, and back
 * versus close.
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
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import ad.jsbridge.JsApiBridge;

@RunWith(RobolectricTestRunner.class)
public class QfqX5WebViewActivityTest {

    /**
     * This address differs from QfqWebViewActivityTest.URL, so the first check proves the X5 page
     * loaded the address it was given.
     */
    static final String X5_URL = "https://site.example/page/game";

    // a page opens an X5 page with its config (QFQ2019.openX5InnerUrl): the toolbar follows the config, the error view reloads, back goes through history, then close;
    // the file chooser hands the picked image to the page
    @Test
    public void x5PageFromAPageWithToolbarErrorBackCloseAndFileChooser() {
        QfqWebViewActivity from = QfqWebViewActivityTest.openWithToolbar("首页");
        JsApiBridge qfq2019 = (JsApiBridge) shadowOf(from.mWebView).getJavascriptInterface("QFQ2019");
        // The second argument sets the toolbar: a title, all three buttons shown, toolbarStatus 1
        // and a status bar colour. The third carries actionId, taskId and code.
        qfq2019.openX5InnerUrl(X5_URL, "{\"title\":\"小游戏\",\"hasBack\":true,\"hasClose\":true,\"hasRefresh\":true,"
                + "\"toolbarStatus\":1,\"statusBarColor\":\"#ee4235\"}", "{\"actionId\":\"a7\",\"taskId\":\"t7\",\"code\":\"c7\"}");
        QfqX5WebViewActivity page = Robolectric.buildActivity(QfqX5WebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // page.webView is a container, and the WebView that loads pages is its first child, so the
        // shadow must come from that child.
        WebView inner = (WebView) page.webView.getChildAt(0);
        ShadowWebView web = shadowOf(inner);
        assertEquals(X5_URL, web.getLastLoadedUrl());
        assertEquals("小游戏", page.titleText.getText().toString());
        assertEquals(View.VISIBLE, page.backButton.getVisibility());
        assertEquals(View.VISIBLE, page.closeButton.getVisibility());
        assertEquals(View.VISIBLE, page.refreshButton.getVisibility());

        // Error -6 on a main-frame request shows the container's net error view; its reload button
        // then reloads the inner WebView once.
        web.getWebViewClient().onReceivedError(inner, QfqWebViewActivityTest.request(X5_URL), QfqWebViewActivityTest.error(-6));
        assertEquals(View.VISIBLE, page.webView.netErrorView.getVisibility());
        page.webView.netErrorView.reloadButton.performClick();
        assertEquals(1, web.getReloadInvocations());

        Uri[][] picked = new Uri[1][];
        web.getWebChromeClient().onShowFileChooser(inner, uris -> picked[0] = uris, null);
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        Uri image = Uri.parse("content://media/external/images/media/9");
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, picked[0]);

        web.setCanGoBack(true);
        page.backButton.performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        // Close finishes the page even though history is still available, unlike back.
        page.closeButton.performClick();
        assertTrue(page.isFinishing());
    }
}
