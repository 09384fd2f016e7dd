/*
 * Callbacks that LifecycleDispatcher invokes for start, stop and destroy events.
 */
package app.lifecycle;

public interface LifecycleObserver {
    void onStart();

    void onStop();

    void onDestroy();
}
