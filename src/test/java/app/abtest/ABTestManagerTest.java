/*
 * Checks that ABTestManager answers every queued requestConfig callback from a single fetch, and
 * keeps the config for 12 hours in memory and in MMKV storage. A later request is answered at once
 * from storage. Once the config has expired, a request fetches a new object.
 */
package app.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ad.sdk.core.AdManager;
import ran3.imgny6.fvndqvjayuc.ab.ABTestConfig;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class ABTestManagerTest {

    /** One request for every queued caller, then the config is kept for 12 hours, also across a restart. */
    @Test
    public void fetchesOnceCachesTwelveHoursAndAnswersEveryQueuedCallback() {
        Await.idle();
        AdManager.start(true, null);
        Await.idle();
        // Clearing both the in-memory config and the stored entry forces the first request to go
        // to the backend.
        ABTestManager.setConfig(null);
        MMKV.defaultMMKV().encode("PullUpAppConfigConfig", "");

        List<ABTestConfig> answers = new ArrayList<>();
        ABTestManager.requestConfig(answers::add);
        ABTestManager.requestConfig(answers::add);
        // Neither callback is answered during the call itself, so both wait in the queue for the
        // fetch.
        assertTrue(answers.isEmpty());
        Await.idle();

        assertEquals(2, answers.size());
        // Both callbacks receive the same object, which shows that one request served both.
        assertSame(answers.get(0), answers.get(1));
        assertTrue(answers.get(0).isShowFloatPacket());
        long left = answers.get(0).getExpiredAt() - System.currentTimeMillis();
        // 12 hours is 43,200,000 ms. The lower bound of 43,100,000 allows up to 100 seconds
        // between the fetch and this check.
        assertTrue(left > 43_100_000L && left <= 43_200_000L);

        // A new process reads the stored config at once, without a request.
        ABTestManager.setConfig(null);
        ABTestConfig[] cached = new ABTestConfig[1];
        // With memory cleared, the answer comes synchronously from storage and arrives before the
        // call returns.
        ABTestManager.requestConfig(config -> cached[0] = config);
        assertNotNull(cached[0]);
        assertEquals(answers.get(0).getExpiredAt(), cached[0].getExpiredAt());

        // Expired: asked again.
        cached[0].setExpiredAt(System.currentTimeMillis() - 1);
        ABTestConfig[] fresh = new ABTestConfig[1];
        ABTestManager.requestConfig(config -> fresh[0] = config);
        Await.until(() -> fresh[0] != null);
        // After expiry, a different object with a future expiry is returned.
        assertNotSame(cached[0], fresh[0]);
        assertTrue(fresh[0].getExpiredAt() > System.currentTimeMillis());
    }
}
