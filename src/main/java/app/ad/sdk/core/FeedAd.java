/*
 * Reward video contract. The caller sets a RewardAdCallback whose required methods cover show, bar
 * click, reward, skip and download events. Close, error, message, status and verify events are
 * optional and do nothing by default.
 */
package app.ad.sdk.core;

/**
 * 激励视频广告
 */
public interface FeedAd {

    void setAdListener(RewardAdCallback callback);

    interface RewardAdCallback {
        void onAdShow();

        void onAdVideoBarClick();

        void onRewardVerify();

        void onSkippedVideo();

        void onDownloadFinished();

        void onInstalled();

        /**
         * key 为关闭时带回的广告标识，可能为空
         */
        default void onAdClose(String key) {
        }

        /**
         * errChannel 为出错的渠道，backupChannel 为可以重试的备用渠道
         */
        default void onError(int code, String msg, String errChannel, String backupChannel) {
            // Drops the channel names and falls through to onError(code, msg), so an implementer
            // that overrides only the two-argument form still receives every error.
            onError(code, msg);
        }

        default void onError(int code, String msg) {
        }

        default void onDownloadFailed(int code, String msg) {
        }

        default void onMessage(String data) {
        }

        default void onAdStatus(String flag) {
        }

        default void onVerifyResult(int code, String msg, String rewardName, String amount) {
        }
    }
}
