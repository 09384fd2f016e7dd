/*
 * Contract for a feed ad that is shown inside a container the caller supplies, with show, click
 * and error events reported to FeedAdListener.
 */
package app.ad.sdk.core;

import android.view.ViewGroup;

/**
 * 信息流广告
 */
public interface AdDialogHelper {

    void showIn(ViewGroup container, FeedAdListener listener);

    void destroy();

    interface FeedAdListener {
        void onAdShow();

        void onAdClicked();

        void onError(int code, String msg);
    }
}
