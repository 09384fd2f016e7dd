/*
 * Adapts FallbackAdLoader to the AdInstance splash interface. The constructor builds the loader
 * from the slot's isOtherSplash flag, the fallback type and extraTag. show ignores the container
 * and the cache flag.
 */
package ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;

import ad.mediation.sdk.core.AdInstance;

/**
 * Splash ad that renders nothing itself. show hands off to FallbackAdLoader, which shows an
 * interstitial in its place.
 */
public class FallbackSplashAd extends BaseAdAdapter implements AdInstance {
    public FallbackAdLoader fallback;

    public FallbackSplashAd(QfqAdSlot adSlot, QfqAdInfo adInfo, String extraTag, Activity activity, int fallbackAdType) {
        super(adSlot, adInfo, extraTag, activity, false);
        defaultScale();
        // extraTag becomes the loader's adId, so error callbacks carry it.
        fallback = new FallbackAdLoader(adSlot.isOtherSplash(), fallbackAdType, extraTag);
    }

    @Override
    public void show(ViewGroup adContainer, @NonNull SplashAdCallback adCallback, boolean requestCache) {
        // Passes on the base adapter's activity. The interstitial appears only after the loader's
        // 1500 ms delay.
        fallback.show(adCallback, getActivity());
    }

    public static float defaultScale() {
        return 0.34503675F;
    }

}
