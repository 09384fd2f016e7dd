// Stand-in for the TopOn (AnyThink) SDK's NativeAd: a native ad made from the placement id; preparing its
// view shows it, after the caller's renderer has filled it. It has no close button of its own.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

import standin.AdStandIn;

public class NativeAd {

    private final String placementId;
    private ATNativeEventExListener eventListener;

    NativeAd(String placementId) {
        this.placementId = placementId;
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    }

    /** The caller's renderer makes the view from the ad's material and fills it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
        View adView = renderer.createView(view.getContext(), 0);
        renderer.renderAdView(adView, new CustomNativeAd(placementId));
        view.removeAllViews();
        view.addView(adView);
    }

    public void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams closeParams) {
        AdStandIn.post(() -> eventListener.onAdImpressed(view, new ATAdInfo(placementId)));
    }

    /** The stand-in holds no native resources to release. */
    public void destroy() {
    }
}
