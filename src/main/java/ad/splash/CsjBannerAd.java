/*
 * Loads and shows a single express banner through the TTAdNative API and relays its events to a
 * BannerAdCallback. show checks that the SDK manager has an ad manager, creates the TTAdNative
 * once, starts a fresh event reporter, and goes on to loadBanner only for render type 1.
 * loadBanner builds an AdSlot and requests one ad. It keeps the first result in expressAd, binds
 * the interaction, dislike and download listeners, and then calls render(). A successful render
 * swaps the ad view into the container. destroy releases whatever expressAd currently holds.
 */
package ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;

import sdk.ad.core.main.config.AdSdkManager;
import app.device2.DisplayUtils;
import ad.sdk.core.base.BannerAdApi;

/**
 * 横幅广告
 */
public class CsjBannerAd extends BaseAdAdapter implements BannerAdApi {
    /**
     * Created on the first show and reused on later shows of this instance.
     */
    public TTAdNative adNative;
    /**
     * Holds the ad from the latest successful load; each new load overwrites it, so destroy
     * releases only the newest ad.
     */
    public TTNativeExpressAd expressAd;

    public CsjBannerAd(QfqAdSlot adSlot, QfqAdInfo adInfo,Activity activity) {
        super(adSlot, adInfo,activity, false);
    }

    @Override
    public void show(final ViewGroup container, @NonNull final BannerAdCallback callback) {
        // The manager is checked before anything else because it also supplies the TTAdNative
        // created below; without it, the call fails with 2200 and makes no request.
        if (AdSdkManager.getInstance().getAdManager() == null) {
            callback.onError(2200, "banner广告异常");
            return;
        }
        if (adNative == null) {
            adNative = AdSdkManager.getInstance().getAdManager().createAdNative(getActivity());
        }
        // A new reporter replaces the previous one on every show, so each load is reported
        // separately.
        eventReporter = QfqEventReporter.create(adSlot, 2, getAdInfo());
        // Only render type 1 makes a request; any other type fails at once with code 2201.
        if (getAdInfo().getRenderType() == 1) {
            loadBanner(container, callback);

        } else {//自渲染暂时不支持
            callback.onError(2201, "渲染方式异常");
        }
    }

    @Override
    public void destroy() {
        // The field stays null until a load succeeds, so calling destroy earlier does nothing.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    /**
     * loadBanner calls this before render(), so the render-success handler is in place before the
     * view can arrive.
     */
    public final void bindAdListeners(TTNativeExpressAd nativeExpressAd, final ViewGroup container,
                                 final BannerAdCallback callback) {
        //设置广告交互监听
        nativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                dispatchAdEvent("QFQBannerAd","onAdClicked","");
                callback.onAdClicked();
            }

            @Override
            public void onAdShow(View view, int i) {
                dispatchAdEvent("QFQBannerAd","onAdShow","");
                callback.onAdShow();
                // The channel show report is sent after the caller's onAdShow has run.
                reportChannelShow(getAdInfo().getChannel(),2);
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                dispatchAdEvent("QFQBannerAd","onRenderFail",s);
                // The SDK's failure message goes only to dispatchAdEvent; the caller receives the
                // generic 2200 error.
                callback.onError(2200, "banner广告异常");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Clearing the container first makes the new view replace anything already there,
                // including an earlier banner.
                container.removeAllViews();
                //将广告加载到广告容器中
                container.addView(view);
            }
        });
        bindDislike(getActivity(), nativeExpressAd, container, callback);
        // The download listener is attached only when the interaction type is 4. Of its callbacks,
        // only failed, finished and installed are reported; idle, active and paused are ignored.
        if(nativeExpressAd.getInteractionType()==4){
            nativeExpressAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long l, long l1, String s, String s1) {

                }

                @Override
                public void onDownloadPaused(long l, long l1, String s, String s1) {

                }

                @Override
                public void onDownloadFailed(long l, long l1, String s, String s1) {
                    // The two SDK strings are joined as "s,s1" for the event detail.
                    dispatchAdEvent("QFQBannerAd","onDownloadFailed",String.format("%s,%s",s,s1));
                }

                @Override
                public void onDownloadFinished(long l, String s, String s1) {
                    dispatchAdEvent("QFQBannerAd","onDownloadFinished",String.format("%s,%s",s,s1));
                }

                @Override
                public void onInstalled(String s, String s1) {
                    dispatchAdEvent("QFQBannerAd","onInstalled",String.format("%s,%s",s,s1));
                }
            });
        }
    }

    /**
     * 广告自带关闭监听，主动关闭要移除广告布局
     */
    public final void bindDislike(Activity activity, TTNativeExpressAd expressAd, final ViewGroup container,
                             BannerAdCallback callback) {
        // Choosing a dislike option empties the container and then reports onAdClose; showing or
        // cancelling the dislike dialog has no effect.
        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                container.removeAllViews();
                // The callback parameter is not annotated here, so it is checked before use.
                if (callback != null) {
                    callback.onAdClose();
                }
            }

            @Override
            public void onCancel() {
            }

        });
    }

    public final AdSlot buildAdSlot(QfqAdSlot adSlot, String adId) {
        // Requests one ad with deep links enabled. The download type is 0 when getAdPopConfirm()
        // is 0 and 1 for any other value.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adId)
                .setAdCount(1)
                .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ?
                        0 : 1)
                .setSupportDeepLink(true);
        // An accepted size is given only for render type 1, the only type show lets through.
        if(getAdInfo().getRenderType()==1){
            // Only the width is converted from px to dp; the slot height is passed unconverted.
            int expectAdW = DisplayUtils.px2dp(getActivity(),adSlot.getAdWidth());
            int expectAdH = adSlot.getAdHeight();
            builder.setExpressViewAcceptedSize(expectAdW, expectAdH);
            
        }
        return builder.build();
    }

    public final void loadBanner(final ViewGroup container, final BannerAdCallback callback) {
        adNative.loadBannerExpressAd(buildAdSlot(adSlot, getAdInfo().getAdId()),
                new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        dispatchAdEvent("QFQBannerAd","onError",s);
                        // The caller receives the SDK's message but always with code 2200, not the
                        // SDK's own code i.
                        callback.onError(2200, s);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                        // A null or empty list counts as a load error; if several ads come back,
                        // only the first is used.
                        if (list != null && list.size()!= 0) {
                            expressAd = list.get(0);
                            bindAdListeners(expressAd, container, callback);
                            expressAd.render();
                        } else {
                            callback.onError(2200, "banner广告异常");
                        }
                    }
                });
        
    }

}
