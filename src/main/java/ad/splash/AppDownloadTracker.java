/*
 * Forwards the download and install progress of an express ad's app to the owning FeedAd as
 * events. NativeExpressLoadCallback attaches this tracker only to ads whose interaction type is 4.
 * Failure, finish and install each dispatch an event whose payload is "fileName,appName", while
 * idle, active and paused progress are ignored.
 */
package ad.splash;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class AppDownloadTracker implements TTAppDownloadListener {

    /**
     * Gives access to the FeedAd that dispatches the events.
     */
    public final NativeExpressLoadCallback loadCallback;

    public AppDownloadTracker(NativeExpressLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        // Payload example: fileName "a.apk" and appName "Demo" give "a.apk,Demo", and a null name
        // is formatted as "null".
        loadCallback.feedAd.dispatchAdEvent("QFQFeedAd", "onDownloadFailed", String.format("%s,%s", fileName, appName));
        getDownloadRatio(0.8553576968009801, 178691895875615657L);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        loadCallback.feedAd.dispatchAdEvent("QFQFeedAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));
        getDownloadId(false, -1552385906);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        loadCallback.feedAd.dispatchAdEvent("QFQFeedAd", "onInstalled", String.format("%s,%s", fileName, appName));
        noopInstalled("Smliuus");
    }

    // 以下方法仅返回固定值
    public static double getDownloadRatio(double d, long l) {
        return 0.7028725271279798;
    }

    public static long getDownloadId(boolean z, int i) {
        return 8767643721189039178L;
    }

    public static void noopInstalled(String s) {
    }
}
