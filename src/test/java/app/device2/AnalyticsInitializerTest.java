/*
 * Drives the app from launch through the privacy dialog to the main screen, toggling it between
 * foreground and background before and after consent, then checks the reports and users the
 * backend collected. toBackgroundAndBack moves the clock one second between pause and resume
 * calls. reported and reports search a copy of the backend's report list, so reports that arrive
 * during the search do not disturb it.
 */
package app.device2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.talrolor.video.AppRun;
import cn.talrolor.video.R;
import testsupport.Await;
import testsupport.Backend;

/**
 * 同意隐私协议后才统计停留时长；事件构建器的事件、停留时长与神策的 id 都到达后台。
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsInitializerTest {

    @Test
    public void staysAreReportedOnlyAfterConsentAndEventsReachTheBackend() throws Exception {
        AppRun run = new AppRun().launch();
        toBackgroundAndBack(run);
        // Before consent, the same foreground and background cycle must leave no report of type
        // "stay".
        assertFalse(reported("stay"));

        run.tapPrivacy(R.id.tv_positive);
        // Granting the permission requests that follow consent lets the start reach the main
        // screen.
        run.answerPermissions(true);
        run.untilMainScreen();
        toBackgroundAndBack(run);
        Await.until(() -> reported("stay"));
        // 闪屏的启动事件经 EventBuilder 的上报器到达
        Await.until(() -> reports().stream().anyMatch(r -> "QFQStat".equals(r.optString("className"))
                && "app_init_w".equals(r.optString("methodName"))));
        // 神策启动后，SensorsIdLoader 把 distinctId 与设备信息存到后台
        Await.until(() -> new ArrayList<>(Backend.server.state.usersById.values()).stream()
                .anyMatch(u -> u.sensors != null && !u.sensors.optString("distinctId").isEmpty()));
    }

    /** 前台→后台→前台→后台，每步过 500 毫秒的判定窗口 */
    private static void toBackgroundAndBack(AppRun run) {
        run.mainController.pause();
        AppRun.pass(Duration.ofSeconds(1));
        run.mainController.resume();
        AppRun.pass(Duration.ofSeconds(1));
        run.mainController.pause();
        AppRun.pass(Duration.ofSeconds(1));
        run.mainController.resume();
        // Lets queued work finish before the caller inspects the reports.
        Await.idle();
    }

    static boolean reported(String type) {
        return reports().stream().anyMatch(r -> type.equals(r.optString("type")));
    }

    static List<JSONObject> reports() {
        return new ArrayList<>(Backend.server.state.reports);
    }
}
