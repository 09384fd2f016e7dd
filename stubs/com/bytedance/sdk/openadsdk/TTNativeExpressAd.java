// Stand-in for the Pangle/CSJ ad SDK's TTNativeExpressAd: a template ad whose render() makes its view.
// A feed or banner ad shows once rendered; an interstitial shows, then is dismissed, when shown.
// There is no dislike dialog, no download and nothing to release.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.AdStandIn;

public class TTNativeExpressAd {

    private final Context context;
    private final AdSlot slot;
    private final boolean interstitial;
    private ExpressAdInteractionListener listener;
    private View view;

    TTNativeExpressAd(Context context, AdSlot slot, boolean interstitial) {
        this.context = context;
        this.slot = slot;
        this.interstitial = interstitial;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** The interstitial's listener. */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public int getInteractionType() {
        return TTNativeAd.INTERACTION_TYPE_LANDING_PAGE;
    }

    /** Reports the view at the express size asked. */
    public void render() {
        AdStandIn.post(() -> {
            view = AdStandIn.view(context, slot.codeId);
            listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
        });
        if (!interstitial) {
            AdStandIn.post(() -> listener.onAdShow(view, getInteractionType()));
        }
    }

    public void showInteractionExpressAd(Activity activity) {
        AdStandIn.post(() -> listener.onAdShow(view, getInteractionType()), () -> {
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
    }

    public void destroy() {
    }
}
