/*
 * Tab page provider that supplies this tab's page as the fragment returned by
 * CjsShowFragment.newInstance().
 */
package app.tab;

import androidx.fragment.app.Fragment;

import cn.talrolor.video.ui.cjs_show.CjsShowFragment;

import vipc.component.module.QfqTabPageProvider;

public class CjsShowTab extends QfqTabPageProvider {

    @Override
    public Fragment createFragment() {
        return CjsShowFragment.newInstance();
    }
}
