package ran3.imgny6.fvndqvjayuc.ad;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cn.talrolor.video.AppRun;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdConfig;
import ran3.imgny6.fvndqvjayuc.sdk.QfqManager;
import sdk.ad.core.main.config.AdSdkManager;
import testsupport.Await;
import testsupport.Backend;

/**
 * The ad tests start where the splash screen leaves the app: the SDK started with the permission
 * granted and the ad config loaded from the backend stand-in. Its data file names one position per
 * channel ("t_csj", "t_gdt", ...), so a test picks a channel by the ad code it asks for. The
 * config starts CSJ, GDT and Kuaishou; the GroMore (csj_un) and TopOn (top_un) channels run in a
 * process whose config is another build's (the data's "modes").
 */
public abstract class AdTestBase {

    public static final String[] CHANNELS = {"csj", "gdt", "ks", "official", "csj_un", "top_un"};

    public static AppCompatActivity startedApp() {
        if (AdSdkManager.getInstance().getAdConfig() == null) {
            QfqManager.getInstance().checkAndRequestPermission(RuntimeEnvironment.getApplication());
            Await.until(() -> AdSdkManager.getInstance().getAdConfig() != null);
        }
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * The app as {@link #startedApp()} leaves it, in the mode that starts the network of this ad
     * code's channel (AdSdkManager.initAds): a process in another mode ends and the app starts again.
     */
    public static AppCompatActivity startedApp(String code) throws ReflectiveOperationException, JSONException {
        String mode = code.endsWith("csj_un") ? "csj_un" : code.endsWith("top_un") ? "top_un" : "";
        QfqAdConfig.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        if (config == null) {
            useMode(mode);
        } else if (!mode.equals(config.getTop_unEnable() != null ? "top_un" : config.getCsj_unEnable() != null ? "csj_un" : "")) {
            AppRun.endProcess();
            // the other build's install: no ad config kept from this one (MMKV's store)
            RuntimeEnvironment.getApplication().getSharedPreferences("mmkv.default", Context.MODE_PRIVATE).edit().clear().commit();
            Backend.reset();
            useMode(mode);
            RuntimeEnvironment.getApplication().onCreate();
        }
        return startedApp();
    }

    /** The stand-in answers the config of the build in this mode: its platform and switches added. */
    private static void useMode(String mode) throws JSONException {
        if (!mode.isEmpty()) {
            JSONObject data = Backend.server.state.data;
            JSONObject build = data.getJSONObject("modes").getJSONObject(mode);
            data.getJSONObject("config").put(mode + "Enable", build.get(mode + "Enable"))
                    .getJSONArray("platform").put(build.get("platform"));
        }
    }

    /** The login that the start sent is answered in this process, not in the next test's. */
    @After
    public void answerPendingRequests() {
        Await.idle();
    }

    /**
     * Waits while the app's clock runs on, a second a step, for the ads that play for a time.
     */
    public static void awaitPlayed(BooleanSupplier condition) {
        Await.until(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return condition.getAsBoolean();
        });
    }
}
