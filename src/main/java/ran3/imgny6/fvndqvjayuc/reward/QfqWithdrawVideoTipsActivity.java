/*
 * Shows a three-second progress screen with the reward amount, then returns that amount to the
 * caller. onCreate marks the ad code with AdLoader and formats the coin count as a cash figure. It
 * then starts a linear animator from 0 to 100 that drives the progress bar. The result is set only
 * in the animator's end callback, which sets RESULT_OK with the "coin" extra and finishes.
 */
package ran3.imgny6.fvndqvjayuc.reward;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Locale;

import app.sdk.core.tool.activity.base.QfqBaseActivity;
import app.client.main.R;

import app.ads.AdHelper;
import app.ui.base.device.AdLoader;

public class QfqWithdrawVideoTipsActivity extends QfqBaseActivity {
    public ProgressBar progressBar;
    public ValueAnimator progressAnimator;
    public int coin;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.startAppUpdate(this, false, "#B3000000", true);
        setContentView(R.layout.activity_withdraw_video_tips);
        TextView tvMoney = findViewById(R.id.tv_money);


        Intent intent = getIntent();
        if (intent != null) {
            String adCode = intent.getStringExtra("adCode");
            if (!TextUtils.isEmpty(adCode)) {
                AdLoader.markFullScreenRecord(this, adCode);
            }
            coin = intent.getIntExtra("coin", 0);
            if (coin > 0) {
                // Ten thousand coins make one unit: 12345 coins gives 1.2345, formatted as "1.2".
                // A zero or missing count leaves the layout's default text.
                float money = coin / 10000f;
                // The default locale decides the decimal separator, so some locales show "1,2".
                String moneyStr = String.format(Locale.getDefault(), "%.1f", money);
                tvMoney.setText(String.format(Locale.getDefault(), "+%s元现金", moneyStr));
            }
        }
        progressBar = findViewById(R.id.progress);
        // With a single value, ofInt animates from 0 up to 100, matching the progress bar's range.
        progressAnimator = ValueAnimator.ofInt(100);
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This also runs when onDestroy cancels the animator, because ValueAnimator.cancel
                // calls onAnimationEnd after onAnimationCancel; the result is then set during
                // destruction.
                super.onAnimationEnd(animation);

                Intent intent1 = new Intent();
                // The count is echoed back so the caller using request code 1234 knows the amount
                // without keeping it.
                intent1.putExtra("coin", coin);
                setResult(RESULT_OK, intent1);
                finish();
            }
        });
        progressAnimator.addUpdateListener(this::onAnimationUpdate);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.setDuration(3000);
        progressAnimator.start();
    }

    private void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        progressBar.setProgress(value);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops updates to the progress bar of a destroyed activity and fires the end
        // callback once.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        super.onDestroy();
    }

    public static void start(Activity activity, int coin, String adCode) {
        if (activity == null) {
            return;
        }
        Intent starter = new Intent(activity, QfqWithdrawVideoTipsActivity.class);
        starter.putExtra("coin", coin);
        starter.putExtra("adCode", adCode);
        starter.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Results come back to the caller's onActivityResult under request code 1234.
        activity.startActivityForResult(starter, 1234);
    }

    /**
     * Not calling super keeps the back key from closing the screen before the animation has set
     * its result.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}
