/*
 * Wraps a ByteDance mediation-SDK interstitial behind the app's InteractionAd interface, with an
 * AdCache keyed by channel, type 3 and ad id handling loading and queuing. setAdListener2 preloads
 * through adLoader.requestAd, and show queues a display through adLoader.queueRequest; both first
 * wait for the mediation config if it has not loaded yet. As the AdCache delegate, loadAd builds a
 * GMInterstitialAd from the slot made by buildSlot and passes it on only once it reports ready.
 * showAd attaches the listener from createListener and then shows the ad on the activity. That
 * listener forwards click, show, close and show failure to the InteractionAdCallback and records
 * events through eventReporter.
 */
package ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;

import ad.callback.LoadCallback;
import sdk.ad.core.main.config.AdSdkManager;
import app.device.DeviceUtils;
import app.device2.DisplayUtils;
import app.ad.sdk.core.AdShowable;
import app.ad.sdk.core.InteractionAd;

public class GMInterstitialAdapter extends BaseAdAdapter implements InteractionAd, AdShowable , AdCache.AdDelegate<GMInterstitialAd, InteractionAd.InteractionAdCallback> {
    /**
     * Used by both the preload and the show path; the constructor turns a null ad id into an empty
     * string for its key.
     */
    public AdCache<GMInterstitialAd, InteractionAdCallback> adLoader;


    public GMInterstitialAdapter(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);
        // The reporter uses type 3, the same type given to the AdCache below.
        eventReporter = QfqEventReporter.create(adSlot, 3, getAdInfo());

        adLoader = new AdCache<>(
                getAdInfo().getChannel(),
                3,
                getAdInfo().getAdId() == null ? "" : getAdInfo().getAdId()
        );
    }


    @Override
    public void setAdListener2(@NonNull LoadCallback loadCallback) {
        // Wait for the mediation config before requesting
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // The listener is one-shot: configLoad unregisters it first, so a later config reload
            // does not send a second request for this call.
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    adLoader.requestAd(GMInterstitialAdapter.this, loadCallback);
                }
            });
            // Nothing is requested yet; the request is made from configLoad once the config
            // arrives.
            return;
        }
        adLoader.requestAd(GMInterstitialAdapter.this, loadCallback);
    }

    @Override
    public void show(ViewGroup container, @NonNull InteractionAdCallback callback) {
        // Wait for the mediation config before showing
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    adLoader.queueRequest(GMInterstitialAdapter.this, callback);
                }
            });
            return;
        }
        adLoader.queueRequest(this, callback);
    }

    @Override
    public void loadAd(AdCache.AdLoadCallback<GMInterstitialAd> callback) {
        // Without an activity neither the ad nor the slot sizes can be built, so the failure goes
        // straight to the callback.
        if (getActivity() == null) {
            if (callback != null) {
                callback.onError(11300, "activity is null");
            }
            return;
        }
        GMInterstitialAd mTTAd = new GMInterstitialAd(getActivity(), getAdInfo().getAdId());
        mTTAd.loadAd(buildSlot(adSlot), new GMInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoad() {
                // A successful load alone is not enough: an ad that is not ready is reported as an
                // error and is not passed to onSuccess.
                if (mTTAd == null || !mTTAd.isReady()) {
                    if (callback != null) {
                        callback.onError(11300, "QFQInteractionAd Not Ready Error");
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(getAdInfo().getAdId(), mTTAd);
                }

            }

            @Override
            public void onInterstitialLoadFail(AdError adError) {
                if (callback != null) {
                    String msg = String.format("onInterstitialLoadFail,%d,%s", adError.code, adError.message);
                    callback.onError(11300, msg);
                }
            }
        });
    }

    @Override
    public void showAd(GMInterstitialAd ad, InteractionAdCallback callback) {
        // Readiness is checked again here, separately from the check made when loading finished.
        if (ad == null || !ad.isReady()) {
            reportError(11300, "TTInterstitialAd is not isReady", callback);
            return;
        }
        // The listener is attached before showAd so that the show, click and close events reach
        // the callback.
        ad.setAdInterstitialListener(createListener(ad, callback));
        ad.showAd(getActivity());
    }


    public final GMInterstitialAdListener createListener(GMInterstitialAd mTTAd, InteractionAd.InteractionAdCallback callback) {
        return new GMInterstitialAdListener() {
            @Override
            public void onInterstitialAdClick() {
                dispatchAdEvent("QFQInteractionAd", "onAdClicked", "");
                if (callback != null) {
                    callback.onAdClicked();
                }

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onInterstitialClosed() {
                if (mTTAd != null) {
                    // The ad is destroyed before onDismiss, so this instance cannot be shown
                    // again.
                    mTTAd.destroy();
                }
                if (callback != null) {
                    callback.onDismiss();
                }
            }

            @Override
            public void onInterstitialShow() {
                // Only when the SDK reports a network id above 0 is the report filled in with the
                // platform code, the network slot id and the "csj_un" tag; the pre-ecpm is
                // recorded even if the platform lookup comes back empty.
                if (mTTAd.getAdNetworkPlatformId() > 0) {
                    String platform = DeviceUtils.getAdSlotCode(mTTAd.getAdNetworkPlatformId());
                    if (!DeviceUtils.isNullOrEmpty(platform)) {
                        eventReporter.platform(platform).codeId(mTTAd.getAdNetworkRitId()).extValue("csj_un");
                    }
                    eventReporter.ecpm(mTTAd.getPreEcpm());
                }
                dispatchAdEvent("QFQInteractionAd", "onAdShow", "");
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onInterstitialShowFail(AdError adError) {
                String msg = String.format("onInterstitialShowFail,%d,%s", adError.code, adError.message);
                reportError(11300, msg, callback);
            }
        };
    }


    @Override
    public void reportError(int code, String error, InteractionAdCallback loadCallback) {
        dispatchAdEvent("QFQInteractionAd", "onError", error);
        if (loadCallback != null) {
            // The callback receives 11300 whatever code is passed in.
            loadCallback.onError(11300, error);
        }
    }


    public final GMAdSlotInterstitial buildSlot(QfqAdSlot adSlot) {
        GMAdSlotInterstitial.Builder builder = new GMAdSlotInterstitial.Builder();
        builder.setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build());
        builder.setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build());
        builder.setVolume(0.5f);
        int sw = DisplayUtils.getScreenWidth(getActivity());
        int dp20 = DisplayUtils.dpToPx(getActivity(), 20f);
        // The width is the screen width minus 20dp on each side, converted to dp for the slot.
        int finalWidth = sw - dp20 * 2;
        finalWidth = DisplayUtils.px2dp(getActivity(), finalWidth);
        // For example, a converted width of 320 gives 320x320 for type 1 and 320x480 for type 2.
        // Type 3 gives 320x212, because 320/3 truncates to 106 before it is doubled. Any other
        // type leaves the image size unset.
        if (adSlot.getInteractionType() == 1) {
            builder.setImageAdSize(finalWidth, finalWidth);
        } else if (adSlot.getInteractionType() == 2) {
            builder.setImageAdSize(finalWidth, finalWidth / 2 * 3);
        } else if ((adSlot.getInteractionType() == 3)) {
            builder.setImageAdSize(finalWidth, finalWidth / 3 * 2);
        }
        // A config value of 0 selects download type 0; any other value selects 1.
        if (AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0) {
            builder.setDownloadType(0);
        } else {
            builder.setDownloadType(1);
        }

        return builder.build();
    }
}
