// Stand-in for the TopOn (AnyThink) SDK's ATSDK: init and its settings (the stand-in's loads need no setup).
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public class ATSDK {

    public static void initCustomMap(Map<String, String> customMap) {
    }

    public static void integrationChecking(Context context) {
    }

    public static void init(Context context, String appId, String appKey) {
    }
}
