// Stand-in for the TopOn (AnyThink) SDK's ATInterstitial: loads the ad made from the placement id (or fails
// when that id is empty); ready once loaded, spent once shown; showing it shows, then closes it. Each event
// goes to the listener set when it fires.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import standin.AdStandIn;

public class ATInterstitial {

    private final String placementId;
    private ATInterstitialExListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdStandIn.answer(placementId, () -> listener.onInterstitialAdLoadFail(
                new AdError(String.valueOf(AdStandIn.NO_SLOT_ID), AdStandIn.NO_SLOT_ID_MSG)), () -> {
            ready = true;
            listener.onInterstitialAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        ATAdInfo adInfo = new ATAdInfo(placementId);
        AdStandIn.post(() -> listener.onInterstitialAdShow(adInfo), () -> listener.onInterstitialAdClose(adInfo));
    }
}
