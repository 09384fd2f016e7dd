/*
 * Coordinates app start-up in the main process. init() records the configuration and builds one
 * shared listener. startSdk() or checkAndRequestPermission() hands that listener to AdManager; on
 * success it sets up Umeng analytics, logs in with a saved WeChat openId or with none, and
 * registers a WeChat mini-program launcher. A successful login fills UserDataCenter, runs
 * initSdk() and then reports true to registered AdIdValidator callbacks, while a failure reports
 * false and keeps the callbacks for the next attempt. The single instance holds the login state, a
 * three-way init result, the permission flag and the bind retry counter; init() resets these, so
 * it must run before the other entry points that read appConfig or initListener.
 */
package ran3.imgny6.fvndqvjayuc.sdk;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bytedance.hume.readapk.HumeSDK;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqTemplate;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqUserInfo;
import lib.host.shell.R;
import ran3.imgny6.fvndqvjayuc.splash.QfqPrivacyActivity;
import ran3.imgny6.fvndqvjayuc.storage.QfqBaseDataModel;
import ran3.imgny6.fvndqvjayuc.util.QfqHttpUtil;

import sdk.ad.core.main.AdCallback;
import app.ad.sdk.core.AdManager;
import app.ads.base.core.RequestParamBuilder;
import ad.sdk.core.base.TaskFactory;
import app.ads.AdHelper;
import app.ads.SensorsTracker;
import app.ads.ServiceRegistry;
import app.main.common.bind.BindResultNotifier;
import app.main.common.config.AdIdValidator;
import app.main.common.config.AdLoader;
import app.device2.AppUtils;
import app.device2.ToastUtils;
import app.intent.IntentCallback;
import app.main.ModuleManager;
import app.main.common.net.NetworkProvider;
import app.main.common.net.ProcessProvider;
import app.main.common.net.Reporter;
import app.main.common.net.StorageProvider;
import app.user.UserDataCenter;
import app.user.BaseConfig;
import app.main.common.user.UserData;

import vipc.component.EventBuilder;
import support.core.kit.init.InitBuilder;
import vipc.component.util.JsonUtils;
import vipc.component.util.PrefsUtils;

import vip.qqf.common.QfqBaseInitializer;

public class QfqManager {
    private static final String TAG = QfqManager.class.getSimpleName();

    private static final QfqManager INSTANCE = new QfqManager();

    /**
     * Written by the init listener, loginWithSavedOpenId, markSdkInitFailed and setLoginStatus,
     * and read by isLoginInProgress and getLoginStatus.
     */
    private byte loginStatus; // 0--尚未开始登录  1--微信未授权  2--授权中  3--已授权但登录失败  4--登录中
    private AdLoader appConfig;
    private final List<AdIdValidator> callbacks = new ArrayList<>();
    /**
     * null means no result yet, either before the first attempt or after startSdk or
     * checkAndRequestPermission restarted one; TRUE is success and FALSE is failure. addCallback
     * and isSdkInitialized depend on telling null apart from FALSE.
     */
    private Boolean sdkInitialized = null;
    /**
     * True once permissions count as requested. It picks the boolean that startSdk passes to
     * AdManager.configure, and it makes checkAndRequestPermission return at once.
     */
    private boolean permissionGranted;
    private IntentCallback session;
    /**
     * Created by init() and reused for every AdManager.configure or start call, so every attempt
     * ends in the same success and failure handling.
     */
    private AdCallback initListener;


    // 应用前后台状态
    private static final MutableLiveData<Boolean> initStateLiveData = new MutableLiveData<>();

    /**
     * Values come from the observer added in registerLifecycleObserver: TRUE on the process
     * ON_START event and FALSE on ON_STOP. There is no value before init() registers that
     * observer.
     */
    public static MutableLiveData getInitStateLiveData() {
        return initStateLiveData;
    }

    public static QfqManager getInstance() {
        return INSTANCE;
    }

    private QfqManager() {
        loginStatus = 0;
    }

    public void init(final Application application, final AdLoader appConfig) {
        // 设置网络请求封装
        EventBuilder.setReporter(new Reporter());
        // 仅在主进程初始化
        if (!AppUtils.isMainProcess(application)) {
            // Only the Reporter above is set in other processes. Everything below, including the
            // reset and the listener, exists only in the main process, so startSdk and
            // checkAndRequestPermission also return early there before reading the null fields.
            return;
        }

        // A null config is rejected only after the process check, so a null passed in a secondary
        // process goes unnoticed.
        if (appConfig == null) {
            throw new IllegalArgumentException();
        }

        // 重置状态
        resetState();

        EventBuilder eventBuilder = EventBuilder.create("app_init_w");
        eventBuilder.put("init_state_w", "主进程初始化");
        eventBuilder.report();
        registerLifecycleObserver();
        // The field points at the caller's object, so the name, channel, app id and md5 writes
        // below also change the object that was passed in.
        this.appConfig = appConfig;
        // 设置App名称
        if (TextUtils.isEmpty(appConfig.getAppName())) {
            // The app name falls back to the app_name string resource only when the config left it
            // empty.
            this.appConfig.setAppName(application.getString(R.string.app_name));
        }

        // 设置渠道
        this.appConfig.setChannel(getChannel(application));
        // 如果AppId不为空，则设置AppId
        String appId = AppUtils.getMetaDataValue(application, "QFQ_APP_ID");
        // Manifest meta-data overrides the config only when it is present and non-empty; otherwise
        // the caller's AppId and Md5 stay as they are.
        if (!TextUtils.isEmpty(appId)) {
            this.appConfig.setAppId(appId);
        }
        // 如果AppMd5不为空，则设置AppMd5
        String appMd5 = AppUtils.getMetaDataValue(application, "QFQ_APP_MD5");
        if (!TextUtils.isEmpty(appMd5)) {
            this.appConfig.setAppMd5(appMd5);
        }

        // 创建初始化监听器实例
        initListener = new AdCallback() {
            // Runs Umeng setup, then login, then WeChat mini-program registration; the
            // registration runs as soon as the login call returns, whatever the login result.
            @Override
            public void onSuccess() {
                // 初始化统计
                initUmeng(application, appConfig);

                // 开启微信登录
                if (QfqManager.this.appConfig.isWeChatLogin()) {
                    // With WeChat login on, a missing saved openId fails init at once with
                    // loginStatus 1 instead of logging in.
                    loginWithSavedOpenId(application);
                } else {
                    // 微信登录关闭，直接登录
                    loginStatus = 4;
                    // State 4 is set before the call, so isLoginInProgress returns false while
                    // this openId-less login runs.
                    loginWithOpenId(application, null);
                }
                // 设置微信
                initWeChat(application);
            }

            @Override
            public void onFailure(String errorMsg) {
                // An AdManager failure resets loginStatus to 0 and reports false; the callbacks
                // stay queued for a later startSdk or checkAndRequestPermission.
                loginStatus = 0;
                notifySdkInitResult(false);
            }
        };

        // 权限标志
        permissionGranted = shouldRequestPermission(application);
    }

    private void registerLifecycleObserver() {
        // ProcessLifecycleOwner sends these events on the main thread, as setValue requires, and
        // for the whole process, so moving between activities does not toggle the value.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                getInitStateLiveData().setValue(Boolean.FALSE);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                getInitStateLiveData().setValue(Boolean.TRUE);
            }
        });
    }

    /**
     * 初始化友盟
     */
    private static void initUmeng(Context context, AdLoader appConfig) {
        // 初始化友盟
        String pushSecret = appConfig.getPushSecret();
        UMConfigure.setLogEnabled(appConfig.isDebug());
        // Umeng receives the channel resolved in init(), a null app key and the push secret as the
        // last argument.
        UMConfigure.init(context, null, appConfig.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public boolean isLoginInProgress() {
    	// True only for states 1, 2 and 3; state 0 (not started) and state 4 (logging in) both
    	// return false.
    	return loginStatus == 1 || loginStatus == 2 || loginStatus == 3;
    }

    /**
     * 检查并请求权限
     */
    public void checkAndRequestPermission(Context context) {
        if (!AppUtils.isMainProcess(context)) {
            return;
        }

        // Once the flag is set, either by shouldRequestPermission during init or by an earlier
        // call, repeated calls do nothing.
        if (permissionGranted) {
            return;
        }

        // initListener comes from init(), so calling this in the main process before init()
        // throws.
        if (initListener == null) {
            throw new IllegalArgumentException();
        }

        // While the reward service reports itself available, nothing changes and the flag stays
        // false, so a later call checks again.
        if (ServiceRegistry.getRewardService().isAvailable()) {
            return;
        }
        // The flag is set in memory and persisted under hasRequestPermission, so the next init()
        // sees it through shouldRequestPermission and starts with permissionGranted true.
        permissionGranted = true;
        // 持久化权限标志
        PrefsUtils.putBoolean(context, SHP_KEY_HAS_REQUEST_ALL_PERMISSION, true);
        // Clearing the result makes isSdkInitialized false and makes addCallback queue callbacks
        // until the listener reports again. AdManager.start gets true, the same flag startSdk
        // passes once permissions are granted.
        sdkInitialized = null;
        AdManager.start(true, initListener);
    }

    public AdLoader getAppConfig() {
        return appConfig;
    }

    public void addCallback(AdIdValidator callback) {
        // After a success, a new callback is answered at once and not stored. After a failure it
        // is answered with false and still stored, so it hears the next attempt. Before any result
        // it is only stored, and contains() keeps it from being stored twice.
        if (sdkInitialized != null) {
            callback.onInitResult(isSdkInitialized());
            if (isSdkInitialized()) {
                return;
            }
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public IntentCallback getSession() {
        return session;
    }

    /**
     * Called only from init(); loginStatus, the retry count and the permission flag return to
     * their defaults before init() sets appConfig and initListener again.
     */
    private void resetState() {
        callbacks.clear();
        sdkInitialized = null;
        loginStatus = 0;
        retryCount = 0;
        permissionGranted = false;
        session = null;
    }

    /**
     * The result is recorded before the loop, so a callback that calls isSdkInitialized sees it.
     * Only success empties the list; after a failure the callbacks stay registered for retries.
     */
    private void notifySdkInitResult(boolean success) {
        sdkInitialized = success;
        for (AdIdValidator callback : callbacks) {
            callback.onInitResult(success);
        }
        if (success) {
            callbacks.clear();
        }
    }

    /**
     * From API 23 both external-storage read and write must be granted at runtime; below that they
     * are granted at install and count as held.
     */
    private static boolean hasStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result1 = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int result2 = context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            return result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * 是否应该请求权限
     */
    private static boolean shouldRequestPermission(Context context) {
        // 如果隐私弹窗没有展示，则本次不请求权限
        if (!QfqPrivacyActivity.hasShownPrivacy(context)) {
            // Returns false without persisting anything, so the storage check waits for a later
            // init() after the privacy dialog has been shown.
            return false;
        }
        // 如果持久标志已经请求，则本次请求
        if (PrefsUtils.getBoolean2(context, SHP_KEY_HAS_REQUEST_ALL_PERMISSION, false)) {
            // A stored true skips the runtime permission check.
            return true;
        }

        // Otherwise the current state is both stored and returned. Granted saves true, and later
        // inits take the branch above; denied saves false and is checked again next time.
        boolean hasStoragePermission = hasStoragePermission(context);
        PrefsUtils.putBoolean(context, SHP_KEY_HAS_REQUEST_ALL_PERMISSION, hasStoragePermission);
        return hasStoragePermission;
    }

    /**
     * 获取渠道
     */
    private static String getChannel(Context context) {
        // 获取友盟渠道
        String channel = readUmengChannel(context);
        // 如果友盟渠道为0,则获取Hume渠道
        if (TextUtils.equals("0", channel)) {
            // Hume is asked only when the Umeng value reads exactly "0"; an empty Hume channel
            // keeps "0".
            String humeChannel = HumeSDK.getChannel(context);
            if (!TextUtils.isEmpty(humeChannel)) {
                channel = humeChannel;
            }
        }
        return channel;
    }

    /**
     * 友盟渠道
     */
    private static String readUmengChannel(Context context) {
        String channel;
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A missing UMENG_CHANNEL key gives the text "null" through String.valueOf, not a
            // null. A null metaData bundle throws, and the catch turns that into a null return.
            channel = String.valueOf(meta.get("UMENG_CHANNEL"));
            return channel;
        } catch (Exception e) {
            channel = null;
        }
        return channel;
    }

    /**
     * Runs from the login success callback after user data is stored. It combines appConfig
     * values, AdHelper ad settings, the reward id and the network, process and storage provider
     * implementations into one InitBuilder for QfqBaseInitializer.
     */
    private void initSdk() {
        // 通过相关配置构建初始化构建器
        InitBuilder initBuilder = new InitBuilder();
        initBuilder.setDebug(appConfig.isDebug());
        initBuilder.setAppId(appConfig.getAppId());

        initBuilder.setAppName(appConfig.getAppName());
        initBuilder.setChannel(appConfig.getChannel());
        initBuilder.setTurn0(AdHelper.getTurn0());

        // 广告turn
        initBuilder.setAdTurn0(AdHelper.getAdTurn0());
        // 广告点位
        initBuilder.setExTurn(AdHelper.getExTurn());
        // 激励视频广告id
        initBuilder.setRewardId(ServiceRegistry.getRewardService().getRewardId());
        // 广告sdk对应的appid
        initBuilder.setAdAppId(AdHelper.getAppId());
        // 开打广告sdk的平台
        initBuilder.setPlatform(AdHelper.getPlatform());
        // 网络请求接口实现
        initBuilder.setNetworkProvider(new NetworkProvider());
        // 进程管理接口实现
        initBuilder.setProcessProvider(new ProcessProvider());
        // 数据存储接口实现
        initBuilder.setStorageProvider(new StorageProvider());
        // 封装模式
        initBuilder.setAgreed(AdHelper.isAgreed());

        // 初始化SDK
        QfqBaseInitializer.initWith(initBuilder);

    }

    /**
     * openId is null on the openId-less path; the share-code info sent with the login is always an
     * empty JSON object.
     */
    private void loginWithOpenId(final Context context, String openId) {
        JSONObject shareCodeInfo = new JSONObject();
        TaskFactory taskFactory = AdManager.getTaskFactory();
        taskFactory.login(openId, shareCodeInfo, new TaskFactory.ActionCallback<QfqUserInfo>() {
            @Override
            public void onSuccess(QfqUserInfo appUserInfo, String serverUserDataString) {
                SensorsTracker.setDeviceProfile(false);

                // WeChat binding runs only in WeChat login mode; it and fetchUserInfo are started
                // before the user data from the login response is applied below.
                if (QfqManager.this.appConfig.isWeChatLogin()) {
                    bindWeChatAccount(context);
                }

                fetchUserInfo(context);

                // 获取用户信息
                QfqBaseDataModel<UserData> dataModel = (QfqBaseDataModel<UserData>) JsonUtils.fromJson(serverUserDataString, new TypeToken<QfqBaseDataModel<UserData>>() {
                }.getType());
                // The login response is parsed as QfqBaseDataModel<UserData>; an unparsable or
                // model-less response leaves UserDataCenter unchanged, and init still succeeds.
                if (dataModel != null && dataModel.model != null) {
                    UserDataCenter.getInstance().setUserData((UserData) dataModel.model);
                }

                // initSdk() runs before callbacks are told of success, so QfqBaseInitializer is
                // set up when they run.
                initSdk();
                notifySdkInitResult(true);
            }

            // A login failure leaves loginStatus at 4, the value set before the call.
            @Override
            public void onFailure(String errorMsg) {
                // 登录失败，则认为SDK初始化失败
                notifySdkInitResult(false);
            }
        });
    }

    /**
     * Holds JSON with WeChat profile fields (openid, unionid, nickname, headimgurl, sex, province,
     * city, country, language), which bindWeChatAccount reads.
     */
    private static final String SHP_KEY_WX_INFO_DETAIL = "login_wx_info_detail";
    /**
     * Set true once the backend accepts the bind or says the account is already bound; after that,
     * bindWeChatAccount sends nothing.
     */
    private static final String SHP_KEY_WX_INFO_DETAIL_BIND_SUCCESS = "login_wx_info_detail_bind_success";
    /**
     * Shared by shouldRequestPermission and checkAndRequestPermission to remember across launches
     * that permissions were requested.
     */
    private static final String SHP_KEY_HAS_REQUEST_ALL_PERMISSION = "hasRequestPermission";

    /**
     * 如果微信信息详情未绑定成功，则先行绑定
     */
    public void bindWeChatAccount(final Context context) {
        // 先行绑定先前未成功传递的微信信息
        String wxInfoDetail = PrefsUtils.getString(context, SHP_KEY_WX_INFO_DETAIL);
        // The request is sent only when stored info exists and the success flag is unset; every
        // path ends in a BindResultNotifier result.
        boolean bindSuccess = PrefsUtils.getBoolean2(context, SHP_KEY_WX_INFO_DETAIL_BIND_SUCCESS, false);
        if (!bindSuccess && !TextUtils.isEmpty(wxInfoDetail)) {

            JSONObject wxUserInfo = null;
            try {
                wxUserInfo = new JSONObject(wxInfoDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Unparsable stored JSON reports false without being cleared, so each later call fails
            // the same way.
            if (wxUserInfo == null) {
                BindResultNotifier.getInstance().setResult(false);
                return;
            }

            // The head image URL and nickname are captured for saveUserTokens in both response
            // handlers.
            final String headImgUrl = wxUserInfo.optString("headimgurl");
            final String nickname = wxUserInfo.optString("nickname");

            // 绑定这些微信信息
            QfqHttpUtil util = QfqHttpUtil.post(BaseConfig.getBaseUrl(), "share/bindwechat");
            // wechatId comes from getWeChatAppId, which can fall back to the module template.
            util.addParam("wechatId", getWeChatAppId(context));
            util.addParam("openId", wxUserInfo.optString("openid"));
            util.addParam("unionId", wxUserInfo.optString("unionid"));
            util.addParam("nickname", wxUserInfo.optString("nickname"));
            util.addParam("sex", wxUserInfo.optInt("sex"));
            util.addParam("province", wxUserInfo.optString("province"));
            util.addParam("city", wxUserInfo.optString("city"));
            util.addParam("headImgUrl", wxUserInfo.optString("headimgurl"));
            util.addParam("country", wxUserInfo.optString("country"));
            util.addParam("language", wxUserInfo.optString("language"));
            util.execute(new QfqHttpUtil.JsonResponseCallback<JSONObject>(JSONObject.class) {
                        @Override
                        public void onSuccess(JSONObject data) {
                            super.onSuccess(data);
                            // 保存到SHP中
                            PrefsUtils.putBoolean(context, SHP_KEY_WX_INFO_DETAIL_BIND_SUCCESS, true);
                            //刷新用户基础信息
                            saveUserTokens(headImgUrl, nickname);
                            //刷新用户全部信息
                            fetchUserInfo(context);
                            BindResultNotifier.getInstance().setResult(true);
                        }

                        @Override
                        public void onError2(String error) {
                            super.onError2(error);

                            if("该微信号已绑定，无需重复绑定".equals(error)){//如果已经绑定过了，也标记为绑定成功，要不然永远绑定不了
                                saveUserTokens(headImgUrl, nickname);
                                BindResultNotifier.getInstance().setResult(true);
                                PrefsUtils.putBoolean(context, SHP_KEY_WX_INFO_DETAIL_BIND_SUCCESS, true);
                            }else {
                                // retryCount is shared and reset only by init(), so each init
                                // allows one retry. The first error moves it from 0 to 1 and
                                // reruns the whole bind; the next error, from any call, shows the
                                // server message as a toast and reports false.
                                if (retryCount == 0) {
                                    retryCount++;
                                    // 重试一次
                                    bindWeChatAccount(context);
                                } else {
                                    ToastUtils.showShortToast(context, error);
                                    BindResultNotifier.getInstance().setResult(false);
                                }
                            }
                        }
                    });
        } else {
            // Also reached when binding has already succeeded, so listeners get true in that case.
            BindResultNotifier.getInstance().setResult(bindSuccess);
        }
    }

    /**
     * Counts bind retries for onError2 in bindWeChatAccount; only resetState sets it back to 0.
     */
    private int retryCount = 0;

    /**
     * 保存用户token
     */
    private void saveUserTokens(String headImgUrl, String nickname) {
        // Updates the user data object held by UserDataCenter in place, and does nothing while
        // none is loaded.
        if (UserDataCenter.getInstance().getUserData() != null) {
            UserDataCenter.getInstance().getUserData().tokenType = 1;
            UserDataCenter.getInstance().getUserData().accessToken = headImgUrl;
            UserDataCenter.getInstance().getUserData().refreshToken = nickname;
        }
    }

    /**
     * 初始化微信
     */
    private static void initWeChat(final Context context) {
        // The app id is read once here and captured by the lambda; an empty id means no launcher
        // is registered.
        TaskFactory taskFactory = AdManager.getTaskFactory();
        final String appId = QfqManager.getInstance().getWeChatAppId(context);
        if (!TextUtils.isEmpty(appId) ) {
            // Each launch creates a new IWXAPI for that app id and requests the release build of
            // the mini program named by userName, opened at path.
            taskFactory.registerMiniProgram((userName, path) -> {
                IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName; // 填小程序原始id
                req.path = path;                  // 拉起小程序页面的可带参路径
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 默认为正式版
                api.sendReq(req);
            });
        }
    }

    public void loginWithSavedOpenId(final Context context) {
        // Reads the login_wx_openid preference, with "" as the default when nothing is stored.
        String openId = PrefsUtils.getString3(context, "login_wx_openid", "");
        if (TextUtils.isEmpty(openId)) {
            // With no saved openId, state 1 is set and false is reported at once, leaving the
            // callbacks queued.
            loginStatus = 1;
            notifySdkInitResult(false);
        } else {
            loginStatus = 4;
            loginWithOpenId(context, openId);
        }
    }

    public String getWeChatAppId(Context context) {
    	// The config value wins. If it is empty, the module template's id is copied into
    	// appConfig, so later calls skip the template. A null template returns the config's empty
    	// value, and appConfig must already be set by init().
    	String weChatAppId = appConfig.getWeChatAppId();
    	if (TextUtils.isEmpty(weChatAppId)) {
            QfqTemplate qfqTemplate = ModuleManager.getInstance().getTemplate();
            if (qfqTemplate != null) {
                weChatAppId = qfqTemplate.getWeChatAppID();
                appConfig.setWeChatAppId(weChatAppId);
            }
        }
		return weChatAppId;
	}

    /**
     * The GET result replaces the user data only when non-null; no error handling is added beyond
     * the callback's base class.
     */
    private void fetchUserInfo(final Context context) {
        QfqHttpUtil.get(BaseConfig.getBaseUrl(), "v1/getuser")
                .execute(new QfqHttpUtil.JsonResponseCallback<UserData>(UserData.class) {
                    @Override
                    public void onSuccess(final UserData data) {
                        super.onSuccess(data);

                        if (data != null) {
                            // 设置用户数据
                            UserDataCenter.getInstance().setUserData(data);
                        }
                    }
                });
    }

    public boolean isSdkInitialized() {
        // Both null (no result yet) and FALSE count as not initialized.
        return sdkInitialized != null && sdkInitialized;
    }

    public byte getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(byte loginStatus) {
        this.loginStatus = loginStatus;
    }

    public void markSdkInitFailed() {
        // Sets state 3 and reports failure to the current callbacks, which stay registered.
        loginStatus = 3;
        notifySdkInitResult(false);
    }

    public void bindShareCode(Context context) {
        String shareCode;
        UserData userData = UserDataCenter.getInstance().getUserData();
        // Requires sharing enabled in appConfig, loaded user data with shareEnabled, and no share
        // code on the user yet; otherwise it returns without reading the clipboard.
        if (!appConfig.isShareEnabled() || userData == null || !userData.shareEnabled) {
            return;
        }
        final String boundShareCode = userData.shareCode;
        // 尚未绑定分享码时，读取剪贴板中的分享码进行绑定
        if (TextUtils.isEmpty(boundShareCode)) {
            shareCode = AppUtils.getClipboardCode(context);
            if (!TextUtils.isEmpty(shareCode)) {
                final String finalShareCode = shareCode;
                QfqHttpUtil util = QfqHttpUtil.post(BaseConfig.getBaseUrl(), "v1/bindsharecode");
                util.addParam("shareCode", shareCode);
                util.execute(new QfqHttpUtil.JsonResponseCallback<JSONObject>(JSONObject.class) {
                            @Override
                            public void onSuccess(JSONObject data) {
                                super.onSuccess(data);
                                // On success the code is written into whatever user data
                                // UserDataCenter holds at that moment, which may be a newer object
                                // than the one checked above.
                                UserDataCenter.getInstance().getUserData().shareCode = finalShareCode;
                            }
                        });
            }
        }
    }

    public void startSdk(final Application application) {
        // Runs only in the main process and is skipped after a success; a failed or pending result
        // allows another start.
        if (!AppUtils.isMainProcess(application) || isSdkInitialized()) {
            return;
        }

        // Both fields come from init(), so this throws if init() has not run in this process.
        if (appConfig == null || initListener == null) {
            throw new IllegalArgumentException();
        }
        // 请求参数构建者
        RequestParamBuilder.Builder requestParamBuilder = new RequestParamBuilder.Builder();
        requestParamBuilder.setAppId(appConfig.getAppId());
        // App名称
        requestParamBuilder.setAppName(appConfig.getAppName());
        // 渠道
        requestParamBuilder.setChannel(appConfig.getChannel());
        requestParamBuilder.setVersion("3.8.1");
        requestParamBuilder.setPackageName(application.getPackageName());
        requestParamBuilder.setAppSecret(appConfig.getAppSecret());
        // 是否Debug包
        requestParamBuilder.setDebug(appConfig.isDebug());
        requestParamBuilder.setAppMd5(appConfig.getAppMd5());
        requestParamBuilder.setWhiteList(new HashSet<String>() {{
            add("20002");
        }});
        RequestParamBuilder requestParamBuilder1 = requestParamBuilder.build();

        // 重置初始化结果
        sdkInitialized = null;
        // Both branches use the same listener and differ only in the boolean, which is true once
        // permissions count as requested. The result was cleared just above, so callbacks added
        // now wait for this attempt.
        if (!permissionGranted) {
            AdManager.configure(application, requestParamBuilder1, false, initListener);
        } else {
            AdManager.configure(application, requestParamBuilder1, true, initListener);
        }
    }
}
