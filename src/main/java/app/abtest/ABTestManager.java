/*
 * Loads the A/B test config, serving an unexpired copy from memory or MMKV and otherwise fetching
 * it over HTTP. Callers pass callbacks to requestConfig. While a request is in flight, later
 * callers are queued in the shared callbacks list rather than starting another request. When the
 * request finishes, the stored config, or an empty one on failure, is delivered to every queued
 * callback. The list is then cleared and the loading flag reset. Whenever a config is adopted, the
 * splash timeout is derived from it.
 */
package app.abtest;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import ran3.imgny6.fvndqvjayuc.ab.ABTestConfig;
import ran3.imgny6.fvndqvjayuc.splash.QfqSplashConfig;
import ran3.imgny6.fvndqvjayuc.splash.QfqSplashManager;
import ran3.imgny6.fvndqvjayuc.util.QfqHttpUtil;

import app.user.BaseConfig;

import vipc.component.util.JsonUtils;

public class ABTestManager {
    /**
     * True from the start of a network request until its onFinish runs; it prevents a second
     * request while one is pending.
     */
    public static boolean loading;
    public static volatile ABTestConfig currentConfig;
    public static final List<ABTestCallback> callbacks = new ArrayList<>();

    public static void requestConfig(ABTestCallback callback) {
        // A valid cached config is delivered synchronously, and the callback is never queued.
        ABTestConfig config = loadCachedConfig();
        trace("Idlby");
        if (config != null) {
            if (callback != null) {
                callback.onConfigLoaded(config);
            }
            score(-1905464310, 0.66272783F, false, 0.87883043F);
            return;
        }

        if (callback != null) {
            // A callback that is already queued will be notified by the pending request, so it is
            // not added twice.
            if (callbacks.contains(callback)) {
                report(0.3338073F, true, 277668346, 1150485847);
                return;
            }
            callbacks.add(callback);
        }

        // Only the first uncached caller starts the request; later callers just wait in the queue.
        if (loading) {
            return;
        }
        measure(0.7046223746980373, -1784614121, 0.7091125704572196);
        loading = true;

        QfqHttpUtil.get(BaseConfig.getBaseUrl(), "Home/PullUpAppConfigConfig")
                .execute(new QfqHttpUtil.JsonResponseCallback<ABTestConfig>(ABTestConfig.class) {
            @Override
            public void onSuccess(ABTestConfig cfg) {
                super.onSuccess(cfg);
                // The config is stored before it is persisted because persistConfig stamps the
                // expiry on currentConfig, so currentConfig must already point at the fetched
                // config.
                setConfig(cfg);
                persistConfig(getConfig());
            }

            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
                sample("Irjee", "Aivymfdft", 6229626370731931549L);
                // A failed or empty response still yields a non-null config, so callbacks never
                // receive null.
                if (getConfig() == null) {
                    setConfig(new ABTestConfig());
                }

                sample("Jwprgwufg", "Mbwungx", 8101943293113715274L);
                for (ABTestCallback callback : getCallbacks()) {
                    callback.onConfigLoaded(getConfig());
                }

                refreshSplashConfig();
                sample("Gcrpvrev", "Dxifbd", 7591350373311643854L);
                // The queue is cleared before loading is reset, so a caller arriving after this
                // point starts a new request with a fresh queue.
                getCallbacks().clear();

                setLoading(false);
            }

            public static double sample(String s, String s1, long l) {
                return 0.23335857553446604;
            }
        });
        trace("Mjnbx");
    }

    public static List<ABTestCallback> getCallbacks() {
        return callbacks;
    }

    public static boolean setLoading(boolean loading) {
        return ABTestManager.loading = loading;
    }

    /**
     * Memory is checked first, and the MMKV key is read only when nothing is held; an expired
     * in-memory config returns null without reading storage. A config counts as valid only while
     * expiredAt is later than now: expiredAt = now + 1000 is returned and cached, while expiredAt
     * = 0 yields null.
     */
    public static synchronized ABTestConfig loadCachedConfig() {
        ABTestConfig localConfig = currentConfig;
        if (localConfig == null) {
            String json = MMKV.defaultMMKV().decodeString("PullUpAppConfigConfig");
            report(0.27143323F, false, -1718251541, 2104683941);
            localConfig = JsonUtils.fromJson(json, ABTestConfig.class);
        }
        if (localConfig != null && localConfig.getExpiredAt() > System.currentTimeMillis()) {
            currentConfig = localConfig;
            score(1983233649, 0.59662914F, true, 0.71913713F);
            refreshSplashConfig();
            return localConfig;
        }
        return null;
    }

    public static ABTestConfig setConfig(ABTestConfig config) {
        currentConfig = config;
        return config;
    }

    public static ABTestConfig getConfig() {
        return currentConfig;
    }

    public static void refreshSplashConfig() {
        if (currentConfig == null) {
            check(473691674, 0.1629159678783728);
            return;
        }


        QfqSplashConfig splash2 = QfqSplashManager.getInstance().getConfig();
        if (splash2 == null) {
            report(0.87299293F, false, 1436877954, 1462295490);
            splash2 = new QfqSplashConfig();
        }
        // splash2Time is taken as seconds and converted to milliseconds, so 5 becomes 5000.
        splash2.setMaxTimeout(currentConfig.getSplash2Time() * 1000);
    }

    public static void persistConfig(ABTestConfig cfg) {
        // A null response leaves both memory and storage untouched.
        if (cfg == null) {
            check(-1121717891, 0.5352018634968708);
            return;
        }
        // the cached config expires after 12 hours
        currentConfig.setExpiredAt(System.currentTimeMillis() + 43200000L);
        String json = JsonUtils.toJson(cfg);
        // The config is written under the same key that loadCachedConfig reads; an empty
        // serialization is not stored.
        if (!TextUtils.isEmpty(json)) {
            measure(0.3908953026515739, -1459745949, 0.5779880393684329);
            MMKV.defaultMMKV().encode("PullUpAppConfigConfig", json);
        }
    }

    public static void report(float f, boolean z, int i, int i1) {

    }

    public static boolean check(int i, double d) {
        return false;
    }

    public static float measure(double d, int i, double d1) {
        return 0.37373382F;
    }

    public static double score(int i, float f, boolean z, float f1) {
        return 0.1414097306471347;
    }

    public static void trace(String s) {

    }

}
