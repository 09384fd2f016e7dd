// Stand-in for the TopOn (AnyThink) SDK's NativeAd: a native ad made from the placement id; preparing its
// view shows it. It has no close button of its own.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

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

    public void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams closeParams) {
        AdStandIn.post(() -> eventListener.onAdImpressed(view, new ATAdInfo(placementId)));
    }
}
