package app.user;

import ran3.imgny6.fvndqvjayuc.sdk.QfqManager;

/**
 * 应用基础配置类
 * 
 * 统一管理项目中所有基础配置，包括 API 基础 URL、页面基础 URL 等
 * 支持测试环境和生产环境的配置切换
 * 
 */
public class BaseConfig {


    /**
     * 网页端的 Web3 应用基础 URL（根据环境区分）
     */
    public static String getWeb3BaseUrl() {
        if (BaseConfig.isTestEnv()) {
            return "https://site-three-staging.example/";
        }
        return "https://site-three.example/";
    }

    /**
     * Read on every call, so each URL getter follows the current app config.
     */
    public static boolean isTestEnv() {
        return QfqManager.getInstance().getAppConfig().isTestEnv();
    }

    public static String getBaseUrl() {
        // In production this shares a host with getApiBaseUrl, which adds a v2 path; the test
        // hosts differ entirely.
        String baseUrl = BaseConfig.isTestEnv() ? "http://api-staging.example/" : "https://api.example/";
        return baseUrl;
    }

    /**
     * 获取 API 基础 URL
     * 
     * 根据测试环境切换不同的基础 URL
     * 
     * @return API 基础 URL 字符串
     */
    public static String getApiBaseUrl() {
        if (BaseConfig.isTestEnv()) {
            return "http://staging-service.example/";
        }
        return "https://api.example/v2/";
    }
    /**
     * 微信接口基础 URL：用微信授权码换取微信用户信息，与用户接口同一主机
     */
    public static String getWxApiHost() {
        return getBaseUrl();
    }

    /**
     * 获取页面基础 URL
     * <p>
     * 根据测试环境切换不同的 URL
     * </p>
     *
     * @return 页面基础 URL
     */
    public static String getWebBaseUrl() {
        if (BaseConfig.isTestEnv()) {
            return "http://site-staging.example/";
        }
        return "https://site.example/";
    }
}
