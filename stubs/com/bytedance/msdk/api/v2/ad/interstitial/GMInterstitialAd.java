// Stand-in for the GroMore mediation SDK's GMInterstitialAd: showing it shows, then closes.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

/**
 * Ignores slot and activity; showing never reports a click or show failure.
 */
public class GMInterstitialAd extends GMBaseAd {

    private GMInterstitialAdListener listener;

    public GMInterstitialAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void loadAd(GMAdSlotInterstitial slot, GMInterstitialAdLoadCallback callback) {
        load(callback::onInterstitialLoadFail, callback::onInterstitialLoad);
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        show(() -> listener.onInterstitialShow(), () -> listener.onInterstitialClosed());
    }
}
