/*
 * Checks that the reward service refuses to load anything until the permission step has run, and
 * then reaches the backend. Errors and answers are collected in call order through one shared
 * callback.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.user.BaseConfig;
import ran3.imgny6.fvndqvjayuc.sdk.QfqManager;
import sdk.ad.core.main.config.AdSdkManager;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class RewardServiceImplTest {

    /** Nothing leaves before the permission step has run; afterwards the request reaches the backend. */
    @Test
    public void refusesBeforeThePermissionStepAndReachesTheBackendAfter() throws Exception {
        Await.idle();
        // This call alone does not count as the permission step, as the refusals below show.
        AdSdkManager.getInstance().requestPermission(false, null);
        List<String> errors = new ArrayList<>();
        List<JSONObject> answers = new ArrayList<>();
        AdController.AdLoadCallback callback = new AdController.AdLoadCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                answers.add(json);
            }

            @Override
            public void onError(String message) {
                errors.add(message);
            }
        };
        AdController service = ServiceRegistry.getRewardService();
        service.loadAd(BaseConfig.getBaseUrl(), "Home/PullUpAppConfigConfig", null, callback);
        service.loadTemplate(BaseConfig.getBaseUrl(), "Home/Checkin", new JSONObject().put("checkinType", 0), callback);
        Await.idle();
        // Each of the two loads fails with the same message. Nothing reaches answers, and
        // isAvailable stays false.
        assertEquals(List.of("尚未执行权限申请", "尚未执行权限申请"), errors);
        assertTrue(answers.isEmpty());
        assertFalse(service.isAvailable());

        // the splash's step once the user has answered
        QfqManager.getInstance().checkAndRequestPermission(RuntimeEnvironment.getApplication());
        // After checkAndRequestPermission, the service reports itself available without any wait.
        assertTrue(service.isAvailable());
        service.loadAd(BaseConfig.getBaseUrl(), "Home/PullUpAppConfigConfig", null, callback);
        Await.until(() -> !answers.isEmpty());
        // The backend's answer carries status 0 and a model with showFloatPacket set.
        assertEquals(0, answers.get(0).getInt("status"));
        assertTrue(answers.get(0).getJSONObject("model").getBoolean("showFloatPacket"));
        // The error count is still two, so the request made after the permission step added no
        // error.
        assertEquals(2, errors.size());
    }
}
