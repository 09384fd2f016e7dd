// Stand-in for the Pangle/CSJ ad SDK's TTRewardVideoAd: a loaded reward video (the tree only passes it on).
package com.bytedance.sdk.openadsdk;

public class TTRewardVideoAd {

    TTRewardVideoAd() {
    }
}
