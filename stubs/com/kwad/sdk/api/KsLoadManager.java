// Stand-in for the Kuaishou ad SDK's KsLoadManager: each load answers on the main thread with ads made from
// the scene's position id (as many as asked), or with onError when the scene has no position id (0).
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.LongFunction;

import standin.AdStandIn;

public class KsLoadManager {

    KsLoadManager() {
    }

    public interface ErrorListener {
        void onError(int code, String msg);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface SplashScreenAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        answer(scene, listener, () -> listener.onFeedAdLoad(ads(scene, KsFeedAd::new)));
    }

    /**
     * onRequestResult is never called by any load here, whereas the real manager reports through
     * it how many ads the request returned.
     */
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        answer(scene, listener, () -> listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.posId)));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        answer(scene, listener, () -> listener.onRewardVideoAdLoad(ads(scene, posId -> new KsRewardVideoAd())));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        answer(scene, listener, () -> listener.onFullScreenVideoAdLoad(ads(scene, posId -> new KsFullScreenVideoAd())));
    }

    private static void answer(KsScene scene, ErrorListener listener, Runnable load) {
        String posId = scene.posId > 0 ? String.valueOf(scene.posId) : "";
        AdStandIn.answer(posId, () -> listener.onError(AdStandIn.NO_SLOT_ID, AdStandIn.NO_SLOT_ID_MSG), load);
    }

    private static <T> List<T> ads(KsScene scene, LongFunction<T> make) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, scene.adNum); i++) {
            ads.add(make.apply(scene.posId));
        }
        return ads;
    }
}
