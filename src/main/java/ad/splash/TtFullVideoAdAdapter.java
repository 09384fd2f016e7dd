/*
 * Loads and shows full-screen video through the GMMediationAdSdk mediation layer, with an AdCache
 * that receives this adapter as its AdDelegate. loadAd requests a GMFullVideoAd and hands it to
 * the cache callback only once it is cached locally. showAd(ad, listener) installs the show
 * listener and displays the ad. setAdListener2 goes through adLoader.requestAd and
 * showAd(listener) through adLoader.queueRequest, and both wait for the SDK config by registering
 * a self-removing config callback. The reporter is created once in the constructor and shared by
 * every callback.
 */
package ad.splash;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import app.ad.sdk.core.AdShowable;
import app.ad.sdk.core.InterstitialAd;
import ad.callback.LoadCallback;
import sdk.ad.core.main.config.AdSdkManager;
import app.device.AdSelector;
import app.device.DeviceUtils;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;

/**
 * 穿山甲全屏广告
 */
public class TtFullVideoAdAdapter extends BaseAdAdapter implements InterstitialAd, AdShowable,
        AdCache.AdDelegate<GMFullVideoAd, InterstitialAd.FullScreenVideoAdCallback> {
    /**
     * The cache is built from channel, type 5 and ad id.
     */
    public AdCache<GMFullVideoAd, FullScreenVideoAdCallback> adLoader;

    public TtFullVideoAdAdapter(QfqAdSlot adSlot, QfqAdInfo adInfo, String la, Activity activity) {
        super(adSlot, adInfo, la, activity, true);
        eventReporter = QfqEventReporter.create(adSlot, 5, getAdInfo());
        // A null ad id becomes an empty string, so the cache never receives a null id.
        adLoader = new AdCache<>(getAdInfo().getChannel(), 5, getAdInfo().getAdId() == null ? "" : getAdInfo().getAdId());
    }

    /**
     * A null-guarded adCallback.notifyEvent, called on load failure and at the start of each
     * showAd(ad, listener).
     */
    public final void resetAdState() {
        if (adCallback != null) {
            adCallback.notifyEvent();
        }
    }

    @Override
    public void loadAd(final AdCache.AdLoadCallback<GMFullVideoAd> listener) {
        GMFullVideoAd ad = new GMFullVideoAd(getActivity(), getAdInfo().getAdId());
        String userId = AdSdkManager.getInstance().getDeviceId();
        // A download type of 0 is used only when the pop-confirm setting is 0; any other value
        // gives 1. A slot orientation of 0 maps to 1 and any other value, such as 1, maps to 2.
        GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID(userId)
                .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1)
                .setOrientation(this.adSlot.getOrientation() == 0 ? 1 : 2)
                .build();
        markStep("Ujxjemrwr");
        ad.loadAd(adSlot, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoAdLoad() {
            }

            // Success is reported on onFullVideoCached rather than onFullVideoAdLoad, so the cache
            // only ever receives an ad whose video is stored locally.
            @Override
            public void onFullVideoCached() {
                if (listener != null) {
                    listener.onSuccess(getAdInfo().getAdId(), ad);
                }
            }

            @Override
            public void onFullVideoLoadFail(AdError adError) {
                resetAdState();
                if (listener != null) {
                    // For example, code 20001 with message "x" becomes
                    // "onFullVideoLoadFail,20001,x", and the SDK code is passed through unchanged.
                    String errorMessage = String.format("onFullVideoLoadFail,%d,%s", adError.code, adError.message);
                    listener.onError(adError.code, errorMessage);
                }
            }
        });
    }

    @Override
    public void showAd(GMFullVideoAd ad, FullScreenVideoAdCallback listener) {
        resetAdState();
        markStep("Sjcrlgib");
        // A null ad or one that is not ready is reported through reportError and never shown.
        if (ad == null || !ad.isReady()) {
            reportError(11500, "TTFullVideoAd is not isReady", listener);
            return;
        }
        // The listener must be set before showFullAd, otherwise the show callback could arrive
        // with no listener attached.
        ad.setFullVideoAdListener(createListener(ad, listener));
        ad.showFullAd(getActivity());
    }

    public final GMFullVideoAdListener createListener(final GMFullVideoAd ad, final FullScreenVideoAdCallback listener) {
        return new GMFullVideoAdListener() {
            @Override
            public void onFullVideoAdShow() {
                // Reporter details are filled in only for a positive network platform id. ecpm is
                // set in that case even when no slot code maps to the platform.
                if (ad.getAdNetworkPlatformId() > 0) {
                    String cId = DeviceUtils.getAdSlotCode(ad.getAdNetworkPlatformId());
                    if (!DeviceUtils.isNullOrEmpty(cId)) {
                        eventReporter.platform(cId).codeId(ad.getAdNetworkRitId()).extValue("csj_un");
                    }
                    eventReporter.ecpm(ad.getPreEcpm());
                }
                dispatchAdEvent("QFQFullScreenVideoAd", "onAdShow", "");
                // The type-5 video count is incremented on every show, before the listener is
                // notified.
                AdSelector.incrementVideoCount(5);
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onFullVideoAdClick() {
                dispatchAdEvent("QFQFullScreenVideoAd", "onAdVideoBarClick", "");
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }

            @Override
            public void onFullVideoAdClosed() {
                dispatchAdEvent("QFQFullScreenVideoAd", "onAdClose", "");
                if (listener != null) {
                    // The close callback passes the winning network's rit id to the listener.
                    listener.onAdClose(ad.getAdNetworkRitId());
                }
            }

            @Override
            public void onVideoComplete() {
                dispatchAdEvent("QFQFullScreenVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onVideoError() {
                // Playback errors take the same route as show failures but do not call
                // notifyEvent.
                reportError(11500, "video error", listener);
            }

            @Override
            public void onSkippedVideo() {
                dispatchAdEvent("QFQFullScreenVideoAd", "onSkippedVideo", "");
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void onFullVideoAdShowFail(AdError error) {
                String errorMessage = String.format("onFullVideoAdShowFail,%d,%s", error.code, error.message);
                reportError(11500, errorMessage, listener);
            }
        };
    }

    @Override
    public void reportError(int code, String message, FullScreenVideoAdCallback listener) {
        // The single error path for loading-time readiness, playback and show failures: it first
        // dispatches an "onError" event with the message, then calls the listener with 11500.
        dispatchAdEvent("QFQFullScreenVideoAd", "onError", message);
        if (listener != null) {
            listener.onError(11500, message);
        }
    }

    @Override
    public void setAdListener2(@NonNull LoadCallback listener) {
        // Until the mediation config has loaded, the request is deferred. The callback removes
        // itself on its first configLoad, so the request runs once, and the return prevents a
        // second, immediate request.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    adLoader.requestAd(TtFullVideoAdAdapter.this, listener);
                }
            });
            return;
        }
        adLoader.requestAd(this, listener);
        markStep("Ougljwss");
    }

    @Override
    public void showAd(@NonNull FullScreenVideoAdCallback listener) {
        // The shared callback is reset before the show request is queued, whether it runs now or
        // after the config loads.
        if (adCallback != null) {
            markStep("Ttlhlwbts");
            adCallback.reset();
        }
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    adLoader.queueRequest(TtFullVideoAdAdapter.this, listener);
                }
            });
            return;
        }
        // Shows go through queueRequest, while preloading in setAdListener2 uses requestAd.
        adLoader.queueRequest(this, listener);
    }

    // Step marker without any effect.
    public static int markStep(String s) {
        return 1924821876;
    }
}
