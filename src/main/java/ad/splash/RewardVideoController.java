/*
 * Plays a reward video by handing the slot to RewardAdManager.loadAdForSlot, which loads and shows
 * it. This class only adapts the VideoAdCallback events. setAdListener rebuilds the reporter with
 * ad type 4 and resets adCallback before the request, and show and error later call notifyEvent on
 * it. Each event is dispatched under "QFQRewardVideoAd" and forwarded, and errors reach the caller
 * as code 8400.
 */
package ad.splash;

import android.app.Activity;

import androidx.annotation.NonNull;

import ad.callback.VideoAdCallback;
import app.ad.sdk.core.FeedAd;
import app.device.RewardAdManager;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;

/**
 * 快手激励视频，由 RewardAdManager 加载和展示
 */
public class RewardVideoController extends BaseAdAdapter implements FeedAd {

    public RewardVideoController(QfqAdSlot adSlot, QfqAdInfo adInfo, String extraTag, Activity activity) {
        super(adSlot, adInfo, extraTag, activity, true);
    }

    @Override
    public void setAdListener(@NonNull RewardAdCallback callback) {
        eventReporter = QfqEventReporter.create(adSlot, 4, getAdInfo());
        if (adCallback != null) {
            adCallback.reset();
        }
        // No show call follows, because loading and showing both happen inside RewardAdManager for
        // this slot.
        RewardAdManager.getInstance().loadAdForSlot(getActivity(), adSlot, new VideoAdCallback() {
            @Override
            public void onVideoPlayStart() {
                if (adCallback != null) {
                    // notifyEvent runs when playback starts and again in onError, so either
                    // outcome is reported to adCallback.
                    adCallback.notifyEvent();
                }
                dispatchAdEvent("QFQRewardVideoAd", "onAdShow", "");
                callback.onAdShow();
                // The channel show is reported with ad type 4, after the caller has received
                // onAdShow.
                reportChannelShow(getAdInfo().getChannel(), 4);
            }

            @Override
            public void onVideoPlayEnd() {
                dispatchAdEvent("QFQRewardVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onVideoPlayError(int errorCode, int extra) {
                // Play errors pass through this listener's own onError, so they get the same
                // notifyEvent, dispatch and code 8400 as other errors. errorCode is handed on but
                // not forwarded, and extra appears only in the dispatched message: extra 5 gives
                // "video error 5".
                onError(errorCode, "video error " + extra);
            }

            @Override
            public void onAdClicked() {
                dispatchAdEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                callback.onAdVideoBarClick();
            }

            @Override
            public void onRewardVerify() {
                dispatchAdEvent("QFQRewardVideoAd", "onRewardVerify", "Verify");
                callback.onRewardVerify();
            }

            @Override
            public void onSkippedVideo() {
                dispatchAdEvent("QFQRewardVideoAd", "onSkippedVideo", "");
                // A skip is forwarded as its own callback, separate from onAdClose.
                callback.onSkippedVideo();
            }

            @Override
            public void onPageDismiss() {
                dispatchAdEvent("QFQRewardVideoAd", "onAdClose", "");
                // The close carries no ad id and passes null.
                callback.onAdClose(null);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (adCallback != null) {
                    adCallback.notifyEvent();
                }
                dispatchAdEvent("QFQRewardVideoAd", "onError", errorMsg);
                // The callback always gets 8400 and a fixed message, whatever errorCode was
                // received.
                callback.onError(8400, "激励视频异常", getAdInfo().getChannel(), getExtraTag());
            }
        });
    }
}
