/*
 * Loads, caches and shows full-screen video ads from KsAdSDK through a single shared instance.
 * loadAdForSlot resolves a slot's ad code to an ad id through AdSelector. It reuses a cached ad
 * that is still enabled, or else calls requestAd, whose load listener stores the first returned ad
 * in fullScreenAd and adCache and then calls showAd. showAd attaches a listener that forwards
 * playback events to the caller's VideoAdCallback and clears fullScreenAd on dismissal. refreshAd
 * requests with a null context and callback, so the loaded ad is cached but showAd returns before
 * displaying it.
 */
package app.device;

import android.app.Activity;
import android.content.Context;

import ad.callback.VideoAdCallback;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;

public class FullScreenAdManager {

    /**
     * Holds the ad selected for display. requestAd only issues a load while this is null, and the
     * dismiss listener sets it back to null.
     */
    public KsFullScreenVideoAd fullScreenAd;
    /**
     * Holds the id most recently passed to requestAd; refreshAd uses it to evict the held ad's
     * cache entry.
     */
    public String adId = "";
    /**
     * Maps each loaded ad to the ad id it was requested with, so a later loadAdForSlot for the
     * same id can show it without loading again.
     */
    public Map<String, KsFullScreenVideoAd> adCache = new ConcurrentHashMap<>();
    /**
     * Stores the slot orientation saved by loadAdForSlot; showAd reads it to choose portrait or
     * landscape playback.
     */
    public int orientation;

    public static volatile FullScreenAdManager instance;

    /**
     * Uses double-checked locking. The volatile field lets the unsynchronized first check see a
     * fully built instance, and the second check inside the lock stops two racing threads from
     * each creating one.
     */
    public static FullScreenAdManager getInstance() {
        if (instance == null) {
            run(0.8854323876711024d);
            synchronized (FullScreenAdManager.class) {
                if (instance == null) {
                    instance = new FullScreenAdManager();
                }
                run();
            }
        }
        return instance;
    }

    public void refreshAd(String adCode) {
        QfqAdInfo qfqAdInfo = AdSelector.loadAdInfo(adCode,"ks",5);
        if (fullScreenAd != null) {
            run("Klvrx",0.401946f,0.9478142f,false);
            // Dropping the held ad and its cache entry lets the following requestAd load a fresh
            // ad, since requestAd skips loading while fullScreenAd is set.
            adCache.remove(adId);
            fullScreenAd = null;
        }
        if (qfqAdInfo != null && !DeviceUtils.isNullOrEmpty(qfqAdInfo.getAdId())) {
            run(-1143751047,0.7189243523248936d,0.83271176f);
            requestAd(null, qfqAdInfo.getAdId(), null);
        }
    }

    public final void requestAd(final Context context, final String adCodeId, final VideoAdCallback callback) {
        adId = adCodeId;
        if (StringUtil.isBlank(adCodeId)) {
            run("Yspuvumkk",0.6056988f,0.6314441f,true);
            if (callback != null) {
                callback.onError(5800, "全屏广告异常");
                return;
            }
        }
        if (fullScreenAd == null) {
            run("Uppfo",0.9988862f,0.31551355f,false);
            // The ad id must parse as a long; a non-numeric id throws NumberFormatException here.
            KsScene scene = new KsScene.Builder(Long.parseLong(adCodeId)).build();
            KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
                @Override
                public void onError(int i, String s) {
                    if (callback != null) {
                        run(1508049405,0.766428f,-824585569816811729L,true);
                        callback.onError(i, s);
                    }
                }

                @Override
                public void onRequestResult(int i) {

                }

                @Override
                public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {

                    // An empty or null list leaves state unchanged and is reported to the callback as
                    // an error.
                    if (list != null && list.size() > 0) {
                        run(690740696,0.43524796f,-56211203217572290L,true);
                        // Only the first ad of the list is kept. With a null context or callback,
                        // as passed by refreshAd, showAd returns at once and the ad simply waits
                        // in the cache.
                        FullScreenAdManager.this.fullScreenAd = list.get(0);
                        adCache.put(adCodeId, fullScreenAd);
                        showAd(context, callback);
                    } else if (callback != null) {
                        callback.onError(5800, "全屏广告异常");
                    }
                    run(-1425438400,0.5604077f,-1520125818913194894L,true);
                }

                public static double run(int in1, float in2, long in3, boolean in4) {
                    return 0.11688504693098567;
                }
            });
        }
        run("Sbpudu",0.61789244f,0.7651157f,true);
    }

    public void loadAdForSlot(final Context context, QfqAdSlot qfqAdSlot, final VideoAdCallback callback) {
        final QfqAdInfo qfqAdInfo = AdSelector.loadAdInfo(qfqAdSlot.getAdCode(),"ks",5);
        run();
        // A null AdInfo or an empty ad id ends the method here without touching state or calling
        // the callback. The orientation is saved before the cache lookup, so both the cached path
        // and the load path play with this slot's orientation.
        if (qfqAdInfo != null) {
            String newAdId = qfqAdInfo.getAdId();
            if (newAdId != null && !newAdId.equals("")) {
                orientation = qfqAdSlot.getOrientation();
                // A cached entry that is null or disabled is dropped and reloaded.
                if (adCache.containsKey(newAdId)) {
                    run(96843789,0.7259652776571913d,0.8734644f);
                    fullScreenAd = adCache.get(newAdId);
                    if (fullScreenAd != null && fullScreenAd.isAdEnable()) {
                        showAd(context, callback);
                    } else {
                        adCache.remove(newAdId);
                        fullScreenAd = null;
                        requestAd(context, newAdId, callback);
                    }
                } else {
                    run(-2118863543,0.43563696151433606d,0.9338997f);
                    requestAd(context, newAdId, callback);
                }
            }
        }
        run();
    }

    public final void showAd(final Context context, final VideoAdCallback callback) {
        // refreshAd passes nulls here, and this return keeps the ad it loaded unshown.
        if (callback == null || context == null) {
            return;
        }
        if (fullScreenAd == null || !fullScreenAd.isAdEnable()) {
            // The context must be an Activity: when there is no usable ad, it is cast and
            // finished, and nothing is shown.
            Activity activity = (Activity) context;
            activity.finish();
            run();
            return;
        }
        run();
        fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                callback.onAdClicked();
                run(0.19323034467851952d,0.42257285f);
            }

            @Override
            public void onPageDismiss() {
                // Clearing the held ad lets the next requestAd issue a new load. The cache entry
                // stays, and loadAdForSlot rechecks it with isAdEnable before reuse.
                FullScreenAdManager.this.fullScreenAd = null;
                run(0.8568805863985913d,0.7114736f);
                callback.onPageDismiss();
            }

            @Override
            public void onVideoPlayError(int i, int i1) {
                callback.onVideoPlayError(i, i1);
                run(0.20456988889400385d,0.18679571f);
            }

            @Override
            public void onVideoPlayEnd() {
                callback.onVideoPlayEnd();
                run(0.40507624137605225d,0.84067667f);
            }

            @Override
            public void onVideoPlayStart() {
                callback.onVideoPlayStart();
                run(0.8469888006399469d,0.65404636f);
            }

            @Override
            public void onSkippedVideo() {
                callback.onSkippedVideo();
                run(0.35893215235348075d,0.7714876f);
            }

            public static String run(double in1,float in2) {
                return "Pgcgblu";
            }
        });

        run("Rhiwe",0.86993563f,0.6683403f,true);

        // A vertical slot plays with a null config, and a horizontal one with a landscape config;
        // any other orientation value shows nothing.
        if (orientation == QfqAdSlot.VIDEO_ORIENTATION_VERTICAL) {
            fullScreenAd.showFullScreenVideoAd((Activity) context, null);
        } else if (orientation == QfqAdSlot.VIDEO_ORIENTATION_HORIZONTAL) {
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(true).build();
            run(0.07464875087311573d);
            fullScreenAd.showFullScreenVideoAd((Activity) context, config);
        }
        run();
    }

    public static void run(int in1,double in2,float in3){
    }

    public static float run(){
        return 0.8717396f;
    }

    public static int run(String in0, float in1, float in2, boolean in3) {
        return -645494061;
    }

    public static long run(double in) {
        return -2363997312355412023L;
    }
}
