/*
 * Implements AdProviderApi by passing each ad-creation request straight to the matching static
 * AdLoaderFactory method, with the same slot and activity. Only the template and position variants
 * change the slot first. Both set its param to 1, and the position variant also records the waist
 * string as the slot's error channel. The class holds no state, so the slot changes are the only
 * side effects apart from the factory calls.
 */
package ad.splash;

import android.app.Activity;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;

import ad.loader.AdLoaderFactory;
import app.ad.sdk.core.AdDialogHelper;
import ad.mediation.sdk.core.AdInstance;
import app.ad.sdk.core.AdLoader;
import ad.sdk.core.base.AdProviderApi;
import ad.sdk.core.base.BannerAdApi;
import app.ad.sdk.core.FeedAd;
import app.ad.sdk.core.InteractionAd;
import app.ad.sdk.core.InterstitialAd;

public class AdProviderImpl implements AdProviderApi {

    @Override
    public AdInstance createTemplateAd(QfqAdSlot slot, String posId, Activity activity) {
        // This changes the caller's slot object before the factory sees it, so the slot keeps
        // param 1 after this call returns.
        slot.setParam(1);
        return AdLoaderFactory.createTemplateAd(slot, posId,activity);
    }

    @Override
    public AdInstance createCsjAd(QfqAdSlot slot, Activity activity) {
        return AdLoaderFactory.createCsjAd(slot, activity);
    }

    @Override
    public AdDialogHelper createBannerAd(QfqAdSlot slot, Activity activity) {
        return AdLoaderFactory.createBannerAd(slot, activity);
    }

    @Override
    public InterstitialAd createDrawAd(QfqAdSlot slot, final Activity activity) {
        return AdLoaderFactory.createDrawAd(slot, activity);
    }

    @Override
    public FeedAd createNativeAd(QfqAdSlot slot, Activity activity) {
        return AdLoaderFactory.createNativeAd(slot, activity);
    }

    @Override
    public FeedAd createAdForPosition(QfqAdSlot slot, String waist, String positionId, Activity activity) {
        slot.setParam(1);
        // The waist argument is stored on the slot as its error channel and is not passed to the
        // factory separately; only positionId is.
        slot.setErrChannel(waist);
        return AdLoaderFactory.createAdForPosition(slot,positionId,activity);
    }

    @Override
    public BannerAdApi createSplashAd(QfqAdSlot slot, Activity activity) {
        return AdLoaderFactory.createSplashAd(slot, activity);
    }

    @Override
    public AdLoader createFullScreenLoader(Activity activity) {
        // This is the only factory call here that takes no slot, so the loader depends on the
        // activity alone.
        return AdLoaderFactory.createFullScreenLoader(activity);
    }

    @Override
    public InteractionAd createExpressAd(QfqAdSlot slot, Activity activity) {
        return AdLoaderFactory.createExpressAd(slot, activity);
    }
}
