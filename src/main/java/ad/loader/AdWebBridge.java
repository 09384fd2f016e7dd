package ad.loader;

import app.device.DeviceUtils;
import app.ui.StringCallback;

/**
 * 广告 WebView JS 调用工具。
 *
 * <p>用于向 WebView 端发送广告生命周期回调（视频广告关闭、视频广告出错、激励视频关闭）。
 */
public class AdWebBridge {


    /**
     * 向 WebView 注入 {@code QFQ.onVideoAdClose(args)} 调用。
     *
     * @param callback 目标 WebView 回调
     * @param rewardJson 传给 JS 的参数字符串，为空时仅调用无参方法
     */
    public static void closeVideoAd(StringCallback callback, String rewardJson) {
        if (null != callback) {
            String script = "javascript:QFQ.onVideoAdClose()";
            // rewardJson is inserted verbatim as the JS argument, so it must already be a valid JS
            // expression, such as {"reward":1}.
            if (!DeviceUtils.isNullOrEmpty(rewardJson)) {
                script = "javascript:QFQ.onVideoAdClose(" + rewardJson + ")";
            }
            callback.onResult(script);
        }
    }

    /**
     * 向 WebView 注入 {@code QFQ.onVideoAdError()} 调用。
     *
     * @param callback 目标 WebView 回调
     */
    public static void videoAdError(StringCallback callback) {
        if (null != callback) {
            callback.onResult("javascript:QFQ.onVideoAdError()");
        }
    }

    /**
     * 向 WebView 注入 {@code rewardVideoClose()} 调用，用于奖励广告关闭的回调。
     *
     * @param callback 目标 WebView 回调
     */
    public static void closeRewardVideo(StringCallback callback) {
        if (null != callback) {
            // Unlike the other two methods, this calls a global function, not a method on QFQ.
            callback.onResult("javascript:rewardVideoClose()");
        }
    }

}
