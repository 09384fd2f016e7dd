/*
 * Contract for a banner ad that is shown into a container, reports show, click, close and errors,
 * and is then released with destroy.
 */
package ad.sdk.core.base;

import android.view.ViewGroup;

/**
 * Banner广告
 */
public interface BannerAdApi {

    void show(ViewGroup container, BannerAdCallback callback);

    void destroy();

    interface BannerAdCallback {
        void onAdShow();

        void onAdClicked();

        void onAdClose();

        void onError(int code, String msg);
    }
}
