/*
 * Contract for preloading ads by ad code. Each load method takes a listener that reports success
 * or an error code and message, and returns the loader so that calls can be chained. The cached
 * checks cover only banner, interstitial and native.
 */
package app.ad.sdk.core;

/**
 * 广告预加载
 */
public interface AdLoader {

    AdLoader loadBanner(String adCode, AdListener listener);

    AdLoader loadInteraction(String adCode, AdListener listener);

    AdLoader loadNative(String adCode, AdListener listener);

    AdLoader loadFullScreen(String adCode, AdListener listener);

    AdLoader loadRewardVideo(String adCode, AdListener listener);

    boolean isBannerCached(String adCode);

    boolean isInterstitialCached(String adCode);

    boolean isNativeCached(String adCode);

    interface AdListener {
        void onSuccess();

        void onError(int code, String msg);
    }
}
