/*
 * Plays a reward video through the com.qq.e RewardVideoAD API, with loading and showing done in
 * one call. setAdListener creates the reporter with ad type 4, resets the shared adCallback, then
 * builds and loads the ad. The load event shows it at once. Each later SDK event is dispatched
 * under "QFQRewardVideoAd" and passed to the caller's callback, and every error reaches the caller
 * as code 3400.
 */
package ad.splash;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import app.ad.sdk.core.FeedAd;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;

/**
 * 广点通激励视频：加载完成后直接展示
 */
public class RewardVideoAdAdapter extends BaseAdAdapter implements FeedAd {
    public RewardVideoAD rewardVideoAD;

    public RewardVideoAdAdapter(QfqAdSlot adSlot, QfqAdInfo adInfo, String extraTag, Activity activity) {
        super(adSlot, adInfo, extraTag, activity, true);
    }

    @Override
    public void setAdListener(@NonNull RewardAdCallback callback) {
        // The reporter is rebuilt on each setAdListener call, so each request records into the
        // reporter created for it.
        eventReporter = QfqEventReporter.create(adSlot, 4, getAdInfo());
        // adCallback is reset before the request, and notifyEvent is then called on either show or
        // error.
        if (adCallback != null) {
            adCallback.reset();
        }
        // The listener reads the rewardVideoAD field when onADLoad fires, so the field is assigned
        // here before loadAD starts the request at the end.
        rewardVideoAD = new RewardVideoAD(getActivity(), getAdInfo().getAdId(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // There is no separate show step: the ad is shown on the current activity as soon
                // as it loads.
                rewardVideoAD.showAD(getActivity());
            }

            @Override
            public void onADShow() {
                if (adCallback != null) {
                    adCallback.notifyEvent();
                }
                dispatchAdEvent("QFQRewardVideoAd", "onAdShow", "");
                callback.onAdShow();
                // The channel show is reported with ad type 4, after the caller has received
                // onAdShow.
                reportChannelShow(getAdInfo().getChannel(), 4);
            }

            @Override
            public void onReward(Map<String, Object> map) {
                dispatchAdEvent("QFQRewardVideoAd", "onRewardVerify", "Verify");
                callback.onRewardVerify();
            }

            @Override
            public void onADClick() {
                dispatchAdEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                callback.onAdVideoBarClick();
            }

            @Override
            public void onVideoComplete() {
                dispatchAdEvent("QFQRewardVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onADClose() {
                dispatchAdEvent("QFQRewardVideoAd", "onAdClose", "");
                // The close carries no ad id and passes null.
                callback.onAdClose(null);
            }

            @Override
            public void onError(AdError adError) {
                if (adCallback != null) {
                    adCallback.notifyEvent();
                }
                dispatchAdEvent("QFQRewardVideoAd", "onError", adError.getErrorMsg());
                // The SDK's error message goes only into the dispatched event. The callback gets
                // code 3400 with a fixed message, the channel and the extra tag.
                callback.onError(3400, "激励视频异常", getAdInfo().getChannel(), getExtraTag());
            }
        });
        rewardVideoAD.loadAD();
    }
}
