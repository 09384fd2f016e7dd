/*
 * Callback that receives an outcome flag together with a message text.
 */
package ad.reward.dialog;

public interface ResultCallback {

    void onResult(boolean success, String message);
}
