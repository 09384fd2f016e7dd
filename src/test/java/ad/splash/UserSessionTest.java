/*
 * Drives the SDK's user task factory against the test backend. Login ties the device id to one
 * backend user, whose token ApiClient then holds. Refresh returns that same user without creating
 * another, and an unreachable backend URL reaches onFailure with the fixed message. Heard records
 * raw success bodies and "failure "-prefixed messages in the order they arrive.
 */
package ad.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.sdk.core.base.TaskFactory;
import app.ad.sdk.core.AdManager;
import app.net.ApiClient;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqUserInfo;
import sdk.ad.core.main.config.AdSdkManager;
import server.BackendState;
import testsupport.Await;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    /** Writes down what a user call hears. */
    static class Heard implements TaskFactory.ActionCallback<QfqUserInfo> {
        final List<String> heard = new ArrayList<>();

        @Override
        public void onSuccess(QfqUserInfo data, String raw) {
            // Keeps the raw response string rather than the parsed object, so the test can read
            // model.id itself.
            heard.add(raw);
        }

        @Override
        public void onFailure(String message) {
            heard.add("failure " + message);
        }
    }

    /**
     * binduser keys the device to one user on the backend, whose token later requests carry; a
     * request that fails on the way reaches the caller's onFailure.
     */
    @Test
    public void bindsTheDeviceToOneUserAndReportsATransportFailure() throws Exception {
        // Lets any pending work settle before the SDK is started and again after it starts.
        Await.idle();
        AdManager.start(true, null);
        Await.idle();
        TaskFactory users = AdManager.getTaskFactory();

        Heard login = new Heard();
        users.login(null, new JSONObject(), login);
        Await.until(() -> !login.heard.isEmpty());
        // The backend stores users by device id, and the lookup uses the SDK's own device id.
        BackendState.User user = Backend.server.state.usersByDevice.get(AdSdkManager.getInstance().getDeviceId());
        assertEquals(user.id, new JSONObject(login.heard.get(0)).getJSONObject("model").getString("id"));
        // Later requests carry this token, so it must match the backend user bound to the device.
        assertEquals(user.token, ApiClient.getInstance().token);
        assertTrue(users.currentUser() != null);

        Heard refresh = new Heard();
        users.refresh(refresh);
        Await.until(() -> !refresh.heard.isEmpty());
        assertEquals(user.id, new JSONObject(refresh.heard.get(0)).getJSONObject("model").getString("id"));
        // Still exactly one backend user after login and refresh, so refresh does not register a
        // new user.
        assertEquals(1, Backend.server.state.usersById.size());

        Heard unreachable = new Heard();
        // Port 1 on loopback refuses the connection, and the next request reads this property. The
        // finally block restores the real URL so later tests reach the backend.
        System.setProperty("backend.url", "http://127.0.0.1:1");
        try {
            users.refresh(unreachable);
            Await.until(() -> !unreachable.heard.isEmpty());
        } finally {
            System.setProperty("backend.url", Backend.server.url);
        }
        assertEquals(List.of("failure 请求错误"), unreachable.heard);
    }
}
