/*
 * Receives either a loaded reward video ad or an error code with its message.
 */
package ad.callback;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * 激励视频回调
 */
public interface RewardVideoCallback extends AdResult {
    void onRewardVideoAdLoad(TTRewardVideoAd ad);
    void onLoadError(int errorCode, String errorMsg);
}
