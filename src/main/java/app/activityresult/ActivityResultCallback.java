package app.activityresult;

import android.content.Intent;

/**
 * Receives the result of an activity started through ActivityResultHelper; the request code is not
 * passed in.
 */
public interface ActivityResultCallback {

    /**
     * Called when startActivityForResult on Object is done. {@link android.app.Activity#onActivityResult(int, int, android.content.Intent)}
     *
     * @param resultCode The integer result code returned by the child activity through its setResult().
     * @param data       An Intent, which can return result data to the caller (various data can be attached to Intent "extras")
     */
    void onActivityResult(int resultCode, Intent data);
}
