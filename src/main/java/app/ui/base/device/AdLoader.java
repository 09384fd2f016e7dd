/*
 * Static helpers that check and fill the ad cache, each building a fresh CacheAdLoader for its
 * call. Each check and preload pairs with an ad kind: feed ads use the banner cache, and there are
 * reward and full-screen video variants.
 */
package app.ui.base.device;

import android.app.Activity;

import ad.splash.CacheAdLoader;

/**
 * 页面打开前预加载广告：没有缓存时加载进缓存，展示时直接使用
 */
public class AdLoader {

    /**
     * A feed ad is looked up in the banner cache.
     */
    public static boolean isFeedAdCached(Activity activity, String adCode) {
        return new CacheAdLoader(activity).isBannerCached(adCode);
    }

    public static void preloadFeedAd(Activity activity, String adCode) {
        // The listener is null, so the load result is not reported.
        new CacheAdLoader(activity).loadBanner(adCode, null);
    }

    public static boolean hasRecord(Activity activity, String adCode) {
        // Checks the native cache for this ad code.
        return new CacheAdLoader(activity).isNativeCached(adCode);
    }

    /**
     * 预加载激励视频
     */
    public static void markRecord(Activity activity, String adCode) {
        new CacheAdLoader(activity).loadRewardVideo(adCode, null);
    }

    public static boolean hasFullScreenRecord(Activity activity, String adCode) {
        return new CacheAdLoader(activity).isCached(adCode, 5);
    }

    /**
     * 预加载全屏视频
     */
    public static void markFullScreenRecord(Activity activity, String adCode) {
        new CacheAdLoader(activity).loadFullScreen(adCode, null);
    }
}
