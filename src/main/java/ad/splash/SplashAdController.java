/*
 * Shows a com.qq.e splash ad inside a container the caller supplies. show first checks that the
 * container is visible, then builds a SplashAD with a 5000 value, and fetchAndShowIn loads and
 * displays the ad in one step. SDK events are dispatched under "QFQSplashAd" and forwarded to the
 * callback, and errors reach it as code 3100. The shouldCache flag is not read.
 */
package ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import ad.mediation.sdk.core.AdInstance;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;

/**
 * 广点通开屏
 */
public class SplashAdController extends BaseAdAdapter implements AdInstance {
    public SplashAD splashAD;

    public SplashAdController(QfqAdSlot adSlot, QfqAdInfo adInfo, String extraTag, Activity activity) {
        super(adSlot, adInfo, extraTag, activity, false);
    }

    @Override
    public void show(ViewGroup container, @NonNull SplashAdCallback callback, boolean shouldCache) {
        // The reporter is created with ad type 1 before the visibility check, so a rejected
        // request still has one.
        eventReporter = QfqEventReporter.create(adSlot, 1, getAdInfo());
        // GONE and INVISIBLE containers are both rejected before any SDK call.
        if (container.getVisibility() != View.VISIBLE) {
            dispatchAdEvent("QFQSplashAd", "onError", "容器view不可见");
            callback.onError(3100, "启动图容器必须可见", getExtraTag());
            return;
        }
        // The request event is dispatched only once the container check has passed.
        dispatchAdEvent("QFQSplashAd", "OnAdRequest", "");
        splashAD = new SplashAD(getActivity(), getAdInfo().getAdId(), new SplashADListener() {
            @Override
            public void onADDismissed() {
                // The SDK's dismiss is dispatched as onAdTimeOver and forwarded as onTimeout.
                dispatchAdEvent("QFQSplashAd", "onAdTimeOver", "");
                callback.onTimeout();
            }

            @Override
            public void onNoAD(AdError adError) {
                dispatchAdEvent("QFQSplashAd", "onError", adError.getErrorMsg());
                callback.onError(3100, "启动图异常", getExtraTag());
            }

            @Override
            public void onADClicked() {
                dispatchAdEvent("QFQSplashAd", "onAdClicked", "");
                callback.onAdClicked();
            }

            @Override
            public void onADExposure() {
                dispatchAdEvent("QFQSplashAd", "onAdShow", "");
                callback.onAdShow();
                // The channel show is reported with ad type 1, after the caller has received
                // onAdShow.
                reportChannelShow(getAdInfo().getChannel(), 1);
            }
        }, 5000);
        // splashAD is assigned first, and this single call then loads the ad and shows it in the
        // container.
        splashAD.fetchAndShowIn(container);
    }
}
