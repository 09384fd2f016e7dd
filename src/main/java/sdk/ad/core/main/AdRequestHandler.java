/*
 * Supplies the app parameters the ad SDK needs at setup. Every value is read through a getter, so
 * the implementation decides when each value is produced.
 */
package sdk.ad.core.main;

import java.util.Collection;

/**
 * 初始化广告SDK所需的应用参数
 */
public interface AdRequestHandler {
    String getAppId();

    String getAppName();

    String getAppToken();

    String getChannel();

    String getPackageName();

    String getClientVersion();

    boolean isDebug();

    /** 是否上报广告配置检查结果 */
    boolean isReportEnabled();

    /** 是否使用测试地址 */
    boolean isEnabled();

    /** 需要向服务器检查渠道匹配的渠道 */
    Collection<String> getAllowedChannels();
}
