/*
 * Drives QfqAdLoaderUtil and AdLoader through each kind of ad against the config AdTestBase loads
 * from Backend: reward videos, full-screen videos, interstitials, the reward pop window and cached
 * feed ads. Each test takes its activity from startedApp, passing an ad code where the channel
 * needs the process in another mode. It gathers callback results in a list and waits with
 * Await.until or, for ads that play over time, awaitPlayed, which advances the main looper a
 * second a step. Lists are compared as strings, so one assertion checks both order and count.
 */
package ran3.imgny6.fvndqvjayuc.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.reward.dialog.AdListenerBase;
import ad.reward.dialog.RewardDialogConfig;
import app.ad.sdk.core.InteractionAd;
import app.ui.base.device.AdLoader;
import cn.talrolor.video.R;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdConfig;
import sdk.ad.core.main.config.AdSdkManager;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class QfqAdLoaderUtilTest extends AdTestBase {

    // a reward video of each channel plays and ends in its reward result
    @Test
    public void rewardVideoEndsInItsRewardResult() throws Exception {
        // Channels run in CHANNELS order; csj, gdt, ks and official share the empty mode, so the
        // process restarts only on reaching csj_un and again on top_un.
        for (String channel : CHANNELS) {
            AppCompatActivity activity = startedApp(channel);
            List<Boolean> results = new ArrayList<>();
            // The code "t_" + channel selects that channel's position in the backend data; the
            // callback's key is ignored and only the success flag is kept.
            QfqAdLoaderUtil.loadRewardedVideoAuto(activity, "t_" + channel, (success, key) -> results.add(success));
            awaitPlayed(() -> !results.isEmpty());
            // The channel is the assertion message, so a failure names the channel that broke.
            assertEquals(channel, "[true]", results.toString());
        }
    }

    // a Kuaishou reward video and full-screen video play again for a slot whose cached ad was spent
    @Test
    public void spentKuaishouVideosAreLoadedAgainForTheSameSlot() throws Exception {
        AppCompatActivity activity = startedApp("ks");
        List<Boolean> results = new ArrayList<>();
        // Two rounds on the same t_ks slot give four results only if the second round loads again
        // the ads the first one spent.
        for (int round = 0; round < 2; round++) {
            // played is the count before this round, so each wait looks only for this round's new
            // result.
            int played = results.size();
            QfqAdLoaderUtil.loadRewardedVideoAuto(activity, "t_ks", (success, key) -> results.add(success));
            awaitPlayed(() -> results.size() > played);
            QfqAdLoaderUtil.loadVerticalFullScreenVideo(activity, "t_ks", (success, key) -> results.add(success));
            Await.until(() -> results.size() > played + 1);
        }
        assertEquals("[true, true, true, true]", results.toString());
    }

    // a reward video whose channel fails ends in false; before the pop-up is confirmed it is played from a backup channel
    @Test
    public void failedRewardVideoIsPlayedFromABackupChannelOnlyBeforeThePopUpIsConfirmed() {
        AppCompatActivity activity = startedApp();
        QfqAdConfig.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        List<Boolean> results = new ArrayList<>();
        QfqAdLoaderUtil.loadRewardedVideoAuto(activity, "t_backup", (success, key) -> results.add(success));
        awaitPlayed(() -> !results.isEmpty());
        // Setting adPopConfirm to 0 is the case in which the failed code is played from a backup
        // channel.
        config.setAdPopConfirm(0);
        try {
            QfqAdLoaderUtil.loadRewardedVideoAuto(activity, "t_backup", (success, key) -> results.add(success));
            awaitPlayed(() -> results.size() > 1);
        } finally {
            // The finally puts back 1 even when the wait fails, because the config object stays in
            // use for later tests in this process.
            config.setAdPopConfirm(1);
        }
        // false comes from the first call with adPopConfirm at 1, true from the backup channel
        // once it is 0.
        assertEquals("[false, true]", results.toString());
    }

    // full-screen videos end in their result; interstitials show and are dismissed
    @Test
    public void fullScreenAndInterstitialAdsShowAndClose() throws Exception {
        // official is absent from the full-screen list, while all five channels here pass their
        // own code to startedApp.
        for (String channel : new String[]{"csj", "gdt", "ks", "csj_un", "top_un"}) {
            AppCompatActivity activity = startedApp(channel);
            List<Boolean> results = new ArrayList<>();
            QfqAdLoaderUtil.loadVerticalFullScreenVideo(activity, "t_" + channel, (success, key) -> results.add(success));
            Await.until(() -> !results.isEmpty());
            assertEquals(channel, "[true]", results.toString());
        }
        for (String code : new String[]{"t_csj_express", "t_gdt", "t_csj_un", "t_top_un"}) {
            // Codes ending in csj_un or top_un switch the process mode; t_csj_express and t_gdt
            // run in the empty mode.
            AppCompatActivity activity = startedApp(code);
            List<String> events = new ArrayList<>();
            QfqAdLoaderUtil.loadInteractionAd(activity, 1, code, false, new InteractionAd.InteractionAdCallback() {
                @Override
                public void onAdShow() {
                    events.add("show");
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onDismiss() {
                    events.add("dismiss");
                }

                @Override
                public void onError(int code, String msg) {
                    events.add("error " + msg);
                }
            });
            // The wait ends on a dismiss or on any error, so a failing channel stops quickly and
            // its message shows in the assertion below.
            Await.until(() -> events.contains("dismiss") || events.toString().contains("error"));
            assertEquals(code, "[show, dismiss]", events.toString());
        }
    }

    // the reward pop window shows what RewardDialogConfig describes; its buttons answer
    @Test
    public void rewardPopWindowShowsItsConfigAndAnswersItsButtons() {
        AppCompatActivity activity = startedApp();
        List<String> messages = new ArrayList<>();
        // Reward count 30 and the coin description make the two-line text "30金币\n3000≈0.30元"
        // checked below; setAdCode picks the CSJ position for the ad slot.
        RewardDialogConfig config = new RewardDialogConfig().setTitle("获得奖励").setRewardCount(30)
                .setCoinDesc("3000≈0.30元").setTopButtonText("奖励翻倍").setMultipleCount(1)
                .setTopButtonData("double").setVisible(true).setAdCode("t_csj");
        QfqAdLoaderUtil.loadPopWindowWithConfig(activity, "pop", config, messages::add);
        // Reading the latest dialog straight after the call relies on loadPopWindowWithConfig
        // showing it before it returns.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("获得奖励", ((TextView) dialog.findViewById(R.id.qfq_reward_title)).getText().toString());
        assertEquals("30金币\n3000≈0.30元", ((TextView) dialog.findViewById(R.id.qfq_reward_text)).getText().toString());
        // The ad slot fills later than the dialog, so the test waits for a child before tapping.
        Await.until(() -> ((FrameLayout) dialog.findViewById(R.id.qfq_reward_ad)).getChildCount() > 0);
        // The top button hands its data "double" to the callback and closes the dialog.
        dialog.findViewById(R.id.qfq_reward_top_button).performClick();
        assertEquals("[double]", messages.toString());
        assertFalse(dialog.isShowing());

        // 关闭按钮在 closeButtonTime 秒后出现，点击后回调空字符串
        QfqAdLoaderUtil.loadPopWindowWithConfig(activity, "pop2", config.setCloseButtonTime(3), messages::add);
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(second.findViewById(R.id.qfq_reward_close).isShown());
        // Three seconds of main-looper time match setCloseButtonTime(3); the close callback adds
        // an empty string, giving "[double, ]".
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        second.findViewById(R.id.qfq_reward_close).performClick();
        assertEquals("[double, ]", messages.toString());
    }

    // ads preloaded into the cache are reported cached and are shown from it
    @Test
    public void preloadedAdsAreCachedAndShownFromTheCache() throws Exception {
        String code = "t_top_un";
        AppCompatActivity activity = startedApp(code);
        // Precondition: nothing is cached for this code before the preload.
        assertFalse(AdLoader.isFeedAdCached(activity, code));
        AdLoader.preloadFeedAd(activity, code);
        AdLoader.markRecord(activity, code);
        AdLoader.markFullScreenRecord(activity, code);
        Await.until(() -> AdLoader.isFeedAdCached(activity, code) && AdLoader.hasRecord(activity, code)
                && AdLoader.hasFullScreenRecord(activity, code));

        FrameLayout container = new FrameLayout(activity);
        List<String> events = new ArrayList<>();
        QfqAdLoaderUtil.loadFeedAdDefault(activity, container, code, new AdListenerBase() {
            @Override
            public void onAdShow() {
                events.add("show");
            }
        });
        // Checked at once, before any wait: starting the load takes the ad out of the cache.
        assertFalse(AdLoader.isFeedAdCached(activity, code));
        Await.until(() -> !events.isEmpty());
        // A child in the container shows the cached ad view was attached.
        assertTrue(container.getChildCount() > 0);
    }
}
