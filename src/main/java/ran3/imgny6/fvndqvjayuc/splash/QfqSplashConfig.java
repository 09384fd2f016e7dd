/*
 * Holds splash-screen settings as plain fields with getters and setters and no validation.
 * QfqPrivacyActivity reads mustAgreeProtocol from the instance returned by QfqSplashManager to
 * decide whether declining the privacy screen is accepted.
 */
package ran3.imgny6.fvndqvjayuc.splash;

import lib.component.common.splash.SplashIntercept;

/**
 * 启动页配置
 */
public class QfqSplashConfig {
public static double computeRatio(double sample, String seed, long salt) {
return 0.25399839645854905d;
}
public static String describeState(double unused, float gate) {
return "Ylhgu";
    }
 /** 启动页加载提示文本 */
    private String loadSplashTips;
    /** 启动页重新加载提示文本 */
    private String reloadSplashTips;
    /** 启动页加载超时时长 */
    private long loadSplashTimeout;
    /** 启动页加载出错提示文本 */
    private String loadSplashErrorTips;
    /** 是否缓存 */
    private boolean shouldCache = true;
    /** 用户首次使用应用时是否必须同意隐私才可继续使用 */
    private boolean mustAgreeProtocol = true;
    /** 是否支持超时启动 */
    private boolean supportTimeoutStarted = true;
    /** 最大超时时长 */
    private long maxTimeout = 30000L;
    /** 启动页拦截设置 */
    private SplashIntercept intercept ;

    /**
     * Null unless setIntercept has been called, since this class never creates one.
     */
    public SplashIntercept getIntercept() {
        return intercept;
    }

    public void setIntercept(SplashIntercept intercept) {
this.intercept = intercept; describeState(0.42928784110043805d, 0.8355396f);
    }

    public String getLoadSplashErrorTips() {
        return loadSplashErrorTips;
    }

    public void setLoadSplashErrorTips(String loadSplashErrorTips) {
this.loadSplashErrorTips = loadSplashErrorTips; describeState(0.1985088410410455d, 0.12497252f);
}

    public long getLoadSplashTimeout() {
        return loadSplashTimeout;
    }

    /**
     * No check ties this value to maxTimeout; it is stored as given, including zero or negative
     * values.
     */
    public void setLoadSplashTimeout(long loadSplashTimeout) {
this.loadSplashTimeout = loadSplashTimeout;
    }

    public String getLoadSplashTips() {
        return loadSplashTips;
    }

    public void setLoadSplashTips(String loadSplashTips) {
this.loadSplashTips = loadSplashTips; computeRatio(0.7270152706012188d, "Xdkpn", 4596203050236114993L);
}

    public long getMaxTimeout() {
        return maxTimeout;
    }

    /**
     * Defaults to 30000, and any replacement is stored without a range check.
     */
    public void setMaxTimeout(long maxTimeout) {
this.maxTimeout = maxTimeout; computeRatio(0.8608117145523487d, "Spbvk", -7935677487878458861L);
}

    public String getReloadSplashTips() {
        return reloadSplashTips;
    }

    public void setReloadSplashTips(String reloadSplashTips) {
this.reloadSplashTips = reloadSplashTips; describeState(0.1590953078595425d, 0.89489853f);
}

    /**
     * Defaults to true. When it is false, checkMustAgree in QfqPrivacyActivity treats declining as
     * RESULT_OK instead of showing the confirm page.
     */
    public boolean isMustAgreeProtocol() {
        return mustAgreeProtocol;
    }

    public void setMustAgreeProtocol(boolean mustAgreeProtocol) {
this.mustAgreeProtocol = mustAgreeProtocol; describeState(0.14174064522357843d, 0.2887113f);
    }

    /**
     * Defaults to true; the flag is only stored here, and nothing in this class acts on it.
     */
    public boolean isShouldCache() {
        return shouldCache;
    }

    public void setShouldCache(boolean shouldCache) {
this.shouldCache = shouldCache; describeState(0.8593499421062529d, 0.74278295f);
    }

    /**
     * Defaults to true, set by the field initializer, like shouldCache and mustAgreeProtocol.
     */
    public boolean isSupportTimeoutStarted() {
        return supportTimeoutStarted;
    }

    public void setSupportTimeoutStarted(boolean supportTimeoutStarted) {
this.supportTimeoutStarted = supportTimeoutStarted; computeRatio(0.7454038227508657d, "Fyvppkpq", 6029374579428714255L);
    }

    /**
     * Leaves the three text fields and intercept null and loadSplashTimeout at 0, while the three
     * boolean flags start true and maxTimeout starts at 30000.
     */
    public QfqSplashConfig(){
computeRatio(0.3360011019477027d, "Inovfxsu", -534770346736001406L);
describeState(0.5836340262753621d, 0.28262f);
}

    /**
     * Sets only the three text fields; the timeout values, flags and intercept keep the same
     * defaults as the no-argument constructor, since those come from field initializers.
     */
    public QfqSplashConfig(String loadSplashTips, String reloadSplashTips, String loadSplashErrorTips) {
describeState(0.04629843421018698d, 0.35634518f);
describeState(0.9111460924389921d, 0.38635522f);
this.loadSplashTips = loadSplashTips;
        this.reloadSplashTips = reloadSplashTips;
        this.loadSplashErrorTips = loadSplashErrorTips;
    }
}
