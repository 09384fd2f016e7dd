/*
 * Holds the app's settings as plain fields: text values for name, channel, ids and secrets, and
 * flags for debug, test environment, WeChat login, sharing, status bar and two start-up switches.
 * Callers fill the fields that have setters and read all of them back through getters. Some
 * getters are aliases that share one field.
 */
package app.main.common.config;

/**
 * 应用配置，由 QfqBaseApplication.createComponent() 创建，QfqManager.getAppConfig() 取得
 */
public class AdLoader {
    private String appName;
    private String channel;
    private String appId;
    private String appMd5;
    private String appSecret;
    private String pushSecret;
    private String weChatAppId;
    private boolean debug;
    private boolean testEnv;
    private boolean weChatLogin;
    private boolean shareEnabled;
    private boolean hideStatusBar;
    /** Web页是否允许混合内容 */
    private boolean loaded;
    /** 是否在 Application 中启动统计 */
    private boolean init;

    /**
     * Reads the init flag. This class offers no setter for it, so it holds false unless the field
     * is written inside the class.
     */
    public boolean shouldInit() {
        return init;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Alias of getChannel(): both read the same channel field.
     */
    public String getChannelId() {
        return channel;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppMd5() {
        return appMd5;
    }

    public void setAppMd5(String appMd5) {
        this.appMd5 = appMd5;
    }

    /**
     * appSecret and pushSecret have no setters here, so they stay null unless written inside the
     * class.
     */
    public String getAppSecret() {
        return appSecret;
    }

    public String getPushSecret() {
        return pushSecret;
    }

    public String getWeChatAppId() {
        return weChatAppId;
    }

    public void setWeChatAppId(String weChatAppId) {
        this.weChatAppId = weChatAppId;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isTestEnv() {
        return testEnv;
    }

    /**
     * isTestEnv, isBetaEnv and isBeta all read testEnv, so one flag answers all three.
     */
    public boolean isBetaEnv() {
        return testEnv;
    }

    public boolean isBeta() {
        return testEnv;
    }

    public boolean isWeChatLogin() {
        return weChatLogin;
    }

    public void setWeChatLogin(boolean weChatLogin) {
        this.weChatLogin = weChatLogin;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }

    public boolean shouldHideStatusBar() {
        return hideStatusBar;
    }

    /**
     * Reads the loaded field, which has no setter in this class.
     */
    public boolean isLoaded() {
        return loaded;
    }

}
