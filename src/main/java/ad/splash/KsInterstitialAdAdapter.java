/*
 * Shows a full-screen interstitial through UnifiedInterstitialAD. showAd validates the id, resets
 * the shared adCallback and creates a reporter with type 5. It then builds an ad whose listener
 * displays it as soon as it is received, applies video options and starts the load. SDK events are
 * dispatched under "QFQFullScreenVideoAd" and mirrored to the FullScreenVideoAdCallback, with
 * every failure reported as 5300. adCallback.notifyEvent fires on no fill, exposure, close and
 * video error.
 */
package ad.splash;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import app.ad.sdk.core.InterstitialAd;
import app.device.DeviceUtils;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;

/**
 * 广点通全屏
 */
public class KsInterstitialAdAdapter extends BaseAdAdapter implements InterstitialAd {
    /**
     * Replaced on every showAd. The callbacks read this field rather than a captured reference, so
     * they act on the most recently created instance.
     */
    public UnifiedInterstitialAD interstitialAd;

    public KsInterstitialAdAdapter(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity,true);
    }

    /**
     * Must run after interstitialAd is assigned, or it throws NullPointerException. It runs before
     * loadFullScreenAD so that unmuted autoplay and the 20 to 50 duration bounds apply to the
     * request.
     */
    public final void configureVideo(){
        VideoOption.Builder builder = new VideoOption.Builder();
        VideoOption b = builder.setAutoPlayMuted(false).build();
        interstitialAd.setVideoOption(b);
        interstitialAd.setMinVideoDuration(20);
        interstitialAd.setMaxVideoDuration(50);
    }

    @Override
    public void showAd(final FullScreenVideoAdCallback listener) {
        // getAdInfo() is not null-checked here. An empty id fails immediately with 5300.
        if (DeviceUtils.isNullOrEmpty(getAdInfo().getAdId())) {
            listener.onError(5300,"全屏广告异常");
            return;
        }
        // Reset happens before the new ad is created, so notifyEvent calls from this request start
        // from a cleared callback.
        if (adCallback != null) {
            adCallback.reset();
        }
        eventReporter = QfqEventReporter.create(adSlot, 5, getAdInfo());
        interstitialAd = new UnifiedInterstitialAD(getActivity(), getAdInfo().getAdId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // The ad is shown the moment it arrives; nothing is cached for later display.
                if (interstitialAd != null) {
                    interstitialAd.showFullScreenAD(getActivity());
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError error) {
                if (adCallback != null) {
                    adCallback.notifyEvent();
                }
                // The SDK's error message goes only to the dispatched event, while the listener
                // receives the fixed code and text.
                dispatchAdEvent("QFQFullScreenVideoAd","onError",error.getErrorMsg());
                listener.onError(5300,"全屏广告异常");
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                if (adCallback != null) {
                    adCallback.notifyEvent();
                }
                dispatchAdEvent("QFQFullScreenVideoAd","onAdShow","");
                listener.onAdShow();
            }

            @Override
            public void onADClicked() {
                // A click is reported as onAdVideoBarClick to fit the full-screen callback
                // interface shared with the video adapter.
                dispatchAdEvent("QFQFullScreenVideoAd","onAdVideoBarClick","");
                listener.onAdVideoBarClick();
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                if (adCallback != null) {
                    adCallback.notifyEvent();
                }
                dispatchAdEvent("QFQFullScreenVideoAd","onAdClose","");
                // Unlike the mediation adapter, which passes a network rit id, this adapter closes
                // with null.
                listener.onAdClose(null);
                // The instance is destroyed after closing, but the field keeps pointing at it
                // until the next showAd replaces it.
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        });
        // The load call comes before setMediaListener, and both happen right after configureVideo.
        if (interstitialAd != null) {
            configureVideo();
            interstitialAd.loadFullScreenAD();
            interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoReady(long duration) {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoComplete() {
                    // Completion is only dispatched as an event; the listener has no completion
                    // callback here.
                    dispatchAdEvent("QFQFullScreenVideoAd","onVideoComplete","");
                }

                @Override
                public void onVideoError(AdError error) {
                    if (adCallback != null) {
                        adCallback.notifyEvent();
                    }
                    // An error during playback means the ad had filled, so the event text says
                    // that filling succeeded but display failed, while the listener still gets
                    // 5300.
                    dispatchAdEvent("QFQFullScreenVideoAd","onError","填充成功，展示失败");
                    listener.onError(5300,"全屏广告异常");
                }

                @Override
                public void onVideoPageOpen() {

                }

                @Override
                public void onVideoPageClose() {

                }
            });
        }
    }
}
