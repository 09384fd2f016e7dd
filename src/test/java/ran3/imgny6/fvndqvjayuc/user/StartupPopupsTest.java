package ran3.imgny6.fvndqvjayuc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cn.talrolor.video.AppRun;
import cn.talrolor.video.R;
import ran3.imgny6.fvndqvjayuc.reward.QfqNewcomerRewardV2Dialog;
import ran3.imgny6.fvndqvjayuc.reward.RewardRun;
import testsupport.Await;

/**
 * The start-up popups: a new user gets the newcomer gift, a user past it the daily check-in
 * with its red packet.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupPopupsTest extends RewardRun {

    /** The newcomer gift pops up at start; claiming it opens the newcomer red packet, check-in pending. */
    @Test
    public void newUserGetsTheNewcomerGiftThenItsRedPacket() throws Exception {
        AppRun run = new AppRun().toMainScreen();
        ShadowActivity.IntentForResult popup = popup(run);
        QfqNewcomerRewardDialog gift = open(QfqNewcomerRewardDialog.class, popup.intent);
        assertEquals("3000金币", text(gift, R.id.tv_content));

        gift.findViewById(R.id.ll_action).performClick();
        assertTrue(gift.isFinishing());
        shadowOf(run.main).receiveResult(popup.intent, shadowOf(gift).getResultCode(), shadowOf(gift).getResultIntent());
        Intent packet = shadowOf(run.main).getNextStartedActivity();
        assertEquals(QfqNewcomerRewardV2Dialog.class.getName(), packet.getComponent().getClassName());
        assertFalse(packet.getBooleanExtra("hasSignAward", true));
        assertTrue(packet.getBooleanExtra("isSupportSign", false));
    }

    /** The gift's countdown claims once; a tap first stops it. */
    @Test
    public void tapOnTheGiftStopsItsCountdown() throws Exception {
        AppRun run = new AppRun().toMainScreen();
        Intent intent = popup(run).intent;
        app.user.UserDataCenter.getInstance().getHomeSetting().getValue().setAutoGetVideo(true);
        QfqNewcomerRewardDialog gift = open(QfqNewcomerRewardDialog.class, intent);
        gift.findViewById(R.id.ll_action).performClick();

        AppRun.pass(java.time.Duration.ofSeconds(10));
        assertEquals("领 取 奖 励(8s)", text(gift, R.id.tv_action));
    }

    /**
     * Once the newcomer packet is taken, the app opened again pops up the check-in; a normal
     * check-in pays the day's coins and, after the reward video, pays them again.
     */
    @Test
    public void dailyCheckInDoublesItsRewardAfterTheVideo() throws Exception {
        AppRun first = new AppRun().toMainScreen();
        user().firstAwardTaken = true;
        AppRun run = reopen(first);
        QfqCheckInDialog checkIn = open(QfqCheckInDialog.class, popup(run).intent);
        assertEquals("可领1次", text(checkIn, R.id.tv_day1_state));
        int before = user().coin;

        checkIn.findViewById(R.id.btn_normal).performClick();
        Dialog reward = popWindow();
        assertEquals("获得奖励", text(reward, R.id.qfq_reward_title));
        assertEquals(before + 100, user().coin);
        tap(reward, R.id.qfq_reward_top_button);

        Dialog doubled = popWindow();
        assertFalse(reward == doubled);
        assertEquals(before + 200, user().coin);
        tap(doubled, R.id.qfq_reward_close);
        assertTrue(checkIn.isFinishing());
    }

    /** The check-in red packet plays its video by itself, pays, and stays until its reward closes. */
    @Test
    public void checkInRedPacketPaysAfterItsVideo() throws Exception {
        AppRun first = new AppRun().toMainScreen();
        user().firstAwardTaken = true;
        AppRun run = reopen(first);
        QfqCheckInDialog checkIn = open(QfqCheckInDialog.class, popup(run).intent);
        int before = user().coin;

        checkIn.findViewById(R.id.btn_red_packet).performClick();
        assertTrue(checkIn.isFinishing());
        QfqCheckInPacketDialog packet = next(checkIn, QfqCheckInPacketDialog.class);
        Dialog reward = popWindow();
        assertEquals(before + 300, user().coin);
        assertFalse(packet.isFinishing());

        tap(reward, R.id.qfq_reward_close);
        Await.idle();
        assertTrue(packet.isFinishing());
    }
}
