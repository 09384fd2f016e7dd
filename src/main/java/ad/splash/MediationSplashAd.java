/*
 * Drives a splash ad through the mediation SDK in two phases. show and setAdListener2 pass this
 * object, as an AdCache.AdDelegate, to the loader's queueRequest or requestAd; loadAd and showAd
 * are the delegate methods that fetch and display the GMSplashAd. When forced waterfall is on and
 * the mediation config has not loaded yet, both entry points wait for a config callback before
 * making the request. Otherwise loadAd needs a fallback platform id and bottom code, or it fails
 * at once. Events from the shown ad go to the caller's SplashAdCallback and to the event reporter,
 * and the caller's onAdShow fires once per instance.
 */
package ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import ad.mediation.sdk.core.AdInstance;
import app.ad.sdk.core.AdShowable;
import ad.callback.LoadCallback;
import sdk.ad.core.main.config.AdSdkManager;
import app.device.AdSelector;
import app.device.DeviceUtils;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;

/**
 * Splash adapter over the GM mediation SDK. loadAd fetches a GMSplashAd through AdCache, and
 * showAd wires its events to the caller's callback and shows it in the container set by
 * show.
 */
public class MediationSplashAd extends BaseAdAdapter implements AdInstance, AdShowable, AdCache.AdDelegate<GMSplashAd, AdInstance.SplashAdCallback> {

    /**
     * Set by show and read by showAd as the display target, and by the load-failure path to post
     * its error; it stays null until show runs.
     */
    public ViewGroup container;
    public AdCache loader;
    /**
     * Gates the caller's onAdShow so it fires once per instance even if the SDK reports show
     * again; nothing resets it.
     */
    public boolean adShown = false;

    public MediationSplashAd(QfqAdSlot adSlot, QfqAdInfo adInfo, String apiName, Activity activity) {
        super(adSlot, adInfo, apiName, activity, false);
        // Created once with type 1 at construction, so it exists before either entry point or any
        // listener uses it.
        eventReporter = QfqEventReporter.create(adSlot, 1, this.getAdInfo());
        String channel = this.getAdInfo().getChannel();
        String adId = this.getAdInfo().getAdId();
        // AdCache gets the channel, type 1 and the ad id, with a null id replaced by an empty
        // string.
        loader = new AdCache<>(channel, 1, adId == null ? "" : adId);
    }

    @Override
    public void show(ViewGroup container, @NonNull SplashAdCallback callback, boolean hasLoaded) {
        // Stored before the visibility check because the load-failure path and showAd both
        // read this field.
        this.container = container;
        // An invisible container fails with 11100 before any loader work, though the container has
        // already been stored.
        if (container.getVisibility() != View.VISIBLE) {
            callback.onError(11100, "启动图容器必须可见", getExtraTag());
            return;
        }
        if (!hasLoaded) {
            // loader.destroy runs only when hasLoaded is false; with true the loader keeps
            // whatever an earlier setAdListener2 left in it.
            loader.destroy();
        }
        if (isForceWaterfall() && !GMMediationAdSdk.configLoadSuccess()) {
            // wait for the mediation config before requesting
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // Unregistering first keeps this callback from issuing another request on any
                    // later config notification.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.queueRequest(MediationSplashAd.this, callback);
                }
            });
        } else {
            loader.queueRequest(this, callback);
        }
    }


    @Override
    public void setAdListener2(@NonNull LoadCallback callback) {
        // Same config wait as show, but requestAd only loads and does not show.
        if (isForceWaterfall() && !GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.requestAd(MediationSplashAd.this, callback);
                }
            });
        } else {
            loader.requestAd(MediationSplashAd.this, callback);
        }
    }

    @Override
    public void loadAd(final AdCache.AdLoadCallback<GMSplashAd> callback) {
        dispatchAdEvent("QFQSplashAd", "OnAdRequest", "");
        // A new GMSplashAd on each load; AdCache receives it only on success.
        final GMSplashAd splashAd = new GMSplashAd(getActivity(), getAdInfo().getAdId());
        // The timeout is 10 * 1000 = 10 000 ms, and the download type is 1 for any non-zero
        // pop-confirm value in the config, 0 otherwise.
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(1080, 1920)
                .setMuted(false)
                .setVolume(1.0f)
                .setTimeOut(10 * 1000)
                .setSplashButtonType(1)
                .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() != 0 ? 1 : 0)
                .build();

        // outside forced waterfall a Pangle fallback slot is required
        PangleNetworkRequestInfo backupRequestInfo = null;
        if (!isForceWaterfall()) {
            String backupId = AdSelector.getPlatformId("csj");
            String bottomCode = null;
            // bottomCode stays null unless the unEnable config object exists and its splash bottom
            // code is non-empty.
            if (AdSdkManager.getInstance().getAdConfig().getCsj_unEnable() != null && !DeviceUtils.isNullOrEmpty(AdSdkManager.getInstance().getAdConfig().getCsj_unEnable().getSplashBottomCode())) {
                bottomCode = AdSdkManager.getInstance().getAdConfig().getCsj_unEnable().getSplashBottomCode();
            }
            // Both values must be non-empty; otherwise the load ends with 11100 and
            // splashAd.loadAd is never called.
            if (DeviceUtils.isNullOrEmpty(backupId) || DeviceUtils.isNullOrEmpty(bottomCode)) {
                if (callback != null)
                    callback.onError(11100, "兜底广告位为空");
                return;
            }
            backupRequestInfo = new PangleNetworkRequestInfo(backupId, bottomCode);
        }
        // Under forced waterfall backupRequestInfo is passed as null.
        splashAd.loadAd(adSlot, backupRequestInfo, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                if (callback != null) {
                    // Success hands AdCache the ad id and the loaded ad; timeout and failure
                    // report 11100 instead.
                    callback.onSuccess(getAdInfo().getAdId(), splashAd);
                }
            }

            @Override
            public void onAdLoadTimeout() {
                if (callback != null) {
                    callback.onError(11100, "onAdLoadTimeout");
                }
            }

            @Override
            public void onSplashAdLoadFail(@NonNull AdError adError) {
                // For example, code 4 with message "timeout" becomes
                // "onSplashAdLoadFail,4,timeout".
                final String errorMsg = String.format("onSplashAdLoadFail,%d,%s", adError.code, adError.message);
                if (container != null) {
                    // With a container known, View.post runs the error on the UI thread after the
                    // view's pending work; without one, it is delivered on the current thread.
                    container.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError(11100, errorMsg);
                            }
                        }
                    });
                } else if (callback != null) {
                    callback.onError(11100, errorMsg);
                }

            }
        });
    }

    public final boolean isForceWaterfall() {
        return AdSdkManager.getInstance().getAdConfig().getIsForceWaterfall() == 1;
    }

    @Override
    public void showAd(GMSplashAd mediationInstance, final SplashAdCallback callback) {
        mediationInstance.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
                dispatchAdEvent("QFQSplashAd", "onAdClicked", "");
                if (callback != null)
                    callback.onAdClicked();
            }

            @Override
            public void onAdShow() {
                // Platform details and ecpm are added only for a positive network platform id;
                // ecpm is set even when that id maps to no slot code.
                if (mediationInstance.getAdNetworkPlatformId() > 0) {
                    String platform = DeviceUtils.getAdSlotCode(mediationInstance.getAdNetworkPlatformId());
                    if (!DeviceUtils.isNullOrEmpty(platform)) {
                        // The extValue "csj_un" is set whenever any slot code is found for the
                        // platform id.
                        eventReporter.platform(platform).codeId(mediationInstance.getAdNetworkRitId()).extValue("csj_un");
                    }
                    eventReporter.ecpm(mediationInstance.getPreEcpm());
                }
                dispatchAdEvent("QFQSplashAd", "onAdShow", "");
                // The internal event is dispatched on every show; the caller's onAdShow only on
                // the first.
                if (callback != null && !adShown) {
                    callback.onAdShow();
                    adShown = true;
                }
            }

            @Override
            public void onAdShowFail(AdError adError) {
                final String errorMsg = String.format("onAdShowFail,%d,%s", adError.code, adError.message);
                reportError(11100, errorMsg, callback);
            }

            @Override
            public void onAdSkip() {
                dispatchAdEvent("QFQSplashAd", "onAdSkip", "");
                if (callback != null)
                    callback.onAdSkip();
            }

            @Override
            public void onAdDismiss() {
                // Dismiss reaches the caller as onTimeout and is logged under "onAdTimeOver".
                dispatchAdEvent("QFQSplashAd", "onAdTimeOver", "");
                if (callback != null)
                    callback.onTimeout();
            }
        });
        // Shows into the container last stored by show, with the listener already attached so that
        // show events are caught.
        mediationInstance.showAd(container);
    }

    @Override
    public void reportError(int code, String errorMsg, SplashAdCallback callback) {
        dispatchAdEvent("QFQSplashAd", "onError", errorMsg);
        if (callback != null) {
            callback.onError(11100, errorMsg, getExtraTag());
        }
    }

}
