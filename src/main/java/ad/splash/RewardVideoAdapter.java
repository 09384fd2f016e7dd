/*
 * Runs a reward video through RewardVideoAdImpl and turns its provider events into
 * RewardAdCallback calls and tracked events. All of the work happens in setAdListener. It stores
 * the callback, creates a type-4 event reporter, resets adCallback, starts the ad and attaches the
 * listener. adCallback is then notified when the ad shows or fails.
 */
package ad.splash;

import android.app.Activity;

import androidx.annotation.NonNull;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;

import app.ads2.RewardVideoAdImpl;
import app.ads2.RewardVideoAdProvider;
import app.ad.sdk.core.FeedAd;

public class RewardVideoAdapter extends BaseAdAdapter implements FeedAd {
    public RewardAdCallback listener;
    public RewardVideoAdProvider rewardAdLoader;


    public RewardVideoAdapter(QfqAdSlot adSlot, QfqAdInfo adInfo, String playScene, Activity activity) {
        super(adSlot, adInfo, playScene, activity, true);

    }

    @Override
    public void setAdListener(@NonNull RewardAdCallback callback) {
        listener = callback;
        // Each call builds a fresh reporter and provider, so calling it again starts another ad
        // instead of reusing the previous one.
        eventReporter = QfqEventReporter.create(adSlot, 4, getAdInfo());
        if (adCallback != null) {
            // This reset is balanced by the notifyEvent calls in onAdShow and onError below.
            adCallback.reset();
        }
        rewardAdLoader = new RewardVideoAdImpl();
        rewardAdLoader.showAd(getActivity(), adSlot.getAdCode(), getAdInfo());
        rewardAdLoader.setListener(new RewardVideoAdProvider.RewardListener() {
            @Override
            public void onDownloadDone(String message) {
                dispatchAdEvent("QFQRewardVideoAd", "onDownloadFinished", message);
                callback.onDownloadFinished();
            }

            @Override
            public void onAppInstalled(String message) {
                dispatchAdEvent("QFQRewardVideoAd", "onInstalled", message);
                callback.onInstalled();
            }

            @Override
            public void onAdShow() {
                dispatchAdEvent("QFQRewardVideoAd", "onAdShow", "");
                // Together with the notifyEvent in onError, this closes the adCallback.reset made in
                // loadAd on either outcome.
                if (adCallback != null) {
                    adCallback.notifyEvent();
                }
                callback.onAdShow();
                // The channel show is reported with type 4, after the caller has received
                // onAdShow.
                reportChannelShow(getAdInfo().getChannel(), 4);
            }

            @Override
            public void onAdClicked() {
                dispatchAdEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                callback.onAdVideoBarClick();
            }

            @Override
            public void onVideoComplete() {
                dispatchAdEvent("QFQRewardVideoAd", "onVideoComplete", "");
                // A completed video is what grants the reward: it reaches the caller as
                // onRewardVerify.
                callback.onRewardVerify();
            }

            @Override
            public void onAdClose() {
                dispatchAdEvent("QFQRewardVideoAd", "onAdClose", "");
                // The provider gives no close details, so onAdClose receives null.
                callback.onAdClose(null);
            }

            @Override
            public void onError(int code, String errorMessage) {
                dispatchAdEvent("QFQRewardVideoAd", "onError", "加载自主广告出错");
                if (adCallback != null) {
                    adCallback.notifyEvent();
                }
                // The provider's own code and message are passed through, along with this
                // adapter's channel and extra tag.
                callback.onError(code, errorMessage, getAdInfo().getChannel(), getExtraTag());
            }
        });
    }


}
