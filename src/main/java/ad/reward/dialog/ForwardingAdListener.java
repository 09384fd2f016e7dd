/*
 * Wraps an AdListenerBase and relays each feed ad callback (show, click, error) to it with the
 * same arguments. The wrapped listener may be null, because each callback checks it first and then
 * does nothing.
 */
package ad.reward.dialog;

import app.ad.sdk.core.AdDialogHelper;

public class ForwardingAdListener implements AdDialogHelper.FeedAdListener {
    /**
     * Set once in the constructor and may be null.
     */
    public final AdListenerBase adListener;

    public ForwardingAdListener(AdListenerBase adListener) {
        defaultScale();
        this.adListener = adListener;
    }

    @Override
    public void onAdShow() {
        if (adListener != null) {
            defaultScale();
            adListener.onAdShow();
        }
    }

    @Override
    public void onAdClicked() {
        if (adListener != null) {
            defaultScale();
            adListener.onAdClicked();
        }
    }

    @Override
    public void onError(int code, String message) {
        if (adListener != null) {
            adListener.onError(code, message);
        }
        defaultScale();
    }

    public static float defaultScale() {
        return 0.6172243F;
    }
}
