/*
 * Shows a TopOn (AnyThink) native feed ad inside a container supplied by the caller, with an
 * AdCache keyed by channel, type 0 and ad id handling loading and queuing. setAdListener2 preloads
 * through requestAd, while showIn records the container and queues a display. As the AdCache
 * delegate, loadAd requests an ATNative with size extras and returns its NativeAd. showAd attaches
 * the single ATNativeAdView to the container, binds the event listeners and renders the ad.
 * nativeAd and atNative are shared by these paths and cleared by destroy.
 */
package ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

import java.util.HashMap;
import java.util.Map;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;

import ad.callback.LoadCallback;
import app.device.DeviceUtils;
import app.device2.DisplayUtils;
import app.ad.sdk.core.AdDialogHelper;
import app.ad.sdk.core.AdShowable;

public class TopOnFeedAdAdapter extends BaseAdAdapter implements AdDialogHelper, AdShowable , AdCache.AdDelegate<NativeAd, AdDialogHelper.FeedAdListener> {
    public AdViewBinder adViewBinder;
    /**
     * Created once in the constructor and reused for every show; showAd empties it each time.
     */
    public ATNativeAdView adView;
    /**
     * Set by showIn and read by showAd, which adds the ad view to it, so showIn must run before a
     * queued show reaches showAd.
     */
    public ViewGroup container;
    /**
     * Holds the most recently loaded or shown ad; destroy releases it.
     */
    public NativeAd nativeAd;
    /**
     * The load listener reads this too: if destroy clears it before loading finishes,
     * onNativeAdLoaded reports an error instead of success.
     */
    public ATNative atNative = null;
    public AdCache<NativeAd, AdDialogHelper.FeedAdListener> adLoader;

    public TopOnFeedAdAdapter(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);
        nativeAd = null;
        eventReporter = QfqEventReporter.create(adSlot, 0, getAdInfo());
        adViewBinder = new AdViewBinder(getActivity());
        adView = new ATNativeAdView(getActivity());
        adLoader = new AdCache<>(
                getAdInfo().getChannel(),
                0,
                getAdInfo().getAdId() == null ? "" : getAdInfo().getAdId()
        );

    }

    @Override
    public void setAdListener2(@NonNull LoadCallback callback) {
        adLoader.requestAd(this, callback);
    }

    @Override
    public void showIn(ViewGroup container, @NonNull AdDialogHelper.FeedAdListener callback) {
        this.container = container;
        adLoader.queueRequest(this, callback);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        atNative = null;
    }

    @Override
    public void loadAd(AdCache.AdLoadCallback<NativeAd> callback) {
        atNative = new ATNative(getActivity(), getAdInfo().getAdId(), new ATNativeNetworkListener() {

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                String msg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                if (callback != null) {
                    // Load failures are reported with code 12000, and the message carries the
                    // SDK's code and full error info.
                    callback.onError(12000, msg);
                }
            }

            @Override
            public void onNativeAdLoaded() {
                if (atNative != null) {
                    nativeAd = atNative.getNativeAd();
                    if (callback != null) {
                        callback.onSuccess(getAdInfo().getAdId(), nativeAd);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(12000, "没广告返回");
                    }
                }
            }
        });

        // The requested size is the screen width minus 76dp, with a height of 80% of that. For
        // example, an sw of 1000px gives 1000x800, and 999 gives 799 because the cast truncates.
        int sw = DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dpToPx(getActivity(), 76f);
        Map<String, Object> map = new HashMap<>();
        map.put("key_width", sw);
        map.put("key_height", (int) (sw * 0.8));
        map.put("tt_image_height", 0);
        map.put("gdtad_height", -2);
        // The extras are set before makeAdRequest, which starts the load whose result arrives in
        // the listener above.
        atNative.setLocalExtra(map);
        atNative.makeAdRequest();
    }

    @Override
    public void showAd(NativeAd ad, AdDialogHelper.FeedAdListener callback) {
        nativeAd = ad;
        if (adView != null) {
            // Clears whatever the previous show rendered, before the new ad renders into the same
            // view.
            adView.removeAllViews();
            // An Android view can have only one parent, so it is added only when it is detached.
            // That keeps the same 80% width-to-height size used in the load extras.
            if (adView.getParent() == null) {
                int sw = DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dpToPx(getActivity(), 76f);
                container.addView(adView, new ViewGroup.LayoutParams(sw, (int) (sw * 0.8)));
            }
        }
        // The listeners are bound before rendering and prepare, so the impression and click events
        // reach the callback.
        bindEventListeners(ad, callback);
        // A rendering exception is swallowed, so the view is still made visible and prepare still
        // runs.
        try {
            ad.renderAdView(adView, adViewBinder);
        } catch (Exception ignored) {
        }
        adView.setVisibility(View.VISIBLE);
        ad.prepare(adView, null, null);
    }

    public final void bindEventListeners(NativeAd nativeAd, AdDialogHelper.FeedAdListener listener) {
        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                // Platform tagging needs the ad info and a known source code. Without them the
                // show is still dispatched and forwarded.
                if (entity != null) {
                    String platform = DeviceUtils.getAdSourceCode(entity.getNetworkFirmId());
                    if (!DeviceUtils.isNullOrEmpty(platform)) {
                        eventReporter.platform(platform).codeId(entity.getNetworkPlacementId()).extValue("top_un");
                    }
                }
                dispatchAdEvent("QFQFeedAd", "onAdShow", "");
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                dispatchAdEvent("QFQFeedAd", "onAdClicked", "");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdVideoStart(ATNativeAdView view) {

            }

            @Override
            public void onAdVideoEnd(ATNativeAdView view) {

            }

            @Override
            public void onAdVideoProgress(ATNativeAdView view, int i) {

            }

            @Override
            public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo entity, boolean b) {

            }
        });


        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
            }
        });

    }

    @Override
    public void reportError(int code, String error, FeedAdListener callback) {
        dispatchAdEvent("QFQFeedAd", "onError", error);
        if (callback != null) {
            // Unlike the load path, this forwards the caller's own code unchanged.
            callback.onError(code, error);
        }
    }

}
