package ad.sdk.core.base;

import org.json.JSONObject;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqUserInfo;

/**
 * The SDK's user service (AdManager.getTaskFactory()): binds this device, or a WeChat openid, to a
 * user of the server, and passes mini-program launches on to the app's listener.
 */
public interface TaskFactory {

    void registerMiniProgram(UserListener listener);

    void login(String id, JSONObject params, ActionCallback<QfqUserInfo> callback);

    /** The bound user, or null before the first successful bind. */
    QfqUserInfo currentUser();

    void refresh(ActionCallback<QfqUserInfo> callback);

    void onResult(String userName, String path);

    interface UserListener {
        void onResult(String userName, String path);
    }

    interface ActionCallback<T> {
        /** raw is the server's whole answer as JSON text. */
        void onSuccess(T data, String raw);

        void onFailure(String message);
    }
}
