package ran3.imgny6.fvndqvjayuc.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.talrolor.video.AppRun;
import cn.talrolor.video.R;
import ran3.imgny6.fvndqvjayuc.reward.RewardRun;
import testsupport.Backend;

/**
 * The floating red packet on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class QfqFloatPacketViewTest extends RewardRun {

    /** Shown on the stand-in's first yes; opened, its video, the coins, the close animation, shown again. */
    @Test
    public void floatingPacketPaysAfterItsVideoAndComesBack() throws Exception {
        AppRun run = new AppRun().toMainScreen();
        QfqFloatPacketView view = run.main.findViewById(R.id.float_packet);
        assertEquals(View.VISIBLE, view.getVisibility());

        view.floatLayout.performClick();
        assertEquals(View.GONE, view.floatLayout.getVisibility());
        QfqFloatPackageDialog packet = next(run.main, QfqFloatPackageDialog.class);
        packet.findViewById(R.id.iv_open).performClick();
        Dialog reward = popWindow();
        assertEquals(100, user().coin);

        tap(reward, R.id.qfq_reward_close);
        assertTrue(packet.isFinishing());
        play(() -> view.floatLayout.getVisibility() == View.VISIBLE);
    }

    /** A no from the stand-in hides the packet and asks again only the next day. */
    @Test
    public void noFromTheStandInHidesThePacketUntilTomorrow() throws Exception {
        Backend.server.state.data.getJSONObject("awards").put("floatPerDay", 0);
        AppRun run = new AppRun().toMainScreen();
        QfqFloatPacketView view = run.main.findViewById(R.id.float_packet);
        assertEquals(View.GONE, view.getVisibility());
        assertTrue(com.tencent.mmkv.MMKV.defaultMMKV().decodeLong("REQUEST_SHOW_FLOAT_PACKET_TIME") > System.currentTimeMillis());
    }
}
