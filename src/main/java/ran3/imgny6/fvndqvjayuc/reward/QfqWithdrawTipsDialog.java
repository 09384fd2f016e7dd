/*
 * Shows a full-screen tip for the withdrawal amount passed in the launching intent and reports a
 * display event with that amount and a fixed percent of 100. The close button just finishes. The
 * action button reports a click event, finishes, then asks WithdrawManager to open the wallet
 * dialog. Both start and finish suppress transition animations, so the screen appears and
 * disappears without motion.
 */
package ran3.imgny6.fvndqvjayuc.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.sdk.core.tool.activity.base.QfqBaseActivity;
import app.client.main.R;

import app.ads.AdHelper;
import app.wallet.WithdrawManager;

import vipc.component.EventBuilder;
import vipc.component.util.ClickUtils;

public class QfqWithdrawTipsDialog extends QfqBaseActivity {
    /**
     * Amount from the "coin" extra; it stays 0 when the extra is absent, because its own current
     * value is passed as the default.
     */
    public int coin;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.startAppUpdate(this, false, "#B3000000", true);
        setContentView(R.layout.activity_withdraw_tips);
        Intent intent = getIntent();
        if (intent != null) {
            coin = intent.getIntExtra("coin", coin);

        }
        EventBuilder showEvent = EventBuilder.create("temPo");
        showEvent.put("tempo_event", "满进度弹窗展示");
        showEvent.put("withdraw_count", coin);
        showEvent.put("percent_display", "100");
        showEvent.report();
        ClickUtils.setDebouncedClick(findViewById(R.id.iv_close), this::finish);
        ClickUtils.setDebouncedClick(findViewById(R.id.iv_action), this::onWithdrawClicked);
    }

    private void onWithdrawClicked() {

        EventBuilder clickEvent = EventBuilder.create("temPo");
        clickEvent.put("tempo_event", "马上提现点击");
        clickEvent.put("withdraw_count", coin);
        clickEvent.put("percent_display", "100");
        clickEvent.report();

        finish();
        // The wallet dialog is opened after finish(), with this finishing activity still passed as
        // the context.
        WithdrawManager.openWalletDialog(this, "马上提现", true);
    }

    public static void start(Context context, int coin) {
        if (context == null) {
            return;
        }
        Intent starter = new Intent(context, QfqWithdrawTipsDialog.class);
        starter.putExtra("coin", coin);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application context.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(starter);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 right after finishing removes the exit animation, matching the NO_ANIMATION
        // flag used on entry.
        overridePendingTransition(0, 0);
    }
}
