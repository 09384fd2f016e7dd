// Stand-in for the Pangle/CSJ ad SDK's TTNativeAd: a self-rendered ad; registering its view shows it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import standin.AdStandIn;

public class TTNativeAd {

    /** A landing-page ad: the stand-in has no app to download. */
    public static final int INTERACTION_TYPE_LANDING_PAGE = 3;

    final String codeId;

    TTNativeAd(String codeId) {
        this.codeId = codeId;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    /** The caller's view now holds the ad, so it shows. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        AdStandIn.post(() -> listener.onAdShow(this));
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_LANDING_PAGE;
    }

    public void setActivityForDownloadApp(Activity activity) {
    }
}
