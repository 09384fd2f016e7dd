package ran3.imgny6.fvndqvjayuc.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import adkit.common.support.splash.SplashListener;
import cn.talrolor.video.AppRun;
import cn.talrolor.video.R;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdConfig;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqTemplate;
import ran3.ceicgg5.gfluhsoq.tool.own.QfqSelfSplashAd;
import ran3.imgny6.fvndqvjayuc.ad.AdTestBase;
import sdk.ad.core.main.config.AdSdkManager;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class QfqSplashManagerAdTest extends AdTestBase {

    // as the app starts, the splash screen shows the splash ad in place of its progress, then the main screen
    @Test
    public void appStartShowsTheSplashAdThenTheMainScreen() throws Exception {
        AppRun run = new AppRun().launch();
        run.tapPrivacy(R.id.tv_positive);
        run.answerPermissions(true);
        View progress = run.splash.findViewById(R.id.ll_progress_container);
        Await.until(() -> progress.getVisibility() == View.GONE);
        // the channel is picked at random: a network's stand-in ad shows its title, the own server's is QfqSelfSplashAd
        View ad = run.splash.splashContainer.getChildAt(0);
        String shown = ad instanceof QfqSelfSplashAd ? "own" : ((TextView) ((FrameLayout) ad).getChildAt(0)).getText().toString();
        assertTrue(shown, shown.matches("Ad (csj|gdt)\\.splash|Ad 600000122|own"));
        run.untilMainScreen();
    }

    // the splash ad of each channel shows in the container, then the splash finishes
    @Test
    public void splashAdOfEachChannelShowsThenFinishes() throws Exception {
        for (String channel : CHANNELS) {
            FrameLayout container = container(startedApp(channel));
            assertEquals(channel, "[shown, finished 1]", showSplash(container, "t_" + channel).toString());
            assertEquals(channel, 1, container.getChildCount());
        }
    }

    // a splash whose channel serves no ad, or whose GroMore load lacks its Pangle fallback slot, is shown from its backup channel
    @Test
    public void failedSplashLoadFallsBackToTheBackupChannel() throws Exception {
        for (String code : new String[]{"t_backup", "t_csj_un"}) {
            AppCompatActivity activity = startedApp(code);
            QfqAdConfig.UnitedEnable united = AdSdkManager.getInstance().getAdConfig().getCsj_unEnable();
            if (united != null) {
                united.setSplashBottomCode("");
            }
            FrameLayout container = container(activity);
            assertEquals(code, "[shown, finished 1]", showSplash(container, code).toString());
            TextView title = (TextView) ((FrameLayout) container.getChildAt(0)).getChildAt(0);
            assertEquals("Ad csj." + code, title.getText().toString());
        }
    }

    // where the template says so, a full-screen video plays in place of the splash, and its close ends the splash as a skip
    @Test
    public void templateShowsAFullScreenVideoInPlaceOfTheSplash() {
        AppCompatActivity activity = startedApp();
        QfqTemplate.SplashOption option = AdSdkManager.getInstance().getAdConfig().getTemplate().getSplashOption();
        option.setSplashPosition1(2);
        try {
            assertEquals("[shown, finished 0]", showSplash(container(activity), "splash", false).toString());
        } finally {
            option.setSplashPosition1(1);
        }
    }

    private static FrameLayout container(AppCompatActivity activity) {
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        return container;
    }

    private static List<String> showSplash(FrameLayout container, String code) {
        return showSplash(container, code, true);
    }

    private static List<String> showSplash(FrameLayout container, String code, boolean isOtherSplash) {
        List<String> events = new ArrayList<>();
        QfqSplashManager.getInstance().addListener(new SplashListener() {
            @Override
            public void onSplashShown(String shownCode) {
                events.add("shown");
            }

            @Override
            public void onSplashFinished(int reason) {
                events.add("finished " + reason);
            }
        });
        QfqSplashManager.getInstance().showSplash((AppCompatActivity) container.getContext(), container, code, isOtherSplash);
        awaitPlayed(() -> events.size() == 2);
        return events;
    }
}
