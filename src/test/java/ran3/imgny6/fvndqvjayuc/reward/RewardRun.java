package ran3.imgny6.fvndqvjayuc.reward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.user.UserDataCenter;
import ran3.imgny6.fvndqvjayuc.QfqBaseMainActivity;
import ran3.imgny6.fvndqvjayuc.splash.QfqSplashActivity;
import app.wallet.WithdrawManager;
import cn.talrolor.video.AppRun;
import server.BackendState;
import testsupport.Await;
import testsupport.Backend;

/**
 * The reward tests run the app from its launcher to the main screen (AppRun) with the backend
 * stand-in, then follow the activities and dialogs it opens.
 */
public abstract class RewardRun {

    /** What a new process starts without: the start-up popups' last time and the cached withdraw tiers. */
    @Before
    public void newProcess() {
        UserDataCenter.getInstance().popupManager.lastPopupTime = 0;
        WithdrawManager.withdrawList.setValue(null);
        QfqWalletPacketDialog.packetCount = 0;
    }

    /**
     * The user leaves the main screen with back, its start-up popup unopened, and opens the app
     * again from the launcher while the process lives on: the main screen puts the splash on top
     * and, the SDK being up, asks for its popup at once.
     */
    public static AppRun reopen(AppRun last) throws Exception {
        popup(last);
        last.main.finish();
        last.mainController.pause().stop().destroy();
        last.settle();
        AppRun run = new AppRun();
        Intent launch = run.app.getPackageManager().getLaunchIntentForPackage(run.app.getPackageName());
        run.mainController = Robolectric.buildActivity(QfqBaseMainActivity.class, launch).setup();
        run.main = run.mainController.get();
        for (Intent intent; (intent = shadowOf(run.main).getNextStartedActivity()) != null; ) {
            if (QfqSplashActivity.class.getName().equals(intent.getComponent().getClassName())) {
                run.splash = open(QfqSplashActivity.class, intent);
            }
        }
        run.untilMainScreen();
        return run;
    }

    /**
     * The start-up popup that the main screen opens once the check-in setting arrives (the system's
     * permission requests, started for a result too, are passed over).
     */
    public static ShadowActivity.IntentForResult popup(AppRun run) {
        ShadowActivity.IntentForResult[] popup = new ShadowActivity.IntentForResult[1];
        Await.until(() -> {
            do {
                popup[0] = shadowOf(run.main).getNextStartedActivityForResult();
            } while (popup[0] != null && popup[0].intent.getComponent() == null);
            return popup[0] != null;
        });
        return popup[0];
    }

    /** The stand-in's only user. */
    public static BackendState.User user() {
        return Backend.server.state.usersById.values().iterator().next();
    }

    /** The activity of this intent, created and resumed. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity that {@code from} started last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return open(type, intent);
    }

    /** Lets the app's clock run a second a step (videos, countdowns) until the condition holds. */
    public static void play(BooleanSupplier condition) {
        Await.until(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return condition.getAsBoolean();
        });
    }

    /** The reward pop window on screen, once it shows. */
    public static Dialog popWindow() {
        play(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a view of the dialog once it is shown (the close button appears after its delay). */
    public static void tap(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        play(view::isShown);
        view.performClick();
        Await.idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
