/*
 * Loads, caches and shows rewarded video ads from KsAdSDK through one shared instance.
 * loadAdForSlot resolves the slot's ad id with AdSelector, then either shows a cached enabled ad
 * or calls requestAd. requestAd's load listener keeps the first ad in rewardVideoAd and adCache
 * and calls showAd. showAd forwards playback and reward-verification events to the VideoAdCallback
 * and clears rewardVideoAd on dismissal. loadAd requests with a null context and callback, so the
 * ad it loads is cached without being shown.
 */
package app.device;

import android.app.Activity;
import android.content.Context;

import ad.callback.VideoAdCallback;
import sdk.ad.core.main.config.AdSdkManager;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;

public class RewardAdManager {

    /**
     * Maps each loaded ad to the ad id used to request it. Entries stay after dismissal and are
     * rechecked with isAdEnable before reuse.
     */
    public Map<String, KsRewardVideoAd> adCache;
    /**
     * Holds the ad chosen for display. requestAd only loads while this is null, and onPageDismiss
     * sets it back to null.
     */
    public KsRewardVideoAd rewardVideoAd;
    /**
     * Holds the id last passed to requestAd; loadAd uses it to evict the held ad's cache entry.
     */
    public String adId;
    public static volatile RewardAdManager instance;
    public int orientation;

    public RewardAdManager() {
        run();
        adId = "";
        adCache = new ConcurrentHashMap<>();
    }

    /**
     * The volatile field plus a second null check under the class lock mean only one instance is
     * built, even when threads race through the first check.
     */
    public static RewardAdManager getInstance() {
        if (instance == null) {
            run(true);
            synchronized (RewardAdManager.class) {
                if (instance == null) {
                    instance = new RewardAdManager();
                }
                run(0.4974354f);
            }
        }
        return instance;
    }

    /**
     * Shows a cached ad for this ad id if one exists, otherwise requests one. If the cached entry
     * is null or no longer enabled, it is dropped from the cache and a new ad is requested.
     */
    public void loadAdForSlot(final Context context, QfqAdSlot qfqAdSlot, final VideoAdCallback callback) {

        // A null slot throws here. A null AdInfo or an empty ad id leaves the method without
        // touching state or calling the callback.
        final QfqAdInfo qfqAdInfo = AdSelector.loadAdInfo(qfqAdSlot.getAdCode(),"ks",4);
        run();

        if (qfqAdInfo != null) {
            String newAdId = qfqAdInfo.getAdId();
            if (newAdId != null && !newAdId.equals("")) {
                // The orientation is saved before branching, so showAd uses this slot's
                // orientation whether the ad comes from the cache or from a new load.
                orientation = qfqAdSlot.getOrientation();

                run(true,true,-3361276938224645113L,0.584674538550521d);

                // 判断缓存中是否存在admodel
                if (adCache.containsKey(newAdId)) {
                    rewardVideoAd = adCache.get(newAdId);
                    if (rewardVideoAd != null && rewardVideoAd.isAdEnable()) {
                        showAd(context, callback);
                    } else {
                        adCache.remove(newAdId);
                        rewardVideoAd = null;
                        requestAd(context, newAdId, callback);
                    }
                } else {
                    run(0.9680806f);
                    requestAd(context, newAdId, callback);
                }

            }
        }
        run(0.89710766f);
    }

    public void loadAd(String adCode) {

        QfqAdInfo qfqAdInfo = AdSelector.loadAdInfo(adCode,"ks",4);
        run();

        // Evicting the held ad first lets requestAd proceed, since requestAd skips loading
        // whenever rewardVideoAd is set.
        if (rewardVideoAd != null) {
            adCache.remove(adId);
            rewardVideoAd = null;
                }

        run();

        if (qfqAdInfo != null && !DeviceUtils.isNullOrEmpty(qfqAdInfo.getAdId())) {
                    requestAd(null, qfqAdInfo.getAdId(), null);
                }

        run(0.24692082f);
    }

    public final void requestAd(final Context context, final String adCodeId, final VideoAdCallback callback) {
        this.adId = adCodeId;
        run(false,true,-7243182144989588343L,0.3064141609504698d);

        if (rewardVideoAd == null) {

            // The ad id must parse as a long, otherwise NumberFormatException is thrown.
            // setAdNum(1) asks for a single ad, which matches the listener's use of list.get(0).
            KsScene scene = new KsScene.Builder(Long.parseLong(adCodeId)).build();
            scene.setAdNum(1);

            // When getLoadManager returns null, the caller is told through onError with 8400 and
            // no request is made.
            if(KsAdSDK.getLoadManager() == null){
                run();
                if (callback != null) {
                    callback.onError(8400, "激励视频异常");
                }
                return;
            }

            run(0.91034776f);

            // The scene carries reward-callback extra data: the device id from AdSdkManager as
            // thirdUserId, plus a fixed extraData value.
            Map<String, String> map = new HashMap<>();
            map.put("thirdUserId", AdSdkManager.getInstance().getDeviceId());
            map.put("extraData", Integer.toString(28));

            scene.setRewardCallbackExtraData(map);

            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int i, String s) {
                    if (callback != null) {
                        run(true, 1030445775);
                        callback.onError(i, s);
                    }
                }

                @Override
                public void onRequestResult(int i) {

                }

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                    // An empty or null result is reported to the callback as an error.
                    if (list == null || list.size() <= 0) {
                        if (callback != null) {
                            callback.onError(8400, "激励视频异常");
                        }
                        return;
                    }
                    // The first ad is kept and cached under the requested id before showAd runs. A
                    // null context or callback, as passed by loadAd, makes showAd return, so the
                    // ad just waits in the cache.
                    RewardAdManager.this.rewardVideoAd = list.get(0);
                    run(true, 1068232339);
                    adCache.put(adCodeId, rewardVideoAd);

                    showAd(context, callback);
                }

                public static float run(boolean in1, int in2) {
                    return 0.45868534f;
                }
            });
        }

        run(0.5756485f);
    }

    public final void showAd(final Context context, final VideoAdCallback callback) {

        if (callback == null || context == null) {
            return;
        }

        run();

        // When there is no usable ad, the context, which must be an Activity, is finished and
        // nothing is shown.
        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable()) {
            Activity activity = (Activity) context;
            activity.finish();
            run();
            return;
        }

        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (callback != null) {
                    callback.onAdClicked();
                }
                run(0.48810297f);
            }

            @Override
            public void onPageDismiss() {
                // Clearing the held ad lets the next requestAd load again, even though the cache
                // entry remains.
                RewardAdManager.this.rewardVideoAd = null;
                if (callback != null) {
                    run(0.7747536f);
                    callback.onPageDismiss();
                }
            }

            @Override
            public void onVideoPlayError(int i, int i1) {
                if (callback != null) {
                    run(0.4274801f);
                    callback.onVideoPlayError(i, i1);
                }
            }

            @Override
            public void onVideoPlayEnd() {
                if (callback != null) {
                    callback.onVideoPlayEnd();
                }
                run(0.7558875f);
            }

            @Override
            public void onVideoPlayStart() {
                if (callback != null) {
                    run(0.3533041f);
                    callback.onVideoPlayStart();
                }
            }

            @Override
            public void onVideoSkipToEnd(long l) {
            }

            @Override
            public void onRewardVerify() {

                if (callback != null) {
                    run(0.53835875f);
                    callback.onRewardVerify();
                }
            }

            @Override
            public void onRewardStepVerify(int i, int i1) {

            }

            public static boolean run(float no){
                return true;
            }
        });

        run(242546804, -597926837);

        // A vertical slot passes a null config, and a horizontal one forces landscape; other
        // orientation values leave the ad unshown.
        if (orientation == QfqAdSlot.VIDEO_ORIENTATION_VERTICAL) {
            rewardVideoAd.showRewardVideoAd((Activity) context, null);
        } else if (orientation == QfqAdSlot.VIDEO_ORIENTATION_HORIZONTAL) {
            KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
            run(true);
            KsVideoPlayConfig config = builder.showLandscape(true).build();
            rewardVideoAd.showRewardVideoAd((Activity) context, config);
        }
        run();
    }

    public static String run(int in1, int in2) {
        return "Dvpaqa";
    }

    public static double run(boolean in) {
        return 0.8583001985444533;
    }

    public static double run(float in) {
        return 0.9563404409838009d;
    }

    public static void run(boolean in1,boolean in2,long in3,double in4) {
    }

    public static boolean run(){
        return false;
    }

}
