package app.main.common.net;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ran3.imgny6.fvndqvjayuc.sdk.QfqManager;
import server.BackendState;
import testsupport.Await;
import testsupport.Backend;
import vipc.component.EventBuilder;

@RunWith(RobolectricTestRunner.class)
public class ReporterTest {

    /** An event the app reports reaches the backend as a QFQStat report, with its params and the signed-in user. */
    @Test
    public void anEventReachesTheBackendWithItsUser() throws Exception {
        Await.idle();
        QfqManager.getInstance().checkAndRequestPermission(RuntimeEnvironment.getApplication());
        Await.until(() -> !Backend.server.state.usersById.isEmpty());
        BackendState.User user = Backend.server.state.usersById.values().iterator().next();

        EventBuilder.create("提现按钮点击").put("coin", 3000).report();
        JSONObject[] report = new JSONObject[1];
        Await.until(() -> (report[0] = find("提现按钮点击")) != null);
        assertEquals("QFQStat", report[0].getString("className"));
        assertEquals(3000, new JSONObject(report[0].getString("paramValue")).getInt("coin"));
        assertEquals(user.id, report[0].getString("uid"));
        // the rest of the start's login is answered in this process, not in the next test's
        Await.idle();
    }

    static JSONObject find(String methodName) {
        for (JSONObject report : Backend.server.state.reports.toArray(new JSONObject[0])) {
            if (report != null && methodName.equals(report.optString("methodName"))) {
                return report;
            }
        }
        return null;
    }
}
