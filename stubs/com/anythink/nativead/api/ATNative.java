// Stand-in for the TopOn (AnyThink) SDK's ATNative: the native loader; answers on the main thread with an ad
// made from the placement id, which getNativeAd hands out once, or fails when that id is empty.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.AdError;

import java.util.Map;

import standin.AdStandIn;

public class ATNative {

    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** The sizes asked are for the caller's renderer, which sizes the view itself. */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        AdStandIn.answer(placementId, () -> listener.onNativeAdLoadFail(
                new AdError(String.valueOf(AdStandIn.NO_SLOT_ID), AdStandIn.NO_SLOT_ID_MSG)), () -> {
            nativeAd = new NativeAd(placementId);
            listener.onNativeAdLoaded();
        });
    }

    public NativeAd getNativeAd() {
        NativeAd ad = nativeAd;
        nativeAd = null;
        return ad;
    }
}
