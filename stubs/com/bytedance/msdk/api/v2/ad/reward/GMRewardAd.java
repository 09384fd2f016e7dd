// Stand-in for the GroMore mediation SDK's GMRewardAd: loads (then caches) a reward video; showing it
// shows, verifies the reward, completes and closes.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd extends GMBaseAd {

    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        load(callback::onRewardVideoLoadFail, callback::onRewardVideoAdLoad, callback::onRewardVideoCached);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        show(() -> listener.onRewardedAdShow(), () -> listener.onRewardVerify(new RewardItem()),
                () -> listener.onVideoComplete(), () -> listener.onRewardedAdClosed());
    }
}
