// Stand-in for the GroMore mediation SDK's GMInterstitialAdListener: a shown interstitial's events.
package com.bytedance.msdk.api.v2.ad.interstitial;

import com.bytedance.msdk.api.AdError;

public interface GMInterstitialAdListener {

    void onInterstitialAdClick();

    void onAdOpened();

    void onAdLeftApplication();

    void onInterstitialClosed();

    void onInterstitialShow();

    void onInterstitialShowFail(AdError adError);
}
