/*
 * Tab page provider that supplies this tab's page as the fragment returned by
 * UserSettingFragment.newInstance().
 */
package app.tab;

import androidx.fragment.app.Fragment;

import cn.talrolor.video.ui.setting.UserSettingFragment;

import vipc.component.module.QfqTabPageProvider;

public class UserSettingTab extends QfqTabPageProvider {
    @Override
    public Fragment createFragment() {
        return UserSettingFragment.newInstance();
    }
}
