/*
 * An activity shows a newcomer reward popup whose reward is unlocked by an ad. On create, it
 * fetches the A/B config only to mark an ad record. It then starts a 5-second countdown. When the
 * countdown ends or the button is tapped, claimNewcomerReward fetches the config again and loads
 * the ad, with onRewardResult as the callback. After a successful ad it posts to the first-award
 * endpoint, and a coin result opens QfqRewardV2Dialog and finishes this screen. The shared flags
 * rewardRequested and closeVisible stop repeat claims and decide whether back or close can leave.
 */
package ran3.imgny6.fvndqvjayuc.reward;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import app.sdk.core.tool.activity.base.QfqBaseActivity;
import app.feature.main.R;
import ran3.imgny6.fvndqvjayuc.ab.ABTestConfig;
import ran3.imgny6.fvndqvjayuc.ad.QfqAdLoaderUtil;
import ran3.imgny6.fvndqvjayuc.util.QfqHttpUtil;

import app.ads.AdHelper;
import app.abtest.ABTestManager;
import ad.reward.dialog.ResultCallback;
import app.ui.base.device.AdLoader;
import app.device2.ToastUtils;
import app.wallet.WithdrawManager;
import vipc.component.EventBuilder;
import vipc.component.util.ClickUtils;

/**
 * 新人红包
 */
public class QfqNewcomerRewardV2Dialog extends QfqBaseActivity {

    /**
     * Bound to the looper of the creating thread, and used only to reveal the close button after a
     * delay.
     */
    public final Handler mainHandler = new Handler(Looper.myLooper());

    @Nullable
    public CountDownTimer autoOpenTimer;
    public TextView tipsText;
    public ImageView closeView;

    /**
     * True from the moment a claim starts until the ad or the award request fails; while it is
     * set, button taps are ignored and closing skips the check-in offer.
     */
    public boolean rewardRequested;

    /**
     * Starts false, so the back key does nothing until the close button has been shown.
     */
    public boolean closeVisible;

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animations makes the popup disappear without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        if (closeVisible) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.startAppUpdate(this, false, "#B3000000", true);
        setContentView(R.layout.activity_qfq_newcomer_reward_v2);
        // With useLoader true, only the ad record is marked and no callback is used, so nothing is
        // claimed here.
        loadConfig(true, null);
        reportEvent("新人弹窗展示");
        tipsText = findViewById(R.id.tv_tips);

        closeView = findViewById(R.id.iv_close);
        ClickUtils.setDebouncedClick(
                closeView,
                this::onCloseClicked
        );

        ClickUtils.setDebouncedClick(
                findViewById(R.id.tv_get_reward),
                this::onGetRewardClicked
        );

        // 5秒后自动领取
        autoOpenTimer = new CountDownTimer(5000, 1000) {
            // Runs after five seconds unless claimNewcomerReward cancelled the timer first, so the
            // auto claim and a tap cannot both start from the timer.
            @Override
            public void onFinish() {
                reportEvent("新人弹窗按钮自动点");
                claimNewcomerReward();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The ticks count down from five: 4999 ms left gives 4999/1000+1 = 5, and 999 ms
                // left gives 0+1 = 1.
                tipsText.setText(String.format(Locale.getDefault(), "（%ds后自动打开）", millisUntilFinished / 1000 + 1));
            }
        };
        autoOpenTimer.start();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onFinish from starting a claim after the activity is gone.
        if (autoOpenTimer != null) {
            autoOpenTimer.cancel();
            autoOpenTimer = null;
        }
        super.onDestroy();
    }

    private void onCloseClicked() {
        reportEvent("关闭按钮点击");
        // The check-in popup is offered only if no claim has started, and the dialog finishes
        // either way.
        if (!rewardRequested) {
            boolean hasSignAward = hasPendingSignAward();
            if (hasSignAward) {
                // 有待领取的签到奖励，打开签到弹窗
                Intent intent = new Intent(this, QfqCheckInRewardV2Dialog.class);
                WithdrawManager.startActivitySafely(this, intent);
            }
        }
        finish();
    }

    public final void setCloseVisible(boolean visible) {
        closeVisible = visible;
        // closeView is null until onCreate looks it up, so calls made before then update only the
        // flag.
        if (closeView != null) {
            closeView.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
        }
    }

    private void onGetRewardClicked() {
        // Guards against a second tap while an ad or award request is pending.
        if (rewardRequested) {
            return;
        }
        reportEvent("新人弹窗按钮点击");
        claimNewcomerReward();
    }

    private void onRewardResult(boolean status, String msg) {
        // On success the close button stays hidden while the award request runs; on failure it is
        // shown so the user can leave.
        if (status) {
            setCloseVisible(false);
            requestFirstAward();
        } else {
            setCloseVisible(true);
            // Cleared after a failed ad, so the claim can be retried; after a success it stays set
            // until the first-award request fails.
            rewardRequested = false;
        }
    }

    /**
     * 执行领取逻辑
     */
    public final void claimNewcomerReward() {
        // Set first so the button ignores further taps until a failure resets it.
        rewardRequested = true;
        if (autoOpenTimer != null) {
            autoOpenTimer.cancel();
            tipsText.setVisibility(View.INVISIBLE);
        }
        // 3秒后显示关闭
        mainHandler.postDelayed(() -> setCloseVisible(true), 3000);
        // The ad result is routed to onRewardResult, which decides between requesting the award
        // and allowing a retry.
        ResultCallback cb = this::onRewardResult;
        // useLoader false makes loadNewcomerAd actually load the ad with this callback.
        loadConfig(false, cb);
    }

    public final void reportEvent(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // Every event goes under the same event name, with the caller's text stored under
        // np_even_n.
        EventBuilder event = EventBuilder.create("np_dlg_n");
        event.put("np_even_n", eventName);
        event.report();
    }

    public final void loadConfig(boolean useLoader, ResultCallback cb) {
        // The ad is chosen only after the config request answers, and config may be null.
        ABTestManager.requestConfig(config -> loadNewcomerAd(useLoader, cb, config));
    }

    private void loadNewcomerAd(boolean useLoader, ResultCallback cb, @Nullable ABTestConfig config) {
        // Defaults are used when config is null, empty or not in two parts.
        int adType = 5;
        String adCode = "np_fullscreen";
        if (config != null) {
            String adCodeNew = config.getNewcomerAdCode();
            if (!TextUtils.isEmpty(adCodeNew)) {
                String[] split = adCodeNew.split(",");
                // For example, "4,np_x" gives type 4 and code np_x. With "a,np_x" the number fails
                // to parse, so the type stays 5 but the code still becomes np_x. Three parts keep
                // both defaults.
                if (split.length == 2) {
                    try {
                        adType = Integer.parseInt(split[0]);
                    } catch (Exception ignored) {
                    }
                    adCode = split[1];
                }
            }
        }

        if (useLoader) {
            // Type 4 uses a separate record mark, and every other type is marked as full-screen.
            if (adType == 4) {
                AdLoader.markRecord(this, adCode);
            } else {
                AdLoader.markFullScreenRecord(this, adCode);
            }
        } else {
            QfqAdLoaderUtil.loadAdByType(this, adType, adCode, cb);
        }
    }

    /**
     * 判断是否有签到奖励
     */
    public final boolean hasPendingSignAward() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        // 取反：未领过签到奖励时为true，未传时视为已领
        boolean hasSignAward = !intent.getBooleanExtra("hasSignAward", true);
        // 默认支持签到
        boolean isSupportSign = intent.getBooleanExtra("isSupportSign", true);
        // 需要同时满足：支持签到 且 没领过
        return isSupportSign && hasSignAward;
    }

    /**
     * 开新人奖励
     */
    public final void requestFirstAward() {
        // This runs only after a successful ad; the response is read as a map of doubles.
        QfqHttpUtil.post(WithdrawManager.getBaseUrl(), "api/hong-bao-withdraw/first-award")
                .execute(new QfqHttpUtil.JsonResponseCallback<Map<String, Double>>(Map.class) {
                    @Override
                    public void onError2(String msg) {
                        super.onError2(msg);
                        // Reset so the user can tap again and repeat the whole ad-then-award flow.
                        rewardRequested = false;
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showShortToast(QfqNewcomerRewardV2Dialog.this, msg);
                        }
                    }

                    @Override
                    public void onSuccess(Map<String, Double> data) {
                        super.onSuccess(data);
                        Double coin = data.get("coin");
                        // With no coin value the popup stays open, and the close button has
                        // already been shown by parseModel.
                        if (coin == null) {
                            return;
                        }
                        boolean hasPendingSignAward = hasPendingSignAward();
                        // The coin is truncated to an int, for example 12.9 becomes 12, and the
                        // pending check-in flag is passed on so the next dialog can offer it.
                        QfqRewardV2Dialog.start2(QfqNewcomerRewardV2Dialog.this, coin.intValue(), "np_award_feed", hasPendingSignAward, true);
                        QfqNewcomerRewardV2Dialog.this.finish();
                    }

                    @Override
                    public void parseModel(JSONObject obj) {
                        // The close button is shown whenever a response body is parsed, so the
                        // user is never stuck after the request answers.
                        setCloseVisible(true);
                        super.parseModel(obj);
                    }
                });
    }

}
