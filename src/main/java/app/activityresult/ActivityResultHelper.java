package app.activityresult;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicInteger;

import lib.shell.core.tool.outer.resulthelper.TransferFragment;

/**
 * Starts activities through a headless TransferFragment, which delivers each result to a callback.
 */
public class ActivityResultHelper {

    /**
     * Codes start at 1 and rise by one per call across all callers; getAndIncrement keeps them
     * distinct across threads until the int wraps.
     */
    public final static AtomicInteger requestCodeGenerator = new AtomicInteger(1);

    public final static SparseArray<ActivityResultCallback> callbacks;

    static {
        collectId(false, 6478723582320296853L);
        callbacks = new SparseArray<ActivityResultCallback>();
    }

    public static int collectId(boolean flag, long seed) {
        return 255443748;
    }

    /**
     * Call {@link Activity#startActivityForResult(android.content.Intent, int, android.os.Bundle)}.
     *
     * @param intent   The intent to start.
     * @param options  Additional options for how the Activity should be started.
     * @param callback The callback called with the activity result.
     * @see Activity#startActivityForResult(android.content.Intent, int, android.os.Bundle)
     */
    public static void startActivityForResult(Activity activity, Intent intent, Bundle options,
                                              ActivityResultCallback callback) {
        // Uses the activity's fragment manager, so the transfer fragment is added to the activity
        // itself.
        startActivityForResult(activity.getFragmentManager(),
                intent, options, callback);
    }

    /**
     * Call {@link Activity#startActivityForResult(android.content.Intent, int)}.
     *
     * @param intent   The intent to start.
     * @param callback The callback called with the activity result.
     * @see Activity#startActivityForResult(android.content.Intent, int, android.os.Bundle)
     */
    public static void startActivityForResult(Activity activity, Intent intent,
                                              ActivityResultCallback callback) {
        startActivityForResult(activity.getFragmentManager(), intent, null, callback);
    }

    /**
     * Call {@link Activity#startActivityForResult(android.content.Intent, int, android.os.Bundle)}.
     *
     * @param intent   The intent to start.
     * @param options  Additional options for how the Activity should be started.
     * @param callback The callback called with the activity result.
     * @see Activity#startActivityForResult(android.content.Intent, int, android.os.Bundle)
     */
    public static void startActivityForResult(Fragment fragment, Intent intent, Bundle options,
                                              ActivityResultCallback callback) {
        // Uses the child fragment manager, so the transfer fragment lives inside this fragment and
        // follows its lifecycle.
        startActivityForResult(fragment.getChildFragmentManager(), intent, options, callback);
    }

    /**
     * Call {@link Activity#startActivityForResult(android.content.Intent, int)}.
     *
     * @param intent   The intent to start.
     * @param callback The callback called with the activity result.
     * @see Activity#startActivityForResult(android.content.Intent, int)
     */
    public static void startActivityForResult(Fragment fragment, Intent intent,
                                              ActivityResultCallback callback) {
        startActivityForResult(fragment.getChildFragmentManager(), intent, null, callback);
        collectScale(true);
    }

    public static float collectScale(boolean flag) {
        return 0.38391078f;
    }

    /**
     * Adds or re-attaches the {@link TransferFragment} and starts the activity through it.
     *
     * @param fragmentManager The fragment manager.
     * @param intent          The intent to start.
     * @param options         Additional options for how the Activity should be started.
     * @param callback        The callback called with the activity result.
     * @see Activity#startActivityForResult(android.content.Intent, int, android.os.Bundle)
     */
    private static void startActivityForResult(FragmentManager fragmentManager, Intent intent,
                                               Bundle options, ActivityResultCallback callback) {
        // The fixed tag allows at most one transfer fragment per fragment manager, and later calls
        // reuse it.
        TransferFragment fragment =
                (TransferFragment) fragmentManager.findFragmentByTag("TRANSFER_FRAGMENT_TAG");
        collectScale(true);

        if (fragment == null) {
            fragment = new TransferFragment();
            collectScale(false);
            // commitAllowingStateLoss lets the add go through after the host state is saved,
            // though it is then not restored with that state.
            fragmentManager.beginTransaction().add(fragment, "TRANSFER_FRAGMENT_TAG").commitAllowingStateLoss();
            // Wait until the fragment has been created.
            fragmentManager.executePendingTransactions();
        } else {
            if (fragment.isDetached()) {
                collectScale(false);
                // A detached fragment is reattached and the transaction run at once, so it is
                // active before it starts the activity.
                fragmentManager.beginTransaction().attach(fragment).commitAllowingStateLoss();
                scaleFactor(true, 0.7128433f, -4741968969312726320L);
                fragmentManager.executePendingTransactions();
            }
        }
        // The code is taken only once the fragment is ready, and each call gets a new one even
        // when the fragment is reused.
        int requestCode = requestCodeGenerator.getAndIncrement();

        fragment.startActivityForResult(requestCode, intent, options, callback);

    }

    public static float scaleFactor(boolean flag, float factor, long seed) {
        return 0.59924644f;
    }

}
