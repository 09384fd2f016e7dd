// Stand-in for the GroMore mediation SDK's GMUnifiedNativeAd: the feed loader; answers on the main thread
// with as many ads as asked, made from its ad unit id, or fails when that id is empty.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public class GMUnifiedNativeAd {

    private final Activity activity;
    private final String adUnitId;

    public GMUnifiedNativeAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        AdStandIn.answer(adUnitId, () -> callback.onAdLoadedFail(new AdError(AdStandIn.NO_SLOT_ID, AdStandIn.NO_SLOT_ID_MSG)), () -> {
            List<GMNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) {
                ads.add(new GMNativeAd(activity, adUnitId, slot.getWidth(), slot.getHeight()));
            }
            callback.onAdLoaded(ads);
        });
    }
}
