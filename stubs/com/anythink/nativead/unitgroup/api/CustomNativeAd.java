// Stand-in for the TopOn (AnyThink) SDK's CustomNativeAd: the material of a native ad, made from the
// placement id.
package com.anythink.nativead.unitgroup.api;

import standin.AdStandIn;

public class CustomNativeAd {

    private final String placementId;

    public CustomNativeAd(String placementId) {
        this.placementId = placementId;
    }

    public String getTitle() {
        return AdStandIn.title(placementId);
    }

    public String getDescriptionText() {
        return AdStandIn.description(placementId);
    }

    /** The stand-in's ads have no image. */
    public String getMainImageUrl() {
        return null;
    }
}
