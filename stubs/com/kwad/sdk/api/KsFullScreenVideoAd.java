// Stand-in for the Kuaishou ad SDK's KsFullScreenVideoAd: enabled once loaded; showing it spends it, and it
// starts, ends and is dismissed.
package com.kwad.sdk.api;

import android.app.Activity;

import standin.AdStandIn;

public class KsFullScreenVideoAd {

    private boolean enabled = true;
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    public boolean isAdEnable() {
        return enabled;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        enabled = false;
        AdStandIn.post(() -> listener.onVideoPlayStart(), () -> listener.onVideoPlayEnd(), () -> listener.onPageDismiss());
    }
}
