/*
 * Builds a GET or POST request from a base URL, a path and a JSON parameter object, and sends it
 * through AdManager's requestGet or requestPost with an adapter taken from a JsonResponseCallback.
 * execute first checks the joined URL against Android's WEB_URL pattern and does nothing at all if
 * it fails. If the check passes, it copies method, URL and params into the callback, which keeps
 * them for its response log. A server reply goes through onResponse: checkStatus, then parseModel,
 * which turns "model" into the typed result, then handleExt, ending with onFinish. A transport
 * error skips parsing and goes to onError, then onFinish(false).
 */
package ran3.imgny6.fvndqvjayuc.util;

import android.text.TextUtils;
import android.util.Patterns;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import ran3.imgny6.fvndqvjayuc.storage.QfqExtModel;

import app.ads.AdController;
import app.ad.sdk.core.AdManager;
import app.user.UserDataCenter;

import vipc.component.util.JsonUtils;

public class QfqHttpUtil {

    /**
     * Fixed at construction; execute uses it to choose requestGet or requestPost.
     */
    public final boolean isGet;
    public String baseUrl;
    public String path;
    /**
     * Created on the first addParam; if no parameter is ever added it stays null and null is what
     * gets sent.
     */
    public JSONObject params;


    public QfqHttpUtil(boolean isGet) {
        this.isGet = isGet;
    }

    public static QfqHttpUtil newGet() {
        return new QfqHttpUtil(true);
    }

    public static QfqHttpUtil newPost() {
        return new QfqHttpUtil(false);
    }

    public static QfqHttpUtil post(String baseUrl, String path) {
        QfqHttpUtil httpUtil = new QfqHttpUtil(false);
        httpUtil.baseUrl = baseUrl;
        httpUtil.path = path;
        return httpUtil;
    }

    public static QfqHttpUtil get(String baseUrl, String path) {
        QfqHttpUtil httpUtil = new QfqHttpUtil(true);
        httpUtil.baseUrl = baseUrl;
        httpUtil.path = path;
        return httpUtil;
    }

    /**
     * A JSONException from put, such as for a non-finite double, is swallowed and that key is
     * simply not added; the builder is returned either way so calls can be chained.
     */
    public QfqHttpUtil addParam(String key, Object value) {
        if (params == null) {
            params = new JSONObject();
        }
        try {
            params.put(key, value);
        } catch (JSONException ignore) {

        }
        return this;
    }

    public QfqHttpUtil setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * baseUrl and path are joined with no separator added, so path must carry its own leading
     * slash; a null field is joined as the text "null".
     */
    public final boolean isValidUrl() {
        String url = baseUrl + path;
        return Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * An invalid URL returns before any callback method runs, so neither onError nor onFinish
     * fires. If the URL is valid, doGet and doPost read callback.loadCallback, so callback must
     * then be non-null.
     */
    public <T> void execute(JsonResponseCallback<T> callback) {
        if (!isValidUrl()) {
            return;
        }
        if (callback != null) {
            // Recorded before sending so logResponse can report the method, full URL and params of
            // this request.
            callback.setRequestInfo(isGet, baseUrl + path, params);
        }
        if (isGet) {
            doGet(callback);
        } else {
            doPost(callback);
        }
    }

    /**
     * Unlike execute, this skips the URL check and setRequestInfo; base URL and path are passed to
     * AdManager separately.
     */
    public final <T> void doGet(JsonResponseCallback<T> callback) {
        AdManager.getInstance().requestGet(baseUrl, path, params, callback.loadCallback);
    }

    public final <T> void doPost(JsonResponseCallback<T> callback) {
        AdManager.getInstance().requestPost(baseUrl, path, params, callback.loadCallback);
    }


    public QfqHttpUtil setPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * One constructor sets clazz and the other sets type; model() uses clazz whenever it is
     * non-null.
     */
    public abstract static class JsonResponseCallback<T> {

        /**
         * Set only in onResponse when checkStatus fails; a transport error leaves it unchanged.
         */
        public String errorMessage;

        public Type type;
        public Class<T> clazz;

        public boolean isGet;
        public String url;
        public JSONObject params;

        /**
         * What the request is sent with: the raw answer comes back through onResponse, a transport
         * error through onError, then onFinish(false).
         */
        public final AdController.AdLoadCallback loadCallback = new AdController.AdLoadCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                onResponse(jsonObject);
            }

            @Override
            public void onError(String message) {
                JsonResponseCallback.this.onError(message);
                onFinish(false);
            }
        };

        /**
         * For a parameterized T, such as a List, where a Class cannot carry the element type.
         */
        public JsonResponseCallback(Type type) {
            this.type = type;
        }

        public JsonResponseCallback(Class<T> clazz) {
            this.clazz = clazz;
        }

        public final void setRequestInfo(boolean isGet, String url, JSONObject params) {
            this.isGet = isGet;
            this.url = url;
            this.params = params;
        }

        /**
         * Runs once per server reply and once per transport error. On a reply, status is true as
         * soon as checkStatus passes, since isSuccess is set before the model is parsed.
         */
        public void onFinish(boolean status) {
        }

        /**
         * Receives null when "model" is absent.
         */
        public void onSuccess(T model) {
        }

        /**
         * Reached only through onError's default body, so an override of onError that skips super
         * also skips this.
         */
        public void onError2(String message) {
        }

        public void onExtLoaded(QfqExtModel extModel) {
        }

        /**
         * Only checkStatus can throw QfqHttpException here, so the catch handles server-side
         * failures. Example: {"status":1,"msg":"x"} makes checkStatus throw, errorMessage becomes
         * "x", onError("x") runs, then onFinish(false) and the log.
         */
        public final void onResponse(JSONObject jsonObject) {
            boolean isSuccess = false;
            try {
                checkStatus(jsonObject);
                isSuccess = true;
                // Parsing runs before handleExt, so onSuccess sees the ext of the previous
                // response still stored on UserDataCenter.
                parseModel(jsonObject);
                handleExt(jsonObject);
            } catch (QfqHttpException e) {
                String error = e.getMessage();
                // Stored as well as passed on, so logResponse can add a Message row.
                onError(errorMessage = error);
            } finally {
                onFinish(isSuccess);
                logResponse(isSuccess, jsonObject);
            }
        }

        /**
         * Hands the model to onSuccess; an override may act first and then call super.
         */
        public void parseModel(JSONObject jsonObject) {
            onSuccess(model(jsonObject));
        }

        /**
         * Example: with clazz set to String, {"model":{"a":1}} returns the text of that object;
         * with clazz set to JSONObject it returns the object itself; any other class, or a Type,
         * goes through JsonUtils.fromJson on the value's text.
         */
        @SuppressWarnings("unchecked")
        public final T model(JSONObject jsonObject) {
            boolean contains = jsonObject.has("model");
            if (!contains) {
                return null;
            }
            Object o = jsonObject.opt("model");
            if (o == null) {
                return null;
            }
            if (clazz != null) {
                if (clazz == JSONObject.class) {
                    return (T) o;
                } else if (clazz == String.class) {
                    return (T) o.toString();
                }
                return (T) JsonUtils.fromJson(o.toString(), clazz);
            } else {
                return (T) JsonUtils.fromJson(o.toString(), type);
            }
        }

        public void handleExt(JSONObject jsonObject) {
            // Ext is stored globally on UserDataCenter before onExtLoaded is called.
            JSONObject extJson = jsonObject.optJSONObject("ext");
            // optJSONObject yields null when "ext" is missing or is not an object, so no ext is
            // stored and onExtLoaded is not called.
            if (extJson != null) {
                QfqExtModel extModel = JsonUtils.fromJson(extJson.toString(), QfqExtModel.class);
                UserDataCenter.getInstance().setExtModel(extModel);
                onExtLoaded(extModel);
            }
        }

        /**
         * Any failure, of the transport or from the server; errorMessage is set only for the
         * server's.
         */
        public void onError(String message) {
            // Called for both transport errors and failed status checks.
            onError2(message);
        }

        /**
         * "statuscode" takes precedence over "status". A non-zero statuscode fails with "error", else
         * an empty text; a non-zero status fails with "msg", else "message", else an empty text. If
         * neither key is present, the check passes.
         */
        public final void checkStatus(JSONObject jsonObject) throws QfqHttpException {
            // A JSONException is caught and ignored, so the check passes. Example:
            // {"statuscode":"abc"} makes getInt throw, and the reply counts as successful;
            // {"status":"0"} is coerced to 0 and passes.
            try {
                if (jsonObject.has("statuscode")) {
                    int code = jsonObject.getInt("statuscode");
                    if (code != 0) {
                        String error = jsonObject.optString("error");
                        throw new QfqHttpException(error);
                    }
                } else if (jsonObject.has("status")) {
                    int status = jsonObject.getInt("status");
                    if (status != 0) {
                        String message = "";
                        if (jsonObject.has("msg")) {
                            message = jsonObject.getString("msg");
                        } else if (jsonObject.has("message")) {
                            message = jsonObject.getString("message");
                        }
                        throw new QfqHttpException(message);
                    }
                }
            } catch (JSONException e) {

            }
        }

        /**
         * Builds a framed text block of result, method, URL, params and raw response. It adds a
         * Message row only when errorMessage is non-empty.
         */
        public final void logResponse(boolean isSuccess, JSONObject jsonObject) {
            StringBuilder builder = new StringBuilder("Response\n");
            String divider = "┌-------------------------------------------------------------------------------------------------------\n";
            builder.append(divider);
            builder.append("|\n");
            builder.append("| Result: ").append(isSuccess).append("\n");
            builder.append("|\n");
            builder.append("| Method: ").append(isGet ? "GET" : "POST").append("\n");
            builder.append("|\n");
            builder.append("| Url: ").append(url).append("\n");
            builder.append("|\n");
            builder.append("| Params: ").append(params).append("\n");
            builder.append("|\n");
            builder.append("| Response: ").append(jsonObject).append("\n");
            builder.append("|\n");
            if (!TextUtils.isEmpty(errorMessage)) {
                builder.append("| Message: ").append(errorMessage).append("\n");
                builder.append("|\n");
            }
            divider = "└-------------------------------------------------------------------------------------------------------\n";
            builder.append(divider);
        }
    }


    public static class QfqHttpException extends Exception {

        public QfqHttpException(String msg) {
            super(msg);
        }
    }
}
