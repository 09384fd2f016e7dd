// Stand-in for the GroMore mediation SDK's GMFullVideoAdListener: a shown full-screen video's events.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import com.bytedance.msdk.api.AdError;

public interface GMFullVideoAdListener {

    void onFullVideoAdShow();

    void onFullVideoAdClick();

    void onFullVideoAdClosed();

    void onVideoComplete();

    void onVideoError();

    void onSkippedVideo();

    void onFullVideoAdShowFail(AdError adError);
}
