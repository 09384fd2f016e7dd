// Stand-in for the Tencent GDT ad SDK's RewardVideoAD: loads the reward video made from the slot id (or fails
// when that id is empty); showing it shows, rewards, completes and closes.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.Collections;

import standin.AdStandIn;

public class RewardVideoAD {

    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdStandIn.answer(posId, () -> listener.onError(new AdError(AdStandIn.NO_SLOT_ID, AdStandIn.NO_SLOT_ID_MSG)),
                listener::onADLoad);
    }

    public void showAD(Activity activity) {
        AdStandIn.post(listener::onADShow, () -> listener.onReward(Collections.emptyMap()),
                listener::onVideoComplete, listener::onADClose);
    }
}
