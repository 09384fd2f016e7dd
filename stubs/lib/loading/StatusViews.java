// Stands in for Gloading (com.billy.android.loading), published on JCenter only, under the renamed names the code
// uses: ViewProvider = Gloading.Adapter, AdEventSink = Gloading.Holder. A small port: the sink puts the view that
// the registered provider gives for a status on top of the wrapped content. Registry.register = initDefault,
// SessionManager.getSession = wrap.
package lib.loading;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import ext.adapter.core.store.Registry;

public class StatusViews {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOAD_SUCCESS = 2;

    /** Gives the view for a status, reusing convertView where it can. */
    public interface ViewProvider {
        View createView(AdEventSink sink, View convertView, int status);
    }

    /** Shows the status views over one wrapper. */
    public static class AdEventSink {
        private final Context context;
        private final ViewGroup wrapper;
        private final SparseArray<View> statusViews = new SparseArray<>();
        private View current;
        private int status;

        public AdEventSink(Context context, ViewGroup wrapper) {
            this.context = context;
            this.wrapper = wrapper;
        }

        public Context getContext() {
            return context;
        }

        /** The retry task a status view may run: the code gives none (Gloading's withRetry is not called). */
        public Runnable getTask() {
            return null;
        }

        /** Shows the view of this status; without a registered provider there is none. */
        protected void show(int status) {
            ViewProvider provider = Registry.getProvider();
            if (status == this.status || provider == null) {
                return;
            }
            this.status = status;
            View convertView = statusViews.get(status, current);
            View view = provider.createView(this, convertView, status);
            if (view != current || wrapper.indexOfChild(view) < 0) {
                if (current != null) {
                    wrapper.removeView(current);
                }
                view.setElevation(Float.MAX_VALUE);
                wrapper.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                view.bringToFront();
            }
            current = view;
            statusViews.put(status, view);
        }
    }
}
