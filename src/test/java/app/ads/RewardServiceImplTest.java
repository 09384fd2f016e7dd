package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ad.sdk.core.AdManager;
import app.user.BaseConfig;
import sdk.ad.core.main.config.AdSdkManager;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class RewardServiceImplTest {

    /** Nothing leaves before the permission step has run; afterwards the request reaches the backend. */
    @Test
    public void refusesBeforeThePermissionStepAndReachesTheBackendAfter() throws Exception {
        Await.idle();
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
        assertEquals(List.of("尚未执行权限申请", "尚未执行权限申请"), errors);
        assertTrue(answers.isEmpty());

        AdManager.start(true, null);
        service.loadAd(BaseConfig.getBaseUrl(), "Home/PullUpAppConfigConfig", null, callback);
        Await.until(() -> !answers.isEmpty());
        assertEquals(0, answers.get(0).getInt("status"));
        assertTrue(answers.get(0).getJSONObject("model").getBoolean("showFloatPacket"));
        assertEquals(2, errors.size());
    }
}
