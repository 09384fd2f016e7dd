package ran3.ceicgg5.gfluhsoq.tool.outer.net;

import com.android.volley.VolleyError;

/**
 * A failed ApiClient request. The message names the HTTP status when the server answered, else
 * the transport failure (no connection, timeout).
 */
public class QfqVolleyError extends VolleyError {

    public QfqVolleyError(VolleyError error) {
        super(error.networkResponse != null ? "HTTP " + error.networkResponse.statusCode
                : error.getMessage() != null ? error.getMessage() : error.toString(), error);
    }
}
