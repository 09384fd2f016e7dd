/*
 * Receives a video ad's playback, click, reward, skip and dismiss events, and errors as code-extra
 * or code-message pairs.
 */
package ad.callback;

/**
 * 视频广告回调接口
 */
public interface VideoAdCallback {
    void onVideoPlayStart();
    void onVideoPlayEnd();
    void onVideoPlayError(int errorCode, int extra);
    void onAdClicked();
    void onRewardVerify();
    void onSkippedVideo();
    void onPageDismiss();
    void onError(int errorCode, String errorMsg);
}
