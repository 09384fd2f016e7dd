// Stand-in for the Pangle/CSJ ad SDK's TTAdSdk: init hands out the ad manager and reports success;
// a config without an app id fails.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.AdStandIn;

public class TTAdSdk {

    private static TTAdManager adManager;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (AdStandIn.missing(config.appId)) {
            AdStandIn.post(() -> callback.fail(AdStandIn.NO_SLOT_ID, "app id is empty"));
            return;
        }
        adManager = new TTAdManager();
        AdStandIn.post(callback::success);
    }

    /** Null until init has succeeded. */
    public static TTAdManager getAdManager() {
        return adManager;
    }
}
