// Stand-in for the Kuaishou ad SDK's SdkConfig: the init settings; only the app id is used.
package com.kwad.sdk.api;

public class SdkConfig {

    final String appId;

    SdkConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(appId);
        }
    }
}
