// Stand-in for the GroMore mediation SDK's GMMediationAdSdk: initialize starts Pangle, which GroMore runs
// on, with the same app id, loads the mediation config on the main thread and then tells the registered
// callbacks; a config without an app id never loads.
package com.bytedance.msdk.api.v2;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public class GMMediationAdSdk {

    private static final List<GMSettingConfigCallback> callbacks = new ArrayList<>();
    private static boolean configLoaded;

    public static void initialize(Context context, GMAdConfig config) {
        if (config == null || AdStandIn.missing(config.appId)) {
            return;
        }
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(config.appId).build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
        AdStandIn.post(() -> {
            configLoaded = true;
            // A callback may unregister itself while it runs.
            for (GMSettingConfigCallback callback : new ArrayList<>(callbacks)) {
                callback.configLoad();
            }
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        callbacks.add(callback);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        callbacks.remove(callback);
    }
}
