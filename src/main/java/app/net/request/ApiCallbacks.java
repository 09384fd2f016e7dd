package app.net.request;

import ran3.ceicgg5.gfluhsoq.tool.outer.net.QfqVolleyError;

/**
 * The two listeners of an ApiClient request. Either may be null, and then that outcome is dropped.
 */
public final class ApiCallbacks {

    public interface SuccessListener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onError(QfqVolleyError error);
    }
}
