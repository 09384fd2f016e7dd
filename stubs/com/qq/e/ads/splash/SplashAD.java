// Stand-in for the Tencent GDT ad SDK's SplashAD: fetches the splash made from the slot id (or fails when that
// id is empty) and shows it in the container: exposed, then dismissed.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import standin.AdStandIn;

public class SplashAD {

    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    /** The fetch delay is not needed, as fetches always answer. */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        AdStandIn.answer(posId, () -> listener.onNoAD(new AdError(AdStandIn.NO_SLOT_ID, AdStandIn.NO_SLOT_ID_MSG)), () -> {
            container.removeAllViews();
            container.addView(AdStandIn.view(activity, posId));
            listener.onADExposure();
            AdStandIn.post(listener::onADDismissed);
        });
    }
}
