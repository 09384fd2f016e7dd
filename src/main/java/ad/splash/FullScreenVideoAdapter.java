/*
 * Shows a full-screen video through FullScreenAdManager. showAd creates the type-5 event reporter,
 * starts the watchdog, and asks the manager to load and play the ad for the slot. Each
 * VideoAdCallback event is translated into a FullScreenVideoAdCallback call. The watchdog stops at
 * playback start or on error, and every failure reaches the caller as code 5800 with a fixed
 * message.
 */
package ad.splash;

import android.app.Activity;

import androidx.annotation.NonNull;

import ad.callback.VideoAdCallback;
import app.ad.sdk.core.InterstitialAd;
import app.device.FullScreenAdManager;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;

/**
 * 快手全屏视频，由 FullScreenAdManager 加载和展示
 */
public class FullScreenVideoAdapter extends BaseAdAdapter implements InterstitialAd {

    public FullScreenVideoAdapter(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, true);
    }

    @Override
    public void showAd(@NonNull FullScreenVideoAdCallback callback) {
        eventReporter = QfqEventReporter.create(adSlot, 5, getAdInfo());
        if (adCallback != null) {
            adCallback.reset();
        }
        FullScreenAdManager.getInstance().loadAdForSlot(getActivity(), adSlot, new VideoAdCallback() {
            @Override
            public void onVideoPlayStart() {
                if (adCallback != null) {
                    adCallback.notifyEvent();
                }
                dispatchAdEvent("QFQFullScreenVideoAd", "onAdShow", "");
                callback.onAdShow();
                reportChannelShow(getAdInfo().getChannel(), 5);
            }

            @Override
            public void onVideoPlayEnd() {
                dispatchAdEvent("QFQFullScreenVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onVideoPlayError(int errorCode, int extra) {
                // Playback errors share the load-error path. For errorCode 3 and extra 7 the event
                // report gets "video error 7", while the caller still sees 5800.
                onError(errorCode, "video error " + extra);
            }

            @Override
            public void onAdClicked() {
                dispatchAdEvent("QFQFullScreenVideoAd", "onAdVideoBarClick", "");
                callback.onAdVideoBarClick();
            }

            // Nothing is forwarded, so the full-screen callback receives no reward event.
            @Override
            public void onRewardVerify() {
            }

            @Override
            public void onSkippedVideo() {
                dispatchAdEvent("QFQFullScreenVideoAd", "onSkippedVideo", "");
                callback.onSkippedVideo();
            }

            @Override
            public void onPageDismiss() {
                dispatchAdEvent("QFQFullScreenVideoAd", "onAdClose", "");
                // Dismissal of the ad page is reported to the caller as close, with a null
                // argument.
                callback.onAdClose(null);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (adCallback != null) {
                    adCallback.notifyEvent();
                }
                dispatchAdEvent("QFQFullScreenVideoAd", "onError", errorMsg);
                // The SDK's code and message are dropped here; only the event report keeps the
                // message.
                callback.onError(5800, "全屏广告异常");
            }
        });
    }
}
