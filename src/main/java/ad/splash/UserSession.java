/*
 * Logs a user in or refreshes the session by posting device identifiers to the "binduser"
 * endpoint, then turns the reply into a QfqUserInfo. login and refresh both go through bindUser.
 * bindUser adds the Android ID and device identity to the params, parses a successful reply with
 * Gson and caches it in AdSdkManager. It then reports the toUserInfo result to onSuccess.
 * currentUser reads that cached user back, and onResult relays events to the listener stored by
 * registerMiniProgram.
 */
package ad.splash;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqUser;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqUserInfo;
import ran3.ceicgg5.gfluhsoq.tool.outer.net.QfqVolleyError;

import sdk.ad.core.main.config.AdSdkManager;
import app.device.DeviceUtils;
import app.net.ApiClient;
import ad.sdk.core.base.TaskFactory;
import app.net.request.ApiCallbacks;

/**
 * Binds the device to a user on the server and caches the result in AdSdkManager. Failures reach
 * the caller only as onFailure strings, never as exceptions.
 */
public class UserSession implements TaskFactory {

    /**
     * Null until registerMiniProgram sets it; each call replaces it, and only onResult reads it.
     */
    public TaskFactory.UserListener listener;

    public UserSession() {
        super();
    }

    @Override
    public void registerMiniProgram(TaskFactory.UserListener listener) {
        this.listener = listener;
    }

    @Override
    public void login(String id, org.json.JSONObject params, TaskFactory.ActionCallback callback) {
        // login rejects null params, unlike refresh, which passes null and lets bindUser
        // substitute an empty object.
        if (params != null) {
            // The id is written into the caller's own params object, and only when it is
            // non-empty; otherwise the params are sent unchanged.
            if (!DeviceUtils.isNullOrEmpty(id)) {
                try {
                    params.put("id", id);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // If the id cannot be added, the caller gets a failure and no request is sent.
                    callback.onFailure("参数出错");
                    return;
                }
            }
            //绑定用户
            bindUser(params, callback);

        } else {
            callback.onFailure("params为空");
        }
    }

    @Override
    public QfqUserInfo currentUser() {
        // Returns null unless a cached user with a model exists; toUserInfo also returns null if
        // the SDK is not initialized.
        if (AdSdkManager.getInstance().getUser() != null && AdSdkManager.getInstance().getUser().getModel() != null) {
            return toUserInfo(AdSdkManager.getInstance().getUser());

        } else {

            return null;
        }

    }

    @Override
    public void refresh(final TaskFactory.ActionCallback callback) {
        // 刷新查询
        bindUser(null, callback);

    }

    /**
     * 用户绑定接口
     */
    public final void bindUser(org.json.JSONObject params, final TaskFactory.ActionCallback callback) {
        // Nothing is sent before the SDK reports it is initialized.
        if (!AdSdkManager.getInstance().getSdkInited().get()) {
            callback.onFailure("SDK初始化失败");
            return;
        }
        if (params == null) {
            params = new JSONObject();
        }
        try {
            String androidId = DeviceUtils.getAndroidId(AdSdkManager.getInstance().getContext());
            String mac = DeviceUtils.getDeviceIdentity(AdSdkManager.getInstance().getContext());
            // Each identifier is added only when non-empty. A JSONException here is only printed,
            // and the request still goes out with whatever was added.
            if (!DeviceUtils.isNullOrEmpty(androidId)) {
                params.put("androidId", androidId);
            }
            if (!DeviceUtils.isNullOrEmpty(mac)) {
                params.put("mac", mac);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //请求
        ApiClient.getInstance().post(null, "binduser", params, new ApiCallbacks.SuccessListener<org.json.JSONObject>() {
            @Override
            public void onResponse(org.json.JSONObject response) {
                if (response != null) {
                    QfqUser user;
                    user = new Gson().fromJson(response.toString(), QfqUser.class);
                    // Success requires a parsed user with a model and status 0; anything else,
                    // including a null response, ends in the same failure message.
                    if (user != null && user.getModel() != null && user.getStatus() == 0) {
                        //缓存用户数据
                        AdSdkManager.getInstance().setUser(user);
                        callback.onSuccess(toUserInfo(user), response.toString());
                        return;
                    }
                }
                callback.onFailure("数据返回出错");

            }
        }, new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                // The error details are dropped; the caller sees only a fixed message.
                callback.onFailure("请求错误");
            }
        });

    }

    /**
     * Copies the coin from ext, and the id and new-member flag from model.
     */
    public final QfqUserInfo toUserInfo(QfqUser userInfo) {
        if (!AdSdkManager.getInstance().getSdkInited().get()) {
            return null;
        }
        QfqUserInfo info = new QfqUserInfo();
        info.setCoin(userInfo.getExt().getCoin());
        info.setId(userInfo.getModel().getId());
        info.setNewMember(userInfo.getModel().isNewMember());
        // A time string that does not match "yyyy-MM-dd HH:mm:ss" leaves the registration time
        // unset, but the info is still returned.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            info.setRegistTime(format.parse(userInfo.getModel().getTime()));
            return info;
        } catch (ParseException e) {
            return info;
        }

    }

    @Override
    public void onResult(String type, String ext) {
        // Results that arrive before a listener is registered are dropped.
        if (listener != null) {
            listener.onResult(type, ext);
        }
    }
}
