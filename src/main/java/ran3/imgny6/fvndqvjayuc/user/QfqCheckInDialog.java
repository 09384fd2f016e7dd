/*
 * Shows a seven-day check-in dialog whose days, buttons and countdown all come from a
 * home-settings model that UserDataCenter delivers through an observed stream. Each delivered
 * model runs through bindSettings, which paints the days, picks the red-packet and normal button
 * styles, starts the next-check-in countdown and may schedule an automatic check-in after five
 * seconds. The red-packet path opens QfqCheckInPacketDialog, while the normal path posts
 * "Home/Checkin", shows a reward popup and can chain a rewarded video into "Charge/MultipleDo"
 * using the key the first response returned. One Handler drives both the rotating broadcast line
 * and the auto check-in, and onDestroy clears both along with the countdown timer.
 */
package ran3.imgny6.fvndqvjayuc.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.ui.tool.view.round.widget.GeneralRoundFrameLayout;
import app.qfq.main.R;
import ran3.imgny6.fvndqvjayuc.ad.QfqAdLoaderUtil;
import ran3.imgny6.fvndqvjayuc.storage.QfqHomeSettingModel;

import app.ads.AdController;
import app.ads.ServiceRegistry;
import ad.reward.dialog.RewardDialogConfig;
import app.ui.base.device.AdLoader;
import app.device2.DisplayUtils;
import app.device2.DurationFormatter;
import app.device2.StatusBarHelper;
import app.device2.ToastUtils;
import app.user.UserDataCenter;
import app.user.BaseConfig;

import vipc.component.util.JsonUtils;
import vipc.component.util.PrefsUtils;
import vipc.component.EventBuilder;

public class QfqCheckInDialog extends AppCompatActivity {
    public ImageButton closeButton;

    /**
     * Each day array holds the seven day views in order, so index 0 is day 1 and index 6 is day 7;
     * updateDayViews relies on that mapping.
     */
    public ImageView[] dayBgViews;
    public LottieAnimationView[] dayLottieViews;
    public TextView[] dayStateViews;

    public TextView checkInInfoText;
    public ImageButton redPacketButton;

    public Button normalButton;

    /**
     * Null until the first model is bound in onSettingsLoaded; canCheckIn, bindSettings and
     * updateDays check for null, but trackCheckIn and the button updaters read it directly and
     * must run only after it is set.
     */
    public QfqHomeSettingModel settingModel;

    // 广播文字
    public TextView broadcastText;
    /**
     * Delay before the next broadcast refresh, redrawn on every refresh as 2 to 5 seconds.
     */
    public int refreshIntervalSeconds = 0;
    public Handler handler = new Handler();
    /**
     * Kept so an earlier pending post can be removed before a new one is queued and again in
     * onDestroy, leaving at most one of each runnable queued on the handler.
     */
    public Runnable refreshRunnable;
    public Runnable autoCheckInRunnable;

    // 信息流广告容器
    public GeneralRoundFrameLayout adContainer;

    /**
     * Copied from the settings model; decides whether the red-packet button is the main action and
     * changes how the normal button is styled and when its click does anything.
     */
    public boolean displayRpBtn;
    /**
     * Filled from the "key" of the "mutiple" object in a successful Home/Checkin reply and sent
     * back to Charge/MultipleDo, so the normal check-in has to succeed before the doubling request
     * has a key.
     */
    public String code;
    public CountDownTimer countDownTimer;

    /**
     * When false, the first settings value the observer receives is ignored, and the flag flips so
     * that later values are bound.
     */
    public boolean latestData = false;

    @Override
    public void finish() {
        super.finish();

        // Passing 0 for both animations turns off the exit transition each time the dialog closes.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so the transparent status bar is already set when the window
        // is built.
        StatusBarHelper.setStatusBarColor(this, Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_check_in_3);

        findViews();
        refreshBroadcast();

        Intent intent = getIntent();
        if (intent != null) {
            // The caller can mark the cached settings as current; otherwise a fresh settings load
            // is requested below and the first delivered value is skipped.
            latestData = intent.getBooleanExtra("isLatestData", latestData);
        }

        if (!latestData) {
            UserDataCenter.getInstance().refreshHomeSetting(null, 0);
        }
        // Observed with this activity as owner, so updates stop at destroy and each later settings
        // change repaints the dialog through onSettingsLoaded.
        UserDataCenter.getInstance().getHomeSetting().observe(this, this::onSettingsLoaded);

        // The "checkin_direct_feed" placement preloaded next is the ad code the reward popups use
        // after a normal check-in.
        QfqAdLoaderUtil.loadFeedAdDefault(QfqCheckInDialog.this, adContainer, "checkin_feed", null);

        // 预加载信息流广告
        if (!AdLoader.isFeedAdCached(this, "checkin_direct_feed")) {
            AdLoader.preloadFeedAd(this, "checkin_direct_feed");
        }
    }

    /**
     * Resolves every view once and stores it in fields; it must run before refreshBroadcast and
     * any binding because those write to these views without null checks.
     */
    public final void findViews() {
        broadcastText = findViewById(R.id.broastTv);
        closeButton = findViewById(R.id.iv_close);
        dayBgViews = new ImageView[]{
                findViewById(R.id.iv_day1_bg),
                findViewById(R.id.iv_day2_bg),
                findViewById(R.id.iv_day3_bg),
                findViewById(R.id.iv_day4_bg),
                findViewById(R.id.iv_day5_bg),
                findViewById(R.id.iv_day6_bg),
                findViewById(R.id.iv_day7_bg)
        };
        dayLottieViews = new LottieAnimationView[]{
                findViewById(R.id.lv_day1),
                findViewById(R.id.lv_day2),
                findViewById(R.id.lv_day3),
                findViewById(R.id.lv_day4),
                findViewById(R.id.lv_day5),
                findViewById(R.id.lv_day6),
                findViewById(R.id.lv_day7)
        };
        dayStateViews = new TextView[]{
                findViewById(R.id.tv_day1_state),
                findViewById(R.id.tv_day2_state),
                findViewById(R.id.tv_day3_state),
                findViewById(R.id.tv_day4_state),
                findViewById(R.id.tv_day5_state),
                findViewById(R.id.tv_day6_state),
                findViewById(R.id.tv_day7_state)
        };
        checkInInfoText = findViewById(R.id.tv_check_in_info);
        // The info line starts hidden and is shown only by updateCountdownText when checking in is
        // not possible.
        checkInInfoText.setVisibility(View.GONE);
        redPacketButton = findViewById(R.id.btn_red_packet);
        normalButton = findViewById(R.id.btn_normal);
        adContainer = findViewById(R.id.ad_container);
    }

    /**
     * Skips the first delivery when latestData is false, closes the dialog when settings say
     * check-in is off, and otherwise stores the model and repaints everything.
     */
    private void onSettingsLoaded(QfqHomeSettingModel qfqHomeSettingModel) {
        if (!latestData) {
            latestData = true;
            return;
        }
        if (qfqHomeSettingModel !=null){
            this.settingModel = qfqHomeSettingModel;
            // 检查 isCheckinIsOpen
            if (!settingModel.isCheckinIsOpen()) {
                finish();
                return;
            }
            this.displayRpBtn = settingModel.isDisplayRPBtn();
            bindSettings();
        }
    }

    /**
     * True only when a model is present, the countdown has reached 0 and at least one check-in is
     * left; for example a countdown of 0 with 2 remaining passes, while a countdown of 0 with 0
     * remaining fails.
     */
    public boolean canCheckIn() {
        return settingModel != null && settingModel.getCheckinCountdown() == 0 &&
                settingModel.getCheckinRemain() > 0;
    }

    /**
     * Called for each delivered model and again when the countdown ends, so every step here has to
     * be safe to repeat: listeners are simply replaced and the auto check-in runnable is removed
     * before it is posted again.
     */
    public final void bindSettings() {
        if (settingModel == null) {
            return;
        }

        // 关闭按钮根据 checkinCloseAble 控制显示、关闭响应
        closeButton.setVisibility(settingModel.getCheckinCloseAble() == 1 ?
                View.VISIBLE : View.GONE);
        // The listener is attached even when the button is hidden, so showing it later needs no
        // extra wiring.
        closeButton.setOnClickListener(this::onCloseClick);

        // 更新已签到天数和状态
        int checkinTimes = settingModel.getCheckinKeepDays();
        updateDays(checkinTimes);
        // 更新红包按钮
        updateRedPacketButton();

        // 更新签到信息/进度条（根据 checkinCountdown）
        updateCountdownText();

        // 更新普通签到按钮状态
        updateNormalButton();

        // 更新自动签到限时
        if (settingModel.isIsautocheckin()) {
            // Removing the earlier runnable stops a rebind from queueing a second automatic
            // check-in.
            if (autoCheckInRunnable != null) {
                handler.removeCallbacks(autoCheckInRunnable);
            }
            autoCheckInRunnable = () -> autoCheckIn();
            // After 5 seconds autoCheckIn either opens the packet dialog or only records an event.
            handler.postDelayed(autoCheckInRunnable, 5 * 1000);
        }

        // 埋点
        trackCheckIn(0, "签到弹窗展示");
    }

    /**
     * Cancels the pending automatic check-in first so it cannot fire against a finishing activity,
     * then logs and closes.
     */
    private void onCloseClick(View v) {
        if (autoCheckInRunnable != null) {
            handler.removeCallbacks(autoCheckInRunnable);
        }
        trackCheckIn(0, "关闭按钮点击");
        finish();
    }

    /**
     * Runs from the delayed post; on success it hands off to QfqCheckInPacketDialog and closes,
     * otherwise it logs an event and leaves the dialog open.
     */
    private void autoCheckIn() {
        // Both the countdown and the remaining count are checked here.
        if (canCheckIn()) {
            trackCheckIn(0, "红包签到点击");
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.setClass(this, QfqCheckInPacketDialog.class);
            startActivity(intent);
            finish();
        } else {
            trackCheckIn(0, "赚取更多金币点击");
        }
    }

    /**
     * When check-in is unavailable the click closes the dialog with no event logged; otherwise it
     * stops the auto check-in, logs, opens the packet dialog and closes in every branch.
     */
    private void onRedPacketClick(View v) {
        if (!canCheckIn()) {
            finish();
            return;
        }

        if (autoCheckInRunnable != null) {
            handler.removeCallbacks(autoCheckInRunnable);
        }

        if (canCheckIn()) {
            trackCheckIn(0, "红包签到点击");
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.setClass(this, QfqCheckInPacketDialog.class);
            startActivity(intent);
        } else {
            trackCheckIn(0, "赚取更多金币点击");
        }

        finish();
    }

    /**
     * Closes at once only when the red-packet button is off and check-in is unavailable; in every
     * other case it calls Home/Checkin with checkinType 0.
     */
    private void onNormalClick(View v) {
        if (!displayRpBtn && !canCheckIn()) {
            finish();
            return;
        }

        if (autoCheckInRunnable != null) {
            handler.removeCallbacks(autoCheckInRunnable);
        }

        // Records in preferences that a normal check-in was attempted.
        PrefsUtils.putBoolean(this,"normal_red_package",true);

        trackCheckIn(0, "普通签到点击");

        JSONObject data = new JSONObject();
        try {
            data.put("checkinType", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ServiceRegistry.getRewardService().loadTemplate(BaseConfig.getBaseUrl(), "Home/Checkin", data,
                new AdController.AdLoadCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        if (result == null) {
                            return;
                        }
                        try {
                            // Any status other than 0 takes the else branch and shows the server
                            // message; a reply missing "model", "mutiple", "ext" or "ext.coin"
                            // throws from a get call and lands in the catch, which shows the
                            // fallback toast and closes.
                            if (result.getInt("status") == 0) {
                                JSONObject model = result.getJSONObject("model");
                                int coin = model.optInt("coin");

                                JSONObject mutile = model.getJSONObject("mutiple");
                                int mutiple = mutile.optInt("mutiple");

                                // Saved to the field so requestDoubleReward can send it after the
                                // rewarded video.
                                code = mutile.optString("key");

                                JSONObject ext = result.getJSONObject("ext");
                                double cash = ext.optDouble("cash");
                                int coins = ext.getInt("coin");

                                trackCheckIn(coin, "签到成功");

                                // 加载签到翻倍激励视频
                                if (!AdLoader.hasRecord(QfqCheckInDialog.this, "checkin_multiple_reward")) {
                                    AdLoader.markRecord(QfqCheckInDialog.this, "checkin_multiple_reward");
                                }

                                // 展示普通签到奖励弹窗
                                String dialogName = QfqCheckInDialog.this.getSimpleClassName();
                                RewardDialogConfig config = new RewardDialogConfig();
                                config.setTitle("获得奖励");
                                config.setRewardCount(coin);
                                config.setAdCode("checkin_direct_feed");
                                // Shows the account total next to its cash value, for example
                                // coins 12000 and cash 1.2 give "12000≈1.20元".
                                config.setCoinDesc(String.format("%d≈%.2f元", coins, cash));
                                // 添加顶部按钮
                                config.setTopButtonText("奖励翻倍");
                                config.setMultipleCount(mutiple);
                                // The close callback gets this string back when the top button is
                                // pressed, which is how the "double" branch below tells it apart
                                // from a plain close.
                                config.setTopButtonData("double");
                                config.setUseTopCloseButton(true);

                                QfqAdLoaderUtil.loadPopWindowWithConfig(QfqCheckInDialog.this, dialogName,
                                        config,
                                        closeData -> {
                                            // 翻倍选项
                                            // data会传入"double"
                                            if ("double".equals(closeData)) {
                                                // 弹出签到翻倍激励视频
                                                QfqCheckInDialog.this.loadAd("checkin_multiple_reward");
                                                trackCheckIn(coin, "普通签到-翻倍奖励点击");
                                            } else {
                                                QfqCheckInDialog.this.finish();
                                            }
                                        }
                                );
                            } else {
                                String msg = result.getString("msg");
                                if (TextUtils.isEmpty(msg)) {
                                    msg = "签到失败，请稍后再试";
                                }
                                ToastUtils.showShortToast(
                                        QfqCheckInDialog.this.getApplicationContext(), msg
                                );
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(
                                    QfqCheckInDialog.this.getApplicationContext(), "签到失败，请稍后再试"
                            );
                            finish();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showShortToast(
                                QfqCheckInDialog.this.getApplicationContext(), "签到失败，请稍后再试"
                        );
                        finish();
                    }
                });
    }

    /**
     * The parameter is an ad placement name and hides the field of the same name, so the doubling
     * key in the field is left untouched.
     */
    public final void loadAd(String code) {
        QfqAdLoaderUtil.loadRewardedVideoAuto(QfqCheckInDialog.this, code,
                (isComplete, extraData) -> this.onAdClosed(isComplete, extraData));
    }

    /**
     * Only a granted reward goes on to request doubling; a skipped or failed video closes the
     * dialog.
     */
    private void onAdClosed(boolean rewardGranted, String placementId) {
        if (rewardGranted) {
            requestDoubleReward();
        } else {
            finish();
        }
    }

    /**
     * Sends the key saved from Home/Checkin; if that key is still null, JSONObject.put with a null
     * value drops the entry, so the request goes out without a code.
     */
    public final void requestDoubleReward() {
        // 调用MultipleDo接口
        JSONObject data = new JSONObject();
        try {
            data.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ServiceRegistry.getRewardService().loadTemplate(BaseConfig.getBaseUrl(), "Charge/MultipleDo", data, new AdController.AdLoadCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                if (result == null) {
                    finish();
                    return;
                }

                int status = result.optInt("status");

                JSONObject model = result.optJSONObject("model");
                int coin = 0;
                if (model != null) {
                    coin = model.optInt("coin");
                }

                // A popup is shown only for status 0 with a model whose coin is above 0; every
                // other outcome closes the dialog silently.
                if (status == 0 && model != null && coin > 0) {
                    // 展示弹窗
                    try {
                        // optJSONObject gives null when "ext" is absent, and the getInt call below
                        // then throws; the broad catch handles that case by closing the dialog.
                        JSONObject ext = result.optJSONObject("ext");

                        String dialogName = QfqCheckInDialog.this.getSimpleClassName();
                        RewardDialogConfig config = new RewardDialogConfig();
                        config.setTitle("获得奖励");
                        config.setRewardCount(coin);
                        config.setAdCode("checkin_direct_feed");
                        config.setCoinDesc(String.format("%d≈%.2f元",
                                ext.getInt("coin"), ext.optDouble("cash")));
                        config.setVisible(true);
                        QfqAdLoaderUtil.loadPopWindowWithConfig(QfqCheckInDialog.this, dialogName,
                                config,
                                closeData -> {
                                    QfqCheckInDialog.this.finish();
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                    }
                } else {
                    finish();
                }
            }

            @Override
            public void onError(String error) {
                QfqCheckInDialog.this.finish();
            }
        });
    }

    /**
     * Fills the coin labels and then the day states; does nothing while no model is bound.
     */
    public final void updateDays(int checkinTimes) {
        if (settingModel == null) return;

        bindCoinLabels();
        updateDayViews(checkinTimes);
    }

    // 绑定每天的金币数
    public final void bindCoinLabels() {
        // Labels are written only when the list has exactly 7 entries, and only for list positions
        // 0, 1, 3, 4 and 5; the day 3 and day 7 labels keep their layout text.
        if (settingModel.getCheckinCoinList() != null && settingModel.getCheckinCoinList().size() == 7) {
            setDayText(R.id.tv_day1_coin, String.valueOf(settingModel.getCheckinCoinList().get(0)));
            setDayText(R.id.tv_day2_coin, String.valueOf(settingModel.getCheckinCoinList().get(1)));
            setDayText(R.id.tv_day4_coin, String.valueOf(settingModel.getCheckinCoinList().get(3)));
            setDayText(R.id.tv_day5_coin, String.valueOf(settingModel.getCheckinCoinList().get(4)));
            setDayText(R.id.tv_day6_coin, String.valueOf(settingModel.getCheckinCoinList().get(5)));
        }
    }

    /**
     * Looks the view up on every call instead of caching it, and returns it for callers that want
     * to style it further.
     */
    public final TextView setDayText(@IdRes int viewId, CharSequence coin) {
        TextView textView = findViewById(viewId);
        textView.setText(coin);
        return textView;
    }

    // 展示第几天的背景，和第几天是否展示可领的背景
    public final void updateDayViews(int checkinTimes) {
        int dayIndex = 0;
        // 今天是否可以签到
        boolean todayCanCheckIn = true;
        // Reads only the remaining count, not the countdown, so a day still waiting on its
        // countdown is drawn as claimable.
        if (settingModel.getCheckinRemain() == 0) {
            todayCanCheckIn = false;
        }

        for (int i = 0; i < checkinTimes; i++) {
            dayIndex = i + 1; // 1 ~ 7

            // 是否第7天
            boolean isLastDay = dayIndex == 7;
            // 背景
            TextView currentDayView = dayStateViews[i];
            if (dayIndex == checkinTimes) { // 最后一天
                if (todayCanCheckIn) {
                    currentDayView.setBackgroundResource(isLastDay ?
                            R.drawable.ten_green_big : R.drawable.tian_green_bottom);
                    currentDayView.setText("可领" + settingModel.getCheckinRemain() + "次");

                    // 设置Lottie动画
                    LottieAnimationView lottie = dayLottieViews[i];
                    lottie.setVisibility(View.VISIBLE);
                    lottie.playAnimation();
                    // The repeat count is set right after playback starts, so the running
                    // animation keeps looping.
                    lottie.setRepeatCount(LottieDrawable.INFINITE);
                } else {
                    // 更新背景
                    dayBgViews[i].setBackgroundResource(dayIndex == 3 ?
                            R.drawable.five_gray : isLastDay ?
                            R.drawable.ten_gray : R.drawable.tian_dark
                    );

                    // 设置“已领取”背景
                    currentDayView.setBackgroundResource(isLastDay ?
                            R.drawable.ten_gray_big : R.drawable.tian_gray_bottom);
                    currentDayView.setText("已领取");
                }

            } else {
                // 更新背景
                dayBgViews[i].setBackgroundResource(dayIndex == 3 ?
                        R.drawable.five_gray : isLastDay ?
                        R.drawable.ten_gray : R.drawable.tian_dark
                );

                // 设置“已领取”背景
                currentDayView.setBackgroundResource(isLastDay ?
                        R.drawable.ten_gray_big : R.drawable.tian_gray_bottom);
                currentDayView.setText("已领取");
            }
        }
    }

    /**
     * With the button on, the pulsing red background means check-in is possible and the static
     * "more" background means it is not; with it off, the button is hidden.
     */
    public final void updateRedPacketButton() {
        // 红包按钮可见
        if (this.displayRpBtn) {
            if (!canCheckIn()) {
                redPacketButton.setBackgroundResource(R.drawable.sign_more_btn);
            } else {
                // 展示循环放大及透明渐变动画
                animScaleIn(redPacketButton);
                redPacketButton.setBackgroundResource(R.drawable.sign_red_btn_bg);
            }
        } else {
            // 红包按钮不可见
            redPacketButton.setVisibility(View.GONE);
        }
        redPacketButton.setOnClickListener(this::onRedPacketClick);
    }

    /**
     * If the normal check-in is disabled the button is hidden and gets no click listener. When the
     * red-packet button shows, this one becomes a plain text link 2dp below it, for example
     * "普通签到(50金币)" when the general reward is 50; otherwise it is the main image button, 18dp down
     * and with no text.
     */
    public final void updateNormalButton() {
        if (!settingModel.isIscheckin()) {
            normalButton.setVisibility(View.GONE);
            return;
        }

        if (this.displayRpBtn) {
            if (!canCheckIn()) {
                normalButton.setVisibility(View.GONE);
            } else {
                normalButton.setBackground(null);
                if (settingModel.getCheckinFromGeneral() > 0) {
                    normalButton.setText("普通签到(" + settingModel.getCheckinFromGeneral() + "金币)");
                } else {
                    normalButton.setText("普通签到");
                }
                normalButton.setVisibility(View.VISIBLE);

                // The cast requires the button's parent in the layout to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        normalButton.getLayoutParams();
                layoutParams.topMargin = DisplayUtils.dpToPx(this, 2);
                normalButton.setLayoutParams(layoutParams);
            }
        } else {
            if (!canCheckIn()) {
                normalButton.setBackgroundResource(R.drawable.sign_more_btn);
            } else {
                // 展示循环放大及透明渐变动画
                animScaleIn(normalButton);
                normalButton.setBackgroundResource(R.drawable.normal_btn);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    normalButton.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.dpToPx(this, 18);
            normalButton.setLayoutParams(layoutParams);

            normalButton.setVisibility(View.VISIBLE);
            normalButton.setText(null);
        }

        normalButton.setOnClickListener(this::onNormalClick);
    }

    // 循环放大及透明渐变动画
    public static void animScaleIn(View targetView) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.1f, 1, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.9f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setRepeatCount(1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        // This later call replaces the count of 1 above, so the fade repeats without end like the
        // scale.
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setFillAfter(true);

        // Passing true makes both animations share the set's interpolator, keeping the two in
        // step.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);

        if (targetView != null) {
            targetView.startAnimation(animationSet);
        }
    }

    /**
     * Starts a preload of the "checkin_feed" placement for the given activity when nothing is
     * cached yet, so a later load can use the cached ad.
     */
    public static void markCheckInFeedShown(Activity activity) {
        if (!AdLoader.isFeedAdCached(activity, "checkin_feed")) {
            AdLoader.preloadFeedAd(activity, "checkin_feed");
        }
    }

    /**
     * When check-in is unavailable, 0 remaining shows "come back tomorrow" and starts no timer;
     * otherwise a timer counts down the model's countdown seconds and rebinds on completion, which
     * hides this line once check-in opens.
     */
    public final void updateCountdownText() {
        if (!canCheckIn()) {
            checkInInfoText.setVisibility(View.VISIBLE);
            if (settingModel.getCheckinRemain() == 0) {
                checkInInfoText.setText("明日再来吧");
            } else {
                checkInInfoText.setText("距离下次签到：" +
                        DurationFormatter.getInstance(this.getApplicationContext())
                        .formatDuration(settingModel.getCheckinCountdown()));
                // Cancelling the earlier timer keeps repeated binds from running two timers that
                // update the same view.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(settingModel.getCheckinCountdown() * 1000,
                        1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        checkInInfoText.setText("距离下次签到：" +
                                DurationFormatter.getInstance(QfqCheckInDialog.this.getApplicationContext())
                                .formatDuration((int) millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        // Zeroing the countdown makes canCheckIn depend only on the remaining
                        // count during the rebind that follows.
                        settingModel.setCheckinCountdown(0);

                        // 设置倒计时完成后的逻辑
                        QfqCheckInDialog.this.bindSettings();
                    }
                }.start();
            }
        } else {
            checkInInfoText.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one "checkinWindows" event from the current model and coin balance; an amount of 0
     * and a blank event name are left out of the payload.
     */
    public final void trackCheckIn(int checkinGoldearnedNumber, String checkinEvent) {
        EventBuilder builder = EventBuilder.create("checkinWindows");
        builder.put("checkin_times", settingModel.getCheckinTimes());
        builder.put("continuous_checkin_days", settingModel.getCheckinKeepDays());
        builder.put("account_coins", UserDataCenter.getInstance().getCoinBalance());
        // The window type is judged by the countdown alone, so a zero countdown with no check-ins
        // left still reports as available.
        String state = settingModel.getCheckinCountdown() != 0 ? "不可签到" : "可签到";
        builder.put("windows_type", state);

        if (checkinGoldearnedNumber != 0) {
            builder.put("checkin_goldearned_number", checkinGoldearnedNumber);
        }

        if (!JsonUtils.isBlank(checkinEvent)) {
            builder.put("checkin_event", checkinEvent);
        }
        builder.report();
    }

    /**
     * Writes a random broadcast line: a six-letter lowercase name, a three-digit number and an
     * amount from weighted buckets. It then schedules itself again, so it keeps running until
     * onDestroy removes the runnable.
     */
    public final void refreshBroadcast() {
        Random random = new Random();

        // 随机生成英文名（6位小写字母）
        String name = "";
        for (int i = 0; i < 6; i++) {
            name += (char) (Math.random() * 26 + 'a');
        }

        // 随机生成三位数字
        int number = random.nextInt(899) + 100; // 生成100-998之间的数字

        // 生成红包金额的概率分布
        String redPackAmount;
        // rand2 is an integer from 0 to 99, so the fractional bounds act as floors: 0–15 gives
        // "6", 16–23 "5.25", 24–32 "4.12", 33–41 "3.88", 42–61 "2.16", 62–70 "2.24", 71–80 "1.88"
        // and 81–99 "1".
        int rand2 = random.nextInt(100);
        if (rand2 <= 15) {
            redPackAmount = "6";
        } else if (rand2 <= 23.75) { // 15 + 8.75
            redPackAmount = "5.25";
        } else if (rand2 <= 32.5) { // 23.75 + 8.75
            redPackAmount = "4.12";
        } else if (rand2 <= 41.25) { // 32.5 + 8.75
            redPackAmount = "3.88";
        } else if (rand2 <= 61.25) { // 41.25 + 20
            redPackAmount = "2.16";
        } else if (rand2 <= 70) { // 61.25 + 8.75
            redPackAmount = "2.24";
        } else if (rand2 <= 80) { // 70 + 10
            redPackAmount = "1.88";
        } else { // 80+ 20
            redPackAmount = "1";
        }

        // 找到需要着色的文字位置
        String broastText = "趣友" + name + number + " 获得" + redPackAmount + "元红包";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(broastText);
        // Offset 14 is where the amount starts: 2 prefix characters, 6 name letters, 3 digits and
        // the 3 characters of " 获得". The span covers exactly the amount, for example 4 characters
        // for "5.25".
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FFB821")), // 设置颜色为Color.parseColor("#FFB821")
                14,
                14 + redPackAmount.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        broadcastText.setText(spannableString);

        // Yields a delay of 2 to 5 seconds before the next line.
        refreshIntervalSeconds = random.nextInt(4) + 2;
        if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        refreshRunnable = () -> refreshBroadcast();
        handler.postDelayed(refreshRunnable, refreshIntervalSeconds * 1000);
    }


    @Override
    public void onDestroy() {
        // Removing both queued runnables and cancelling the timer keeps the handler and timer from
        // writing to views or rebinding after the activity is gone.
        super.onDestroy();
        if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        if (autoCheckInRunnable != null) {
            handler.removeCallbacks(autoCheckInRunnable);
        }
        // 取消定时器
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Used as the popup name when the reward dialogs are shown from this activity.
     */
    public final String getSimpleClassName() {
        return this.getClass().getSimpleName();
    }
}
