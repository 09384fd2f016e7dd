// Stand-in for the Kuaishou ad SDK's KsAdSDK: init with an app id hands out the load manager.
package com.kwad.sdk.api;

import android.content.Context;

import standin.AdStandIn;

public class KsAdSDK {

    private static KsLoadManager loadManager;

    public static void init(Context context, SdkConfig config) {
        if (!AdStandIn.missing(config.appId)) {
            loadManager = new KsLoadManager();
        }
    }

    /** Null until init. */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
