/*
 * An abstract red-packet dialog screen: creating it inflates the float-packet layout, scales the
 * root view in, routes the debounced open button to the subclass's onOpenClicked and the close
 * button to closeDialog. The close button appears only 2000 ms after creation. Subclasses use
 * loadRewardAd, requestFloatPacket and loadFeedAd to run the ad and reward flows. Leaving goes
 * through closeDialog, which asks for the A/B config and then calls finish. finish runs the
 * subclass's releaseResources first and then stops the open animation.
 */
package ran3.imgny6.fvndqvjayuc.reward;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.annotation.Nullable;

import java.util.Locale;

import app.sdk.core.tool.activity.base.QfqBaseActivity;
import app.qfq.sdk.R;
import ran3.imgny6.fvndqvjayuc.ab.ABTestConfig;
import ran3.imgny6.fvndqvjayuc.ad.QfqAdLoaderUtil;
import ran3.imgny6.fvndqvjayuc.storage.QfqBaseDataModel;
import ran3.imgny6.fvndqvjayuc.view.QfqFeedAdView;

import app.ads.AdHelper;
import ad.reward.dialog.ActionCallback;
import ad.reward.dialog.RewardDialogConfig;
import ad.reward.dialog.ResultCallback;
import ad.reward.dialog.ClickableResultCallback;
import app.user.UserDataCenter;
import app.abtest.ABTestManager;
import vipc.component.util.ClickUtils;

/**
 * 红包悬浮弹窗（公共逻辑,不包括业务请求）
 */

public abstract class QfqBasePackageDialog extends QfqBaseActivity {

    /**
     * Both are set by startOpenAnimation and are stopped in finish.
     */
    public View rootView;
    public ScaleAnimation scaleAnimation;

    /**
     * True from the start of a reward-ad request until its onResult arrives, so repeated taps
     * start only one load.
     */
    public boolean adLoading;

    /**
     * Runs as the A/B config callback from closeDialog and loads the full-screen video only when a
     * config arrives with the flag set.
     */
    private void showInteractionAd(ABTestConfig config) {
        if (config != null && config.isShowInteractionAfterDialogClose()) {
           QfqAdLoaderUtil.loadVerticalFullScreenVideo(this, "red_bag_newinteraction", null);
        }
    }

    /**
     * The back key is ignored, so the dialog closes only through the close button or subclass
     * code.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    public void finish() {
        // Subclass cleanup runs before the animation is stopped and the activity is finished.
        releaseResources();
        if (rootView != null) {
            rootView.clearAnimation();
        }
        if (scaleAnimation != null) {
            scaleAnimation.cancel();
        }
        super.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.startAppUpdate(this, false, "#B3000000", true);
        setContentView(R.layout.view_qfq_float_packet_dialog);
        // Must follow setContentView, because the animation looks up R.id.root in the inflated
        // layout.
        startOpenAnimation();
        ClickUtils.setDebouncedClick(findViewById(R.id.iv_open), this::onOpenClicked);
        View ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this::onCloseClicked);
        ivClose.postDelayed(() -> ivClose.setVisibility(View.VISIBLE), 2000);//延迟显示关闭按钮
    }

    private void onCloseClicked(View v) {
        closeDialog();
    }

    public void loadRewardAd(String adCode, ResultCallback callback) {
        if (adLoading) {
            return;
        }
        adLoading = true;
        // The wrapper clears adLoading before it forwards the result. onFinished is passed on only
        // when the caller's callback is a ClickableResultCallback.
        QfqAdLoaderUtil.loadRewardedVideoAuto(this, adCode, new ClickableResultCallback(){
            @Override
            public void onResult(boolean isSuccess, String adCode) {
                adLoading = false;
                if (callback != null) {
                    callback.onResult(isSuccess, adCode);
                }
            }

            @Override
            public void onFinished() {
                if (callback instanceof ClickableResultCallback) {
                    ((ClickableResultCallback) callback).onFinished();
                }
            }
        });
    }

    public abstract void onOpenClicked();

    public abstract void releaseResources();

    public void requestFloatPacket(String adCodeId, int rewardCount, ActionCallback callback) {
        //设置弹窗配置信息
        RewardDialogConfig config = new RewardDialogConfig();
        config.setAdCode(adCodeId);// 广告id
        config.setCloseButtonTime(3);
        config.setCloseButtonData("inherit");
        config.setVisible(true);
        config.setRewardCount(rewardCount);
        config.setRewardUnit("金币");

        QfqBaseDataModel model = UserDataCenter.getInstance().getDataModel();
        String coinDesc = null;
        if (model != null && model.ext != null) {
            // For example, coin 12000 and cash 1.2 give "12000≈1.20元" under an English locale.
            // Some locales use a comma as the decimal separator.
            coinDesc = String.format(Locale.getDefault(), "%d≈%.2f元", model.ext.getCoin(), model.ext.getCash());
        }
        // coinDesc is only null when the data model or its ext is missing, and then the config
        // keeps no coin description.
        if (!TextUtils.isEmpty(coinDesc)) {
            config.setCoinDesc(coinDesc);
        }

        QfqAdLoaderUtil.loadPopWindowWithConfig(this, "float_packet", config, callback);
    }

    public final void startOpenAnimation() {
        rootView = findViewById(R.id.root);
        // Scales from 0 to full size about the view's centre, linearly over 400 ms. setFillAfter
        // keeps the final full size.
        scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        rootView.startAnimation(scaleAnimation);
    }

    public final void closeDialog() {
        // The config is requested before finishing, so the interaction ad may be loaded after this
        // screen has begun to close.
        ABTestManager.requestConfig(this::showInteractionAd);
        finish();
    }

    public void loadFeedAd(String adCode) {
        QfqFeedAdView feedAdView = findViewById(R.id.feed_view);
        feedAdView.setAdCode(adCode);
    }
}
