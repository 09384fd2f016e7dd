package ran3.imgny6.fvndqvjayuc.ad;

import androidx.appcompat.app.AppCompatActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import ran3.imgny6.fvndqvjayuc.sdk.QfqManager;
import sdk.ad.core.main.config.AdSdkManager;
import testsupport.Await;

/**
 * The ad tests start where the splash screen leaves the app: the SDK started with the permission
 * granted and the ad config loaded from the backend stand-in. Its data file names one position per
 * channel ("t_csj", "t_gdt", ...), so a test picks a channel by the ad code it asks for.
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
     * Waits while the app's clock runs on, a second a step, for the ads that play for a time.
     */
    public static void awaitPlayed(BooleanSupplier condition) {
        Await.until(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return condition.getAsBoolean();
        });
    }
}
