/*
 * Callbacks from a self full-screen ad view, where a skip and the end of the countdown are
 * separate ways for the ad to end.
 */
package app.ads2;

/**
 * 自有全屏广告（开屏）的回调
 */
public interface FullScreenAdListener {
    void onAdClicked();

    void onAdShow();

    void onAdSkip();

    /**
     * 倒计时结束
     */
    void onAdTimeOver();

    void onError(int code, String msg);
}
