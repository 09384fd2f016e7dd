/*
 * Single shared instance; init stores an application context in VideoAdManager for the video
 * loaders.
 */
package sdk.ad.core.main.loader;

import android.content.Context;

import app.device.VideoAdManager;

/**
 * 广告配置加载后初始化视频广告的加载器
 */
public class AdLoadManager {
    private static final AdLoadManager INSTANCE = new AdLoadManager();

    public static AdLoadManager getInstance() {
        return INSTANCE;
    }

    /**
     * 穿山甲的激励、全屏视频在这个 context 上创建加载器
     */
    public void init(Context context) {
        // The application context is stored instead of the passed context, so an Activity passed
        // here is not kept alive.
        VideoAdManager.getInstance().context = context.getApplicationContext();
    }
}
