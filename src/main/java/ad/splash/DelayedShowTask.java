/*
 * Posted through FeedAd's scheduler after the configured delay. It hands the view to
 * ShowOnMainThread on the activity's UI thread, because Android requires view changes to happen
 * there.
 */
package ad.splash;

import android.view.View;

public class DelayedShowTask implements Runnable {

    public final ExpressInteractionCallback interactionCallback;
    public final View view;

    public DelayedShowTask(ExpressInteractionCallback interactionCallback, View view) {
        this.interactionCallback = interactionCallback;
        this.view = view;
    }

    @Override
    public void run() {
        interactionCallback.loadCallback.feedAd.getActivity().runOnUiThread(new ShowOnMainThread(this));
    }
}
