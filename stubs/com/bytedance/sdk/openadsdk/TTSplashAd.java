// Stand-in for the Pangle/CSJ ad SDK's TTSplashAd: a splash view made from the code id. Setting the
// interaction listener (after the view is in its container) shows it, then its time runs out.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.AdStandIn;

public class TTSplashAd {

    private final Context context;
    private final String codeId;
    private View splashView;

    TTSplashAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = AdStandIn.view(context, codeId);
        }
        return splashView;
    }

    /** The stand-in downloads nothing. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        AdStandIn.post(() -> listener.onAdShow(getSplashView(), TTNativeAd.INTERACTION_TYPE_LANDING_PAGE),
                listener::onAdTimeOver);
    }
}
