/*
 * Shows the newcomer gift popup. It reads the cached home settings, records in preferences whether
 * this is the first showing, reports a display event, loads a feed ad and renders the first reward
 * in yuan or coins. The back key does nothing. The action button closes the popup, and so does a
 * per-second countdown when auto-get is enabled. Both paths end in finishWithResult, which stops
 * the countdown, reports how it was triggered and returns the displayed amount and unit as
 * RESULT_OK extras. firstShow and settings are set in onCreate and read by every later event
 * report.
 */
package ran3.imgny6.fvndqvjayuc.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import reward.sdk.client.R;
import ran3.imgny6.fvndqvjayuc.ad.QfqAdLoaderUtil;
import ran3.imgny6.fvndqvjayuc.storage.QfqHomeSettingModel;

import ad.reward.dialog.AdListenerBase;
import app.device2.StatusBarHelper;
import app.ui.base.device.AdLoader;
import app.user.UserDataCenter;

import vipc.component.util.PrefsUtils;
import vipc.component.EventBuilder;

/**
 * 新人礼包弹窗
 * 点击按钮或倒计时结束后返回奖励结果并关闭
 */
public class QfqNewcomerRewardDialog extends AppCompatActivity {
    /**
     * Drives the countdown ticks; finishWithResult and onDestroy clear it.
     */
    public final Handler handler;
    public TextView actionText;
    /**
     * Read before the preference is flipped, so it is true only on the very first opening and
     * false in every later report.
     */
    public boolean firstShow;
    /**
     * Guaranteed non-null once the button and countdown are wired, because onCreate returns before
     * that when it is null.
     */
    public QfqHomeSettingModel settings;
    public ViewGroup adContainer;
    
    public QfqNewcomerRewardDialog(){
        handler = new Handler();
    }

    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarColor(this, Color.TRANSPARENT);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_newcomer_reward);
        settings = (QfqHomeSettingModel) UserDataCenter.getInstance()
                .getHomeSetting().getValue();

        // Missing settings close the popup before any event, ad load, listener or countdown is set
        // up.
        if (settings == null) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        // Defaults to true when nothing is stored, and is then stored as false straight away.
        firstShow = PrefsUtils.getBoolean2(this, "is_first_show_newcomer_reward_dialog", true);
        if (firstShow) {
            PrefsUtils.putBoolean(this, "is_first_show_newcomer_reward_dialog", false);
        }
        reportNewcomerStats(settings.getFirstReward(),"新人礼弹窗展示");

        adContainer = findViewById(R.id.ad_container);
        // The container gets the white dialog background only once an ad is actually shown.
        QfqAdLoaderUtil.loadFeedAdDefault(this,adContainer,"np_feed",new AdListenerBase(){
            @Override
            public void onAdShow() {
                super.onAdShow();
                adContainer.setBackgroundResource(R.drawable.qfq_shape_dialog_white_bg);
            }
        });

        TextView rewardText = findViewById(R.id.tv_content);
        int rewardAmount = settings.getFirstReward();

        SpannableStringBuilder builder = new SpannableStringBuilder();
        float rawReward;
        String rewardUnit;
        // Amounts above 10000 are shown in yuan at 10000 per yuan with one decimal, e.g. 25000 →
        // "2.5元". Amounts up to and including 10000 stay whole coins, e.g. 8000 → "8000金币". The
        // unit is drawn at half size, and rawReward and rewardUnit are what the result intent
        // returns.
        if (rewardAmount > 10000) {
            rawReward = rewardAmount / 10000f;
            rewardUnit = "元";
            builder.append(String.format(Locale.getDefault(), "%.1f", rawReward))
                    .append("元", new RelativeSizeSpan(0.5f), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            rawReward = (int) rewardAmount;
            rewardUnit = "金币";
            builder.append(String.format(Locale.getDefault(), "%d", (int) rawReward))
                    .append("金币", new RelativeSizeSpan(0.5f), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        rewardText.setText(builder);
        
        actionText = findViewById(R.id.tv_action);
        findViewById(R.id.ll_action).setOnClickListener(view ->
                onActionClicked(rawReward, rewardUnit, view));


        // The countdown starts only when auto-get is enabled; otherwise the button is the only way
        // to close.
        if (settings.isAutoGetVideo()) {
            startCountdown(rawReward, rewardUnit, settings.getCountdown());
        }

        boolean shouldUseFullScreen = (settings != null) && settings.isShowFullScreenVideo();

        // The full-screen flag decides which ad slot record is marked, and each is marked only if
        // not already recorded.
        if (shouldUseFullScreen) {
            if (!AdLoader.hasFullScreenRecord(this,"np_fullscreen")) {
                AdLoader.markFullScreenRecord(this,"np_fullscreen");
            }
        } else {
            if (!AdLoader.hasRecord(this,"np_reward")) {
                AdLoader.markRecord(this,"np_reward");
            }
        }
    }

    


    @Override
    public void onBackPressed() {
        // 屏蔽返回键，只能通过按钮或倒计时关闭
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Each tick re-enters startCountdown with one second less.
     */
    private void onCountdownTick(float count, String unit, int remainingSecond) {
        startCountdown(count, unit, remainingSecond - 1);
    }

    /**
     * A manual click reports auto=false.
     */
    private void onActionClicked(float count, String unit, View v) {
        finishWithResult(false, count, unit);
    }

    /**
     * Removing pending ticks keeps the countdown from finishing the activity a second time after a
     * click.
     */
    public final void finishWithResult(boolean auto, float count, String unit) {
        // 点击后倒计时不再触发
        handler.removeCallbacksAndMessages(null);
        reportNewcomerStats(settings.getFirstReward(), auto ? "按钮自动点击触发" : "新人礼按钮点击");
        Intent resultIntent = new Intent();
        resultIntent.putExtra("count", count);
        resultIntent.putExtra("unit", unit);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Every event carries the reward value, the first-show flag and the event name.
     */
    public final void reportNewcomerStats(int rewardValue, String eventName) {
        EventBuilder tracker = EventBuilder.create("npWindows");
        tracker.put("gold_number", rewardValue);
        tracker.put("first_time", firstShow);
        tracker.put("np_event", eventName);
        tracker.report();
    }

    /**
     * For example, a start of 3 shows "(3s)", then "(2s)" and "(1s)" one second apart, and on
     * reaching 0 shows the plain label and finishes with auto=true. A start of 0 finishes at once.
     */
    public final void startCountdown(float count, String unit, int remainingSecond) {
        if (remainingSecond == 0) {
            actionText.setText("领 取 奖 励");
            finishWithResult(true, count, unit);
        } else {
            actionText.setText(String.format(Locale.getDefault(), "领 取 奖 励(%ds)", remainingSecond));
            handler.postDelayed(()->onCountdownTick(count, unit, remainingSecond), 1000);
        }
    }


}
