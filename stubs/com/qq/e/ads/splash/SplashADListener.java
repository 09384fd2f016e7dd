// Stand-in for the Tencent GDT ad SDK's SplashADListener: what a splash reports.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError error);

    void onADClicked();

    void onADExposure();
}
