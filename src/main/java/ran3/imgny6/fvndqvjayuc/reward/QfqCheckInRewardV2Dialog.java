/*
 * A check-in reward dialog screen. Creating it reports a display event and shows the close button
 * after 3 s. Tapping check-in loads a reward ad (type 4); on success it hides close, shows a
 * loading view and, 3 s later, posts the sign-award request. A returned coin value opens
 * QfqRewardV2Dialog and finishes this screen. Closing loads a full-screen ad (type 5) and
 * finishes. All delayed steps share one handler, and each new stage clears what is pending, so
 * only the latest timer fires.
 */
package ran3.imgny6.fvndqvjayuc.reward;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

import app.sdk.core.tool.activity.base.QfqBaseActivity;
import app.qfq.sdk.R;
import ran3.imgny6.fvndqvjayuc.ad.QfqAdLoaderUtil;
import ran3.imgny6.fvndqvjayuc.util.QfqHttpUtil;

import app.ads.AdHelper;
import ad.reward.dialog.ResultCallback;
import app.device2.ToastUtils;
import app.ui.base.device.AdLoader;
import app.wallet.WithdrawManager;
import vipc.component.EventBuilder;
import vipc.component.util.ClickUtils;

public class QfqCheckInRewardV2Dialog extends QfqBaseActivity {

    public ImageView closeButton;
    public boolean closeVisible;
    public View loadingView;

    /**
     * Set when an ad load starts and cleared when the reward-ad result arrives; check-in taps are
     * ignored while it is true.
     */
    public boolean requesting;

    /**
     * Bound to the looper of the creating thread, so posted steps run there.
     * removeCallbacksAndMessages(null) drops every pending step at once.
     */
    public final Handler handler = new Handler(Looper.myLooper());

    @Override
    public void onBackPressed() {
        // Back only works once the close button is marked visible, so it is blocked during the
        // first 3 s and during the award loading.
        if (!closeVisible) {
            return;
        }
        setRequestingFlag(true);
        WithdrawManager.showGuideIfNeeded(this);
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 removes the exit transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.startAppUpdate(this, false, "#B3000000", true);
        setContentView(R.layout.activity_qfq_check_in_reward_v2);
        trackEvent("签到弹窗展示");
        AdLoader.markRecord(this, "checkin_RP_reward");
        closeButton = findViewById(R.id.iv_close);
        loadingView = findViewById(R.id.rl_loading);
        ClickUtils.setDebouncedClick(closeButton, this::onCloseClicked);
        ClickUtils.setDebouncedClick(findViewById(R.id.iv_get_reward), this::onCheckInClicked);
        // This first reveal is cancelled if check-in is tapped earlier, since loadCheckInAd clears
        // the handler.
        handler.postDelayed(this::onDelayedShow, 3 * 1000);
    }

    private void onDelayedShow() {
        setCloseVisible(true);
    }

    private void onCheckInClicked() {
        if (!requesting) {
            trackEvent("签到弹窗按钮点击");
            loadCheckInAd(true);
        }
    }

    private void onCloseClicked() {
        trackEvent("关闭按钮点击");
        WithdrawManager.showGuideIfNeeded(this);
        loadCheckInAd(false);
        finish();
    }

    /**
     * reward=true picks ad type 4 with a result callback; false picks type 5 with a null callback,
     * so the close-ad result is not observed.
     */
    public final void loadCheckInAd(boolean reward) {
        ResultCallback callback = null;
        int type;
        String adCode;
        requesting = true;
        if (reward) {
            type = 4;
            adCode = "checkin_RP_reward";
            callback = this::onRewardAdResult;
            setRequestingFlag(false);
            // The 3 s close timer restarts from the tap, so close reappears 3 s after tapping even
            // while the ad is still loading.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::showCloseButton, 3 * 1000);
        } else {
            type = 5;
            adCode = "checkin_close_fullscreen";
        }
        QfqAdLoaderUtil.loadAdByType(this, type, adCode, callback);
    }

    public static void setRequestingFlag(boolean flag) {

    }

    private void onRewardAdResult(boolean success, String adCode) {
        if (success) {
            // On success, close is hidden and the award request waits 3 s. On failure, close is
            // shown so the user can leave.
            setCloseVisible(false);
            loadingView.setVisibility(View.VISIBLE);
            // Cancels the pending close reveal, so close stays hidden until the server replies.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> onSignAwardRequest(adCode), 3 * 1000);
        } else {
            setCloseVisible(true);
        }
        // Cleared in both cases, so check-in can be tapped again after a failed ad.
        requesting = false;
    }

    private void onSignAwardRequest(String adCode) {
        requestSignAward(adCode);
    }

    public final void requestSignAward(String adCode) {
        // POSTs the ad code to the sign-award path under the withdraw base URL.
        QfqHttpUtil util = QfqHttpUtil.post(WithdrawManager.getBaseUrl(), "api/hong-bao-withdraw/sign-award");
        util.addParam("adcode", adCode);
        util.execute(new QfqHttpUtil.JsonResponseCallback<Map<String,Double>>((Type) Map.class) {
            @Override
            public void handleExt(JSONObject extJson) {
                // The loading view is hidden and close is restored before the base class handles
                // the ext part of the response.
                loadingView.setVisibility(View.GONE);
                setCloseVisible(true);
                super.handleExt(extJson);
            }

            @Override
            public void onError2(String message) {
                super.onError2(message);
                // A toast is shown only when the error message is not empty.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showShortToast(QfqCheckInRewardV2Dialog.this, message);
                }
            }

            @Override
            public void onSuccess(Map<String, Double> data) {
                super.onSuccess(data);
                // Numbers from the JSON are read as Double. If "coin" is missing, no reward dialog
                // opens and this screen stays.
                Double coin = data.get("coin");
                if (coin == null) {
                    return;
                }
                // The amount is truncated, e.g. 88.6 becomes 88, and this screen finishes right
                // after the reward dialog starts.
                QfqRewardV2Dialog.start2(QfqCheckInRewardV2Dialog.this, coin.intValue(), "checkin_multiple_feed", false, false);
                QfqCheckInRewardV2Dialog.this.finish();
            }
        });
    }

    private void showCloseButton() {
        setCloseVisible(true);
    }

    /**
     * The flag is always stored, since back-key handling reads it. The view changes only if the
     * button was found.
     */
    public final void setCloseVisible(boolean visible) {
        closeVisible = visible;
        if (closeButton != null) {
            setRequestingFlag(false);
            closeButton.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Empty names are skipped. Each event is reported under "sign_dlg_n", with the name in
     * "sign_even_n".
     */
    public final void trackEvent(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        EventBuilder eventBuilder = EventBuilder.create("sign_dlg_n");
        eventBuilder.put("sign_even_n", eventName);
        eventBuilder.report();
    }
}
