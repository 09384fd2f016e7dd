/*
 * Renders a TopOn self-rendered native ad into a large-picture list item layout. createView
 * inflates the layout from the stored Activity and ignores the given context and network id.
 * renderAdView fills the title, description and main image views.
 */
package ad.splash;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import app.ads.sdk.R;
import app.user.ImageLoader;

/**
 * TopOn 自渲染信息流的视图：标题、大图和描述
 */
public class AdViewBinder implements ATNativeAdRenderer<CustomNativeAd> {
    private final Activity activity;

    public AdViewBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View createView(Context context, int networkFirmId) {
        return LayoutInflater.from(activity).inflate(R.layout.qfq_listitem_ad_large_pic, null);
    }

    @Override
    public void renderAdView(View view, CustomNativeAd ad) {
        ((TextView) view.findViewById(R.id.tv_listitem_ad_title)).setText(ad.getTitle());
        ((TextView) view.findViewById(R.id.tv_listitem_ad_desc)).setText(ad.getDescriptionText());
        // Image loading is handed to ImageLoader, with the Activity as its context.
        ImageLoader.loadImage(activity, view.findViewById(R.id.iv_listitem_image), ad.getMainImageUrl());
    }
}
