/*
 * Contract for a splash ad: show places it into a container and reports shown, clicked, skipped,
 * timed-out or failed through SplashAdCallback, where a failure may name a fallback channel.
 */
package ad.mediation.sdk.core;

import android.view.ViewGroup;

/**
 * 开屏广告
 */
public interface AdInstance {

    /**
     * shouldCache 为 true 时使用已预加载的广告
     */
    void show(ViewGroup container, SplashAdCallback callback, boolean shouldCache);

    interface SplashAdCallback {
        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onTimeout();

        /**
         * nextChannel 为备用渠道，为空时没有备用渠道
         */
        void onError(int code, String msg, String nextChannel);
    }
}
