/*
 * Starts up the ad module and keeps its configuration current. initSdk, or a later
 * requestPermission, leads to markInitedAndRequest and then requestAdConfigWithOaid, whose success
 * handler stores the server config in memory and MMKV, runs checkAndInit and then initAds to start
 * either AnyThink or the individual networks, tells the waiting callbacks, and starts the
 * 20-minute poll that refreshes the config through requestAdConfig. getAdConfig falls back to the
 * cached JSON, so a later permission grant can start the networks without a network round trip.
 * initSdk must run first because it sets context and appConfig and initializes MMKV, which almost
 * every other method reads.
 */
package sdk.ad.core.main.config;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATSDK;
import com.anythink.network.toutiao.TTATInitManager;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTADManager;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import me.weishu.reflection.Reflection;

import org.json.JSONObject;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdConfig;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqMatchInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqUser;
import app.client.sdk.tool.model.req.QfqReqInfo;
import app.client.sdk.tool.model.req.QfqReqInit;
import ran3.ceicgg5.gfluhsoq.tool.outer.net.QfqVolleyError;
import ran3.ceicgg5.gfluhsoq.tool.view.GlobalAdapter;

import ext.adapter.core.store.Registry;
import sdk.ad.core.main.AdCallback;
import sdk.ad.core.main.AdRequestHandler;
import app.ads.AdHelper;
import app.ads.BooleanCallback;
import app.ads.SensorsTracker;
import app.device.AdDayStore;
import app.device.AdSelector;
import app.device.ConfigPrefs;
import app.device.DebouncedPoster;
import app.device.DeviceUtils;
import app.device.OaidFetcher;
import app.device.StringUtil;
import app.net.request.ApiCallbacks;
import sdk.ad.core.main.loader.AdLoadManager;
import ad.loader.GuideDownloader;
import ad.loader.SensorsIdLoader;
import app.net.ApiClient;
import ad.report.AdConfigChecker;
import ad.config.AdInitializer;

/**
 * AdSdkManager - 广告SDK生命周期管理器
 * <p>
 * 作为整个广告模块的总控中枢，其主要职责包括：
 * <p>
 * 1. 初始化流程管理：负责MMKV存储初始化、各广告平台SDK的初始化，
 * 包括穿山甲（CSJ）和AnyThink两种初始化方式
 * <p>
 * 2. 渠道匹配检测：渠道在允许列表中时，请求服务器检测渠道是否匹配
 * <p>
 * 3. 配置管理：负责广告配置信息的获取、存储和管理
 * <p>
 * 4. 轮询机制：每20分钟向服务器请求最新配置
 * <p>
 * 5. 回调通知：通过回调通知调用方初始化结果
 * <p>
 * 6. 设备信息管理：获取和管理OAID、设备ID等设备标识信息
 * <p>
 * 7. 用户信息管理：保存当前用户信息
 */
public class AdSdkManager {
    /**
     * 单例实例，用于SDK全局访问
     */
    public static volatile AdSdkManager instance;

    /**
     * 应用上下文，用于SDK初始化时传递Application Context
     */
    public Context context;

    /**
     * 请求处理器，封装了SDK初始化时所需的配置信息，
     * 包括应用名称、应用ID等参数
     */
    public AdRequestHandler appConfig;

    /**
     * 是否为第一次运行的标识，首次轮询时跳过配置请求
     */
    public boolean firstRun = true;

    /**
     * 设备ID，由DeviceUtils.getUniqueId(context)获取
     */
    public String deviceId;

    /**
     * 权限是否已授予的标识，控制SDK是否可以正常初始化和运行
     */
    public boolean permissionGranted;

    /**
     * 服务器返回的广告配置信息
     */
    public QfqAdConfig.AdConfigModel adConfig;

    /**
     * 服务器返回的广告配置JSON字符串
     */
    public String configJson;

    /**
     * 用户信息对象
     */
    public QfqUser user;

    /**
     * 待处理的回调列表，用于管理多个调用方的初始化状态通知
     */
    public final List<AdCallback> callbacks;

    /**
     * 渠道匹配检测的Handler，用于处理渠道匹配请求的2秒超时
     */
    public Handler handler;

    /**
     * 渠道匹配状态的原子标记，用于标识渠道匹配检测是否已返回结果
     */
    public static AtomicBoolean matchChecked = new AtomicBoolean(false);

    /**
     * SDK初始化状态的原子标记，用于标识SDK是否已完成初始化
     */
    public static AtomicBoolean sdkInited = new AtomicBoolean(false);

    /**
     * 定时轮询管理器，控制配置请求（20分钟间隔）的调度和执行
     */
    public DebouncedPoster pollTimer;

    /**
     * Set only when initSdkHelper finds no OAID in memory or in MMKV. Otherwise no fetch is
     * started.
     */
    public OaidFetcher sdkHelper;

    /**
     * Filled lazily by getOaid from the MMKV key "qfq_oaid", or directly by setOaid. setOaid does
     * not write to MMKV, so the value lasts only for this process.
     */
    public String oaid;

    /**
     * Creates the callback list once. It is final and later only shrinks or grows through
     * addCallback, requestPermission and notifyCallbacks.
     */
    public AdSdkManager() {
        callbacks = new ArrayList<>();
    }

    /**
     * 获取AdSdkManager的单例实例
     *
     * @return AdSdkManager单例实例，如果尚未创建则创建新实例
     */
    public static AdSdkManager getInstance() {
        // Double-checked locking. The field is volatile, so a thread that sees a non-null instance
        // outside the lock sees a fully built object.
        if (instance == null) {
            synchronized (AdSdkManager.class) {
                if (instance == null) {
                    instance = new AdSdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取应用上下文
     *
     * @return 应用上下文
     */
    public Context getContext() {
        return context;
    }

    /**
     * 检查应用权限是否已授予
     *
     * @return 如果权限已授予返回true，否则返回false
     */
    public boolean isPermissionGranted() {
        return permissionGranted;
    }

    /**
     * 设置调试模式，当前不做任何处理
     *
     * @param debug true表示启用调试模式，false表示关闭调试模式
     */
    public void setDebugMode(boolean debug) {
    }

    public void onVisibilityChanged(boolean enabled) {
    }

    /**
     * 获取应用名称
     * 从appConfig中获取应用的显示名称信息
     *
     * @return 应用名称，如果appConfig为空或名称为空则返回null
     */
    public String getAppName() {
        if (appConfig != null && !DeviceUtils.isNullOrEmpty(appConfig.getAppName())) {
            return appConfig.getAppName();
        }
        return null;
    }

    /**
     * 获取用户令牌
     * 从用户信息的扩展信息中获取用户令牌
     *
     * @return 用户令牌，如果用户信息为空或令牌为空则返回null
     */
    public String getUserToken() {
        if (user != null && user.getExt() != null && !DeviceUtils.isNullOrEmpty(user.getExt().getToken())) {
            return user.getExt().getToken();
        } else {
            return null;
        }
    }

    /**
     * 获取SDK版本号
     * 返回当前使用的广告SDK版本号
     *
     * @return SDK版本号字符串
     */
    public String getSdkVersion() {
        return "3.6.6.6";
    }

    public QfqUser getUser() {
        return user;
    }

    public void setUser(QfqUser user) {
        this.user = user;
    }

    /**
     * 设置OAID
     *
     * @param oaid OAID字符串
     */
    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getOaid() {
        // Only a null field triggers the MMKV read, so after one successful read or a setOaid call
        // the store is not consulted again. This needs MMKV.initialize to have run already.
        if (this.oaid == null) {
            String oaid = MMKV.defaultMMKV().getString("qfq_oaid", null);
            this.oaid = oaid;
        }
        return this.oaid;
    }

    /**
     * 初始化SDK助手
     * OAID尚未获取时，创建OaidFetcher获取OAID
     */
    public final void initSdkHelper() {
        // getOaid is checked first, so no fetcher is created when an OAID is already cached in
        // memory or MMKV.
        if (getOaid() == null) {
            sdkHelper = new OaidFetcher();
            sdkHelper.requestOaid(context);
        }
    }

    /**
     * 处理权限申请结果
     * 权限已授予时初始化SDK，否则通知回调失败
     *
     * @param permissionGranted 权限是否已授予
     * @param callback          初始化结果回调
     */
    public void requestPermission(boolean permissionGranted, AdCallback callback) {
        // Unlike addCallback, this path is not synchronized. Duplicates are still skipped, so
        // passing the same callback again after an earlier grant does not cause a double
        // notification.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        // The flag is overwritten each time, so a later false call also makes getDeviceId return
        // null from then on.
        this.permissionGranted = permissionGranted;
        if (permissionGranted) {
            // 检查配置并初始化SDK
            if (AdSdkManager.getInstance().getAdConfig() != null) {
                // A config is already available in memory or from the MMKV cache, so the networks
                // start at once and callbacks succeed without waiting for the server.
                sdkInited.set(true);
                checkAndInit();
                notifyCallbacks(true, null);
            } else {
                // No config exists yet, so the result is decided by the server request.
                // markInitedAndRequest sets the flag back to true before sending it.
                sdkInited.set(false);
                markInitedAndRequest();
            }
        } else {
            // Every stored callback, including the one just added, receives this failure and is
            // removed from the list.
            notifyCallbacks(false, "尚未执行权限申请");
        }
    }

    /**
     * 初始化广告SDK
     * 在广告请求之前必须调用此方法进行SDK初始化，权限已授予时发起配置请求。
     * 初始化完成后将通过AdCallback通知调用方结果
     *
     * @param context    应用上下文，用于获取系统服务和资源访问
     * @param handler    请求处理器，封装了广告SDK初始化所需的配置参数
     * @param permission 权限是否已授予的标识
     * @param callback   初始化结果回调，用于通知广告SDK初始化的成功或失败状态
     */
    public void initSdk(Application context, AdRequestHandler handler, boolean permission, AdCallback callback) {
        // These assignments must come before everything below. initSdkHelper, getOaid and all the
        // platform initializers read context, appConfig and MMKV.
        this.context = context;
        // 保存应用配置信息
        this.appConfig = handler;
        // 保存权限是否已授予的标识
        this.permissionGranted = permission;
        // 初始化MMKV存储
        MMKV.initialize(context);
        // 解除反射限制
        Reflection.unseal(context);
        // 初始化SDK助手
        initSdkHelper();
        // With permission, the callback stays queued until the config request finishes. Without
        // it, the callback is told directly and not stored, so a later requestPermission call must
        // supply it again.
        if (permission) {
            // 权限已授予，添加回调并标记初始化完成
            addCallback(callback);

            markInitedAndRequest();
        } else {
            // 权限未授予，通知回调
            if (callback != null) {
                callback.onFailure("尚未执行权限申请");
            }
        }
    }

    /**
     * 获取应用ID
     * 返回本地配置的应用ID
     *
     * @return 应用ID字符串，未配置时返回null
     */
    public String getAppId() {
        if (appConfig != null && !DeviceUtils.isNullOrEmpty(appConfig.getAppId())) {
            return appConfig.getAppId();
        } else {
            return null;
        }
    }

    /**
     * 获取广告应用ID
     * 优先返回服务器配置的appId，如果未配置则返回本地配置的应用ID
     *
     * @return 应用ID字符串
     */
    public String getAdAppId() {
        // 优先返回服务器配置的 appId
        if (adConfig != null && adConfig.getAppId() > 0) {
            // Example: a server appId of 12345 becomes "12345". A value of 0 or below means the
            // server did not set one, so the local id from appConfig is used.
            return adConfig.getAppId() + "";
        } else {
            return getAppId();
        }
    }

    /**
     * 获取广告配置信息
     * 返回从服务器获取的广告配置对象，内存中没有时从本地缓存读取
     *
     * @return 广告配置Model对象
     */
    public QfqAdConfig.AdConfigModel getAdConfig() {
        // The lazy load runs only while the field is null. Once the server sets adConfig, the
        // cache is never read again here.
        if (adConfig == null) {
            synchronized (this) {
                try {
                    // This is the same key that both request handlers write the raw server
                    // response to, so it holds the last successful response.
                    String configJson = MMKV.defaultMMKV().decodeString("QFQ_AD_INFO_367");
                    if (!DeviceUtils.isNullOrEmpty(configJson)) {
                        QfqAdConfig model = new Gson().fromJson(configJson, QfqAdConfig.class);
                        // A cached response without a model leaves adConfig null. Parse errors are
                        // swallowed by the catch below and also leave it null, so callers must
                        // handle a null return.
                        if (model != null && model.getModel() != null) {
                            adConfig = model.getModel();
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        return adConfig;
    }

    /**
     * 获取设备ID
     * 权限未授予时返回null
     *
     * @return 设备ID，权限未授予或获取失败时返回null
     */
    public String getDeviceId() {
        // The permission check comes before the cache, so even an already computed id is withheld
        // while permission is off.
        if (!isPermissionGranted()) {
            return null;
        }
        // Computed once and then reused. A failure or a missing context leaves it empty, so the
        // next call tries again.
        if (DeviceUtils.isNullOrEmpty(deviceId)) {
            try {
                if (context != null) {
                    synchronized (this) {
                        deviceId = DeviceUtils.getUniqueId(context);
                    }
                }
            } catch (Exception e) {
            }
        }
        return deviceId;
    }

    /**
     * 获取渠道
     * 优先返回服务器配置的渠道，如果未配置则返回本地配置的渠道
     *
     * @return 渠道字符串
     */
    public String getAdChannel() {
        // A non-empty server channel overrides the local one. If the server sends an empty string,
        // the local channel from appConfig is used.
        if (adConfig != null && !DeviceUtils.isNullOrEmpty(adConfig.getChannel())) {
            return adConfig.getChannel();
        } else {
            return getChannel();
        }
    }

    /**
     * Reads only the locally configured channel. checkChannelMatch compares this value, not the
     * server one, against the allowed list.
     */
    public String getChannel() {
        if (appConfig == null || DeviceUtils.isNullOrEmpty(appConfig.getChannel())) {
            return null;
        }
        return appConfig.getChannel();
    }

    /**
     * 获取应用令牌
     * 返回本地配置的应用令牌
     *
     * @return 应用令牌字符串，未配置时返回null
     */
    public String getAppToken() {
        if (appConfig == null || DeviceUtils.isNullOrEmpty(appConfig.getAppToken())) {
            return null;
        }
        return appConfig.getAppToken();
    }

    /**
     * 获取广告管理器
     * 返回CSJ广告管理器实例，用于广告加载和展示
     *
     * @return TTAdManager广告管理器实例
     */
    public TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * 获取用户ID
     *
     * @return 用户ID，用户信息为空或ID为空时返回null
     */
    public String getUserId() {
        // Reads user.getModel() only after checking that user is non-null. A null or empty id
        // returns null.
        if (user == null || DeviceUtils.isNullOrEmpty(user.getModel().getId())) {
            return null;
        } else {
            return user.getModel().getId();
        }
    }

    public String getConfigJson() {
        return configJson;
    }

    /**
     * 请求广告配置
     * 通过ApiClient向服务器发送配置请求，获取广告展示相关的配置信息
     */
    public final void requestAdConfig() {
        // The first call only clears the flag and sends nothing. The first poll after startup is
        // skipped because requestAdConfigWithOaid has just fetched the config.
        if (firstRun) {
            // 首次运行直接退出
            firstRun = false;
            return;
        }
        // Uses the oaid field directly rather than getOaid. The field has normally been filled by
        // the getOaid call in markInitedAndRequest.
        QfqReqInfo param = new QfqReqInfo();
        if (!DeviceUtils.isNullOrEmpty(oaid)) {
            param.setOaid(oaid);
        }
        // Refreshes the stored config and the cache only. Unlike requestAdConfigWithOaid, it does
        // not start any platform, notify callbacks or store the pop-confirm flag.
        ApiClient.getInstance().submitInfo(param, new ApiCallbacks.SuccessListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // 请求成功，更新配置信息
                Gson gson = new Gson();
                QfqAdConfig model = gson.fromJson(response.toString(), QfqAdConfig.class);
                // Only a parsed model with status 0 is accepted. Any other status, and every error
                // response, leaves the previous config in place.
                if (model != null && model.getModel() != null && model.getStatus() == 0) {
                    configJson = response.toString();
                    adConfig = model.getModel();
                    // The turn values are also copied into ConfigPrefs, so other code can read
                    // them without parsing the config.
                    ConfigPrefs.putInt2(context, "qfq_turn", model.getModel().getTurn());
                    ConfigPrefs.putInt2(context, "qfq_ad_turn", model.getModel().getAdTurn());
                    String clientConfig = response.toString();
                    MMKV.defaultMMKV().encode("QFQ_AD_INFO_367", clientConfig);
                    // 保存广告日相关的信息
                    AdDayStore.save(model.getModel());
                    SensorsTracker.trackAppProcess();
                }
            }
        }, new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                // 请求失败，忽略错误
            }
        });
    }

    /**
     * 标记SDK初始化完成并发起配置请求
     */
    public final void markInitedAndRequest() {
        // The flag is set before the response arrives. It marks that initialization has started,
        // not that the config loaded.
        sdkInited.set(true);
        // 请求配置
        requestAdConfigWithOaid(getOaid());
    }

    /**
     * 启动后台轮询定时器
     * 创建防抖动定时器，定期执行配置请求，实现配置的动态更新
     */
    public final void startPollTimer() {
        // The null check makes this run once per process, even though every successful config
        // response calls it.
        if (pollTimer == null) {
            pollTimer = new DebouncedPoster(new Handler(Looper.getMainLooper()));
            // 1200000 ms is 20 × 60 × 1000, which is 20 minutes. The task calls requestAdConfig,
            // which skips its first run because of firstRun.
            pollTimer.postDelayed(() -> requestAdConfig(), 1200000L, true);
        }
    }

    /**
     * 初始化广告平台
     * 根据配置决定使用AnyThink中介平台还是单独初始化广告平台
     */
    public final void initAds() {
        // Only the presence of top_unEnable is tested, not its value. Any non-null value, false
        // included, selects AnyThink, while a missing config or a missing field selects the
        // individual SDKs.
        if (getAdConfig() == null || getAdConfig().getTop_unEnable() == null) {
            // An empty csj_un id means that path is not configured, so Pangle (CSJ), GDT and
            // Kuaishou are each started directly. Each of them skips itself when its own id is
            // empty.
            String csjUnId = AdSelector.getPlatformId("csj_un");
            if (DeviceUtils.isNullOrEmpty(csjUnId)) {
                initOnMainThread();
                initGdt();
                initKuaiShou();
            } else {
                // With a csj_un id, AdInitializer does the work instead, and GDT and Kuaishou are
                // not started here.
                AdInitializer.init(context.getApplicationContext(), appConfig.getAppName(), csjUnId, appConfig.isDebug());
            }
        } else {
            // Passes the negation of AdHelper.isAgreed(). This is set before ATSDK.init runs in
            // initAnyThink.
            TTATInitManager.getInstance().setIsOpenDirectDownload(!AdHelper.isAgreed());
            initAnyThink();
        }
    }

    /**
     * 初始化AnyThink平台
     * 设置自定义参数并初始化AnyThink
     */
    public final void initAnyThink() {
        // 初始化自定义参数
        try {
            // Dimension entries with empty values are dropped. Example: {a:"1", b:""} passes only
            // {a:"1"}, and if every value is empty, initCustomMap is not called.
            if (getAdConfig().getDimension() != null && getAdConfig().getDimension().size() > 0) {
                Map<String, String> customMap = new HashMap<>();
                for (Map.Entry<String, String> entry : getAdConfig().getDimension().entrySet()) {
                    // The catch below swallows any failure here, so a bad dimension map never
                    // stops the ATSDK.init call that follows.
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        customMap.put(entry.getKey(), entry.getValue());
                    }
                }
                if (customMap.size() > 0) {
                    ATSDK.initCustomMap(customMap);
                }
            }
        } catch (Exception e) {
        }

        // 开启集成测试校验
        ATSDK.integrationChecking(context);
        // 初始化AnyThink
        String appId = AdSelector.getPlatformId("top_un");
        // Both the id and the key come from the same "top_un" entry through AdSelector.
        String appKey = AdSelector.getAppKey("top_un");
        ATSDK.init(context, appId, appKey);
    }

    /**
     * 初始化穿山甲的广告SDK
     */
    public final void initTouTiao() {
        // An empty csj id skips Pangle entirely. The init callback below ignores both success and
        // failure, so nothing is reported either way.
        String appId = AdSelector.getPlatformId("csj");
        if (!DeviceUtils.isNullOrEmpty(appId)) {
            TTAdConfig.Builder builder = new TTAdConfig.Builder().appId(appId);
            // Application name and debug flag come from appConfig, so initSdk must have set it or
            // this throws.
            builder.useTextureView(true)
                    .appName(appConfig.getAppName())
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .debug(appConfig.isDebug())
                    .directDownloadNetworkType(4, 3)
                    .supportMultiProcess(true);
            TTAdConfig config = builder.build();
            TTAdSdk.init(context, config, new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                }

                @Override
                public void fail(int code, String msg) {
                }
            });
        }
    }

    /**
     * 初始化为快手的广告SDK
     * 快手广告sdk初始化方法
     */
    public final void initKuaiShou() {
        String appId = AdSelector.getPlatformId("ks");
        // Initialized with the application context. No Kuaishou id means the SDK is not started.
        if (!StringUtil.isNullOrEmpty(appId)) {
            KsAdSDK.init(context.getApplicationContext(),
                    new SdkConfig.Builder()
                            .appId(appId)
                            .showNotification(true).build()
            );
        }
    }

    /**
     * 初始化为优量汇的广告SDK
     * 优量汇广告sdk初始化方法
     */
    public final void initGdt() {
        String appId = AdSelector.getPlatformId("gdt");
        if (!StringUtil.isNullOrEmpty(appId)) {
            GDTADManager.getInstance().initWith(context.getApplicationContext(), appId);
        }
    }

    /**
     * 在主线程初始化穿山甲广告SDK
     */
    public final void initOnMainThread() {
        // Already on the main thread: runs synchronously. Otherwise it is posted, so initTouTiao
        // finishes after initAds returns.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            initTouTiao();
        } else {
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    initTouTiao();
                }
            });
        }
    }

    /**
     * 添加回调到回调列表中
     * 将回调添加到回调列表中，用于后续通知初始化结果
     * 如果回调为空或已存在于列表中则不添加
     *
     * @param callback 广告回调接口实例，用于处理广告SDK初始化成功或失败的通知
     */
    public final synchronized void addCallback(AdCallback callback) {
        // Shares the instance lock with notifyCallbacks, so a callback cannot be added while a
        // notification pass is going through the list.
        if (callback == null) return;
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * 通知所有回调初始化结果
     * 通知回调列表中的所有回调，处理结果并从列表中移除回调
     *
     * @param success 广告SDK初始化是否成功的标志
     * @param msg     初始化结果的详细信息或错误消息
     */
    public final synchronized void notifyCallbacks(boolean success, String msg) {
        // An empty list makes the call a no-op. A result that arrives before any caller registers
        // is not stored for later callers.
        if (callbacks == null || callbacks.size() <= 0) return;
        Iterator<AdCallback> it = callbacks.iterator();
        while (it.hasNext()) {
            AdCallback c = it.next();
            if (success) {
                c.onSuccess();
            } else {
                c.onFailure(msg);
            }
            // Each callback is removed after one result, so it hears at most one outcome. A later
            // success or failure reaches only callbacks registered since.
            it.remove();
        }
    }

    /**
     * 请求广告配置，成功后初始化各广告平台并通知回调
     *
     * @param oaid OAID字符串
     */
    public void requestAdConfigWithOaid(String oaid) {
        // Called from markInitedAndRequest on startup and when permission is granted without a
        // config, so this is the one request that resolves the queued callbacks.
        QfqReqInfo param = new QfqReqInfo();
        if (!DeviceUtils.isNullOrEmpty(oaid)) {
            param.setOaid(oaid);
        }
        ApiClient.getInstance().submitInfo(param, new ApiCallbacks.SuccessListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // 请求成功，更新配置信息
                Gson gson = new Gson();
                QfqAdConfig model = gson.fromJson(response.toString(), QfqAdConfig.class);
                // Status 0 with a model is the only success path. Everything else goes to the else
                // branch and fails the callbacks.
                if (model != null && model.getModel() != null && model.getStatus() == 0) {
                    configJson = response.toString();
                    adConfig = model.getModel();
                    ConfigPrefs.putInt2(context, "qfq_turn", model.getModel().getTurn());
                    ConfigPrefs.putInt2(context, "qfq_ad_turn", model.getModel().getAdTurn());
                    // The pop-confirm value is stored only here, not during the periodic refresh.
                    saveAdPopConfirm(model.getModel().getAdPopConfirm());
                    String clientConfig = response.toString();
                    MMKV.defaultMMKV().encode("QFQ_AD_INFO_367", clientConfig);
                    // 保存广告日相关的信息
                    AdDayStore.save(model.getModel());

                    // The config and its MMKV copy are saved first, so initAds and checkAndInit
                    // see the new adConfig through getAdConfig.
                    checkAndInit();
                    Context ctx = context;
                    // The platforms have started and the loader and adapter are registered before
                    // callbacks hear success, so callers can load ads right away.
                    AdLoadManager.getInstance().init(context);
                    Registry.register(new GlobalAdapter());
                    // This notification happens before the OAID upload, reporting, tracking and
                    // polling steps, so those run after callers have been told.
                    notifyCallbacks(true, null);

                    uploadOaid();
                    requestReportInit();

                    SensorsTracker.trackAppProcess();
                    startPollTimer();
                    GuideDownloader.getInstance().delayedGuide(ctx);
                    // The config check report is sent only when appConfig enables it, and comes
                    // after everything else in the success path.
                    if (appConfig.isReportEnabled()) {
                        AdConfigChecker.report();
                    }
                } else {
                    // The report-init request is sent on every outcome: success, bad response or
                    // network error.
                    notifyCallbacks(false, "QfqAdConfig对象实例有错，服务器返回出错");
                    requestReportInit();
                }
            }
        }, new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                // Every queued callback gets the error message and is removed from the list.
                notifyCallbacks(false, error.getMessage());
                requestReportInit();
            }
        });
    }


    /**
     * Both listeners are null, so the result of this init request is ignored.
     */
    public final void requestReportInit() {
        ApiClient.getInstance().init(new QfqReqInit(), null, null);
    }


    /**
     * Reads the field directly. The catch keeps an exception here from stopping the rest of the
     * success handler.
     */
    public final void uploadOaid() {
        try {
            new SensorsIdLoader().startPolling(oaid);
        } catch (Exception e) {
        }
    }

    /**
     * Shared by the requestPermission fast path and the config response handler. It decides
     * whether initAds runs at all.
     */
    public final void checkAndInit() {
        // 系统版本不高于25且满足设备条件时，服务器turn为0则不初始化广告平台
        if (DeviceUtils.getSdkVersion() <= 25 && DeviceUtils.isVivoOs()) {
            // Applies only on SDK 25 or lower when DeviceUtils.isVivoOs() is true. There, a turn
            // of 0 skips every platform, while a missing config still proceeds.
            if (AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getTurn() == 0) {
                return;
            }
        }
        initAds();
    }

    public final void saveAdPopConfirm(int value) {
        // Inverts the value. Example: 3 stores 0, and 0 or -1 stores 1.
        int result = value > 0 ? 0 : 1;
        MMKV.defaultMMKV().encode("dd", result);
    }

    /**
     * 检查渠道是否匹配
     * 当前渠道在允许的渠道列表中时请求服务器检测，否则直接返回匹配
     *
     * @param callback 匹配结果回调，接收匹配结果
     */
    public void checkChannelMatch(BooleanCallback callback) {
        // A null or empty allowed list answers true at once, with no network request.
        if (appConfig.getAllowedChannels() != null && appConfig.getAllowedChannels().size() > 0) {
            // Only a local channel on the list goes to the server. Any other channel, including a
            // null one, is treated as matching.
            if (appConfig.getAllowedChannels().contains(getChannel())) {
                requestMatchCheck(callback);
            } else {
                callback.onResult(true);
            }
        } else {
            callback.onResult(true);
        }
    }

    public final void requestMatchCheck(BooleanCallback callback) {
        // 请求后台检测渠道是否匹配
        final AtomicBoolean reported = new AtomicBoolean(false);
        // The callback gets exactly one answer: the server result, true on error, or true after 2
        // seconds. The reported flag lets only the first of these three through.
        ApiClient.getInstance().getWithDeviceInfo("CheckIsMatch", new ApiCallbacks.SuccessListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The shared static flag is set even when the timeout has already answered, so the
                // flag records that the server replied.
                getMatchChecked().set(true);
                // A late reply after the timeout has fired stops here and never calls the
                // callback.
                if (!reported.compareAndSet(false, true)) {
                    return;
                }
                QfqMatchInfo qfqMatchInfo = new Gson().fromJson(response.toString(), QfqMatchInfo.class);
                if (qfqMatchInfo != null && qfqMatchInfo.getModel() != null) {
                    boolean matched = qfqMatchInfo.getModel().isMatch();
                    // 调用回调方法
                    callback.onResult(matched);
                } else {
                    callback.onResult(true);
                }
            }
        }, new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                getMatchChecked().set(true);
                if (!reported.compareAndSet(false, true)) {
                    return;
                }
                callback.onResult(true);
            }
        });

        // The no-argument Handler binds to the calling thread's Looper, so this method must be
        // called from a thread that has one. The field is replaced on each call.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fires only if neither listener has answered yet. A missing server reply within
                // 2000 ms counts as a match.
                if (!getMatchChecked().get() && reported.compareAndSet(false, true)) {
                    getMatchChecked().set(true);
                    // 超时处理逻辑
                    callback.onResult(true);
                }
            }
        }, 2000);
    }

    /**
     * Static, so the flag is shared across the whole process rather than kept per check.
     */
    public static AtomicBoolean getMatchChecked() {
        return matchChecked;
    }

    public static AtomicBoolean getSdkInited() {
        return sdkInited;
    }
}
