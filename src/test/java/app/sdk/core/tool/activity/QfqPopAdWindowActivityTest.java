/*
 * Opens the in-app page with a toolbar and calls its JavaScript interfaces directly: showPopWindow
 * on QFQ for each window type, and openPopAdWindow and popAdWindowFinish on QFQ2019. Each pop
 * activity is built from the intent the page started and its reward text is checked. A click on
 * its button or close must finish it and send QFQ.onDialogButtonClick back to the page's WebView.
 * Both tests call AdTestBase.startedApp first.
 */
package app.sdk.core.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.jsbridge.JsAdBridge;
import ad.jsbridge.JsApiBridge;
import app.sdk.core.R;
import ran3.imgny6.fvndqvjayuc.ad.AdTestBase;
import lib.ads.sdk.tool.activity.pop.QfqPackPop2Activity;
import lib.ads.sdk.tool.activity.pop.QfqPackPopActivity;
import lib.ads.sdk.tool.activity.pop.QfqTakePopActivity;

/**
 * The pop windows a page opens (QFQ.showPopWindow, QFQ2019.openPopAdWindow), closing back to it with their event.
 */
@RunWith(RobolectricTestRunner.class)
public class QfqPopAdWindowActivityTest {

    /**
     * The reward text shows rewardCount followed by rewardUnit, so this config gives "50金币";
     * buttonText labels the main button.
     */
    static final String POP = "{\"title\":\"恭喜获得\",\"text\":\"签到奖励\",\"rewardCount\":\"50\",\"rewardUnit\":\"金币\",\"buttonText\":\"翻倍领取\"}";

    // each type opens its window; its button and its close reach the page that opened it, and the window closes
    @Test
    public void eachPopWindowOpensAndItsButtonOrCloseReachesThePage() {
        AdTestBase.startedApp();
        QfqWebViewActivity page = QfqWebViewActivityTest.openWithToolbar("签到");
        JsAdBridge qfq = (JsAdBridge) shadowOf(page.mWebView).getJavascriptInterface("QFQ");
        // The index in this array is the type passed to showPopWindow; types 4 and 5 both open
        // QfqTakePopActivity.
        Class<?>[] types = {QfqPopAdWindowActivity.class, QfqPopRedWindowActivity.class, QfqPackPopActivity.class,
                QfqPackPop2Activity.class, QfqTakePopActivity.class, QfqTakePopActivity.class};
        for (int type = 0; type < types.length; type++) {
            qfq.showPopWindow(type, QfqWebViewActivityTest.URL, POP);
            Intent intent = shadowOf(page).getNextStartedActivity();
            assertEquals(types[type].getName(), intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            QfqPopAdWindowActivity pop = Robolectric.buildActivity((Class<QfqPopAdWindowActivity>) types[type], intent).setup().get();
            assertEquals("50金币", ((TextView) pop.findViewById(R.id.pop_reward_tv)).getText().toString());
            // Even types are answered with the button and report "click"; odd types use the close
            // text and report "close". For example, type 3 closes, and the page gets
            // onDialogButtonClick('close', URL).
            String event = type % 2 == 0 ? "click" : "close";
            pop.findViewById(type % 2 == 0 ? R.id.pop_button : R.id.pop_close_tv).performClick();
            assertTrue(pop.isFinishing());
            QfqWebViewActivityTest.awaitLoaded(page.mWebView,
                    "javascript:QFQ.onDialogButtonClick('" + event + "','" + QfqWebViewActivityTest.URL + "')");
        }
    }

    // the page opens pop windows itself and closes them when it is done (QFQ2019.popAdWindowFinish)
    @Test
    public void pageOpensAPopWindowAndClosesIt() {
        AdTestBase.startedApp();
        QfqWebViewActivity page = QfqWebViewActivityTest.openWithToolbar("活动");
        JsApiBridge qfq2019 = (JsApiBridge) shadowOf(page.mWebView).getJavascriptInterface("QFQ2019");
        // Appends fromUrl by replacing the config's closing brace. This ties the windows to the
        // page's URL, the same value later passed to popAdWindowFinish.
        String json = POP.replace("}", ",\"fromUrl\":\"" + QfqWebViewActivityTest.URL + "\"}");
        qfq2019.openPopAdWindow(json);
        QfqPopAdWindowActivity pop = Robolectric.buildActivity(QfqPopAdWindowActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("翻倍领取", ((TextView) pop.findViewById(R.id.pop_button)).getText().toString());
        // A second window from the same page checks that the finish call below closes both, not
        // only the latest one.
        qfq2019.openPopAdWindow(json);
        QfqPopAdWindowActivity second = Robolectric.buildActivity(QfqPopAdWindowActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        qfq2019.popAdWindowFinish(QfqWebViewActivityTest.URL);
        assertTrue(pop.isFinishing());
        assertTrue(second.isFinishing());
    }
}
