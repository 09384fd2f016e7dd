/*
 * Adapts the GMFeedAd feed ad to the banner interface: show calls the inherited showIn and relays
 * show, click and error events one-to-one to the BannerAdCallback.
 */
package ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import ad.sdk.core.base.BannerAdApi;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;

/**
 * GroMore Banner：用聚合的模板广告按 Banner 尺寸展示
 */
public class BannerAdAdapter extends GMFeedAd implements BannerAdApi {

    public BannerAdAdapter(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity);
    }

    @Override
    public void show(ViewGroup container, BannerAdCallback callback) {
        // Only show, click and error are relayed, so the banner callback's onAdClose is never
        // called from here.
        showIn(container, new FeedAdListener() {
            @Override
            public void onAdShow() {
                callback.onAdShow();
            }

            @Override
            public void onAdClicked() {
                callback.onAdClicked();
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }
}
