/*
 * Runs on the UI thread after the delay and shows the rendered express view. It replaces the
 * container's content with the view, then dispatches onAdShow, notifies the listener and reports a
 * channel show, the same steps ExpressInteractionCallback takes when no delay applies.
 */
package ad.splash;

public class ShowOnMainThread implements Runnable {

    public final DelayedShowTask delayedTask;

    public ShowOnMainThread(DelayedShowTask delayedTask) {
        this.delayedTask = delayedTask;
    }

    @Override
    public void run() {
        delayedTask.interactionCallback.loadCallback.group.removeAllViews();
        constantId("Yesrgaw");
        delayedTask.interactionCallback.loadCallback.group.addView(delayedTask.view);
        delayedTask.interactionCallback.loadCallback.feedAd.dispatchAdEvent("QFQFeedAd", "onAdShow", "");
        delayedTask.interactionCallback.loadCallback.listener.onAdShow();
        constantCode(0.6497085F, 0.34815657F, 0.2279939830289296);
        delayedTask.interactionCallback.loadCallback.feedAd.reportChannelShow(delayedTask.interactionCallback.loadCallback.feedAd.getAdInfo().getChannel(), 0);
    }

    // 以下方法仅返回固定值
    public static int constantCode(float f, float f1, double d) {
        return 1317028232;
    }

    public static int constantId(String s) {
        return -1506036326;
    }
}
