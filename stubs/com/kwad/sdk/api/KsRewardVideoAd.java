// Stand-in for the Kuaishou ad SDK's KsRewardVideoAd: enabled once loaded; showing it spends it, and it
// starts, verifies the reward, ends and is dismissed.
package com.kwad.sdk.api;

import android.app.Activity;

import standin.AdStandIn;

public class KsRewardVideoAd {

    private boolean enabled = true;
    private RewardAdInteractionListener listener;

    KsRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onVideoSkipToEnd(long playDuration);

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }

    public boolean isAdEnable() {
        return enabled;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        enabled = false;
        AdStandIn.post(() -> listener.onVideoPlayStart(), () -> listener.onRewardVerify(),
                () -> listener.onVideoPlayEnd(), () -> listener.onPageDismiss());
    }
}
