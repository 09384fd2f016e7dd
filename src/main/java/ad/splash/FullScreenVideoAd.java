/*
 * Shows a full-screen video ad for a slot, using an ad that VideoAdManager already holds or else
 * loading one on demand. showAd checks that the SDK's ad manager exists and creates a type 5 event
 * reporter. It then either takes a held ad or requests a type 5 load, whose callback stores the
 * result in videoAd and calls showVideo. showVideo attaches an interaction listener that forwards
 * show, bar click, close and skip to the caller and signals adCallback, then shows the ad on the
 * UI thread. After a close, another type 5 load starts with no callback.
 */
package ad.splash;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import app.ad.sdk.core.InterstitialAd;
import ad.callback.FullScreenVideoCallback;
import sdk.ad.core.main.config.AdSdkManager;
import app.device.VideoAdManager;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;

public class FullScreenVideoAd extends BaseAdAdapter implements InterstitialAd {

    public TTFullScreenVideoAd videoAd;

    public FullScreenVideoAd(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, true);
    }

    @Override
    public void showAd(@NonNull final FullScreenVideoAdCallback callback) {
        // A null ad manager ends the call with error 5200 before the reporter is created or
        // VideoAdManager is asked for an ad.
        if (AdSdkManager.getInstance().getAdManager() == null) {
            callback.onError(5200, "全屏广告异常");
            return;
        }
        eventReporter = QfqEventReporter.create(adSlot, 5, this.getAdInfo());
        // A non-null result is shown at once; null falls through to an on-demand load.
        videoAd = VideoAdManager.getInstance().popFullScreenVideoAd(this.getAdInfo());
        if (videoAd != null) {
            showVideo(callback);
        } else {
            if (null != adCallback) {
                // adCallback is reset only before an on-demand load, and later paths in this class
                // call notifyEvent on it: load error, show, close and skip.
                adCallback.reset();
            }
            VideoAdManager.getInstance().loadAdByType(adSlot, getAdInfo(), 5, new FullScreenVideoCallback() {
                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullScreenVideoAd) {
                    // The field is set before showVideo runs because showVideo reads videoAd, not
                    // a parameter.
                    videoAd = fullScreenVideoAd;
                    showVideo(callback);
                }

                @Override
                public void onLoadError(int errorCode, String errorMsg) {
                    if (null != adCallback) {
                        adCallback.notifyEvent();
                    }
                    dispatchAdEvent("QFQFullScreenVideoAd", "onError", errorMsg);
                    // Any load error maps to 5200 but keeps the SDK's message, unlike the
                    // null-manager case, which uses a fixed message.
                    callback.onError(5200, errorMsg);
                }
            });
        }
    }

    public final void showVideo(final @NonNull FullScreenVideoAdCallback callback) {
        // videoAd must be non-null here; both callers set it just before the call.
        videoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                dispatchAdEvent("QFQFullScreenVideoAd", "onAdShow", "");
                callback.onAdShow();
                if (null != adCallback) {
                    adCallback.notifyEvent();
                }
                reportChannelShow(getAdInfo().getChannel(), 5);
            }

            @Override
            public void onAdVideoBarClick() {
                dispatchAdEvent("QFQFullScreenVideoAd", "onAdVideoBarClick", "");
                callback.onAdVideoBarClick();
            }

            @Override
            public void onAdClose() {
                if (null != adCallback) {
                    adCallback.notifyEvent();
                }
                dispatchAdEvent("QFQFullScreenVideoAd", "onAdClose", "");
                // The caller's onAdClose is always invoked with null.
                callback.onAdClose(null);
                //播放完关闭后，重新加载
                VideoAdManager.getInstance().loadAdByType(adSlot, getAdInfo(), 5, null);
            }

            @Override
            public void onVideoComplete() {
                // Completion is only logged; the caller hears nothing until close or skip.
                dispatchAdEvent("QFQFullScreenVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onSkippedVideo() {
                if (null != adCallback) {
                    adCallback.notifyEvent();
                }
                dispatchAdEvent("QFQFullScreenVideoAd", "onSkippedVideo", "");
                callback.onSkippedVideo();
            }
        });
        // showVideo runs from the SDK load callback as well as from showAd, so the show call is
        // posted to the activity's UI thread, and the listener above is attached before it runs.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoAd.showFullScreenVideoAd(getActivity());
            }
        });
    }
}
