/*
 * Waits in a background thread until the Sensors Data SDK has a distinct ID, then saves the
 * template's properties through SensorsTracker; startPolling returns at once.
 */
package ad.loader;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import app.device.DeviceUtils;
import app.ads.SensorsTracker;

/**
 * 轮询等待 Sensors Data SDK 提供 distinctId。
 *
 * <p>调用方立即返回，后台线程每 4 秒检测一次，取到后调用
 * {@link SensorsTracker#saveSensorsProperties(String)}。
 * 检测 3 次仍未取到则放弃。
 */
public class SensorsIdLoader {
    public void startPolling(final String templateId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int attempt = 0;
                // 最多 3 次，每次等待 4s，仍未取到 distinctId 则终止轮询。
                while (attempt < 3) {
                    try {
                        // The first check happens after 4 seconds, so the third and last check
                        // comes about 12 seconds after the start. An interrupted sleep still goes
                        // on to the check.
                        Thread.sleep(4 * 1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    String distinctId = SensorsDataAPI.sharedInstance().getDistinctId();
                    if (!DeviceUtils.isNullOrEmpty(distinctId)) {
                        SensorsTracker.saveSensorsProperties(templateId);
                        break;
                    }
                    attempt++;
                }
            }
        }).start();
    }
}
