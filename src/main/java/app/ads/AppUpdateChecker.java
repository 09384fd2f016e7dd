package app.ads;

import org.json.JSONException;
import org.json.JSONObject;

import app.device2.AppUtils;
import app.net.ApiClient;
import ran3.ceicgg5.gfluhsoq.tool.inner.entities.QfqUpdateInfoModel;
import sdk.ad.core.main.config.AdSdkManager;
import vipc.component.util.JsonUtils;

/**
 * Asks the server whether a newer version of this app exists ("Home/GetUpdateInfo" with the
 * installed version name). The listener gets the update info, or null when the server reports an
 * error or cannot be reached.
 */
public class AppUpdateChecker implements UpdateListener {

    @Override
    public void requestUpdateInfo(UpdateInfoListener listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("versionName", AppUtils.getVersionName(AdSdkManager.getInstance().getContext()));
        } catch (JSONException ignore) {
        }
        ApiClient.getInstance().get(null, "Home/GetUpdateInfo", params, response -> {
            JSONObject model = response.optInt("status", -1) == 0 ? response.optJSONObject("model") : null;
            listener.onUpdateInfo(model == null ? null : JsonUtils.fromJson(model.toString(), QfqUpdateInfoModel.class));
        }, error -> listener.onUpdateInfo(null));
    }
}
