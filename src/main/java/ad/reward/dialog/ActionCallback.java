/*
 * Callback interface that delivers a single text message to its implementer.
 */
package ad.reward.dialog;

public interface ActionCallback {

    void onMessage(String message);
}
