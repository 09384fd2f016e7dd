/*
 * Shows a banner ad in a container the caller supplies. show looks up a platform id for "gdt" and
 * only goes on if it is non-empty: it creates an event reporter and hands off to attachBanner.
 * attachBanner replaces any earlier banner view, adds a new one sized by buildLayoutParams, and
 * starts its load. The banner SDK's listener then forwards exposure and click to both the reporter
 * and the caller's BannerAdCallback, and turns a load failure into onError 3200. bannerView is the
 * state that show, attachBanner and destroy share.
 */
package ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import ad.sdk.core.base.BannerAdApi;
import app.device.AdSelector;
import app.device.DeviceUtils;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;

public class BannerAd extends BaseAdAdapter implements BannerAdApi {


    public UnifiedBannerView bannerView;
    public String platformName;

    public BannerAd(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);
    }

    @Override
    public void show(ViewGroup container, BannerAdCallback callback) {
        // The id is only checked for emptiness; a null or empty id ends the request with error
        // 3000 before any view is created.
        platformName = AdSelector.getPlatformId("gdt");
        if (!DeviceUtils.isNullOrEmpty(platformName)) {
            // A fresh reporter of type 2 is made on every show, and the listener clones it for
            // each event before setting the class and method names.
            eventReporter = QfqEventReporter.create(adSlot, 2, this.getAdInfo());
            attachBanner(container, callback);
        } else {
            callback.onError(3000, "广告平台出错");
        }
    }

    /**
     * Keeps a 6.4:1 ratio from the container's current width: 720 px wide gives round(112.5) = 113
     * px tall, and a container not yet laid out (width 0) gives 0x0.
     */
    public final ViewGroup.LayoutParams buildLayoutParams(ViewGroup container) {
        int width = container.getWidth();
        int height = Math.round(width / 6.4f);
        return new ViewGroup.LayoutParams(width, height);
    }

    @Override
    public void destroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    public final void attachBanner(ViewGroup container, final BannerAdCallback callback) {
        // Calling show again first detaches and destroys the previous banner, so the container
        // holds one banner view from this instance.
        if (bannerView != null) {
            container.removeView(bannerView);
            bannerView.destroy();
        }
        bannerView = new UnifiedBannerView(getActivity(), getAdInfo().getAdId(), new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // For the internal event the SDK code and message are joined with no separator,
                // while the caller only gets the fixed code 3200.
                dispatchAdEvent("QFQBannerAd", "onError", adError.getErrorCode() + adError.getErrorMsg());
                callback.onError(3200, "banner广告异常");
            }

            @Override
            public void onADReceive() {

            }

            @Override
            public void onADExposure() {
                eventReporter.clone().className("QFQBannerAd").methodName("onAdShow").report();
                callback.onAdShow();
                // Channel show reporting uses the same type 2 as the reporter.
                reportChannelShow(getAdInfo().getChannel(), 2);
            }

            @Override
            public void onADClosed() {
            }

            @Override
            public void onADClicked() {
                eventReporter.clone().className("QFQBannerAd").methodName("onAdClicked").report();
                callback.onAdClicked();
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {
            }

        });
        // The view goes into the container at the computed size before loading starts, and the
        // caller hears nothing until the listener fires.
        container.addView(bannerView, buildLayoutParams(container));
        bannerView.loadAD();
    }

}
