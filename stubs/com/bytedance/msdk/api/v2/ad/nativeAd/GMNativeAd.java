// Stand-in for the GroMore mediation SDK's GMNativeAd: a template feed ad whose render() makes its view at
// the image size asked and shows it. It has no dislike dialog.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;

import standin.AdStandIn;

public class GMNativeAd extends GMBaseAd {

    private final Context context;
    private final int width;
    private final int height;
    private GMNativeExpressAdListener listener;
    private View expressView;

    GMNativeAd(Context context, String adUnitId, int width, int height) {
        super(adUnitId);
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public View getExpressView() {
        return expressView;
    }

    public boolean hasDislike() {
        return false;
    }

    public void setDislikeCallback(Activity activity, TTDislikeCallback callback) {
    }

    public void render() {
        show(() -> {
            expressView = AdStandIn.view(context, adUnitId);
            listener.onRenderSuccess(width, height);
        }, () -> listener.onAdShow());
    }
}
