// Stand-in for the Tencent GDT ad SDK's UnifiedInterstitialAD: loads the ad made from the position id (or
// fails when that id is empty); showing it shows, then closes it (a full-screen one completes its video
// first). Video options and durations are not used.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import standin.AdStandIn;

public class UnifiedInterstitialAD {

    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdStandIn.answer(posId, () -> listener.onNoAD(new AdError(AdStandIn.NO_SLOT_ID, AdStandIn.NO_SLOT_ID_MSG)),
                listener::onADReceive);
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show() {
        AdStandIn.post(listener::onADExposure, listener::onADClosed);
    }

    public void showFullScreenAD(Activity activity) {
        AdStandIn.post(listener::onADExposure, () -> {
            if (mediaListener != null) {
                mediaListener.onVideoComplete();
            }
        }, listener::onADClosed);
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void destroy() {
    }
}
