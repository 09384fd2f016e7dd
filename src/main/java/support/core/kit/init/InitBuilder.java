/*
 * Setup values for the component library. Fourteen private fields, each with a void setter and no
 * getter here, so calls can't be chained. Fields that are never set keep Java defaults: false, 0
 * or null.
 */
package support.core.kit.init;

import app.main.common.net.NetworkProvider;
import app.main.common.net.ProcessProvider;
import app.main.common.net.StorageProvider;

/**
 * 组件库初始化参数
 */
public class InitBuilder {
    /**
     * The int and boolean fields stay 0 or false when their setter is never called, which looks
     * the same as an explicit 0 or false.
     */
    private boolean debug;
    private String appId;
    private String appName;
    private String channel;
    private int turn0;
    private int adTurn0;
    private int exTurn;
    private String rewardId;
    private String adAppId;
    private String platform;
    /**
     * The three providers stay null until set. Each setter stores the reference it was given, so
     * later changes to that object are seen through this builder.
     */
    private NetworkProvider networkProvider;
    private ProcessProvider processProvider;
    private StorageProvider storageProvider;
    private boolean agreed;

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setTurn0(int turn0) {
        this.turn0 = turn0;
    }

    public void setAdTurn0(int adTurn0) {
        this.adTurn0 = adTurn0;
    }

    public void setExTurn(int exTurn) {
        this.exTurn = exTurn;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setNetworkProvider(NetworkProvider networkProvider) {
        this.networkProvider = networkProvider;
    }

    public void setProcessProvider(ProcessProvider processProvider) {
        this.processProvider = processProvider;
    }

    public void setStorageProvider(StorageProvider storageProvider) {
        this.storageProvider = storageProvider;
    }

    /**
     * Defaults to false, so the builder stays in the not-agreed state until setAgreed(true) is
     * called.
     */
    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }
}
