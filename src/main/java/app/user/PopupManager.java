/*
 * Fetches check-in settings, decides which reward dialog to launch, and signals when loading may
 * continue. checkPopups requests Home/GetCheckinSetting through the reward service and parses a
 * status-0 response into a QfqHomeSettingModel kept in homeSetting. It may then start the newcomer
 * reward dialog, throttled by lastPopupTime, or the check-in dialog, both with the caller's
 * requestCode. UserDataCenter's readyState is set true on every path except when the newcomer
 * dialog was started. onPopupResult later reads homeSetting to open the follow-up newcomer dialog.
 */
package app.user;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONException;
import org.json.JSONObject;

import ran3.imgny6.fvndqvjayuc.reward.QfqNewcomerRewardV2Dialog;
import ran3.imgny6.fvndqvjayuc.storage.QfqHomeSettingModel;
import ran3.imgny6.fvndqvjayuc.user.QfqCheckInDialog;
import ran3.imgny6.fvndqvjayuc.user.QfqNewcomerRewardDialog;

import app.ads.AdController;
import app.ads.ServiceRegistry;
import app.ui.base.device.AdLoader;

import vipc.component.util.JsonUtils;

/**
 * 弹窗管理器
 * 负责处理各种默认弹窗的显示逻辑
 */
public class PopupManager {

    /**
     * Holds the last parsed settings. It stays null until a checkPopups request succeeds with
     * status 0, and onPopupResult depends on it.
     */
    public MutableLiveData<QfqHomeSettingModel> homeSetting = new MutableLiveData<QfqHomeSettingModel>();
    // 防抖动机制：记录上次弹出时间
    public long lastPopupTime = 0;


    
    /**
     * 检查并显示所有默认弹窗
     * @param activity Activity对象
     * @param requestCode 请求码
     */
    public void checkPopups(Activity activity, int requestCode) {
        // 检查是否准备就绪
        if (!ServiceRegistry.getRewardService().isReady()) {
            // 未就绪时直接标记完成，让加载过程继续
            UserDataCenter.getInstance().readyState.setValue(true);
            return;
        }
        // 获取配置信息并显示弹窗
        ServiceRegistry.getRewardService().loadAd(BaseConfig.getApiBaseUrl(), "Home/GetCheckinSetting", null, new AdController.AdLoadCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Only the newcomer dialog sets this. Launching the check-in dialog leaves it
                // false, so readiness is still signalled at the end in that case.
                boolean popupShown = false;
                if (response != null) {
                    response.toString();
                    JSONObject modelObj = null;
                    try {
                        // A status other than 0, or a missing key (getInt then throws
                        // JSONException), leaves modelObj null, so no popup is shown.
                        if (response.getInt("status") == 0) {
                            modelObj = response.getJSONObject("model");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (modelObj != null) {
                        QfqHomeSettingModel model = JsonUtils.fromJson(modelObj.toString(), QfqHomeSettingModel.class);
                        if (model != null) {
                            homeSetting.setValue(model);
                            Activity d = activity;
                            // No dialog is launched for a null or finishing activity, but
                            // readyState is still set below.
                            if (d != null && !d.isFinishing()) {
                                // firstStatus 为 1 时展示新人奖励弹窗（间隔超过10分钟）
                                if (model.getFirstStatus() == 1) {
                                    long currentTime = System.currentTimeMillis();
                                    // lastPopupTime starts at 0, so the first check always passes.
                                    // After a show, the next one needs more than 600000 ms (10
                                    // minutes); for example, a retry 5 minutes later gives an
                                    // interval of 300000 and is skipped.
                                    long feedInterval = currentTime - PopupManager.this.lastPopupTime;
                                    // The np_feed ad is preloaded whenever it is not cached, even
                                    // if the dialog is then throttled.
                                    if (!AdLoader.isFeedAdCached(d, "np_feed")) {
                                        AdLoader.preloadFeedAd(d, "np_feed");
                                    }
                                    if (feedInterval > 600000) {
                                        Intent intent = new Intent(d, QfqNewcomerRewardDialog.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        d.startActivityForResult(intent, requestCode);
                                        PopupManager.this.lastPopupTime = System.currentTimeMillis();
                                        popupShown = true;
                                    }
                                    // For firstStatus 1 the check-in feed is marked shown whether
                                    // or not the newcomer dialog opened.
                                    QfqCheckInDialog.markCheckInFeedShown(d);
                                }
                                // Check-in opens on its own only when auto-eject and check-in are
                                // both on, the countdown is 0, at least one check-in remains, and
                                // the newcomer dialog was not just launched.
                                if (model.isAutoEjectWindow() && model.isCheckinIsOpen() && model.getCheckinCountdown() == 0 && model.getCheckinRemain() > 0 && !popupShown) {
                                    QfqCheckInDialog.markCheckInFeedShown(d);
                                    Intent signInIntent = new Intent(d, QfqCheckInDialog.class);
                                    signInIntent.putExtra("isLatestData", true);
                                    signInIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    d.startActivityForResult(signInIntent, requestCode);
                                }
                            }
                        }
                    }
                }
                if (!popupShown) {
                    UserDataCenter.getInstance().readyState.setValue(true);
                }
            }

            @Override
            public void onError(String errorMsg) {
                String msg = "error:" + errorMsg;
                // Errors only signal readiness; homeSetting keeps its previous value and no dialog
                // opens.
                UserDataCenter.getInstance().readyState.setValue(true);
            }
        });
    }

    /**
     * 弹窗结果回到 checkPopups 的 requestCode：新人礼领取（RESULT_OK）后打开新人红包，
     * 看视频领取；今天还能签到时领完接签到红包
     */
    public void onPopupResult(Activity activity, int resultCode) {
        // Does nothing when no settings are stored or the result is not OK. hasSignAward is true
        // when checkinRemain is 0 or below, and isSupportSign mirrors whether check-in is open.
        QfqHomeSettingModel model = homeSetting.getValue();
        if (resultCode == Activity.RESULT_OK && model != null) {
            Intent intent = new Intent(activity, QfqNewcomerRewardV2Dialog.class);
            intent.putExtra("hasSignAward", model.getCheckinRemain() <= 0);
            intent.putExtra("isSupportSign", model.isCheckinIsOpen());
            activity.startActivity(intent);
        }
    }
}
