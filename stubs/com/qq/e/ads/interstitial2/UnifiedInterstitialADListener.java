// Stand-in for the Tencent GDT ad SDK's UnifiedInterstitialADListener: an interstitial's load and show events.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {

    void onADReceive();

    void onVideoCached();

    void onNoAD(AdError adError);

    void onADOpened();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();

    void onRenderSuccess();

    void onRenderFail();
}
