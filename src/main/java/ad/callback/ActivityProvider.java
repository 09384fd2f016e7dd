/*
 * Supplies the current Activity and Fragment, and forwards named events with an ad type.
 */
package ad.callback;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Activity提供者接口
 */
public interface ActivityProvider {
    Activity getCurrentActivity();
    Fragment getFragment();
    void sendEvent(String event, int adType);
}
