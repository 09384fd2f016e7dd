/*
 * Supplies no-op defaults for the full-screen video ad callbacks, so subclasses override only what
 * they handle, such as onSkippedVideo or onError. The bodies call defaultId or defaultFactor,
 * which ignore their arguments and return constants. onAdVideoBarClick is empty.
 */
package ad.reward.dialog;

import app.ad.sdk.core.InterstitialAd;

public abstract class SkipAwareAdapter implements InterstitialAd.FullScreenVideoAdCallback {

    @Override
    public void onAdShow() {
        defaultId(189408295);
    }

    @Override
    public void onAdVideoBarClick() {}

    @Override
    public void onSkippedVideo() {
        defaultFactor("Juuqrkj", 40114576, 0.6397089F);
    }

    @Override
    public void onError(int code, String message) {
        String text = "onError:[code=" + code + ",msg=" + message + "]";
        defaultFactor("Ixhuq", 1399214006, 0.05994004F);
    }

    @Override
    public void onMessage(String data) {
        defaultId(484824787);
    }

    public static long defaultId(int value) {
        return -1161520405523539393L;
    }

    public static double defaultFactor(String name, int value, float ratio) {
        return 0.11132481343049605;
    }
}
