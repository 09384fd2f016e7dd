/*
 * The contract for checking for app updates from an activity.
 */
package app.update;

import android.app.Activity;

public interface UpdateHandler {

    void checkUpdate(Activity activity, boolean showLatest);
}
