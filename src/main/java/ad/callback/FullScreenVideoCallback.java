/*
 * Receives either a loaded full-screen video ad or an error code with its message.
 */
package ad.callback;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * 全屏视频回调
 */
public interface FullScreenVideoCallback extends AdResult {
    void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    void onLoadError(int errorCode, String errorMsg);
}
