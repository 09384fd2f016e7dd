/*
 * Shows a check-in reward popup whose headline gives the top prize from the cached home settings,
 * then plays a rewarded video either when the open button is tapped or by itself after 1.5
 * seconds. When the video reports a reward, requestCheckIn posts a check-in request with the ad
 * code. On success it reports the earned coins and opens a reward dialog through the lazily
 * created ConfigStore, and the activity stays open until that dialog closes. No reward, a failed
 * response or an error closes the popup at once. The shared Handler holds only the delayed
 * auto-play, and onDestroy clears it and releases the ConfigStore if one was created.
 */
package ran3.imgny6.fvndqvjayuc.user;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import reward.sdk.client.R;
import ran3.imgny6.fvndqvjayuc.ad.QfqAdLoaderUtil;
import ran3.imgny6.fvndqvjayuc.storage.QfqHomeSettingModel;

import adlib.core.impl.loader.ConfigStore;
import app.ads.ServiceRegistry;
import app.ads.AdHelper;
import app.ads.AdController;
import ad.reward.dialog.RewardDialogConfig;
import app.device2.StatusBarHelper;
import app.device2.ToastUtils;
import app.ui.base.device.AdLoader;
import app.user.BaseConfig;
import app.user.UserDataCenter;

import vipc.component.util.JsonUtils;
import vipc.component.EventBuilder;

/**
 * 签到红包弹窗
 */
public class QfqCheckInPacketDialog extends AppCompatActivity {

    /**
     * Holds the 1.5-second auto-play; both a tap and onDestroy clear it.
     */
    public Handler handler = new Handler();
    /**
     * Result callback from showRewardAd: with a reward, the ad code is forwarded to the check-in
     * request; without one, the popup closes and no check-in is sent.
     */
    private void onRewardAdFinished(boolean hasReward, String mAdCode) {
        if (hasReward) {
            requestCheckIn(mAdCode);
        } else {
            finish();
        }
    }

    private void onOpenClicked(View v) {
        // Cancels the pending auto-play so that a tap does not lead to a second ad load 1.5
        // seconds later.
        handler.removeCallbacksAndMessages(null);
        showRewardAd();
    }

    @Override
    public void finish() {
        super.finish();
        // Every close path, including the one from the reward dialog, goes through here, so the
        // popup always leaves without a transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarColor(this, Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_check_in_packet);

        // 从AdViewBinder获取首页设置数据
        QfqHomeSettingModel homeSetting = (QfqHomeSettingModel) UserDataCenter.getInstance()
                .getHomeSetting().getValue();
        // Without cached home settings nothing is rendered and no auto-play is scheduled.
        if (homeSetting == null) {
            finish();
            return;
        }
        
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String maxAmount;
        int length;
        // The headline always starts with the two-character prefix "最高", and length is the end
        // index of the enlarged amount: 4 days gives "最高5元" with length 3 (only "5"), and 7 days
        // gives "最高15元" with length 4 ("15").
        if (homeSetting.getCheckinKeepDays() == 4) {
            maxAmount = "最高5元";
            length = 3;
            builder.append(maxAmount);
        } else if (homeSetting.getCheckinKeepDays() == 7) {
            maxAmount = "最高15元";
            length = 4;
            builder.append(maxAmount);
        } else {
            List<Integer> coinList = homeSetting.getCheckinCoinList();
            if (coinList != null && coinList.size() == 7) {
                try {
                    // The keep-days count is used as a 0-based index into the 7-entry list, e.g. 2
                    // with [10,20,30,…] gives "最高30金币" and length 2+2=4, which enlarges "30". An
                    // index outside 0..6 or a null entry throws and lands in the catch below.
                    String num = coinList.get(homeSetting.getCheckinKeepDays()).toString();
                    maxAmount = "最高" + num + "金币";
                    length = 2+num.length();
                    builder.append(maxAmount);
                } catch (Exception e) {
                    // Fallback text "最高1元" with the span covering only "1"; only builder is used
                    // after this, so maxAmount is not needed here.
                    length = 3;
                    builder.append("最高1元");
                }
            } else {
                length = 3;
                maxAmount = "最高1元";
                builder.append(maxAmount);
            }
        }

        // The span runs from index 2 up to length, exclusive, so only the digits are drawn 1.8
        // times larger and the prefix and unit keep their normal size.
        builder.setSpan(new RelativeSizeSpan(1.8f), 2, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(builder);

        findViewById(R.id.iv_open).setOnClickListener(v -> {
            onOpenClicked(v);
        });
        handler.postDelayed(() -> {
            showRewardAd();
        }, 1500);

        // The AdLoader record for this ad slot is marked only when none exists yet.
        if (!AdLoader.hasRecord(this,"checkin_RP_reward")) {
            AdLoader.markRecord(this,"checkin_RP_reward");
        }
    }

    /**
     * Stays null until a check-in succeeds, so onDestroy releases it only if a reward dialog was
     * opened.
     */
    public ConfigStore popupManager;

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (popupManager != null) {
            popupManager.release();
        }
        super.onDestroy();

    }

    public ConfigStore getPopupManager() {
        if (popupManager == null) {
            popupManager = AdHelper.getInstance();
        }
        return popupManager;
    }



    /**
     * Builds a "checkinWindows" event; a zero coin value and a blank description are left out
     * instead of being sent empty.
     */
    public final void recordCheckIn(int earnedValue, String stageDescription) {
        EventBuilder tracker = EventBuilder.create("checkinWindows");

        if (earnedValue != 0) {
            tracker.put("checkin_goldearned_number", earnedValue);
        }
        if (!JsonUtils.isBlank(stageDescription)) {
            tracker.put("checkin_event", stageDescription);
        }
        tracker.report();

    }

    /**
     * Ad type 4 is the same type that requestCheckIn puts into "adtype".
     */
    public final void showRewardAd() {
        // 播放激励视频，看完后发起签到请求
        QfqAdLoaderUtil.loadAdByType(this, 4, "checkin_RP_reward",
                this::onRewardAdFinished);
    }


    /**
     * The body always carries checkinType 1; the ad fields are added only when the ad code is
     * non-empty.
     */
    public final void requestCheckIn(String adCode) {
        String Tag="codeId:"+adCode;

        // 继续签到请求
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("checkinType", 1);
            
            // 添加广告参数
            if (!TextUtils.isEmpty(adCode)) {
                jsonObject.put("adcode", adCode);
                jsonObject.put("adtype", 4);
                jsonObject.put("tadc", AdHelper.getAdTypeName(4));
                String logom="json:"+jsonObject;
            }
                
        } catch (JSONException e) {
            // A JSONException is only logged, and the request still goes out with whatever fields
            // were already added.
            e.printStackTrace();
        }

        ServiceRegistry.getRewardService().loadTemplate(BaseConfig.getBaseUrl(), "Home/Checkin", jsonObject, new AdController.AdLoadCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject != null) {
                    try {
                        JSONObject model = jsonObject.optJSONObject("model");
                        // Success needs status 0 and a "model" object. model.coin is the reward
                        // shown and reported, while ext.coin and ext.cash only build the
                        // description text, and a missing "ext" throws into the catch below.
                        if (jsonObject.getInt("status") == 0 && null != model) {
                            int earnedCoin = model.optInt("coin");
                            recordCheckIn(earnedCoin,"签到成功");
                            JSONObject sub = jsonObject.getJSONObject("ext");
                            double cash = sub.optDouble("cash");
                            int coin = sub.getInt("coin");
                            ConfigStore manager = getPopupManager();
                            RewardDialogConfig rewardDialogConfig = new RewardDialogConfig();
                            rewardDialogConfig.setTitle("获得奖励");
                            rewardDialogConfig.setRewardCount(earnedCoin);
                            rewardDialogConfig.setAdCode("checkin_multiple_feed");
                            // For example, coin 1200 and cash 0.12 give "1200≈0.12元".
                            String coinDetail = String.format("%d≈%.2f元", coin, cash);
                            rewardDialogConfig.setCoinDesc(coinDetail);
                            rewardDialogConfig.setVisible(true);
                            // Closing the reward dialog finishes this popup, and button clicks are
                            // ignored. The return that follows skips the finish at the end, so the
                            // page stays open behind the dialog.
                            manager.openDialog(QfqCheckInPacketDialog.this, 0,
                                    rewardDialogConfig.toString(), new ConfigStore.DialogCallback() {
                                        @Override
                                        public void onClose() {
                                            finish();
                                        }

                                        @Override
                                        public void onButtonClick(String coinDetail, String taskType) { 
                                        
                                        }
                                    });
                            // 奖励弹窗关闭时才关闭本页
                            return;

                        } else {
                            // A missing "msg" throws into the catch, and an empty one is replaced
                            // with the generic text; either way the popup then closes.
                            String msg = jsonObject.getString("msg");
                            if (TextUtils.isEmpty(msg)) msg = "签到失败，请稍后再试";
                            ToastUtils.showShortToast(QfqCheckInPacketDialog.this,msg);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast(QfqCheckInPacketDialog.this,"签到失败，请稍后再试");
                        finish();
                        return;
                    }

                }
                // Reached for a null response or a non-success status.
                finish(); // 关闭当前对话框
            }

            @Override
            public void onError(String s) {
                // Service errors get the same generic toast and close the popup.
                ToastUtils.showShortToast(QfqCheckInPacketDialog.this,"签到失败，请稍后再试");
                finish();
            }
        });
    }


}
