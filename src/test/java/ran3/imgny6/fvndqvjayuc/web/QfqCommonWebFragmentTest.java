/*
 * Drives the main screen's web tab and the pages it reaches through its JavaScript bridges.
 * openWebTab launches the app to the main screen, selects the tab and keeps the activity in main,
 * where webTab then looks for the fragment. web reads Robolectric's shadow of the tab's WebView,
 * whose last loaded URL and registered interfaces the tests assert on. Bridge methods are called
 * directly on the registered objects, and each started activity is read from the main activity's
 * shadow.
 */
package ran3.imgny6.fvndqvjayuc.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

import ad.jsbridge.JsAdBridge;
import app.jsbridge.JsBridge;
import cn.talrolor.video.AppRun;
import ran3.imgny6.fvndqvjayuc.QfqBaseMainActivity;
import ran3.imgny6.fvndqvjayuc.reward.QfqWalletDialog;
import ran3.imgny6.fvndqvjayuc.reward.QfqWithdrawTipsDialog;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class QfqCommonWebFragmentTest {

    /**
     * The page the template gives the web tab; switchTab uses it to name that tab.
     */
    static final String TAB_URL = "https://site.example/page/task/index";

    QfqBaseMainActivity main;

    /** The main screen's web tab (QFQ_WEB in the template), selected the way a tap selects it. */
    QfqCommonWebFragment openWebTab() throws Exception {
        main = new AppRun().toMainScreen().main;
        main.pager.setCurPage(main.pager.getTabPosition("QFQ_WEB"));
        // The pager may create the fragment and its view after the selection, so both are waited
        // for.
        Await.until(() -> webTab() != null && webTab().getView() != null);
        return webTab();
    }

    /**
     * Returns null until the pager has added the fragment; only the first web fragment found is
     * returned.
     */
    QfqCommonWebFragment webTab() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof QfqCommonWebFragment) {
                return (QfqCommonWebFragment) f;
            }
        }
        return null;
    }

    static ShadowWebView web(QfqCommonWebFragment tab) {
        // The fragment's webView is a container whose first child is the actual WebView.
        return shadowOf((WebView) tab.webView.getChildAt(0));
    }

    // the web tab loads the template's page with its three bridges; leaving and coming back and pull to refresh reach the page
    @Test
    public void webTabLoadsItsPageAndPullToRefreshReachesIt() throws Exception {
        QfqCommonWebFragment tab = openWebTab();
        ShadowWebView web = web(tab);
        Await.until(() -> TAB_URL.equals(web.getLastLoadedUrl()));
        assertTrue(web.getJavascriptInterface("DRQFQ") instanceof JsBridge);
        assertTrue(web.getJavascriptInterface("QFQ2019") != null);

        // once the page says it is shown, it hears when the tab is left and when it comes back
        JsAdBridge qfq = (JsAdBridge) web.getJavascriptInterface("QFQ");
        qfq.pageShown();
        // Remembers the web tab's index so the tab can be selected again after leaving for tab 0.
        int webTab = main.pager.getCurPageIndex();
        main.pager.setCurPage(0);
        Await.until(() -> "javascript:QFQ.onHide()".equals(web.getLastLoadedUrl()));
        main.pager.setCurPage(webTab);
        Await.until(() -> "javascript:onShow()".equals(web.getLastLoadedUrl()));

        assertTrue(tab.swipeRefreshLayout.isEnabled());
        // a pull ends in the layout's refresh listener
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(tab.swipeRefreshLayout)).onRefresh();
        // Checked with no wait, so the load happens within the listener call itself.
        assertEquals("javascript:QFQ.pullToRefreshWeb()", web.getLastLoadedUrl());
    }

    // the tab's page switches tabs, opens an inner page that has DRQFQ too, the withdraw tips and the withdraw
    @Test
    public void drqfqSwitchesTabOpensInnerWebWithdrawTipsAndWithdraw() throws Exception {
        QfqCommonWebFragment tab = openWebTab();
        JsBridge drqfq = (JsBridge) web(tab).getJavascriptInterface("DRQFQ");
        int webTab = main.pager.getTabPosition("QFQ_WEB");
        main.pager.setCurPage(0);
        drqfq.switchTab(TAB_URL);
        // Passing the tab's page URL from tab 0 must select the web tab again.
        Await.until(() -> main.pager.getCurPageIndex() == webTab);

        drqfq.openInnerWeb("https://site.example/page/rank", "{\"toolbar\":{\"title\":\"排行\",\"toolbarStatus\":1}}");
        // getNextStartedActivity below takes the intent off the queue, so each later wait sees
        // only the next activity started.
        Await.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent inner = shadowOf(main).getNextStartedActivity();
        assertEquals(QfqCommonWebActivity.class.getName(), inner.getComponent().getClassName());
        QfqCommonWebActivity page = Robolectric.buildActivity(QfqCommonWebActivity.class, inner).setup().get();
        // The title comes from the toolbar object in the JSON config passed to openInnerWeb.
        assertEquals("排行", page.mTitleTextView.getText().toString());
        assertTrue(shadowOf(page.mWebView).getJavascriptInterface("DRQFQ") instanceof JsBridge);

        drqfq.navToWithdrawTips(300);
        Await.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent tips = shadowOf(main).getNextStartedActivity();
        assertEquals(QfqWithdrawTipsDialog.class.getName(), tips.getComponent().getClassName());
        // The default of 0 makes a missing coin extra fail the check.
        assertEquals(300, tips.getIntExtra("coin", 0));

        drqfq.navToWithdraw();
        Await.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(QfqWalletDialog.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
