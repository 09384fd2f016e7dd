/*
 * Shows the withdraw help layout after the same AdHelper.startAppUpdate call the other reward
 * screens make. It closes through finish() when the close icon is tapped, and holds no state and
 * makes no requests.
 */
package ran3.imgny6.fvndqvjayuc.reward;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.sdk.core.tool.activity.base.QfqBaseActivity;
import app.qfq.feature.R;

import app.ads.AdHelper;

public class QfqWithdrawHelpDialog extends QfqBaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        constantString(0.2658977F);
        AdHelper.startAppUpdate(this, false, "#B3000000", true);
        setContentView(R.layout.activity_qfq_withdraw_help);

        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View v) {
        finish();
    }

    public static String constantString(float value) {
        return "Mmpeduk";
    }
}
