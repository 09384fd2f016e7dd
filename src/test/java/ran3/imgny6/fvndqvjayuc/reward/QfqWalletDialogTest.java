/*
 * Tests the withdraw wallet opened through the DRQFQ bridge of the main screen's web tab, using
 * RewardRun helpers to open each next activity and to play through ads. The first test gives the
 * user an openId, 20000 coins and three daily videos in Backend, then walks tiers, guide, packet,
 * captcha, video tips, records and help. The second leaves out the videos to reach both refusals,
 * and the third opens the wallet from a tips dialog. The static helpers at the end read rows of
 * the wallet list and find the web view.
 */
package ran3.imgny6.fvndqvjayuc.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.jsbridge.JsBridge;
import cn.talrolor.video.AppRun;
import cn.talrolor.video.R;
import testsupport.Await;
import testsupport.Backend;

/**
 * The wallet that the pages' bridge opens.
 */
@RunWith(RobolectricTestRunner.class)
public class QfqWalletDialogTest extends RewardRun {

    /**
     * Tiers, the two-step guide, the watch-video packet, a withdraw through the WeChat check, the
     * captcha (a wrong answer refused), the video tips and the full-screen video, then the records and help.
     */
    @Test
    public void walletWithdrawsThroughCaptchaAndVideo() throws Exception {
        AppRun run = new AppRun().toMainScreen();
        user().openId = "o-wallet";
        user().coin = 20000;
        // Three videos today satisfy the video check that the second test, lacking them, sees
        // refuse the 1元 tier.
        Backend.server.state.addDaily(user(), "video", 3);
        pageBridge(run).navToWithdraw();
        Await.idle();
        QfqWalletDialog wallet = next(run.main, QfqWalletDialog.class);
        Await.idle();
        // Tier labels come from tv_money_bottom of each visible row, in list order.
        assertEquals(List.of("0.3元", "1元", "5元"), tiers(wallet));

        assertEquals("看视频即可补充金币", text(wallet, R.id.tv_guide_text));
        wallet.findViewById(R.id.tv_ok).performClick();
        assertEquals("金币足够即可提现", text(wallet, R.id.tv_guide_text));
        // One second of app time passes before the second step is dismissed, after which the mask
        // layer is gone.
        AppRun.pass(Duration.ofSeconds(1));
        wallet.findViewById(R.id.tv_ok).performClick();
        assertEquals(View.GONE, wallet.findViewById(R.id.mask_layer).getVisibility());

        wallet.findViewById(R.id.iv_tips).performClick();
        QfqWalletPacketDialog packet = next(wallet, QfqWalletPacketDialog.class);
        packet.findViewById(R.id.iv_open).performClick();
        Dialog reward = popWindow();
        // Opening the packet adds 200 coins, 20000 to 20200, before its pop window is closed.
        assertEquals(20200, user().coin);
        tap(reward, R.id.qfq_reward_close);
        play(packet::isFinishing);

        // Row 1 is the 1元 tier in the order of the tiers list.
        withdrawButton(wallet, 1).performClick();
        Await.idle();
        ShadowActivity.IntentForResult verifyStart = shadowOf(wallet).getNextStartedActivityForResult();
        QfqWithdrawVerifyDialog verify = open(QfqWithdrawVerifyDialog.class, verifyStart.intent);
        Await.idle();
        assertNotNull(((android.widget.ImageView) verify.findViewById(R.id.iv_verify_code)).getDrawable());
        String answer = user().captcha;
        ((EditText) verify.findViewById(R.id.et_verify_code)).setText(answer.equals("0000") ? "1111" : "0000");
        verify.findViewById(R.id.tv_ok).performClick();
        Await.idle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) verify.findViewById(R.id.et_verify_code)).setText(user().captcha);
        verify.findViewById(R.id.tv_ok).performClick();
        Await.idle();
        assertTrue(verify.isFinishing());
        // The verify result reaches the wallet with no intent; the wallet then starts the video
        // tips for a result.
        shadowOf(wallet).receiveResult(verifyStart.intent, shadowOf(verify).getResultCode(), null);

        ShadowActivity.IntentForResult tipsStart = shadowOf(wallet).getNextStartedActivityForResult();
        QfqWithdrawVideoTipsActivity tips = open(QfqWithdrawVideoTipsActivity.class, tipsStart.intent);
        // The tips show the 1元 tier as +1.0元 cash.
        assertEquals("+1.0元现金", text(tips, R.id.tv_money));
        play(tips::isFinishing);
        shadowOf(wallet).receiveResult(tipsStart.intent, shadowOf(tips).getResultCode(), shadowOf(tips).getResultIntent());
        play(() -> user().withdraws.size() == 1);
        Await.idle();
        // The withdraw takes 10000 coins: 20200 − 10000 = 10200.
        assertEquals(10200, user().coin);
        assertEquals("提现1元成功，微信稍后到账", ShadowToast.getTextOfLatestToast());

        wallet.findViewById(R.id.iv_detail).performClick();
        QfqWithdrawDetailActivity records = next(wallet, QfqWithdrawDetailActivity.class);
        Await.idle();
        // texts reads title then status for each row, so one record gives two entries.
        assertEquals(List.of("提现1.00元", "已到账"), texts(records.findViewById(R.id.rv_list), R.id.tv_title, R.id.tv_status));

        wallet.findViewById(R.id.iv_help).performClick();
        QfqWithdrawHelpDialog help = next(wallet, QfqWithdrawHelpDialog.class);
        help.findViewById(R.id.iv_close).performClick();
        assertTrue(help.isFinishing());
    }

    /** The checks before the captcha, in order: the coin balance, then today's videos for the tier. */
    @Test
    public void withdrawRefusedWithoutCoinsOrVideos() throws Exception {
        AppRun run = new AppRun().toMainScreen();
        user().openId = "o-wallet";
        user().coin = 20000;
        pageBridge(run).navToWithdraw();
        Await.idle();
        QfqWalletDialog wallet = next(run.main, QfqWalletDialog.class);
        Await.idle();

        // Row 2 (5元) fails the balance check; row 1 passes it but lacks today's videos, so the
        // balance is checked first.
        withdrawButton(wallet, 2).performClick();
        assertEquals("您账户金币余额不足", ShadowToast.getTextOfLatestToast());
        withdrawButton(wallet, 1).performClick();
        assertEquals("今日再看3个视频即可提现", ShadowToast.getTextOfLatestToast());
        // Idling before the check lets any posted start show up, and none does.
        Await.idle();
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }

    /** The page's full-progress tip opens the wallet. */
    @Test
    public void withdrawTipFromAPageOpensTheWallet() throws Exception {
        AppRun run = new AppRun().toMainScreen();
        // 100 is the full progress at which the page's tip is raised.
        pageBridge(run).navToWithdrawTips(100);
        Await.idle();
        QfqWithdrawTipsDialog tip = next(run.main, QfqWithdrawTipsDialog.class);
        tip.findViewById(R.id.iv_action).performClick();
        Await.idle();
        assertTrue(tip.isFinishing());
        next(tip, QfqWalletDialog.class);
    }

    /** The DRQFQ bridge of the main screen's web tab. */
    static JsBridge pageBridge(AppRun run) {
        // Page 2 is the web tab; idling lets it attach its web view before the search.
        run.main.pager.setCurPage(2);
        Await.idle();
        List<WebView> webViews = new ArrayList<>();
        // The first WebView met in the depth-first walk of the window is taken as the tab's page.
        find(run.main.getWindow().getDecorView(), WebView.class, webViews);
        return (JsBridge) shadowOf(webViews.get(0)).getJavascriptInterface("DRQFQ");
    }

    static List<String> tiers(Activity wallet) {
        return texts(wallet.findViewById(R.id.rv_list), R.id.tv_money_bottom);
    }

    static View withdrawButton(Activity wallet, int tier) {
        // getChildAt counts only laid-out rows, so the tier's row must be on screen.
        return ((RecyclerView) wallet.findViewById(R.id.rv_list)).getChildAt(tier).findViewById(R.id.iv_withdraw);
    }

    /** The texts of the given views in each row of the list. */
    static List<String> texts(View view, int... ids) {
        // The view must be a RecyclerView, and only its attached children are read.
        RecyclerView list = (RecyclerView) view;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : ids) {
                texts.add(((android.widget.TextView) list.getChildAt(i).findViewById(id)).getText().toString());
            }
        }
        return texts;
    }

    /**
     * Depth-first, each view before its children; every view that is an instance of type,
     * subclasses included, is appended.
     */
    static <T extends View> void find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
