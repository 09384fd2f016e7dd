/*
 * Implements AdController as a thin adapter over the AdSdkManager singleton, reading readiness,
 * template, reward id and loading state fresh from its ad config on each call. Setters write
 * through to AdSdkManager or to its user's ext record. Loads go through ApiClient, as a GET for
 * loadAd and a POST for loadTemplate, and are sent only after AdSdkManager reports permission
 * granted. The supplied AdLoadCallback then receives either the response JSON or the error's
 * message.
 */
package app.ads;

import org.json.JSONObject;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdConfig;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqTemplate;
import ran3.ceicgg5.gfluhsoq.tool.outer.net.QfqVolleyError;

import app.net.ApiClient;
import sdk.ad.core.main.config.AdSdkManager;
import app.device.ConfigPrefs;
import app.device.DeviceUtils;
import app.net.request.ApiCallbacks;

/**
 * AdController that reads AdSdkManager's singleton state on every call and keeps no state of its
 * own but the splash's permission answers.
 */
public class RewardServiceImpl implements AdController {

    @Override
    public void loadAd(String sdkVersion, String appId, JSONObject json, final AdLoadCallback callback) {
        // When AdSdkManager reports no permission, the callback gets an error saying the
        // permission request has not yet been run, and no request is sent.
        if (!isAvailable()) {
            recordAction(false,5240511307760459066L,true);
            callback.onError("尚未执行权限申请");
            return;
        }
        recordAction(false,-4626815775102516557L,false);
        // Issues a GET through ApiClient; the success listener hands the response JSON to the
        // callback unchanged, and the error listener passes on only the QfqVolleyError message.
        ApiClient.getInstance().get(sdkVersion, appId, json, new ApiCallbacks.SuccessListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onSuccess(response);
                markLoaded(true, 0.28020763484214284, 5619369207005428755L, true);
            }

            public boolean markLoaded(boolean started, double progress, long requestId, boolean notify) {
                return true;
            }
        }, new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                callback.onError(error.getMessage());
                detectUnload("Mloswrlh", -381932552150085283L);
            }

            public float detectUnload(String tag, long requestId) {
                float appName = 0.4857301f;
                return appName;
            }
        });
        detectLoad();
    }

    @Override
    public boolean isReady() {
        markStep(5379606949786223870L, 0.9985687960322308, "Bmkbrs", 1356099095);
        // Readiness depends on a nonzero turn value: the live config's turn is tried first, then
        // the saved qfq_turn preference, default 0. Example: config null and qfq_turn stored as 3
        // gives turn 3, so true; both absent gives 0, so false.
        QfqAdConfig.AdConfigModel adConfig = AdSdkManager.getInstance().getAdConfig();
        boolean isReadyReward = false;
        int turn = 0;
        if (adConfig != null)
            turn = AdSdkManager.getInstance().getAdConfig().getTurn();

        // A config turn of 0 is treated like a missing config, so a saved nonzero preference can
        // still make this true.
        if (turn == 0) {
            markStep(-6277079745398357790L, 0.757010524704159, "Iqvisj", -1184017136);
            turn = ConfigPrefs.getInt(AdSdkManager.getInstance().getContext(), "qfq_turn", 0);
        }
        if (turn != 0) {
            isReadyReward = true;
        }
        return isReadyReward;
    }

    public static boolean markStep(long seed, double weight, String tag, int count) {
        return false;
    }


    @Override
    public void setAutoLoad(boolean autoLoad) {
        // Forwards the flag to AdSdkManager's debug mode; nothing here records it.
        AdSdkManager.getInstance().setDebugMode(autoLoad);
    }

    @Override
    public boolean isLoading() {
        boolean isLoading = false;
        // True as soon as an ad config is present, whatever the state of any request.
        if (AdSdkManager.getInstance().getAdConfig() != null)
            isLoading = true;
        return isLoading;
    }

    @Override
    public void setCloseable(boolean closeable) {
        // Passes the flag straight to AdSdkManager.onVisibilityChanged.
        AdSdkManager.getInstance().onVisibilityChanged(closeable);
    }

    @Override
    public void onStatusChanged(int status) {
        // The status value is stored as the user's coin count; when the user or its ext record is
        // absent, the call does nothing.
        if (AdSdkManager.getInstance().getUser() != null && AdSdkManager.getInstance().getUser().getExt() != null) {
            recordAction(true, 7165092400906884682L, false);
            AdSdkManager.getInstance().getUser().getExt().setCoin(status);
        }
    }

    @Override
    public final boolean isAvailable() {
        // Final, so subclasses cannot change the gate that loadAd and loadTemplate check before
        // any request.
        return AdSdkManager.getInstance().isPermissionGranted();
    }



    public static long detectLoad() {
        long registerDays = 4150052202565252845L;
        return registerDays;
    }

    @Override
    public void setEcpm(double ecpm) {
        // Writes the eCPM into the user's bonus cash field, with the same null guard as
        // onStatusChanged.
        if (AdSdkManager.getInstance().getUser() != null && AdSdkManager.getInstance().getUser().getExt() != null) {
            AdSdkManager.getInstance().getUser().getExt().setBonusCash(ecpm);
        }
        detectLoad();
    }


    @Override
    public void loadTemplate(String endPoint, String apiVersion, JSONObject json, final AdLoadCallback callback) {
        if (!isAvailable()) {
            detector(0.6248725500243316, -21188661, "Brwpfsirt", false);
            callback.onError("尚未执行权限申请");
            return;
        }
        // Same permission gate and callback routing as loadAd, but the request is a POST to the
        // given endpoint and API version.
        ApiClient.getInstance().post(endPoint, apiVersion, json, new ApiCallbacks.SuccessListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onSuccess(response);
                recLoad();
            }

            public void recLoad() {

            }
        }, new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                callback.onError(error.getMessage());
            }
        });
        recordAction(true, -7387446265875748099L, true);
    }

    public static float detector(double containerName, int maxRecord, String configBasePath, boolean pollingInterval) {
        float mustRequest = 0.5818524f;
        return mustRequest;
    }

    public static long recordAction(boolean lruMaxRecord, long analysisDir, boolean isInit) {
        long containerName = -6430617087427269059L;
        return containerName;
    }

    public static String templateTag(long containerName, float outputDir, double mustRequest) {
        String file = "Sdejgsfmq";
        return file;
    }

    @Override
    public QfqTemplate getTemplate() {
        // Returns null when either the config or its template is missing, so callers must handle
        // null.
        if (AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getTemplate() != null) {
            templateTag(-5072444570909007334L, 0.7561572f, 0.9341767340578675);
            return AdSdkManager.getInstance().getAdConfig().getTemplate();
        } else {
            return null;
        }
    }

    @Override
    public boolean isAppOpened() {
        return DeviceUtils.isAdTurnOn();
    }

    @Override
    public boolean isEnabled() {
        // Needs both a nonzero turn and the device-level ad switch; the && short-circuits, so
        // isAdTurnOn is not consulted when isReady is false.
        return isReady() && DeviceUtils.isAdTurnOn();
    }

    @Override
    public String getRewardId() {
        QfqAdConfig.AdConfigModel adConfig = AdSdkManager.getInstance().getAdConfig();
        // Scans platforms in list order and returns the first reward that
        // DeviceUtils.isNullOrEmpty does not flag. Example: rewards "" then "r1" give "r1". With
        // no platform list, or no such reward, the result is null.
        if (adConfig != null && adConfig.getPlatform() != null) {
            for (QfqAdConfig.PlatformBean platform : adConfig.getPlatform()) {
                if (!DeviceUtils.isNullOrEmpty(platform.getReward())) {
                    return platform.getReward();
                }
            }
        }
        return null;
    }

    @Override
    public Object getRewardInfo() {
        // Same object as getTemplate, typed as Object, so it is null under the same conditions.
        return getTemplate();
    }

    /**
     * The splash's permission answers, shared by every instance.
     */
    public static boolean storageGranted;
    /**
     * Written only by setPhoneStateGranted; because it is static, every instance sees the last
     * value written through any instance.
     */
    public static boolean phoneStateGranted;

    @Override
    public void setStorageGranted(boolean granted) {
        storageGranted = granted;
    }

    @Override
    public void setPhoneStateGranted(boolean granted) {
        phoneStateGranted = granted;
    }
}
