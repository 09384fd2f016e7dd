/*
 * Runs every backend call through one lazily built Volley queue with no response cache. The named
 * calls turn request beans into JSON with Gson and post them to fixed paths under the base URL.
 * send() builds the URL, snapshots the headers, and keeps any token the server returns so that
 * later requests carry it. Host rewriting sits in the HTTP stack, so every request, whichever
 * method sends it, passes through toBackendUrl.
 */
package app.net;

import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NoCache;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.client.sdk.tool.model.req.QfqReqInfo;
import app.client.sdk.tool.model.req.QfqReqInit;
import app.device.DeviceUtils;
import app.net.request.ApiCallbacks;
import ran3.ceicgg5.gfluhsoq.tool.model.req.QfqReqEventReport;
import ran3.ceicgg5.gfluhsoq.tool.outer.net.QfqVolleyError;
import sdk.ad.core.main.config.AdSdkManager;

/**
 * The SDK's HTTP client on Volley. Answers are JSON; GET params go in the query, POST params as a
 * JSON body. Every request names the app, its channel and the device (AdSdkManager) in its
 * headers, and the user's token that the server handed out in an answer's ext. A null base means
 * the SDK's own host; listeners may be null.
 */
public class ApiClient {

    public static final String BASE_URL = "https://api.example/";

    /**
     * volatile makes the double-checked locking in getInstance() publish a fully built client to
     * other threads.
     */
    public static volatile ApiClient instance;

    public final RequestQueue queue;

    /**
     * Written in the response listener, which Volley delivers on the main thread, and read in
     * send() on whichever thread calls it.
     */
    public volatile String token;

    public ApiClient() {
        // The HurlStack rewriter calls toBackendUrl for each outgoing URL. queue.start() launches
        // the dispatcher threads; without it nothing added to the queue would be sent.
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack(ApiClient::toBackendUrl)));
        queue.start();
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * The one host setting: while the system property "backend.url" is set (for example
     * http://127.0.0.1:8080), a request to any *.example host goes to that base instead, its path
     * and query kept.
     */
    public static String toBackendUrl(String url) {
        String backend = System.getProperty("backend.url");
        try {
            URL u = new URL(url);
            if (backend != null && u.getHost().endsWith(".example")) {
                return backend + u.getFile();
            }
        } catch (MalformedURLException ignore) {
        }
        return url;
    }

    public void get(String base, String path, JSONObject params, ApiCallbacks.SuccessListener<JSONObject> success, ApiCallbacks.ErrorListener error) {
        send(Request.Method.GET, base, path, params, success, error);
    }

    public void post(String base, String path, JSONObject params, ApiCallbacks.SuccessListener<JSONObject> success, ApiCallbacks.ErrorListener error) {
        send(Request.Method.POST, base, path, params, success, error);
    }

    /**
     * GET with the device's identifiers, make and system as params.
     */
    public void getWithDeviceInfo(String path, ApiCallbacks.SuccessListener<JSONObject> success, ApiCallbacks.ErrorListener error) {
        AdSdkManager sdk = AdSdkManager.getInstance();
        // With org.json's put, a null value removes the key, so a missing oaid is simply not sent.
        JSONObject params = new JSONObject();
        try {
            params.put("androidId", DeviceUtils.getAndroidId(sdk.getContext()));
            params.put("oaid", sdk.getOaid());
            params.put("brand", Build.BRAND);
            params.put("model", Build.MODEL);
            params.put("osVersion", Build.VERSION.RELEASE);
        } catch (JSONException ignore) {
        }
        get(null, path, params, success, error);
    }

    public void reportEvent(QfqReqEventReport req, ApiCallbacks.SuccessListener<JSONObject> success, ApiCallbacks.ErrorListener error) {
        // The event bean is sent as its Gson JSON form in the POST body.
        post(null, "ReportEvent", toJson(req), success, error);
    }

    /**
     * The ad config request.
     */
    public void submitInfo(QfqReqInfo req, ApiCallbacks.SuccessListener<JSONObject> success, ApiCallbacks.ErrorListener error) {
        post(null, "SubmitInfo", toJson(req), success, error);
    }

    public void init(QfqReqInit req, ApiCallbacks.SuccessListener<JSONObject> success, ApiCallbacks.ErrorListener error) {
        post(null, "Init", toJson(req), success, error);
    }

    public final void send(int method, String base, String path, JSONObject params,
                           ApiCallbacks.SuccessListener<JSONObject> success, ApiCallbacks.ErrorListener error) {
        // A null base selects BASE_URL. Only GET adds a query, e.g. {"a":"1 2"} gives
        // "...path?a=1+2"; a POST keeps the bare URL.
        String url = (base == null ? BASE_URL : base) + path;
        if (method == Request.Method.GET && params != null) {
            url += "?" + toQuery(params);
        }
        // Read on the calling thread, before the request leaves it.
        final Map<String, String> headers = new HashMap<>();
        AdSdkManager sdk = AdSdkManager.getInstance();
        // A pair with a null value is skipped, so before any answer has supplied a token the
        // request carries no token header.
        String[][] values = {{"appId", sdk.getAppId()}, {"channel", sdk.getChannel()}, {"deviceId", sdk.getDeviceId()}, {"token", token}};
        for (String[] value : values) {
            if (value[1] != null) {
                headers.put(value[0], value[1]);
            }
        }
        // GET sends no body because its params are already in the query. POST sends params as the
        // JSON body, and none when params is null.
        JsonObjectRequest request = new JsonObjectRequest(method, url, method == Request.Method.GET ? null : params,
                response -> {
                    // Only a non-empty ext.token replaces the stored one, because optString gives
                    // "" when it is absent. Answers without a token therefore keep the previous
                    // one.
                    JSONObject ext = response.optJSONObject("ext");
                    if (ext != null && !ext.optString("token").isEmpty()) {
                        token = ext.optString("token");
                    }
                    if (success != null) {
                        success.onResponse(response);
                    }
                },
                e -> {
                    if (error != null) {
                        // The Volley error is wrapped in QfqVolleyError before it reaches the
                        // caller's listener.
                        error.onError(new QfqVolleyError(e));
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }
        };
        // No retry: a POST that timed out may already have been applied.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        queue.add(request);
    }

    public static String toQuery(JSONObject params) {
        StringBuilder query = new StringBuilder();
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                // The first pair gets no "&". Keys and values are URL-encoded, and a nested object
                // is sent as its JSON text. The exception cannot occur because UTF-8 is always
                // supported.
                query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(key, "UTF-8"))
                        .append('=').append(URLEncoder.encode(params.optString(key), "UTF-8"));
            } catch (UnsupportedEncodingException ignore) {
            }
        }
        return query.toString();
    }

    public static JSONObject toJson(Object bean) {
        try {
            // Gson leaves out null fields by default. If the JSON cannot be parsed back, an empty
            // object is returned, so the request still goes out with "{}".
            return new JSONObject(new Gson().toJson(bean));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
