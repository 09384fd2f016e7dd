/*
 * Plays a ByteDance SDK reward video. setAdListener takes a preloaded ad from VideoAdManager if
 * one exists; otherwise it loads one for type 4 and shows it once loaded. showVideo attaches the
 * interaction listener, which forwards events to the RewardAdCallback and reports each one through
 * dispatchAdEvent, and then posts the show to the UI thread. Errors reach the caller as code 2400,
 * together with the ad's channel and the fallback tag, so the caller can retry on another channel.
 */
package ad.splash;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ad.callback.RewardVideoCallback;
import app.ad.sdk.core.FeedAd;
import app.device.VideoAdManager;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;
import sdk.ad.core.main.config.AdSdkManager;

/**
 * 穿山甲激励视频：优先展示 VideoAdManager 预加载的广告，没有时加载后展示
 */
public class CsjRewardVideoAd extends BaseAdAdapter implements FeedAd {
    /**
     * Set by setAdListener from the preload pool or from the load result; showVideo needs it to be
     * non-null.
     */
    public TTRewardVideoAd videoAd;

    public CsjRewardVideoAd(QfqAdSlot adSlot, QfqAdInfo adInfo, String extraTag, Activity activity) {
        super(adSlot, adInfo, extraTag, activity, true);
    }

    @Override
    public void setAdListener(@NonNull RewardAdCallback callback) {
        if (AdSdkManager.getInstance().getAdManager() == null) {
            // Without an ad manager nothing can load; the same code 2400 is used for load and
            // playback failures.
            callback.onError(2400, "激励视频异常", getAdInfo().getChannel(), getExtraTag());
            return;
        }
        eventReporter = QfqEventReporter.create(adSlot, 4, getAdInfo());
        videoAd = VideoAdManager.getInstance().popRewardVideoAd(getAdInfo());
        if (videoAd != null) {
            // A preloaded ad is shown at once without starting the watchdog, which times only the
            // load path.
            showVideo(callback);
            return;
        }
        if (adCallback != null) {
            // Starts the 30 s watchdog, which onAdShow or onLoadError stops.
            adCallback.reset();
        }
        VideoAdManager.getInstance().loadAdByType(adSlot, getAdInfo(), 4, new RewardVideoCallback() {
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                videoAd = ad;
                showVideo(callback);
            }

            @Override
            public void onLoadError(int errorCode, String errorMsg) {
                if (adCallback != null) {
                    adCallback.notifyEvent();
                }
                dispatchAdEvent("QFQRewardVideoAd", "onError", errorMsg);
                callback.onError(2400, errorMsg, getAdInfo().getChannel(), getExtraTag());
            }
        });
    }

    public final void showVideo(@NonNull RewardAdCallback callback) {
        // The listener is set before the show call so that no early callback is missed.
        videoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (adCallback != null) {
                    adCallback.notifyEvent();
                }
                dispatchAdEvent("QFQRewardVideoAd", "onAdShow", "");
                callback.onAdShow();
                reportChannelShow(getAdInfo().getChannel(), 4);
            }

            @Override
            public void onAdVideoBarClick() {
                dispatchAdEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                callback.onAdVideoBarClick();
            }

            // 播放完关闭后预加载下一个
            @Override
            public void onAdClose() {
                dispatchAdEvent("QFQRewardVideoAd", "onAdClose", "");
                callback.onAdClose(null);
                VideoAdManager.getInstance().loadAdByType(adSlot, getAdInfo(), 4, null);
            }

            @Override
            public void onVideoComplete() {
                dispatchAdEvent("QFQRewardVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onVideoError() {
                dispatchAdEvent("QFQRewardVideoAd", "onError", "video error");
                callback.onError(2400, "video error", getAdInfo().getChannel(), getExtraTag());
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                dispatchAdEvent("QFQRewardVideoAd", "onRewardVerify", String.valueOf(rewardVerify));
                // A failed verification is only reported, so the caller's onRewardVerify fires
                // only when the SDK confirms the reward.
                if (rewardVerify) {
                    callback.onRewardVerify();
                }
            }

            @Override
            public void onSkippedVideo() {
                dispatchAdEvent("QFQRewardVideoAd", "onSkippedVideo", "");
                callback.onSkippedVideo();
            }
        });
        // Posting through the Activity given at construction puts the show call on its UI thread,
        // whatever thread setAdListener or the load callback ran on.
        getActivity().runOnUiThread(() -> videoAd.showRewardVideoAd(getActivity()));
    }
}
