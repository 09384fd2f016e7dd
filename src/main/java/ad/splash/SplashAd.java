/*
 * Loads a Pangle (TTAdNative) splash ad into a caller-supplied container and relays its lifecycle
 * to a SplashAdCallback and to dispatchAdEvent. show checks that the ad manager exists and that
 * the container is visible, then requests one ad built by buildSlot. A load error or timeout
 * re-enters show through showDefault until retryCount reaches maxRetries, and after that the error
 * goes to the caller. A loaded ad replaces the container's children, and its download and
 * interaction listeners forward events. The retryCount and shown fields are shared by every
 * attempt on one instance.
 */
package ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import ad.mediation.sdk.core.AdInstance;
import sdk.ad.core.main.config.AdSdkManager;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;

/**
 * One instance handles one splash placement, and its fields carry state across retried show calls.
 */
public class SplashAd extends BaseAdAdapter implements AdInstance {
    /**
     * Set by the first onAdShow so that callback.onAdShow fires at most once for this instance.
     */
    public boolean shown = false;
    /**
     * Incremented before each retry check, so it counts the attempts that have failed so far.
     */
    public int retryCount;
    public int maxRetries;

    /**
     * With retryCount 0 and maxRetries 2, a failed first load retries once and a second failure
     * reports the error.
     */
    public SplashAd(QfqAdSlot mAdSlot, QfqAdInfo mAdInfo, String mTagId, Activity mContext) {
        super(mAdSlot, mAdInfo, mTagId, mContext,false);
        retryCount = 0;
        maxRetries = 2;
    }
    /**
     * Each call, including retries, builds a new eventReporter and repeats both precondition
     * checks, so a retry can still end in an early onError.
     */
    @Override
    public void show(ViewGroup container, @NonNull SplashAdCallback callback, boolean AdsDelay) {
        eventReporter = QfqEventReporter.create(adSlot, 1, getAdInfo());
        if (AdSdkManager.getInstance().getAdManager() == null) {
            dispatchAdEvent("QFQSplashAd", "onError", "qfq尚未初始化");
            callback.onError(2100, "启动图异常",getExtraTag());
            return;
        }

        // Anything other than VISIBLE, whether INVISIBLE or GONE, fails fast with code 2100 before
        // any ad request is made.
        if (container.getVisibility() != View.VISIBLE) {
            dispatchAdEvent("QFQSplashAd", "onError", "容器view不可见");
            callback.onError(2100, "启动图容器必须可见",getExtraTag());
            return;
        }

        TTAdNative ttAdNative = AdSdkManager.getInstance().getAdManager().createAdNative(getActivity());
        dispatchAdEvent("QFQSplashAd", "OnAdRequest", "");
        // The 5000 is the load timeout passed to the SDK. Either onError or onTimeout may drive
        // the shared retry counter.
        ttAdNative.loadSplashAd(buildSlot(adSlot,getAdInfo().getAdId()), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                String errorMsg = "times(" + retryCount + ")" + message;
                dispatchAdEvent("QFQSplashAd", "onError", errorMsg);
                // Trace: the first failure sends "times(0)…", moves the count to 1, and 1 < 2
                // retries. The second sends "times(1)…", moves it to 2, and stops.
                if (++retryCount < maxRetries) {
                    showDefault(container, callback);
                } else {
                    // The final error is posted through the container's message queue and is
                    // called directly only when there is no container.
                    if (container != null) {
                        container.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(2100, errorMsg, getExtraTag());
                            }
                        });
                    } else {
                        callback.onError(2100, errorMsg, getExtraTag());
                    }
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                // A null ad is reported right away and never retried, unlike load errors and
                // timeouts.
                if (ttSplashAd == null) {
                    dispatchAdEvent("QFQSplashAd", "onError", "广告为空");
                    callback.onError(2100, "启动图异常", getExtraTag());
                    return;
                }
                //把SplashView 添加到ViewGroup中
                container.removeAllViews();
                // Earlier children were cleared just before, so the container ends up holding only
                // the splash view.
                View splashView = ttSplashAd.getSplashView();
                container.addView(splashView);
                // Idle and active-progress callbacks are ignored. Only pause, failure, finish and
                // install are reported, with byte counts and names comma-joined.
                ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        dispatchAdEvent("QFQSplashAd", "onDownloadPaused", String.format("%d,%d,%s,%s", totalBytes, currBytes, fileName, appName));
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        dispatchAdEvent("QFQSplashAd", "onDownloadFailed", String.format("%d,%d,%s,%s", totalBytes, currBytes, fileName, appName));
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        dispatchAdEvent("QFQSplashAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        dispatchAdEvent("QFQSplashAd", "onInstalled", String.format("%s,%s", fileName, appName));
                    }
                });
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        dispatchAdEvent("QFQSplashAd", "onAdClicked", type + "");
                        callback.onAdClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        dispatchAdEvent("QFQSplashAd", "onAdShow", type + "");
                        // Every show event is dispatched and reported to the channel, but the
                        // caller hears about the first one only.
                        if (!shown) {
                            callback.onAdShow();
                            shown = true;
                        }
                        reportChannelShow(getAdInfo().getChannel(), 1);
                    }

                    @Override
                    public void onAdSkip() {
                        dispatchAdEvent("QFQSplashAd", "onAdSkip", "");
                        callback.onAdSkip();
                    }

                    @Override
                    public void onAdTimeOver() {
                        dispatchAdEvent("QFQSplashAd", "onAdTimeOver", "");
                        // The ad running its full time is passed to the caller as onTimeout, which
                        // is a different case from the load timeout handled below.
                        callback.onTimeout();
                    }
                });

            }

            @Override
            public void onTimeout() {
                // A timeout uses the same counter and limit as onError, but its final error is
                // delivered on the calling thread instead of being posted.
                String errorMsg = "times(" + retryCount + ")csj启动图广告加载超时";
                dispatchAdEvent("QFQSplashAd", "onError", errorMsg);
                if (++retryCount < maxRetries) {
                    showDefault(container, callback);
                } else
                    callback.onError(2100, errorMsg,getExtraTag());
            }
        }, 5000);
    }

    /**
     * Requests one 1080×1920 ad. Download type is 0 when getAdPopConfirm() returns 0 and 1 for any
     * other value, and the user id comes from the caller's slot.
     */
    public final AdSlot buildSlot(QfqAdSlot qfqAdSlot,String codeId) {
        return new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(1080, 1920)
                .setMediaExtra("media_extra")
                .setSupportDeepLink(true)
                .setOrientation(1)
                .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1)
                .setUserID(qfqAdSlot.getUserId()).build();
    }

    /**
     * Retry entry point that re-runs show with the same container and callback and with AdsDelay
     * false.
     */
    public void showDefault(ViewGroup container, @NonNull SplashAdCallback callback) {
        show(container, callback, false);
    }
}
