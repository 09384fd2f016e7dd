/*
 * Loads and shows AnyThink reward videos through an AdCache keyed with ad type 4. setAdListener2
 * preloads through requestAd, and setAdListener resets adCallback and queues a show through
 * queueRequest. The loader calls back into loadAd, which builds an ATRewardVideoAd whose listener
 * reports load results, and then into showAd, which swaps in a listener bound to the show callback
 * before showing. Errors reach the caller through reportError with code 12400, the channel and the
 * extra tag.
 */
package ad.splash;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import ad.callback.LoadCallback;
import app.ad.sdk.core.AdShowable;
import app.ad.sdk.core.FeedAd;
import app.device.AdSelector;
import app.device.DeviceUtils;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;

/**
 * TopOn 激励视频，经 AdCache 预加载和展示
 */
public class TopOnRewardVideoAd extends BaseAdAdapter implements FeedAd, AdShowable, AdCache.AdDelegate<ATRewardVideoAd, FeedAd.RewardAdCallback> {
    /**
     * Preload and show both go through this loader, which is built from the channel, type 4 and
     * the ad id.
     */
    public AdCache<ATRewardVideoAd, RewardAdCallback> loader;

    public TopOnRewardVideoAd(QfqAdSlot adSlot, QfqAdInfo adInfo, String extraTag, Activity activity) {
        super(adSlot, adInfo, extraTag, activity, true);
        // The reporter is created once here and shared by every later show of this instance.
        eventReporter = QfqEventReporter.create(adSlot, 4, getAdInfo());
        String adId = getAdInfo().getAdId();
        // A null ad id is replaced by "" for the loader key.
        loader = new AdCache<>(getAdInfo().getChannel(), 4, adId == null ? "" : adId);
    }

    @Override
    public void setAdListener2(@NonNull LoadCallback callback) {
        loader.requestAd(this, callback);
    }

    @Override
    public void setAdListener(@NonNull RewardAdCallback callback) {
        if (adCallback != null) {
            adCallback.reset();
        }
        loader.queueRequest(this, callback);
    }

    @Override
    public void loadAd(AdCache.AdLoadCallback<ATRewardVideoAd> callback) {
        dispatchAdEvent("QFQRewardVideoAd", "OnAdRequest", "");
        ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(getActivity(), getAdInfo().getAdId());
        // This listener holds only loadCallback. The show callback stays null until showAd sets a
        // second listener.
        rewardVideoAd.setAdListener(createListener(rewardVideoAd, callback, null));
        rewardVideoAd.load();
    }

    @Override
    public void showAd(ATRewardVideoAd rewardVideoAd, RewardAdCallback callback) {
        // notifyEvent runs before the readiness check, so it fires even when the ad turns out not
        // to be ready.
        if (adCallback != null) {
            adCallback.notifyEvent();
        }
        // A null or not-ready ad is reported as 12400 and is not shown.
        if (rewardVideoAd == null || !rewardVideoAd.isAdReady()) {
            reportError(12400, "ATRewardVideoAd is not isReady", callback);
            return;
        }
        // 缓存的广告可能由别的实例加载，展示前换成这次的回调
        rewardVideoAd.setAdListener(createListener(rewardVideoAd, null, callback));
        rewardVideoAd.show(getActivity());
    }

    /**
     * 加载结果交给 loadCallback，展示后的事件交给 callback
     */
    public final ATRewardVideoListener createListener(ATRewardVideoAd rewardVideoAd, AdCache.AdLoadCallback<ATRewardVideoAd> loadCallback, RewardAdCallback callback) {
        // Each listener serves one phase: load events use loadCallback and play events use
        // callback, and the other one is null depending on where the listener was created.
        return new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                loadCallback.onSuccess(getAdInfo().getAdId(), rewardVideoAd);
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                loadCallback.onError(12400, String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo()));
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
                // Platform and placement id go into the reporter only when the network firm id
                // maps to a non-empty source code. The show is dispatched either way.
                String adCode = DeviceUtils.getAdSourceCode(adInfo.getNetworkFirmId());
                if (!DeviceUtils.isNullOrEmpty(adCode)) {
                    eventReporter.platform(adCode).codeId(adInfo.getNetworkPlacementId()).extValue("top_un");
                }
                dispatchAdEvent("QFQRewardVideoAd", "onAdShow", "");
                // The video count for type 4 is incremented on each play start.
                AdSelector.incrementVideoCount(4);
                callback.onAdShow();
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
                dispatchAdEvent("QFQRewardVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
                // Play failures go through reportError, which skips a null callback and dispatches
                // the SDK's full error info.
                reportError(12400, adError.getFullErrorInfo(), callback);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                dispatchAdEvent("QFQRewardVideoAd", "onAdClose", "");
                // The close carries this adapter's ad id.
                callback.onAdClose(getAdInfo().getAdId());
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
                dispatchAdEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                callback.onAdVideoBarClick();
            }

            @Override
            public void onReward(ATAdInfo adInfo) {
                dispatchAdEvent("QFQRewardVideoAd", "onRewardVerify", "Verify");
                callback.onRewardVerify();
            }
        };
    }

    @Override
    public void reportError(int code, String msg, RewardAdCallback callback) {
        dispatchAdEvent("QFQRewardVideoAd", "onError", msg);
        if (callback != null) {
            // The code is forwarded unchanged. Every call in this class passes 12400.
            callback.onError(code, msg, getAdInfo().getChannel(), getExtraTag());
        }
    }
}
