/*
 * Requests native feed ads through the mediation SDK and renders them into a caller's container.
 * AdCache receives this adapter as its AdDelegate, whose loadAd and showAd are implemented here.
 * Both setAdListener2 and showIn wait for the SDK's configuration to load before passing the
 * request to the cache. loadAd fetches one ad, and showAd binds listeners and starts rendering. On
 * render success the rendered view replaces the container's contents, and a dislike selection
 * empties the container. destroy releases the ad stored by showAd.
 */
package ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

import app.ad.sdk.core.AdDialogHelper;
import app.ad.sdk.core.AdShowable;
import app.ad.sdk.core.AdDialogHelper.FeedAdListener;
import ad.callback.LoadCallback;
import sdk.ad.core.main.config.AdSdkManager;
import app.device.DeviceUtils;
import app.device2.DisplayUtils;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;

/**
 * 信息流
 */
public class GMFeedAd extends BaseAdAdapter implements AdShowable, AdDialogHelper, AdCache.AdDelegate<GMNativeAd, FeedAdListener> {
    /**
     * Assigned by showIn and read by the render-success and dislike callbacks, so rendering only
     * adds the view if showIn has stored a container first.
     */
    public ViewGroup container;
    public AdCache loader;
    /**
     * The ad most recently passed to showAd, kept so that destroy can release it.
     */
    public GMNativeAd nativeAd;

    public GMFeedAd(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);

        // Unlike the interstitial adapter, the reporter is built once per adapter here, in the
        // constructor.
        eventReporter = QfqEventReporter.create(adSlot, 0, getAdInfo());
        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        // A null ad id becomes an empty string before it is passed to AdCache.
        if (adId == null) {
            adId = "";
        }

        loader = new AdCache(channel, 0, adId);
    }

    @Override
    public void setAdListener2(@NonNull LoadCallback callback) {
        // If the SDK config is not ready, a callback is registered that unregisters itself and
        // then makes the request. Each call made before the config loads registers its own
        // callback, so each one still issues a request.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.requestAd(GMFeedAd.this, callback);
                }
            });

            return;
        }

        loader.requestAd(this, callback);
    }

    /**
     * Fetches one ad, with the image width converted from the slot's pixel width to dp and a
     * height of 0. A null callback is tolerated on every path.
     */
    @Override
    public void loadAd(AdCache.AdLoadCallback<GMNativeAd> callback) {
        GMUnifiedNativeAd adNative = new GMUnifiedNativeAd(getActivity(), getAdInfo().getAdId());
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setAdStyleType(1)
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setImageAdSize(DisplayUtils.px2dp(getActivity(), this.adSlot.getAdWidth()), 0)
                .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1)
                .setAdCount(1)
                .build();
        adNative.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> ads) {
                // A null or empty list is reported as error 11000.
                if (ads != null && ads.size() > 0) {
                    if (callback != null) {
                        callback.onSuccess(getAdInfo().getAdId(), ads.get(0));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(11000, "没广告返回");
                    }
                }
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                // The SDK code and message are joined, so code 5 with message "x" becomes
                // "onAdLoadedFail,5,x".
                String err = String.format("onAdLoadedFail,%d,%s", adError.code, adError.message);
                if (callback != null) {
                    callback.onError(11000, err);
                }
            }
        });
    }

    /**
     * 绑定信息流广告渲染监听
     */
    public final void bindNativeAdListener(GMNativeAd adNative, FeedAdListener listener) {
        adNative.setNativeAdListener(new GMNativeExpressAdListener() {
            @Override
            public void onRenderSuccess(float width, float height) {
                // Existing views are removed first so the container holds only this ad's view.
                if (adNative != null && adNative.getExpressView() != null) {
                    // 渲染成功后将view添加到自容器中
                    container.removeAllViews();
                    container.addView(adNative.getExpressView());
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                String err = String.format("onRenderFail,%d,%s", code, msg);
                // Render failures go through reportError, so they reach event dispatch and the
                // listener with code 11000.
                reportError(11000, err, listener);
            }

            @Override
            public void onAdClick() {
                dispatchAdEvent("QFQFeedAd", "onAdClicked", "");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                // When the mediation layer reports a network platform id above 0, the pre-ECPM is
                // recorded. The platform name, the network's code id and "csj_un" are added only
                // when the name lookup is non-empty. This happens before the show event is
                // dispatched.
                if (adNative.getAdNetworkPlatformId() > 0) {
                    String platformName = DeviceUtils.getAdSlotCode(adNative.getAdNetworkPlatformId());
                    if (!DeviceUtils.isNullOrEmpty(platformName)) {
                        eventReporter.platform(platformName).codeId(adNative.getAdNetworkRitId()).extValue("csj_un");
                    }
                    eventReporter.ecpm(adNative.getPreEcpm());
                }
                dispatchAdEvent("QFQFeedAd", "onAdShow", "");
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });

        // A dislike handler is attached only when the ad supports it. Choosing a reason clears the
        // container, and the show, cancel and refuse callbacks do nothing.
        if (adNative.hasDislike()) {
            adNative.setDislikeCallback(getActivity(), new TTDislikeCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int position, String value) {
                    if (container != null) {
                        container.removeAllViews();
                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onRefuse() {
                }
            });
        }
    }

    @Override
    public void showAd(GMNativeAd ad, FeedAdListener listener) {
        nativeAd = ad;
        // Listeners are bound before render so the render callbacks reach the container and
        // listener.
        bindNativeAdListener(ad, listener);
        ad.render();
    }

    @Override
    public void reportError(int errorCode, String err, FeedAdListener listener) {
        // This is the shared error path: every error is dispatched as an event and, when a
        // listener exists, passed on with the same code.
        dispatchAdEvent("QFQFeedAd", "onError", err);
        if (listener != null) {
            listener.onError(errorCode, err);
        }
    }

    @Override
    public void showIn(ViewGroup container, @NonNull FeedAdListener listener) {
        // The container is stored before any wait for config, so it is in place even when the
        // request is deferred.
        this.container = container;

        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.queueRequest(GMFeedAd.this, listener);
                }
            });

            return;
        }

        loader.queueRequest(this, listener);
    }

    @Override
    public void destroy() {
        // The ad is released and the reference cleared, so repeated calls do nothing more; the
        // container's views are left in place.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
