// Stand-in for the Tencent GDT ad SDK's NativeUnifiedADData: an image-and-text ad (pattern type 1) made from
// the position id, with no image; binding it to the caller's views shows it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.Collections;
import java.util.List;

import standin.AdStandIn;

public class NativeUnifiedADData {

    private final String posId;
    private NativeADEventListener eventListener;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public int getAdPatternType() {
        return 1;
    }

    public String getTitle() {
        return AdStandIn.title(posId);
    }

    public String getDesc() {
        return AdStandIn.description(posId);
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    /** No picture: 0, which leaves the caller's container at its size. */
    public int getPictureWidth() {
        return 0;
    }

    public int getPictureHeight() {
        return 0;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        AdStandIn.post(() -> eventListener.onADExposed());
    }

    /** Only video ads play in a MediaView; the stand-in's ads have none. */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    public void destroy() {
    }
}
