// Stand-in for the Tencent GDT ad SDK's NativeUnifiedAD: the unified (self-rendered) loader; answers on the
// main thread with as many ads as asked, made from the position id, or fails when that id is empty.
// The video settings are not used (the stand-in's ads have no video).
package com.qq.e.ads.nativ;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public class NativeUnifiedAD {

    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Activity activity, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoADContainerRender(int render) {
    }

    public void loadData(int count) {
        AdStandIn.answer(posId, () -> listener.onNoAD(new AdError(AdStandIn.NO_SLOT_ID, AdStandIn.NO_SLOT_ID_MSG)), () -> {
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                ads.add(new NativeUnifiedADData(posId));
            }
            listener.onADLoaded(ads);
        });
    }
}
