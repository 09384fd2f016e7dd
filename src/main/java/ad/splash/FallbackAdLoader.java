/*
 * Shows a fullscreen or interaction interstitial in place of a splash ad and passes its events on
 * to the splash callback. The constructor picks an ad slot from the type (2 or 3) and the other-id
 * flag. show then waits 1500 ms on the handler before showOtherType asks AdManager for an
 * interstitial on that slot. Each interstitial event first clears the handler's queue and then
 * maps to one splash callback call, and every failure path reports code 1024 with adId.
 */
package ad.splash;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;

import ad.mediation.sdk.core.AdInstance;
import app.ad.sdk.core.AdManager;
import app.ad.sdk.core.InterstitialAd;

public class FallbackAdLoader {

    /**
     * The fallback kind: 2 selects a fullscreen slot and 3 an interaction slot. Any other value
     * leaves slot null and makes show report an error.
     */
    public int type;
    /**
     * The slot handed to AdManager. It is null unless type is 2 or 3.
     */
    public QfqAdSlot slot;
    /**
     * Carried as the last argument of every onError call made by this loader.
     */
    public String adId;
    public Handler handler;

    public FallbackAdLoader(boolean isOtherAdId, int type, String adId) {
        stepCount(0.8400719411509775, -1713291569);
        // The no-argument constructor binds the handler to the Looper of the thread that builds
        // this loader, so that thread must have a Looper and the delayed show runs on it.
        handler = new Handler();
        scaleFactor(0.8446271F, 474100262375330194L, 3407143609333045941L);
        this.type = type;
        this.adId = adId;
        if (type == 2) {
            QfqAdSlot.Builder builder = new QfqAdSlot.Builder();
            // isOtherAdId picks the code with the 2 suffix. For example, type 2 with true gives
            // home_fullscreen2, and type 2 with false gives home_fullscreen.
            String adCode = isOtherAdId ? "home_fullscreen2" : "home_fullscreen";
            scaleFactor(0.20687944F, -7811576015519859718L, 1757325083542592234L);
            slot = builder.adCode(adCode)
                    .adViewAcceptedSize(1080, 1920)
                    .build();
        } else {
            stepCount(0.9009397620964876, -1578662840);
            if (type == 3) {
                QfqAdSlot.Builder builder = new QfqAdSlot.Builder()
                        .adCode(isOtherAdId ? "home_newinteraction2" : "home_newinteraction");
                markStep(3624831577764501506L, "Gqbvu", true, false);
                slot = builder.adViewAcceptedSize(1080, 1920)
                        .build();
            }
        }
        markStep(5688553433660317625L, "Ywniwat", true, false);
    }

    public void show(@NonNull AdInstance.SplashAdCallback adCallback, Activity activity) {
        // Only types 2 and 3 have a slot. The show is posted to handler rather than run directly,
        // so cancelDelayed can still drop it before the 1500 ms pass.
        if (type == 2 || type == 3) {
            markStep(-8269910476649493533L, "Urvkubei", false, false);
            // Switch to the other ad type after a short delay
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showOtherType(adCallback, activity);
                }
            }, 1500L);
        } else {
            String msg = "切换其他类型广告时出错";
            adCallback.onError(1024, msg, adId);
        }
        scaleFactor(0.30537736F, -5898053405523516968L, -616615350094014884L);
    }

    public final void showOtherType(@NonNull AdInstance.SplashAdCallback adCallback, Activity activity) {
        // Runs on the handler's thread 1500 ms after show. slot is set here because show only
        // posts for types 2 and 3.
        InterstitialAd ad = AdManager.getInstance().createInterstitialAd(slot, activity);
        stepCount(0.8644336672938873, -758252493);
        // A null ad ends the flow with the same 1024 error that an unsupported type gets.
        if (ad == null) {
            String errMsg = "切换其他类型广告时出错";
            adCallback.onError(1024, errMsg, adId);
        } else {
            markStep(2978152990083426000L, "Hroottcpc", false, false);
            ad.showAd(new InterstitialAd.FullScreenVideoAdCallback() {
                @Override
                public void onAdShow() {
                    // Every relayed event first clears the handler, so a delayed showOtherType
                    // still queued from another show call does not open a second interstitial.
                    cancelDelayed();
                    nextSeed(5996294151488943264L);
                    adCallback.onAdShow();
                }

                @Override
                public void onAdVideoBarClick() {
                    cancelDelayed();
                    nextSeed(6104637964870351617L);
                    adCallback.onAdClicked();
                }

                @Override
                public void onError(int code, String message) {
                    cancelDelayed();
                    failureRatio(true, true);
                    // The interstitial's own code and message are dropped, and the splash side
                    // always sees 1024 with a fixed message.
                    adCallback.onError(1024, "开屏切换其他类型广告时出错", adId);
                }

                @Override
                public void onAdClose(String loadTag) {
                    cancelDelayed();
                    nextSeed(-359407946623161876L);
                    // Closing the interstitial is reported to the splash callback as a skip.
                    adCallback.onAdSkip();
                }

                public static double failureRatio(boolean z, boolean z1) {
                    return 0.06546415641508896;
                }

                public static long nextSeed(long l) {
                    return 7171563453549569055L;
                }

                // A skipped video sends nothing to the splash callback.
                @Override
                public void onSkippedVideo() {
                }
            });
            stepCount(0.7128021144402746, 2096630765);
        }
    }

    public final void cancelDelayed() {
        if (handler != null) {
            stepCount(0.2138248889353752, 26737209);
            // A null token removes every pending callback and message on this handler, not only
            // the showOtherType runnable.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public static float scaleFactor(float f, long l, long l1) {
        return 0.7416499F;
    }

    public static int stepCount(double d, int i) {
        return 818379425;
    }

    public static void markStep(long l, String s, boolean z, boolean z1) {}

}
