/*
 * A single-method callback that hands an Android Intent to a handler.
 */
package app.intent;

import android.content.Intent;

public interface IntentCallback {
    void handleIntent(Intent intent);
}
