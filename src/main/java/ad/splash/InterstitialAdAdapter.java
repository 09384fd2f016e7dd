/*
 * Wraps an ATInterstitial full-screen ad behind the app's InterstitialAd and AdShowable interfaces
 * and routes both loading and showing through an AdCache keyed by channel, ad type 5 and ad id.
 * setAdListener2 passes this adapter to the cache's requestAd, and loadAd creates, listens to and
 * loads a new ATInterstitial, reporting a ready ad or a 12300 error to the cache's callback.
 * showAd(callback) queues a show with the cache; the two-argument showAd then swaps in the
 * listener from createListener, which reports show, click, close and video errors to the caller.
 * stopTimer notifies the inherited adCallback and is reached from a load failure and from every
 * call of the two-argument showAd.
 */
package ad.splash;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;

import ad.callback.LoadCallback;
import app.device.AdSelector;
import app.device.DeviceUtils;
import app.device.ConditionGuard;
import app.ad.sdk.core.AdShowable;
import app.ad.sdk.core.InterstitialAd;
import app.ad.sdk.core.InterstitialAd.FullScreenVideoAdCallback;

/**
 * 全屏视频广告实现类（使用缓存机制）
 */
public class InterstitialAdAdapter extends BaseAdAdapter implements InterstitialAd, AdShowable, AdCache.AdDelegate<ATInterstitial, FullScreenVideoAdCallback> {

    /**
     * The cache is built in the constructor; setAdListener2 and showAd(callback) both hand this
     * adapter to it.
     */
    public AdCache loader;
    /**
     * Holds the most recent ad created by loadAd; the load listener reads this field, not a local,
     * when it checks readiness.
     */
    public ATInterstitial interstitial;

    public InterstitialAdAdapter(QfqAdSlot adSlot, QfqAdInfo adInfo, String adLoadId, Activity activity) {
        super(adSlot, adInfo, adLoadId, activity, true);
        
        // 初始化事件上报器
        this.eventReporter = QfqEventReporter.create(adSlot, 5, getAdInfo());
        
        // 初始化缓存加载器
        String channel = getAdInfo().getChannel();
        // A null ad id becomes "" so the AdCache key is never built from null.
        String adId = getAdInfo().getAdId();
        if (adId == null) {
            adId = "";
        }
        this.loader = new AdCache<>(channel, 5, adId);
    }

    /**
     * Static form of stopTimer, called from the anonymous load listener on failure.
     */
    public static void cancelTimer(InterstitialAdAdapter adapter) {
        adapter.stopTimer();
    }

    @Override
    public void setAdListener2(@NonNull LoadCallback listener) {
        // 使用缓存机制请求广告
        loader.requestAd(this, listener);
    }

    @Override
    public void reportError(int errCode, String errMsg, FullScreenVideoAdCallback callback) {
        // The event is dispatched before the callback, so it goes out even when callback is null;
        // the callback always receives 12500 whatever errCode is, and both callers here pass
        // 12500.
        dispatchAdEvent("QFQFullScreenVideoAd", "onError", errMsg);

        // 通知错误
        if (callback != null) {
            callback.onError(12500, errMsg);
        }
    }

    @Override
    public void showAd(FullScreenVideoAdCallback callback) {
        // adCallback starts timing before the show request is queued.
        if (this.adCallback != null) {
            this.adCallback.reset();
        }

        // 通过缓存加载器展示广告
        loader.queueRequest(this, callback);
    }

    /**
     * showAd(ATInterstitial, ...) installs this listener in place of the load listener. Load events that
     * arrive after that point have no handler here.
     */
    public final ATInterstitialExListener createListener(final FullScreenVideoAdCallback callback) {
        return new ATInterstitialExListener() {

            // Video start, video end, deeplink and download-confirm events are ignored while
            // showing.
            @Override
            public void onInterstitialAdVideoStart(ATAdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isDeeplink) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkInfo) {

            }


            @Override
            public void onInterstitialAdLoadFail(AdError adError) {

            }

            @Override
            public void onInterstitialAdLoaded() {
                ConditionGuard.applyDisabled("InteractionAd_TAG", "onInterstitialAdLoaded");

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                // The SDK's code and full error info are packed into one message that goes to the
                // log and then to reportError.
                String msg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                ConditionGuard.applyDisabled("QfqAdInfo", "msg:" + msg);

                reportError(12500, msg, callback);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo adInfo) {
                // On show, the order is: log, update the reporter's platform data, dispatch
                // onAdShow, raise the type-5 video count, then tell the caller.
                ConditionGuard.applyDisabled("QfqAdInfo", "fullscreen:" + adInfo);
                ConditionGuard.applyDisabled("QfqAdInfo", "fullscreen adcode:" + adSlot.getAdCode() + " code:" + getAdInfo().getAdId());
                // When adInfo is null, the reporter keeps its existing platform and code id.
                if (adInfo != null) {
                    // 计算广告源代码和广告位ID
                    String adCode = DeviceUtils.getAdSourceCode(adInfo.getNetworkFirmId());
                    // A network that DeviceUtils cannot map to a non-empty source code leaves the
                    // reporter unchanged.
                    if (!DeviceUtils.isNullOrEmpty(adCode)) {
                        eventReporter.platform(adCode)
                                .codeId(adInfo.getNetworkPlacementId())  // 设置广告位ID
                                .extValue("top_un");
                    }

                }

                // 广告展示事件
                dispatchAdEvent("QFQFullScreenVideoAd", "onAdShow", "");

                // 增加展示计数
                AdSelector.incrementVideoCount(5);

                // 广告展示事件
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo adInfo) {
                // 广告点击事件
                dispatchAdEvent("QFQFullScreenVideoAd", "onAdClicked", "");

                // 视频条点击回调
                if (callback != null) {
                    callback.onAdVideoBarClick();
                }
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo adInfo) {
                // 广告关闭事件
                if (callback != null) {
                    // Close reports this adapter's configured ad id, not the network placement id
                    // seen in onInterstitialAdShow.
                    callback.onAdClose(getAdInfo().getAdId());
                }
            }

        };
    }


    @Override
    public void loadAd(final AdCache.AdLoadCallback<ATInterstitial> callback) {
        // Each call makes a new ATInterstitial and overwrites the field; the readiness check and
        // onSuccess both use the field.
        interstitial = new ATInterstitial(getActivity(), getAdInfo().getAdId());
        interstitial.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // A loaded event without a ready ad is turned into a 12300 error, so this path
                // hands the cache only ready ads.
                if (interstitial != null && interstitial.isAdReady()) {
                    if (callback != null) {
                        callback.onSuccess(getAdInfo().getAdId(), interstitial);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(12300, "QFQInteractionAd Not Ready Error");
                    }
                }
            }

            // Only the failure path calls stopTimer here; after a successful load the two-argument
            // showAd calls it instead.
            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // 取消定时器
                cancelTimer(InterstitialAdAdapter.this);

                if (callback != null) {
                    String errorMessage = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                    callback.onError(12300, errorMessage);
                }
            }

            // During loading only the loaded and load-fail events matter; the rest do nothing
            // until createListener's listener replaces this one.
            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isDeeplink) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkInfo) {

            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }
        });
        // load() runs after the listener is set, so the load result reaches the listener above.
        interstitial.load();
    }

    @Override
    public void showAd(ATInterstitial cachedAd, FullScreenVideoAdCallback callback) {
        // 停止定时器
        stopTimer();

        // The cached ad is checked again with isAdReady because it may have been held since
        // loading; an ad that is not ready becomes a 12500 error through reportError.
        if (cachedAd != null && cachedAd.isAdReady()) {
            // Replacing the listener before show sends show, click and close events to this call's
            // callback.
            cachedAd.setAdListener(createListener(callback));
            cachedAd.show(getActivity());
        } else {
            String errorMsg = "ATInterstitial is not isReady";
            reportError(12500, errorMsg, callback);
        }
    }

    /**
     * 停止定时器
     */
    public final void stopTimer() {
        // adCallback comes from BaseAdAdapter and may be null, in which case stopTimer does
        // nothing.
        if (this.adCallback != null) {
            this.adCallback.notifyEvent();
        }
    }
}
