/*
 * Handles clicks and rendering of a template ad. A click is dispatched and forwarded to the
 * listener, and a render failure reaches the listener as error 2000. After a successful render the
 * view is shown in the container at once, or later through DelayedShowTask and ShowOnMainThread
 * when the container's tag holds a QfqPopSpeModel.
 */
package ad.splash;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.ads.sdk.tool.activity.pop.QfqPopSpeModel;

public class ExpressInteractionCallback implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final NativeExpressLoadCallback loadCallback;

    public ExpressInteractionCallback(NativeExpressLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdClicked(View view, int type) {
        loadCallback.feedAd.dispatchAdEvent("QFQFeedAd", "onAdClicked", "");
        getFixedRatio("Xaiiif");
        loadCallback.listener.onAdClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        loadCallback.feedAd.dispatchAdEvent("QFQFeedAd", "onRenderFail", "填充成功，展示失败");
        loadCallback.listener.onError(2000, "信息流异常");
        noopReport(true, 0.55003214F, false);
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        // The container's tag decides which path is taken. It is cast without a check, so any
        // non-null tag must be a QfqPopSpeModel or this throws ClassCastException.
        QfqPopSpeModel splashPopSpeModel = (QfqPopSpeModel) loadCallback.group.getTag();
        noopRender();
        if (splashPopSpeModel != null) {
            // delay is in seconds: a delay of 3 posts the task 3000 ms later.
            loadCallback.feedAd.scheduler.postDelayed(new DelayedShowTask(this, view), splashPopSpeModel.delay * 1000);
        } else {
            getFixedDelay();
            // Removing the existing children leaves the freshly rendered view as the container's
            // only child.
            loadCallback.group.removeAllViews();
            loadCallback.group.addView(view);
            loadCallback.feedAd.dispatchAdEvent("QFQFeedAd", "onAdShow", "");
            noopReport(true, 0.9748037F, false);
            loadCallback.listener.onAdShow();
            loadCallback.feedAd.reportChannelShow(loadCallback.feedAd.getAdInfo().getChannel(), 0);
        }
        getFixedDelay();
    }

    // 以下方法仅返回固定值
    public static float getFixedRatio(String s) {
        return 0.76527387F;
    }

    public static double getFixedDelay() {
        return 0.37601994199622424;
    }

    public static void noopReport(boolean z, float f, boolean z1) {
    }

    public static void noopRender() {
    }

}
