/*
 * Walks the newcomer reward chain from the main screen with RewardRun helpers: the gift dialog's
 * result goes back to the main activity, which opens the newcomer packet, then its reward dialog,
 * then the check-in packet and its reward. A test calendar provider is registered and calendar
 * permissions granted, so the reminders the chain writes can be counted. Coins follow the chain:
 * 3000 after the newcomer award, then 3500 after 500 from check-in.
 */
package ran3.imgny6.fvndqvjayuc.reward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.Cursor;
import android.provider.CalendarContract;

import com.android.volley.RequestQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.device2.CalendarUtilsTest;
import app.net.ApiClient;
import cn.talrolor.video.AppRun;
import cn.talrolor.video.R;
import ran3.imgny6.fvndqvjayuc.user.QfqNewcomerRewardDialog;
import testsupport.Await;

/**
 * The newcomer red packet after the newcomer gift, its reward popup with the calendar
 * reminders, then the check-in red packet and its reward.
 */
@RunWith(RobolectricTestRunner.class)
public class NewcomerPacketChainTest extends RewardRun {

    @Test
    public void newcomerPacketThenRewardWithRemindersThenCheckInPacket() throws Exception {
        Robolectric.setupContentProvider(CalendarUtilsTest.CalendarProvider.class, CalendarContract.AUTHORITY);
        AppRun run = new AppRun().toMainScreen();
        shadowOf(run.app).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        ShadowActivity.IntentForResult popup = popup(run);
        QfqNewcomerRewardDialog gift = open(QfqNewcomerRewardDialog.class, popup.intent);
        gift.findViewById(R.id.ll_action).performClick();
        // receiveResult hands the gift's result code and intent to the main activity as a finished
        // activity would, which leads to the next dialog.
        shadowOf(run.main).receiveResult(popup.intent, shadowOf(gift).getResultCode(), shadowOf(gift).getResultIntent());

        QfqNewcomerRewardV2Dialog packet = next(run.main, QfqNewcomerRewardV2Dialog.class);
        // while the first award is asked for (held on the stopped queue), a second tap claims nothing
        List<String> awards = new ArrayList<>();
        RequestQueue queue = ApiClient.getInstance().queue;
        queue.addRequestEventListener((request, event) -> {
            // Only requests entering the queue whose URL ends in first-award are recorded.
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().endsWith("first-award")) {
                awards.add(request.getUrl());
            }
        });
        // Await.idle settles earlier work before stopping the queue, so the claim is the request
        // held.
        Await.idle();
        queue.stop();
        packet.findViewById(R.id.tv_get_reward).performClick();
        // The request is queued but not sent while the queue is stopped.
        play(() -> awards.size() == 1);
        packet.findViewById(R.id.tv_get_reward).performClick();
        // Sixty seconds of looper time pass after the second tap and still only one award request
        // exists.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(1, awards.size());
        // Restarting the queue sends the held request; the packet finishes once it is answered.
        queue.start();
        play(packet::isFinishing);
        assertEquals(3000, user().coin);

        QfqRewardV2Dialog reward = next(packet, QfqRewardV2Dialog.class);
        play(() -> reward.findViewById(R.id.iv_close).isShown());
        assertEquals("3000", text(reward, R.id.tv_reward));
        // Seven counts every row in the events table, which starts empty in this test.
        Await.until(() -> events(run) == 7);

        reward.findViewById(R.id.iv_close).performClick();
        QfqCheckInRewardV2Dialog checkIn = next(reward, QfqCheckInRewardV2Dialog.class);
        checkIn.findViewById(R.id.iv_get_reward).performClick();
        play(checkIn::isFinishing);
        assertEquals(3500, user().coin);
        QfqRewardV2Dialog signReward = next(checkIn, QfqRewardV2Dialog.class);
        play(() -> signReward.findViewById(R.id.iv_close).isShown());
        assertEquals("500", text(signReward, R.id.tv_reward));
    }

    /**
     * Counts all event rows through the content resolver; try-with-resources closes the cursor.
     */
    private static int events(AppRun run) {
        try (Cursor cursor = run.app.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }
}
