// Stand-in for the Kuaishou ad SDK's KsFeedAd: a feed ad made from the position id; handing out its view shows it.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.AdStandIn;

public class KsFeedAd {

    private final long posId;
    private AdInteractionListener listener;

    KsFeedAd(long posId) {
        this.posId = posId;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        View view = AdStandIn.view(context, String.valueOf(posId));
        AdStandIn.post(() -> listener.onAdShow());
        return view;
    }
}
