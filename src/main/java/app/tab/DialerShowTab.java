/*
 * Tab page provider that supplies this tab's page as the fragment returned by
 * DialerShowFragment.newInstance().
 */
package app.tab;

import androidx.fragment.app.Fragment;

import cn.talrolor.video.ui.dialer_show.DialerShowFragment;

import vipc.component.module.QfqTabPageProvider;

public class DialerShowTab extends QfqTabPageProvider {

    @Override
    public Fragment createFragment() {
        return DialerShowFragment.newInstance();
    }
}
