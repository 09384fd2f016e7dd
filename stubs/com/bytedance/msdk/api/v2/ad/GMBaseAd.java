// Stand-in for the GroMore mediation SDK's members common to its ads: made from the ad unit id, ready once
// loaded and spent once shown. The stand-in serves every ad itself, so it names no mediated network
// (platform id 0) and no price; the network's unit id is the ad unit id asked for.
package com.bytedance.msdk.api.v2.ad;

import com.bytedance.msdk.api.AdError;

import java.util.function.Consumer;

import standin.AdStandIn;

public abstract class GMBaseAd {

    protected final String adUnitId;
    private boolean ready;

    protected GMBaseAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isReady() {
        return ready;
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public String getPreEcpm() {
        return null;
    }

    public void destroy() {
        ready = false;
    }

    /** Answers a load on the main thread: fails when the ad unit id is empty, else is ready and runs loaded. */
    protected void load(Consumer<AdError> failed, Runnable... loaded) {
        AdStandIn.answer(adUnitId, () -> failed.accept(new AdError(AdStandIn.NO_SLOT_ID, AdStandIn.NO_SLOT_ID_MSG)), () -> {
            ready = true;
            for (Runnable step : loaded) {
                step.run();
            }
        });
    }

    /** Shows the ad: it is spent, and the steps run in order on the main thread. */
    protected void show(Runnable... steps) {
        ready = false;
        AdStandIn.post(steps);
    }
}
