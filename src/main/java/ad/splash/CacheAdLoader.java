/*
 * Builds an ad slot for each ad kind, creates the matching ad object through AdLoaderFactory or,
 * for reward video, the AdManager singleton, and, when that object is AdShowable, starts its load
 * by handing setAdListener2 a LoadCallback that forwards success and errors to the caller's
 * listener. Ad objects that are not AdShowable get an immediate error 500 instead. Every load
 * method returns this so calls can be chained. The isXCached methods answer from AdCache, using
 * the ad info that AdSelector picks for the code and ad type.
 */
package ad.splash;

import android.app.Activity;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;

import ad.callback.LoadCallback;
import ad.loader.AdLoaderFactory;
import app.device.AdSelector;
import app.ad.sdk.core.AdDialogHelper;
import app.ad.sdk.core.AdLoader;
import app.ad.sdk.core.AdManager;
import app.ad.sdk.core.AdShowable;
import app.ad.sdk.core.FeedAd;
import app.ad.sdk.core.InteractionAd;
import app.ad.sdk.core.InterstitialAd;

public class CacheAdLoader implements AdLoader {
    /**
     * Activity used for display metrics and passed to every ad this loader creates; it is set once
     * in the constructor.
     */
    public final Activity activity;

    public CacheAdLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public AdLoader loadBanner(String adCode, final AdListener listener) {
        // Anything thrown while measuring, building or wiring the banner is caught and ignored
        // below, so the listener may hear nothing while the method still returns this.
        try {
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            // This converts 76 dp to pixels with rounding; at density 3.0 that is (int)(228 + 0.5)
            // = 228 px.
            int horizontalMargin = (int) (76 * activity.getResources().getDisplayMetrics().density + 0.5f);
            // On a 1080 px wide screen at density 3.0 the banner gets 1080 - 228 = 852 px, and its
            // height of 0 goes to the slot as given.
            int adWidth = screenWidth - horizontalMargin;

            QfqAdSlot adSlot = new QfqAdSlot.Builder()
                    .adCode(adCode)
                    .adViewAcceptedSize(adWidth, 0)
                    .build();

            AdDialogHelper bannerAd = AdLoaderFactory.createBannerAd(adSlot, activity);
            // Only AdShowable ads can take the LoadCallback that starts the load; anything else,
            // including a null result, falls through to error 500.
            if (bannerAd instanceof AdShowable) {
                ((AdShowable) bannerAd).setAdListener2(new LoadCallback() {
                    @Override
                    public void onSuccess() {
                        // The listener is optional: with null the load still runs, but its result
                        // is dropped.
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (listener != null) {
                            listener.onError(code, message);
                        }
                    }
                });
            } else {
                if (listener != null) {
                    // Code 500 with a fixed message is reported synchronously, before this method
                    // returns.
                    listener.onError(500, "未实现缓存加载");
                }
            }
        } catch (Throwable th) {
        }
        return this;
    }

    @Override
    public AdLoader loadInteraction(String adCode, final AdListener listener) {
        // Unlike loadBanner, this method and the later load methods have no try/catch, so an
        // exception from the builder or factory reaches the caller.
        QfqAdSlot adSlot = new QfqAdSlot.Builder()
                .adCode(adCode)
                .interactionType(1)
                .build();

        InteractionAd interactionAd = AdLoaderFactory.createExpressAd(adSlot, activity);
        if (interactionAd instanceof AdShowable) {
            ((AdShowable) interactionAd).setAdListener2(new LoadCallback() {
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (listener != null) {
                        listener.onError(code, message);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onError(500, "未实现缓存加载");
            }
        }
        return this;
    }

    @Override
    public AdLoader loadNative(String adCode, final AdListener listener) {
        // Native, full-screen and reward-video slots all request a fixed 1080 x 1920 accepted size
        // rather than one measured from the screen.
        QfqAdSlot adSlot = new QfqAdSlot.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .build();

        FeedAd nativeAd = AdLoaderFactory.createNativeAd(adSlot, activity);
        if (nativeAd instanceof AdShowable) {
            ((AdShowable) nativeAd).setAdListener2(new LoadCallback() {
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (listener != null) {
                        listener.onError(code, message);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onError(500, "未实现缓存加载");
            }
        }
        return this;
    }

    @Override
    public AdLoader loadFullScreen(String adCode, final AdListener listener) {
        QfqAdSlot adSlot = new QfqAdSlot.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .build();

        // Full-screen loads go through createDrawAd, whose result is typed as InterstitialAd.
        InterstitialAd interstitialAd = AdLoaderFactory.createDrawAd(adSlot, activity);
        if (interstitialAd instanceof AdShowable) {
            ((AdShowable) interstitialAd).setAdListener2(new LoadCallback() {
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (listener != null) {
                        listener.onError(code, message);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onError(500, "未实现缓存加载");
            }
        }
        return this;
    }

    @Override
    public AdLoader loadRewardVideo(String adCode, final AdListener listener) {
        QfqAdSlot adSlot = new QfqAdSlot.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .build();

        // Reward video is the only kind created through the AdManager singleton rather than
        // AdLoaderFactory.
        FeedAd rewardVideoAd = AdManager.getInstance().createRewardAd(adSlot, activity);
        if (rewardVideoAd instanceof AdShowable) {
            ((AdShowable) rewardVideoAd).setAdListener2(new LoadCallback() {
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (listener != null) {
                        listener.onError(code, message);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onError(500, "未实现缓存加载");
            }
        }
        return this;
    }

    @Override
    public boolean isBannerCached(String adCode) {
        // Banner lookups use ad type 0, interstitial lookups use 3 and native lookups use 4. These
        // must match the types the cache entries were stored under.
        return isCached(adCode, 0);
    }

    /**
     * Checks the cache for the ad info that AdSelector chooses for this code and type; for
     * example, isInterstitialCached(code) looks up (code, 3) and then asks AdCache about that
     * info's channel, type 3 and ad id.
     */
    public final boolean isCached(String adCode, int adType) {
        QfqAdInfo adInfo = AdSelector.getAdInfoForPosition(adCode, adType);
        String channel = adInfo.getChannel();
        String adId = adInfo.getAdId();
        // A missing ad id becomes the empty string, the same rule InterstitialAdAdapter applies
        // when it builds its AdCache key.
        if (adId == null) {
            adId = "";
        }
        return AdCache.hasValidCache(channel, adType, adId);
    }

    @Override
    public boolean isInterstitialCached(String adCode) {
        return isCached(adCode, 3);
    }

    @Override
    public boolean isNativeCached(String adCode) {
        return isCached(adCode, 4);
    }
}
