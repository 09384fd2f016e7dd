package app.tab;

import androidx.fragment.app.Fragment;

import cn.talrolor.video.ui.setting.UserSettingFragment;

import base.ui.component.tab.TabPageProvider;

/**
 * Supplies this tab's page from UserSettingFragment.newInstance on each createFragment call.
 */
public class UserSettingTab extends TabPageProvider {
    @Override
    public Fragment createFragment() {
        return UserSettingFragment.newInstance();
    }
}
