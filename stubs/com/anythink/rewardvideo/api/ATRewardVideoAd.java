// Stand-in for the TopOn (AnyThink) SDK's ATRewardVideoAd: loads the reward video made from the placement id
// (or fails when that id is empty); ready once loaded, spent once shown; showing it starts, rewards, ends and
// closes. Each event goes to the listener set when it fires.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import standin.AdStandIn;

public class ATRewardVideoAd {

    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdStandIn.answer(placementId, () -> listener.onRewardedVideoAdFailed(
                new AdError(String.valueOf(AdStandIn.NO_SLOT_ID), AdStandIn.NO_SLOT_ID_MSG)), () -> {
            ready = true;
            listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        ATAdInfo adInfo = new ATAdInfo(placementId);
        AdStandIn.post(() -> listener.onRewardedVideoAdPlayStart(adInfo), () -> listener.onReward(adInfo),
                () -> listener.onRewardedVideoAdPlayEnd(adInfo), () -> listener.onRewardedVideoAdClosed(adInfo));
    }
}
