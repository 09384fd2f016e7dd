// Stand-in for the GroMore mediation SDK's GMPrivacyConfig: the app's privacy answers; by default no OAID.
package com.bytedance.msdk.api.v2;

public class GMPrivacyConfig {

    public String getDevOaid() {
        return null;
    }
}
