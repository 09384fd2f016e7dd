/*
 * Loads one KsAdSDK feed ad for the configured ad id and puts its view into a container the caller
 * supplies, passing show, click and error events on to a FeedAdListener. showIn first checks the
 * ad info. It then creates the event reporter that the callbacks share, builds a scene from the
 * numeric id and starts an asynchronous load. When the load returns, it installs the interaction
 * listener and attaches the ad view. A missing load manager, an SDK load error and an empty result
 * all reach the listener as code 8000.
 */
package ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import app.ad.sdk.core.AdDialogHelper;
import app.device.DeviceUtils;
import app.device2.DisplayUtils;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;

/**
 * 磁力快直信息流广告
 */
public class KsFeedAdAdapter extends BaseAdAdapter implements AdDialogHelper {
    /**
     * Passes false as the base adapter's final flag, where the full-screen adapters pass true.
     */
    public KsFeedAdAdapter(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);
        markStep("Phadcs");
    }

    @Override
    public void showIn(final ViewGroup adContainer, final FeedAdListener listener) {
        // Missing ad info or an empty id returns silently, so the listener gets neither onError
        // nor onAdShow for this call.
        if (getAdInfo() == null || DeviceUtils.isNullOrEmpty(getAdInfo().getAdId())) {
            markStep("Qwsch");
            return;
        }
        // The reporter has to exist before the load starts, because the callbacks below dispatch
        // their events through it.
        eventReporter = QfqEventReporter.create(adSlot, 0, getAdInfo());
        // Long.parseLong throws NumberFormatException for a non-numeric id such as "abc", and
        // nothing here catches it, so it leaves showIn.
        KsScene scene = new KsScene.Builder(Long.parseLong(getAdInfo().getAdId())).build();
        markStep("Uetbyy");
        // Only one ad is requested, which matches onFeedAdLoad using just the first list element.
        scene.setAdNum(1);
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int code, String msg) {
                    // The error event is dispatched only when a reporter exists. The listener
                    // always gets 8000, whatever SDK code and message arrived.
                    if (eventReporter != null) {
                        dispatchAdEvent("QFQFeedAd", "onError", msg);
                    }
                    listener.onError(8000,"信息流异常");
                }

                @Override
                public void onFeedAdLoad(List<KsFeedAd> list) {
                    // A null or empty list leaves the container untouched and is reported to the
                    // listener as an error.
                    if (list != null && list.size() > 0) {
                        final KsFeedAd ad = list.get(0);
                        // The interaction listener is set before getFeedView, so show and click
                        // events from the rendered view are routed here.
                        ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                dispatchAdEvent("QFQFeedAd","onAdClicked","");
                                listener.onAdClicked();
                            }

                            @Override
                            public void onDownloadTipsDialogDismiss() {
                            }

                            @Override
                            public void onAdShow() {
                                dispatchAdEvent("QFQFeedAd","onAdShow","");
                                listener.onAdShow();
                                // The channel show is reported after the listener's onAdShow, with
                                // 0 as its second argument.
                                reportChannelShow(getAdInfo().getChannel(), 0);
                            }

                            @Override
                            public void onDislikeClicked() {
                            }

                            @Override
                            public void onDownloadTipsDialogShow() {
                            }
                        });

                        View videoView = ad.getFeedView(getActivity());
                        // The view is added only when it has no parent, because addView throws
                        // IllegalStateException for a child that is already attached. The
                        // container is cleared first, so the ad replaces whatever it held.
                        if (videoView != null && videoView.getParent() == null) {
                            adContainer.removeAllViews();
                            adContainer.addView(videoView);
                        }
                        // Padding is applied even when the view was not added: 10dp vertical and
                        // 12dp horizontal, converted to pixels for the activity's display.
                        int paddingVer = DisplayUtils.dpToPx(getActivity(), 10.0F);
                        int paddingHor = DisplayUtils.dpToPx(getActivity(), 12.0F);
                        adContainer.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);
                    } else {
                        listener.onError(8000,"信息流异常");
                    }
                }
            });
            markStep("Hxxdap");
        } else {
            // Without a load manager no request is possible, so the error is reported at once and
            // synchronously.
            listener.onError(8000,"信息流异常");
            markStep("Obntewfp");
        }
    }

    // Step marker without any effect.
    public static boolean markStep(String s) {
        return false;
    }

    /**
     * The loaded ad is only a local inside the load callback, so this adapter holds no reference
     * to release.
     */
    @Override
    public void destroy() {

    }
}
