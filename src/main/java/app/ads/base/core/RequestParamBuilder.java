/*
 * Carries the app settings that the ad SDK reads through the AdRequestHandler interface. The
 * fields are set only by the nested Builder. build returns the very instance the builder has been
 * filling, so a setter called after build still changes that object, and calling build twice
 * yields the same object.
 */
package app.ads.base.core;

import java.util.Collection;
import java.util.Set;

import sdk.ad.core.main.AdRequestHandler;

/**
 * QfqManager.startSdk 交给广告SDK的应用参数
 */
public class RequestParamBuilder implements AdRequestHandler {
    private String appId;
    private String appName;
    private String channel;
    private String version;
    private String packageName;
    private String appSecret;
    /**
     * This one flag answers isDebug, isReportEnabled and isEnabled alike.
     */
    private boolean debug;
    private String appMd5;
    /**
     * Kept as the given reference, not copied. getAllowedChannels returns that same set, or null
     * if it was never set.
     */
    private Set<String> whiteList;

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getAppToken() {
        // The app secret is what the SDK receives as its app token.
        return appSecret;
    }

    @Override
    public String getChannel() {
        return channel;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getClientVersion() {
        return version;
    }

    @Override
    public boolean isDebug() {
        return debug;
    }

    @Override
    public boolean isReportEnabled() {
        return debug;
    }

    @Override
    public boolean isEnabled() {
        return debug;
    }

    @Override
    public Collection<String> getAllowedChannels() {
        return whiteList;
    }

    public static class Builder {
        /**
         * Created together with the builder, so each Builder owns exactly one result and reusing
         * the builder also changes the object it returned earlier.
         */
        private final RequestParamBuilder params = new RequestParamBuilder();

        public Builder setAppId(String appId) {
            params.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            params.appName = appName;
            return this;
        }

        public Builder setChannel(String channel) {
            params.channel = channel;
            return this;
        }

        public Builder setVersion(String version) {
            params.version = version;
            return this;
        }

        public Builder setPackageName(String packageName) {
            params.packageName = packageName;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            params.appSecret = appSecret;
            return this;
        }

        public Builder setDebug(boolean debug) {
            params.debug = debug;
            return this;
        }

        public Builder setAppMd5(String appMd5) {
            params.appMd5 = appMd5;
            return this;
        }

        public Builder setWhiteList(Set<String> whiteList) {
            params.whiteList = whiteList;
            return this;
        }

        public RequestParamBuilder build() {
            return params;
        }
    }
}
