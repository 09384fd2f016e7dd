// Stands in for Gloading's Gloading.getDefault().wrap(activity) under the renamed name
// thirdparty.session.core.manager.SessionManager (see lib.loading.StatusViews): a session shows the loading view
// over the activity's content (prepare = showLoading) and takes it away (hideLoading = showLoadSuccess).
package thirdparty.session.core.manager;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import lib.loading.StatusViews;

public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public AdEventSink getSession(Activity activity) {
        return new AdEventSink(activity, (ViewGroup) activity.findViewById(android.R.id.content));
    }

    public static class AdEventSink extends StatusViews.AdEventSink {

        AdEventSink(Context context, ViewGroup wrapper) {
            super(context, wrapper);
        }

        public void prepare() {
            show(StatusViews.STATUS_LOADING);
        }

        public void hideLoading() {
            show(StatusViews.STATUS_LOAD_SUCCESS);
        }
    }
}
