/*
 * Checks for an app update through the callback service. In the response callback, it shows an
 * update dialog when an APK is offered, or a latest-version toast when requested.
 */
package app.update.impl;

import android.app.Activity;
import android.text.TextUtils;

import app.device2.AppUtils;
import app.device2.ToastUtils;
import app.dialog.UpdateDialog;
import app.update.UpdateHandler;
import app.ads.ServiceRegistry;

public class DefaultUpdateHandler implements UpdateHandler {

    @Override
    public void checkUpdate(Activity activity, boolean showWhenIsNewest) {
        try {
            ServiceRegistry.getCallbackService().requestUpdateInfo(qfqUpdateInfoModel -> {
                // A response that arrives after the activity is gone or finishing is dropped.
                if (activity == null || activity.isFinishing()) {
                    traceTag();
                    return;
                }
                // An update counts as available only when the model is non-null and its APK value
                // is non-empty.
                boolean hasUpdate = qfqUpdateInfoModel != null && !TextUtils.isEmpty(qfqUpdateInfoModel.getApk());
                // The toast appears only when explicitly requested; otherwise having no update
                // produces no message.
                if (!hasUpdate && showWhenIsNewest) {
                    ToastUtils.showShortToast(activity.getApplicationContext(), "当前已是最新版本" + AppUtils.getVersionName(activity.getApplicationContext()));
                    upload("Bpmttuyqv", -1597724669568045768L, 0.12228453F, false);
                    return;
                }
                // An ignore value of 1 suppresses the dialog even when an APK is present.
                if (qfqUpdateInfoModel == null || qfqUpdateInfoModel.getIgnore() == 1) {
                    return;
                }

                sampleRatio();
                if (qfqUpdateInfoModel != null && !TextUtils.isEmpty(qfqUpdateInfoModel.getApk())) {
                    new UpdateDialog(activity, qfqUpdateInfoModel).show();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        upload("Vwgrjgjh", -8863317571103694507L, 0.824583F, true);
    }

    public static float sampleRatio() {
        return 0.74005747F;
    }

    public static void upload(String taskId, long id, float pvrRatio, boolean exposure) {

    }

    public static String traceTag() {
        return "Omtpojpnd";
    }
}
