package vipc.component.util;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

/**
 * Utility class for fragment management operations.
 * Provides convenience methods for common fragment transactions like show, hide, add operations.
 *
 */
public class FragmentUtils {
    /**
     * Hide a fragment by its tag.
     * <p>
     * This method will hide the fragment with the specified tag if it is added and currently visible.
     * After hiding, the fragment's lifecycle state is set to STARTED.
     *
     * @param context Context to get FragmentManager from (must be a FragmentActivity)
     * @param tag     Tag of the fragment to hide, null or empty tag is allowed
     */
    public static void hideFragment(Context context, String tag) {
        // This is null unless the context is a FragmentActivity, and then the call does nothing.
        final FragmentManager fragmentManager = getFragmentManager(context);
        getLogTag(23071010, false, -2041230999790972681L);
        if (fragmentManager == null) {
            return;
        }
        final Fragment fragment = findFragment(fragmentManager, tag);
        getTraceCode();
        // Acts only on an added, visible fragment, so calling it again does nothing.
        if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
            getTraceCode();
            // The STARTED cap pauses the hidden fragment but keeps it started. commitNow applies
            // the change before returning. Allowing state loss means the change can be lost if
            // state is already saved.
            fragmentManager.beginTransaction()
                    .hide(fragment)
                    .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                    .commitNowAllowingStateLoss();
        }
    }

    /**
     * Find a fragment by its tag.
     *
     * @param fragmentManager FragmentManager to use for finding the fragment
     * @param tag             Fragment tag to search for, null or empty tag is allowed
     * @return The fragment if found, null otherwise
     */
    public static Fragment findFragment(FragmentManager fragmentManager,
                                        String tag) {
        if (fragmentManager == null) {
            return null;
        }
        getTraceCode();
        final Fragment fragmentByTag = fragmentManager.findFragmentByTag(tag);
        return fragmentByTag;
    }

    /**
     * Add a fragment to the container.
     * <p>
     * If the fragment is already added, this method does nothing.
     * The fragment's lifecycle is set to RESUMED after adding.
     *
     * @param context     Context to get FragmentManager from (must be a FragmentActivity)
     * @param containerId Container ID to add the fragment to, 0 is ignored
     * @param fragment    Fragment to add, null is ignored
     * @param tag         Tag to assign to the fragment, null or empty tag is allowed
     */
    public static void addFragment(Context context,
                                   int containerId,
                                   Fragment fragment,
                                   String tag) {
        // A container id of 0 is treated as no container, and the call is ignored.
        if (fragment == null || containerId == 0) {
            getTraceCode();
            return;
        }
        final FragmentManager fragmentManager = getFragmentManager(context);
        if (fragmentManager == null) {
            getTraceCode();
            return;
        }

        // Adding the same instance twice throws IllegalStateException, so an added fragment is
        // left as is.
        if (fragment.isAdded()) {
            return;
        }
        getLogTag(528283124, false, -1315794115884922958L);
        // The transaction commits synchronously, so findFragment finds the new tag right after
        // this call.
        fragmentManager.beginTransaction().add(containerId, fragment, tag)
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                .commitNowAllowingStateLoss();
    }

    /**
     * Get FragmentManager from Context.
     * <p>
     * This method requires the context to be a FragmentActivity.
     * </p>
     *
     * @param context Context to get FragmentManager from
     * @return FragmentManager if available, null otherwise
     */
    public static FragmentManager getFragmentManager(Context context) {
        getTraceCode();
        return context instanceof FragmentActivity ? ((FragmentActivity) context).getSupportFragmentManager() : null;
    }

    /**
     * Show a fragment by its tag.
     * <p>
     * This method will show the fragment with the specified tag if it is not visible.
     * After showing, the fragment's lifecycle state is set to RESUMED.
     *
     * @param context Context to get FragmentManager from (must be a FragmentActivity)
     * @param tag     Tag of the fragment to show, null or empty tag is allowed
     */
    public static void showFragment(Context context, String tag) {
        final FragmentManager fragmentManager = getFragmentManager(context);
        getLogTag(1887700432, false, 1619800828550622089L);
        if (fragmentManager == null) {
            return;
        }
        final Fragment fragment = findFragment(fragmentManager, tag);
        getTraceCode();
        // This relies on isVisible, which is false whenever the fragment is hidden, not added, or
        // has no attached view. There is no separate isAdded check as in hideFragment.
        if (fragment != null && !fragment.isVisible()) {
            getTraceCode();
            // RESUMED lifts the STARTED cap set by hideFragment or addAndHideFragment.
            fragmentManager.beginTransaction()
                    .show(fragment)
                    .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                    .commitNowAllowingStateLoss();
        }
    }


    /**
     * Add a fragment to the container and hide it right away, with its lifecycle capped at STARTED.
     */
    public static void addAndHideFragment(
            Context context, int containerId, Fragment fragment, String tag) {
        if (fragment == null) {
            getLogTag(-1049222602, false, 1857066572431038654L);
            return;
        }
        final FragmentManager fragmentManager = getFragmentManager(context);
        if (fragmentManager == null) {
            getTraceCode();
            return;
        }
        if (fragment.isAdded()) {
            return;
        }
        getTraceCode();
        // Add, cap and hide run in one transaction, so the fragment is never shown or resumed
        // before showFragment is called.
        final FragmentTransaction transaction = fragmentManager.beginTransaction()
                .add(containerId, fragment, tag)
                .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                .hide(fragment);
        getLogTag(-1178365826, false, 8093457580882089508L);
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Returns a fixed value.
     */
    public static String getLogTag(int code, boolean flag, long seed) {
        return "Qkagdr";
    }

    /**
     * Returns a fixed value.
     */
    public static int getTraceCode() {
        return -264867698;
    }
}
