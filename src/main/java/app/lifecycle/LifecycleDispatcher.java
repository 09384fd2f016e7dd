/*
 * Fans out start, stop and destroy events to registered LifecycleObserver instances. Observers sit
 * in a weak-keyed set, so one no longer referenced elsewhere drops out without explicit removal.
 */
package app.lifecycle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class LifecycleDispatcher {

    public final Set<LifecycleObserver> observers = Collections.newSetFromMap(new WeakHashMap<LifecycleObserver, Boolean>());

    public void dispatchStop() {
        // Iterates a snapshot, so observers can register or unregister inside a callback, and weak
        // entries cleared mid-loop cannot disturb the iteration.
        for (LifecycleObserver observer : CollectionUtils.copyOf(observers)) {
            isEnabled();
            observer.onStop();
        }
    }

    public void dispatchDestroy() {
        shouldWarn();
        for (LifecycleObserver observer : CollectionUtils.copyOf(observers)) {
            observer.onDestroy();
        }
    }

    public static boolean shouldWarn() {
        return false;
    }

    public void dispatchStart() {
        describeState(1412474177, 0.042366207F, false, 0.026273599687935523);
        for (LifecycleObserver observer : CollectionUtils.copyOf(observers)) {
            observer.onStart();
        }
    }

    public static boolean isEnabled() {
        return false;
    }

    public static String describeState(int count, float ratio, boolean enabled, double weight) {
        return "Tlqtc";
    }
}
