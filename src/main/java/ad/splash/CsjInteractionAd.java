/*
 * Loads and shows one interstitial express ad through the ad SDK's TTAdNative loader. show creates
 * the loader on first use and builds a fresh event reporter. It calls loadAd only when the ad
 * info's render type is 1. loadAd builds the request with buildAdSlot, keeps the first returned ad
 * in expressAd, attaches listeners through bindInteractionListener and then calls render. The ad
 * is displayed only from the render-success callback, and on dismissal the stored ad is destroyed
 * before the callback is told. Load, render and download events go to dispatchAdEvent under the
 * "QFQInteractionAd" tag.
 */
package ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.ad.sdk.core.InteractionAd;
import sdk.ad.core.main.config.AdSdkManager;
import app.device2.DisplayUtils;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;

/**
 * 穿山甲插屏
 */
public class CsjInteractionAd extends BaseAdAdapter implements InteractionAd {
    /**
     * Set in onNativeExpressAdLoad and read by the render-success and dismiss callbacks, so a
     * later load replaces the ad those callbacks act on.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Created the first time show runs and reused by every later show; loadAd dereferences it, so
     * loadAd must not run before show.
     */
    public TTAdNative adNative;

    public CsjInteractionAd(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);
    }

    @Override
    public void show(ViewGroup container, @NonNull InteractionAdCallback callback) {
        if (adNative == null) {
            adNative = AdSdkManager.getInstance().getAdManager().createAdNative(getActivity());
        }
        // Rebuilt on every call to show, replacing any reporter from an earlier show.
        eventReporter = QfqEventReporter.create(adSlot, 3, getAdInfo());
        int renderType = getAdInfo().getRenderType();
        // Only render type 1 is handled; any other value fails at once with code 2301 and sends no
        // request.
        if (renderType == 1) {
            loadAd(callback);
        } else {
            callback.onError(2301, "渲染方式异常");
        }
    }

    /**
     * The result arrives asynchronously. An SDK load error, an empty result and a render failure
     * all reach the callback as code 2300.
     */
    public final void loadAd(InteractionAdCallback callback) {
        AdSlot adSlot = buildAdSlot(this.adSlot, getAdInfo().getAdId());
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The SDK's own error code is dropped: the message goes to event dispatch and to
                // the callback under 2300.
                dispatchAdEvent("QFQInteractionAd", "onError", message);
                callback.onError(2300, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as a failure; only the first ad is used, matching
                // the ad count of 1 in the slot.
                if (ads == null || ads.size() == 0) {
                    callback.onError(2300, "插屏广告异常");
                    return;
                }

                expressAd = ads.get(0);
                // Listeners are attached before render so that the render-success and render-fail
                // callbacks have a receiver.
                bindInteractionListener(expressAd, callback);
                expressAd.render();
            }
        });
    }

    /**
     * The express view width is the screen width minus 20dp on each side, converted back to dp;
     * the height depends on the slot's interaction type.
     */
    public final AdSlot buildAdSlot(QfqAdSlot adSlot, String codeId) {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0
                        ? 0 : 1)
                .setSupportDeepLink(true)
        ;
        int screenWidth = DisplayUtils.getScreenWidth(getActivity());
        int margin = DisplayUtils.dpToPx(getActivity(), 20.0F);
        // For example, a 1080px screen at density 3 gives a 60px margin, so 1080 - 120 = 960px,
        // which is 320dp.
        int realWidth = DisplayUtils.px2dp(getActivity(), (screenWidth - margin * 2));

        // 按插屏类型设置模板尺寸
        if (adSlot.getInteractionType() == 2) {
            // Type 2 is a 2:3 portrait box. Integer division runs first, so a width of 320 gives
            // 320 / 2 * 3 = 480, and 321 also gives 480.
            builder.setExpressViewAcceptedSize(realWidth, realWidth / 2 * 3);
        } else if (adSlot.getInteractionType() == 1) {
            // Type 1 is a square box.
            builder.setExpressViewAcceptedSize(realWidth, realWidth);
        } else if (adSlot.getInteractionType() == 3) {
            // Type 3 is a 3:2 landscape box: 320 / 3 = 106, then 106 * 2 = 212.
            builder.setExpressViewAcceptedSize(realWidth, realWidth / 3 * 2);
        }
        // For any other interaction type no express view size is set on the request.
        return builder.build();
    }

    public final void bindInteractionListener(TTNativeExpressAd ad, InteractionAdCallback callback) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                // This destroys the stored expressAd rather than the parameter; they are the same
                // object unless a later load has replaced expressAd.
                if (expressAd != null) {
                    expressAd.destroy();
                }

                callback.onDismiss();
            }

            @Override
            public void onAdClicked(View view, int type) {
                dispatchAdEvent("QFQInteractionAd", "onAdClicked", "");
                callback.onAdClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                dispatchAdEvent("QFQInteractionAd", "onAdShow", "");
                callback.onAdShow();
            }

            // The ad is shown on the adapter's activity once its view has rendered.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // 渲染成功后展示广告
                expressAd.showInteractionExpressAd(getActivity());
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                dispatchAdEvent("QFQInteractionAd", "onRenderFail", msg);
                // The caller gets a fixed message saying the ad was filled but could not be shown;
                // the SDK's message goes only to event dispatch.
                callback.onError(2300, "填充成功，展示失败");
            }
        });

        int mInteractionType = ad.getInteractionType();
        // Only ads whose interaction type is 4 get a download listener.
        if (mInteractionType == 4) {
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    // Download events report only "fileName,appName"; byte counts are dropped, and
                    // the idle, active and paused callbacks do nothing.
                    dispatchAdEvent("QFQInteractionAd", "onDownloadFailed", String.format("%s,%s", fileName, appName));
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    dispatchAdEvent("QFQInteractionAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    dispatchAdEvent("QFQInteractionAd", "onInstalled", String.format("%s,%s", fileName, appName));
                }
            });
        }
    }
}
