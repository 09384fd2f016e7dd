/*
 * Shared base for channel ad adapters. The constructor stores the slot, ad info, fallback channel
 * tag and Activity, and creates a VideoWatchdog only when video is true. Subclasses assign
 * eventReporter before dispatching events, call reportChannelShow when an ad shows, and bracket
 * video requests with adCallback.reset and notifyEvent.
 */
package ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.device.AdSelector;
import app.device.ConditionGuard;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;

/**
 * 各渠道广告实现的基类：保存广告位、广告信息、备用渠道和页面，负责事件上报和展示计数
 */
public abstract class BaseAdAdapter {
    public final QfqAdSlot adSlot;
    /**
     * 由子类在请求或展示前创建
     */
    public QfqEventReporter eventReporter;
    /**
     * 视频广告的会话计时，只有视频广告才有
     */
    public VideoWatchdog adCallback;
    private final QfqAdInfo adInfo;
    private final String extraTag;
    private final Activity activity;

    public BaseAdAdapter(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity, boolean video) {
        this(adSlot, adInfo, null, activity, video);
    }

    /**
     * extraTag 为出错后可以改用的备用渠道
     */
    public BaseAdAdapter(QfqAdSlot adSlot, QfqAdInfo adInfo, String extraTag, Activity activity, boolean video) {
        this.adSlot = adSlot;
        this.adInfo = adInfo;
        this.extraTag = extraTag;
        this.activity = activity;
        if (video) {
            adCallback = new VideoWatchdog(getClass().getSimpleName());
        }
    }

    public QfqAdInfo getAdInfo() {
        return adInfo;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getExtraTag() {
        return extraTag;
    }

    public void dispatchAdEvent(String className, String methodName, String paramValue) {
        // eventReporter must already be assigned, otherwise this throws NullPointerException.
        eventReporter.clone().className(className).methodName(methodName).paramValue(paramValue).report();
    }

    /**
     * 记录一次展示，视频广告（激励、全屏）按类型累计次数
     */
    public void reportChannelShow(String channel, int adType) {
        // Only adType is used, so a banner show (type 2) or a feed show (type 0) also increments
        // the count for its type.
        AdSelector.incrementVideoCount(adType);
    }

    /**
     * 自有广告接口的地址，为空时使用默认服务器
     */
    public String resolveChannel() {
        // FeedAdAdapter passes this value to ApiClient.get as the server argument.
        return null;
    }

    /**
     * 视频广告从发起到第一个回调的计时：reset 开始，notifyEvent 结束，超时只记录日志
     */
    public static class VideoWatchdog {
        private static final long TIMEOUT = 30000L;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable timeout;

        public VideoWatchdog(String tag) {
            // The tag is the concrete subclass's simple name, supplied by the BaseAdAdapter
            // constructor.
            timeout = () -> ConditionGuard.applyDisabled(tag, "video timeout");
        }

        public void reset() {
            // Removing first keeps at most one timeout pending, so a second reset restarts the 30
            // s window instead of firing twice.
            handler.removeCallbacks(timeout);
            handler.postDelayed(timeout, TIMEOUT);
        }

        public void notifyEvent() {
            handler.removeCallbacks(timeout);
        }
    }
}
