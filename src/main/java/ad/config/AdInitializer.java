/*
 * Builds the mediation ad SDK's configuration and starts the SDK once per process. initialize, or
 * its alias init, passes the result of buildAdConfig to GMMediationAdSdk.initialize and then
 * raises the static initialized flag. Device id, channel and segment dimensions are read from the
 * AdSdkManager singleton when the config is built. The OAID is read only when the SDK asks for it.
 */
package ad.config;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

import java.util.HashMap;
import java.util.Map;

import app.device.DeviceUtils;
import sdk.ad.core.main.config.AdSdkManager;

/**
 * 聚合广告SDK初始化
 */
public class AdInitializer {

    /**
     * Never reset, so once it is set every later init or initialize call does nothing.
     */
    public static boolean initialized = false;

    /**
     * 构建GMAdConfig，AppId为空时返回null
     */
    public static GMAdConfig buildAdConfig(String name, String appId, boolean debug, Context context) {
        //隐私配置：优先使用已获取的OAID
        GMPrivacyConfig gmPrivacyConfig = new GMPrivacyConfig() {
            @Override
            public String getDevOaid() {
                // Read on every call, so an OAID that arrives after initialization is still used.
                // A null or empty value falls back to the SDK's own default.
                String oaid = AdSdkManager.getInstance().getOaid();
                if (!DeviceUtils.isNullOrEmpty(oaid)) {
                    return oaid;
                }
                return super.getDevOaid();
            }
        };
        //AppId是否合法
        boolean isAppIdEmpty = DeviceUtils.isNullOrEmpty(appId);
        // Returns null before any segment data is read.
        if (isAppIdEmpty) {
            return null;
        }

        //分组
        GMConfigUserInfoForSegment configUserInfoForSegment = new GMConfigUserInfoForSegment();
        configUserInfoForSegment.setUserId(AdSdkManager.getInstance().getDeviceId());
        configUserInfoForSegment.setChannel(AdSdkManager.getInstance().getAdChannel());
        // Copies only dimensions with non-empty values, so {a:"1", b:""} becomes {a:"1"}. If none
        // remain, no custom infos are set, and any exception leaves the segment with just the user
        // id and channel.
        try {
            if (AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getDimension() != null && AdSdkManager.getInstance().getAdConfig().getDimension().size() > 0) {
                Map<String, String> map = new HashMap<>();
                for (Map.Entry<String, String> entry : AdSdkManager.getInstance().getAdConfig().getDimension().entrySet()) {
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        map.put(entry.getKey(), entry.getValue());
                    }
                }
                if (map.size() > 0) {
                    configUserInfoForSegment.setCustomInfos(map);
                }
            }
        } catch (Exception e) {
        }
        // The publisher device id comes from the Android ID, and the privacy config is the lazy
        // OAID wrapper above.
        return new GMAdConfig.Builder()
                .setAppId(appId)
                .setAppName(name)
                .setDebug(debug)
                .setPublisherDid(DeviceUtils.getAndroidId(context))
                .setOpenAdnTest(false)
                .setConfigUserInfoForSegment(configUserInfoForSegment)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false)
                        .setTitleBarTheme(1)
                        .setAllowShowNotify(true)
                        .setAllowShowPageWhenScreenLock(true)
                        .setDirectDownloadNetworkType(4, 3)
                        .setIsUseTextureView(true)
                        .setNeedClearTaskReset(new String[]{})
                        .setKeywords("")
                        .build())
                .setPrivacyConfig(gmPrivacyConfig)
                .build();
    }

    public static void init(Context context, String name, String appId, boolean debug) {
        initialize(context, name, appId, debug);
    }

    public static void initialize(Context context, String name, String appId, boolean debug) {
        // The flag is set after the SDK call, so if GMMediationAdSdk.initialize throws, it stays
        // false and a later call tries again.
        if (!initialized) {
            //初始化SDK
            GMMediationAdSdk.initialize(context, buildAdConfig(name, appId, debug, context));
            initialized = true;
        }
    }
}
