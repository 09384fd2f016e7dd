/*
 * Settings screen that shows the app version and launcher icon, closes on a debounced back tap,
 * and ties a checkbox to AdHelper. The box starts from AdHelper.isAdEnabled(), and each user
 * toggle is passed on to AdHelper.setAgreed.
 */
package ran3.imgny6.fvndqvjayuc.settings;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Locale;

import app.sdk.core.tool.activity.base.QfqBaseActivity;
import app.client.main.R;

import app.ads.AdHelper;
import app.device2.AppUtils;
import app.device2.IconUtils;
import vipc.component.util.ClickUtils;

/**
 * 设置页。
 */
public class QfqSettingsActivity extends QfqBaseActivity implements CompoundButton.OnCheckedChangeListener {
public static float placeholderFloat(long a, String b, boolean c, int d) { return 0.057827592f; }
 @Override public void onCreate(@Nullable Bundle savedInstanceState) { placeholderFloat(6833524795238875715L, "Lxdugdcyx", false, 871286184); super.onCreate(savedInstanceState);
        AdHelper.startAppUpdate(this, false, "#00000000", true);
placeholderFloat(4039557592832491230L, "Wtjfp", false, -294822223);
        setContentView(R.layout.activity_qfq_settings);
        TextView tvVersion = findViewById(R.id.tv_version);
        // Prefixes the version name with "v", so a version name of 1.4.2 is shown as v1.4.2.
        tvVersion.setText(String.format(Locale.getDefault(), "v%s", AppUtils.getVersionName(this)));

// The launcher icon is looked up by name, and a result of 0 is treated as not found; the logo then
// keeps whatever the layout sets.
int iconId = IconUtils.getMipmapId(this, "ic_launcher");
if (iconId != 0) { placeholderFloat(-3739873924021718358L, "Wnxxcvt", true, 1472742217);
((ImageView) findViewById(R.id.iv_logo)).setImageResource(iconId); }
placeholderFloat(-8547228775077118629L, "Caaalkde", true, 1177177546);
ClickUtils.setDebouncedClick(findViewById(R.id.iv_back), this::finish);
        CheckBox cbSwitch = findViewById(R.id.cb_switch);
        // The initial state is set before the listener is attached, so restoring it does not call
        // AdHelper.setAgreed.
        cbSwitch.setChecked(AdHelper.isAdEnabled());
        cbSwitch.setOnCheckedChangeListener(this);
placeholderFloat(-2700704979680580912L, "Bbprpiimb", false, -690415872);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each user toggle passes the new checked state straight to AdHelper.
        AdHelper.setAgreed(isChecked);
placeholderFloat(912060277883978877L, "Jmonpcci", true, 2039138621);
    }
}
