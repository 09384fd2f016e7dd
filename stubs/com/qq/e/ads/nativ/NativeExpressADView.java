// Stand-in for the Tencent GDT ad SDK's NativeExpressADView: a template ad's view, sized as the ADSize
// asked and holding the ad's title; render() reports success, then the ad shows.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import standin.AdStandIn;

public class NativeExpressADView extends FrameLayout {

    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize size, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setLayoutParams(new ViewGroup.LayoutParams(size.width, size.height));
        AdStandIn.label(this, posId);
    }

    public void render() {
        AdStandIn.post(() -> listener.onRenderSuccess(this), () -> listener.onADExposure(this));
    }
}
