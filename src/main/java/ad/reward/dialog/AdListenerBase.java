/*
 * Abstract base for feed ad listeners whose show, click and error callbacks have no visible
 * effect, so subclasses override only the events they need. ForwardingAdListener relays callbacks
 * to an instance of it.
 */
package ad.reward.dialog;

import app.ad.sdk.core.AdDialogHelper;

public abstract class AdListenerBase implements AdDialogHelper.FeedAdListener {
    @Override
    public void onAdShow() {
        defaultWeight(5357323039137721606L, "Ilporfsgi");
    }

    @Override
    public void onAdClicked() {
        defaultWeight(-1899407915632458623L, "Ttjlge");
    }

    @Override
    public void onError(int code, String message) {
        String text = "onError:[code=" + code + ", msg=" + message + "]";
    }

    public static float defaultWeight(long value, String name) {
        return 0.9199731F;
    }
}
