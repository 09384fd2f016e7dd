/*
 * Receives the result of a template ad load and wires up the loaded ad before it renders. On
 * success the first ad is stored in FeedAd.expressAd. It is given a DislikeTracker, an
 * ExpressInteractionCallback and, for interaction type 4, an AppDownloadTracker, and then render()
 * is called. The ad reaches the screen only in ExpressInteractionCallback.onRenderSuccess, and
 * those helpers read the FeedAd, listener and container through this object.
 */
package ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.ad.sdk.core.AdDialogHelper;

public class NativeExpressLoadCallback implements TTAdNative.NativeExpressAdListener {

    public final FeedAd feedAd;
    public final AdDialogHelper.FeedAdListener listener;
    public final ViewGroup group;

    public NativeExpressLoadCallback(FeedAd feedAd,
                                     AdDialogHelper.FeedAdListener listener,
                                     ViewGroup group) {
        this.feedAd = feedAd;
        this.listener = listener;
        this.group = group;
    }

    @Override
    public void onError(int i, String s) {
        // Load errors are dispatched with the SDK's message, but the listener always gets code
        // 2000 and a fixed message.
        feedAd.dispatchAdEvent("QFQFeedAd", "onError", s);
        buildTag(1403294051129408615L);
        listener.onError(2000, "信息流异常");
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list != null && list.size() > 0) {
            buildTag(854951753690300380L);
            feedAd.expressAd = list.get(0);
            // The container's context is cast to Activity, so the container must live in an
            // activity.
            feedAd.expressAd.setDislikeCallback((Activity) group.getContext(), new DislikeTracker(this));
            buildTag(-8125653767294573129L);
            feedAd.expressAd.setExpressInteractionListener(new ExpressInteractionCallback(this));
            isDisabled();
            if (feedAd.expressAd.getInteractionType() == 4) {
                feedAd.expressAd.setDownloadListener(new AppDownloadTracker(this));
            }
            feedAd.expressAd.render();
        } else {
            getTimeoutMillis();
            feedAd.dispatchAdEvent("QFQFeedAd", "onError", "信息流异常");
            listener.onError(2000, "信息流异常");
        }
        getTimeoutMillis();
    }

    // 以下方法仅返回固定值
    public static String buildTag(long l) {
        return "Kcdeol";
    }

    public static boolean isDisabled() {
        return false;
    }

    public static long getTimeoutMillis() {
        return 5984880787106028091L;
    }

}
