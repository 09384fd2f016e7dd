/*
 * Reaches the settings page as a user does, through the settings row of the mine tab, then builds
 * the page from the intent that row started. The switch is checked across two separate builds of
 * the page from that same intent, so the choice made on the first page must be stored outside it.
 */
package ran3.imgny6.fvndqvjayuc.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ads.AdHelper;
import cn.talrolor.video.R;
import ran3.imgny6.fvndqvjayuc.user.MineTab;

/**
 * 设置页从“我的”页的“设置”行打开，显示版本，开关记住用户的选择，返回关闭页面。
 */
@RunWith(RobolectricTestRunner.class)
public class QfqSettingsActivityTest {

    @Test
    public void settingsRowOpensThePageWhoseSwitchIsKept() throws Exception {
        MineTab mine = new MineTab();
        mine.tap("设置");
        Intent intent = shadowOf(mine.run.main).getNextStartedActivity();
        assertEquals(QfqSettingsActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<QfqSettingsActivity> page = Robolectric.buildActivity(QfqSettingsActivity.class, intent).setup();
        assertEquals("v1.0.0", ((TextView) page.get().findViewById(R.id.tv_version)).getText().toString());
        CheckBox sw = page.get().findViewById(R.id.cb_switch);
        assertTrue(sw.isChecked());
        // One click unchecks the switch, and the agreement flag read back through AdHelper goes
        // false with it.
        sw.performClick();
        assertFalse(AdHelper.isAgreed());

        // A fresh activity from the same intent shows the stored choice rather than the checked
        // state the first page opened with.
        QfqSettingsActivity again = Robolectric.buildActivity(QfqSettingsActivity.class, intent).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.cb_switch)).isChecked());
        again.findViewById(R.id.iv_back).performClick();
        assertTrue(again.isFinishing());
    }
}
