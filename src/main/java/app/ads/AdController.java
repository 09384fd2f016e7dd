package app.ads;

import org.json.JSONObject;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqTemplate;

/**
 * The SDK's reward service (ServiceRegistry.getRewardService()): server requests behind the
 * permission gate, the switches of the ad config and its template.
 */
public interface AdController {

    /** GET baseUrl + path; the raw JSON answer reaches the callback. */
    void loadAd(String baseUrl, String path, JSONObject params, AdLoadCallback callback);

    /** POST baseUrl + path, otherwise as loadAd. */
    void loadTemplate(String baseUrl, String path, JSONObject params, AdLoadCallback callback);

    /** The config's turn is on: the full app rather than its review mode. */
    boolean isReady();

    /** The permission step has run: requests may go out. */
    boolean isAvailable();

    /** An ad config is present. */
    boolean isLoading();

    /** The config's ad switch (adTurn) is on. */
    boolean isAppOpened();

    /** Reward features may show: full mode with ads on. */
    boolean isEnabled();

    void setAutoLoad(boolean autoLoad);

    void setCloseable(boolean closeable);

    void onStatusChanged(int status);

    void setEcpm(double ecpm);

    QfqTemplate getTemplate();

    /** The reward-video slot of the first ad platform that has one. */
    String getRewardId();

    /** What the debug info page lists as template info. */
    Object getRewardInfo();

    void setStorageGranted(boolean granted);

    void setPhoneStateGranted(boolean granted);

    interface AdLoadCallback {
        void onSuccess(JSONObject json);

        void onError(String message);
    }
}
