/*
 * Drives a first run to the main screen through AppRun, then switches the bottom pager to a tab by
 * name and waits until that tab's fragment exists with a view. The CjsShow tab must fill its grid
 * with six items and a fixed first title. The user-setting tab's rows must start the settings
 * activity, start a web page aimed at the protocol path, and show a dialog for the update check.
 * Each test builds its own run, so main is reassigned per test and find reads from it.
 */
package app.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.talrolor.video.AppRun;
import cn.talrolor.video.R;
import cn.talrolor.video.ui.cjs_show.CjsShowFragment;
import cn.talrolor.video.ui.setting.UserSettingFragment;
import ran3.imgny6.fvndqvjayuc.QfqBaseMainActivity;
import ran3.imgny6.fvndqvjayuc.settings.QfqSettingsActivity;
import testsupport.Await;

/**
 * The CjsShow and user-setting tabs, opened from the main screen's bottom tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OtherTabsTest {
    /**
     * Set by openTab, so find must not be called before openTab has run.
     */
    QfqBaseMainActivity main;

    <T extends Fragment> T openTab(String name, Class<T> type) throws Exception {
        main = new AppRun().toMainScreen().main;
        // getTabPosition maps the tab name to its pager index. The fragment and its view may
        // appear only later, so the next line polls for both; a fragment without a view would make
        // the tests' findViewById calls fail.
        main.pager.setCurPage(main.pager.getTabPosition(name));
        Await.until(() -> find(type) != null && find(type).getView() != null);
        return find(type);
    }

    <T extends Fragment> T find(Class<T> type) {
        // Returns the first attached fragment of the given type, or null while none is attached;
        // fragments nested as children are not searched.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void cjsShowTabLoadsItsGrid() throws Exception {
        CjsShowFragment page = openTab("CjsShowTab", CjsShowFragment.class);
        // The grid fills asynchronously, and the count is awaited before reading item 0; otherwise
        // get(0) could fail on an empty list.
        Await.until(() -> page.getItemCount2() == 6);
        assertEquals("星空来电秀", page.adapter.getData().get(0).title);
    }

    @Test
    public void userSettingTabOpensItsPages() throws Exception {
        UserSettingFragment page = openTab("UserSettingTab", UserSettingFragment.class);
        page.getView().findViewById(R.id.tv_setting_settings).performClick();
        // getNextStartedActivity consumes the oldest recorded start, so checking right after each
        // click pairs every start with the row that caused it.
        assertEquals(QfqSettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        page.getView().findViewById(R.id.tv_setting_agreement).performClick();
        Intent agreement = shadowOf(main).getNextStartedActivity();
        assertTrue(agreement.getStringExtra("ext_webView_from_url").contains("page/help/protocol"));

        page.getView().findViewById(R.id.tv_setting_update).performClick();
        // The update row's answer is a dialog rather than a started activity, and it is awaited
        // rather than read at once.
        Await.until(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
