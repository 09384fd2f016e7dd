package ran3.imgny6.fvndqvjayuc.reward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.user.AdViewBinder;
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
        AdViewBinder.getInstance().popupManager.lastPopupTime = 0;
        WithdrawManager.withdrawList.setValue(null);
        QfqWalletPacketDialog.packetCount = 0;
    }

    @After
    public void endProcess() throws ReflectiveOperationException {
        AppRun.endProcess();
    }

    /** The app started again by the same user on the same device, as after a new process. */
    public static AppRun restart() throws Exception {
        AppRun.endProcess();
        AppRun run = new AppRun().launch();
        run.untilMainScreen();
        return run;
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
