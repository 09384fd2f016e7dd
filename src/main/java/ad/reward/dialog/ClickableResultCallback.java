/*
 * Result callback that adds a separate completion notification with no arguments.
 */
package ad.reward.dialog;

public interface ClickableResultCallback extends ResultCallback {

    void onFinished();
}
