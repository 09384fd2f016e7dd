// Stand-in for the TopOn (AnyThink) SDK's ATAdInfo: which network served a shown ad. The stand-in serves
// every ad itself, so it names no network (firm id 0) and gives the placement id asked for.
package com.anythink.core.api;

public class ATAdInfo {

    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + "}";
    }
}
