/*
 * Builds a text report of the current ad configuration held by AdSdkManager and passes it to
 * ConditionGuard under the "QfqChecker" tag. Three section reporters run in a fixed order:
 * aggregate platform, platform list, then switches. Each section's text is prefixed with a newline
 * and joined into one string.
 */
package ad.report;

import java.util.ArrayList;
import java.util.List;

import app.device.ConditionGuard;
import sdk.ad.core.main.config.AdSdkManager;

public class AdConfigChecker {


    public static void report() {
        // Returns early when there is no config, because every reporter calls getAdConfig() and
        // dereferences the result without its own null check.
        if (AdSdkManager.getInstance().getAdConfig() == null) {
            ConditionGuard.applyWhenFlagged(true, "QfqChecker", "======没广告配置信息====");
            return;
        }
        // Any exception from a reporter, such as a null channel, discards the whole partial
        // report, and only the error text is sent instead.
        try {
            List<AdReportable> adReports = new ArrayList<>();
            adReports.add(new AggregatePlatformReport("聚合平台"));
            adReports.add(new PlatformListReport("广告平台"));
            adReports.add(new AdSwitchReport("广告开关"));
            StringBuffer stringBuffer = new StringBuffer();
            for (AdReportable adReportable : adReports) {
                stringBuffer.append("\n");
                stringBuffer.append(adReportable.report());
            }
            ConditionGuard.applyIfAllowed(true, "QfqChecker", stringBuffer.toString());
        } catch (Exception e) {
            ConditionGuard.applyIfAllowed(true, "QfqChecker", "解析广告配置出错");
        }
    }
}
