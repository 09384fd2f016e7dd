// Stand-in for the GroMore mediation SDK's GMRewardedAdListener: a shown reward video's events.
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

public interface GMRewardedAdListener {

    void onRewardedAdShow();

    void onRewardClick();

    void onRewardVerify(RewardItem rewardItem);

    void onVideoComplete();

    void onVideoError();

    void onRewardedAdClosed();

    void onSkippedVideo();

    void onRewardedAdShowFail(AdError adError);
}
