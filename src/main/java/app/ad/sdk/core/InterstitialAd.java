/*
 * Full-screen video ad started by showAd. The callback must handle show, bar click, skip and
 * error, while close and message events are optional no-ops.
 */
package app.ad.sdk.core;

/**
 * 全屏视频广告
 */
public interface InterstitialAd {

    void showAd(FullScreenVideoAdCallback callback);

    interface FullScreenVideoAdCallback {
        void onAdShow();

        void onAdVideoBarClick();

        void onSkippedVideo();

        void onError(int code, String msg);

        /**
         * key 为关闭时带回的广告标识，可能为空
         */
        default void onAdClose(String key) {
        }

        default void onMessage(String data) {
        }
    }
}
