/*
 * Singleton entry point that the host app calls for SDK setup, ad creation, user info and server
 * requests. The static setup methods forward to WebSdkInitializer. The ad methods forward to the
 * host object from ServiceLocator, and each public method calls a host method with a different
 * name, so check the mapping case by case before changing either side. User, mini-program and HTTP
 * calls go through the task service and the guide service.
 */
package app.ad.sdk.core;

import android.app.Activity;
import android.app.Application;

import org.json.JSONObject;

import ad.loader.EventBus;
import ad.loader.ServiceLocator;
import ad.loader.WebSdkInitializer;
import ad.mediation.sdk.core.AdInstance;
import ad.sdk.core.base.BannerAdApi;
import ad.sdk.core.base.TaskFactory;
import app.ads.AdController;
import app.ads.BooleanCallback;
import app.ads.base.core.RequestParamBuilder;
import app.device.SignUtil;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqUserInfo;
import sdk.ad.core.main.AdCallback;

/**
 * SDK 对外入口：初始化、创建各类广告、用户和接口请求
 */
public class AdManager {
    /**
     * Created eagerly and holds no fields, so every call reads the current services from
     * ServiceLocator.
     */
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化 SDK，permission 为是否已同意权限申请
     */
    public static void configure(Application application, RequestParamBuilder params, boolean permission, AdCallback callback) {
        // Starts the whole load with the app parameters and records whether the user has already
        // granted permissions.
        WebSdkInitializer.startAdLoad(application, params, permission, callback);
    }

    public static void start(boolean permission, AdCallback callback) {
        // Passes on only the permission answer and the callback; the app parameters given to
        // configure are not sent again.
        WebSdkInitializer.setAdEnabled(permission, callback);
    }

    public static void checkPermissions(BooleanCallback callback) {
        // The result arrives through the callback rather than as a return value.
        WebSdkInitializer.preloadGuide(callback);
    }

    public static TaskFactory getTaskFactory() {
        return ServiceLocator.getTaskService();
    }

    /**
     * 信息流
     */
    public AdDialogHelper createFeedHelper(QfqAdSlot slot, Activity activity) {
        // A feed helper comes from the host's createBannerAd.
        return ServiceLocator.getHost().createBannerAd(slot, activity);
    }

    public BannerAdApi createBannerAd(QfqAdSlot slot, Activity activity) {
        // A banner comes from the host's createSplashAd.
        return ServiceLocator.getHost().createSplashAd(slot, activity);
    }

    /**
     * 插屏
     */
    public InteractionAd createInteractionAd(QfqAdSlot slot, Activity activity) {
        // An interstitial comes from the host's createExpressAd.
        return ServiceLocator.getHost().createExpressAd(slot, activity);
    }

    /**
     * 全屏视频
     */
    public InterstitialAd createInterstitialAd(QfqAdSlot slot, Activity activity) {
        // A full-screen video comes from the host's createDrawAd.
        return ServiceLocator.getHost().createDrawAd(slot, activity);
    }

    /**
     * 激励视频
     */
    public FeedAd createRewardAd(QfqAdSlot slot, Activity activity) {
        // A reward video comes from the host's createNativeAd.
        return ServiceLocator.getHost().createNativeAd(slot, activity);
    }

    /**
     * 激励视频，改用 backupChannel 渠道重新请求
     */
    public FeedAd createRewardAdWithIds(QfqAdSlot slot, String errChannel, String backupChannel, Activity activity) {
        // The two channel names match the ones that FeedAd.RewardAdCallback.onError supplies, so a
        // failed reward ad can be requested again on the backup channel.
        return ServiceLocator.getHost().createAdForPosition(slot, errChannel, backupChannel, activity);
    }

    public AdInstance loadSplash(QfqAdSlot slot, Activity activity) {
        // The primary splash comes from createCsjAd. loadSplashBackup sends the backup channel to
        // createTemplateAd instead.
        return ServiceLocator.getHost().createCsjAd(slot, activity);
    }

    public AdInstance loadSplashBackup(QfqAdSlot slot, String backupChannel, Activity activity) {
        return ServiceLocator.getHost().createTemplateAd(slot, backupChannel, activity);
    }

    public QfqUserInfo getUserInfo() {
        // Returns the user the task service holds right now. requestUser asks for a refresh and
        // delivers the result to its callback.
        return getTaskFactory().currentUser();
    }

    public void requestUser(TaskFactory.ActionCallback<QfqUserInfo> callback) {
        getTaskFactory().refresh(callback);
    }

    public void requestGet(String baseUrl, String path, JSONObject params, AdController.AdLoadCallback callback) {
        // requestGet forwards to the guide service's loadAd and requestPost forwards to
        // loadTemplate, with the same four arguments.
        ServiceLocator.getGuideService().loadAd(baseUrl, path, params, callback);
    }

    public void requestPost(String baseUrl, String path, JSONObject params, AdController.AdLoadCallback callback) {
        ServiceLocator.getGuideService().loadTemplate(baseUrl, path, params, callback);
    }

    public void openMiniProgram(String appId, String path) {
        // AdHelper.saveValue makes this same task-service call.
        getTaskFactory().onResult(appId, path);
    }

    /**
     * 把数据发给打开 fromUrl 的页面
     */
    public void dispatchEvent(String fromUrl, String info) {
        // The page key is the MD5 of fromUrl. The receiver must register under the hash of the
        // identical URL string, because any difference, even a trailing slash, gives a different
        // key.
        EventBus.getInstance().dispatch(SignUtil.md5(fromUrl), info);
    }
}
