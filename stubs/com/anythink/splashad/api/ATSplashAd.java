// Stand-in for the TopOn (AnyThink) SDK's ATSplashAd: loads the splash made from the placement id (or fails
// when that id is empty); showing it puts its view in the container, shows it, then dismisses it. Every
// event goes to the private field mListener as it is when the event fires (callers swap it by reflection).
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

import standin.AdStandIn;

public class ATSplashAd {

    private final String placementId;
    private ATSplashExListener mListener;

    /** The request info (a fallback network) is not used; the timeout is not needed, as loads always answer. */
    public ATSplashAd(Context context, String placementId, Object requestInfo, ATSplashExListener listener,
                      int fetchAdTimeout) {
        this.placementId = placementId;
        this.mListener = listener;
    }

    /** The splash view fills the caller's container, which the caller sizes. */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void loadAd() {
        AdStandIn.answer(placementId, () -> mListener.onNoAdError(
                new AdError(String.valueOf(AdStandIn.NO_SLOT_ID), AdStandIn.NO_SLOT_ID_MSG)), () -> mListener.onAdLoaded(false));
    }

    public void show(Activity activity, ViewGroup container) {
        container.removeAllViews();
        container.addView(AdStandIn.view(activity, placementId));
        ATAdInfo adInfo = new ATAdInfo(placementId);
        AdStandIn.post(() -> mListener.onAdShow(adInfo), () -> mListener.onAdDismiss(adInfo, null));
    }
}
