/*
 * Interstitial ad drawn into a given container, which reports show, click, dismiss and error to
 * its callback.
 */
package app.ad.sdk.core;

import android.view.ViewGroup;

/**
 * 插屏广告
 */
public interface InteractionAd {

    void show(ViewGroup container, InteractionAdCallback callback);

    interface InteractionAdCallback {
        void onAdShow();

        void onAdClicked();

        void onDismiss();

        void onError(int code, String msg);
    }
}
