// Stand-in for the Pangle/CSJ ad SDK's TTFeedAd: a self-rendered feed ad made from its code id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.Collections;
import java.util.List;

import standin.AdStandIn;

public class TTFeedAd extends TTNativeAd {

    /** Large-image mode: the stand-in's ads carry a title and a description, with no image. */
    public static final int IMAGE_MODE_LARGE_IMG = 3;

    private final Context context;
    private View adView;

    TTFeedAd(Context context, String codeId) {
        super(codeId);
        this.context = context;
    }

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    public int getImageMode() {
        return IMAGE_MODE_LARGE_IMG;
    }

    public String getTitle() {
        return AdStandIn.title(codeId);
    }

    public String getDescription() {
        return AdStandIn.description(codeId);
    }

    /** No logo: the ImageView stays empty. */
    public Bitmap getAdLogo() {
        return null;
    }

    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    /** The stand-in plays no video, so the listener is never called. */
    public void setVideoAdListener(VideoAdListener listener) {
    }

    public View getAdView() {
        if (adView == null) {
            adView = AdStandIn.view(context, codeId);
        }
        return adView;
    }
}
