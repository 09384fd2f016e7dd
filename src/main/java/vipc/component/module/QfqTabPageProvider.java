/*
 * Implements a tab module whose page is a Fragment, made lazily by createFragment and placed in
 * fragment_container through FragmentUtils under a per-instance tag. getTag dereferences the
 * config, so init with a non-null config must come before attachFragment or onModuleSelected.
 * Selecting a module sets the showing flag, then hides the page, shows it, or attaches it for the
 * first time.
 */
package vipc.component.module;

import android.content.Context;

import androidx.fragment.app.Fragment;

import cn.talrolor.video.R;
import vipc.component.util.FragmentUtils;

import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.module.IQfqModule;

/**
 * 以 Fragment 作为页面的Tab模块，页面放在 QfqPager 的 fragment_container 中
 */
public abstract class QfqTabPageProvider implements IQfqModule {
    protected QfqModuleConfig moduleConfig;
    private Fragment fragment;
    private boolean showing;

    @Override
    public void init(Context context, QfqModuleConfig config) {
        moduleConfig = config;
    }

    @Override
    public boolean isValid() {
        return moduleConfig != null;
    }

    @Override
    public QfqModuleConfig getConfig() {
        return moduleConfig;
    }

    @Override
    public void attachFragment(Context context, boolean hide) {
        // The fragment is created once and then reused. A second attachFragment call hands the
        // same instance to FragmentUtils again.
        if (fragment == null) {
            fragment = createFragment();
        }
        // With hide set to true the page is added but kept hidden, which is how a page can be
        // preloaded behind another tab.
        if (hide) {
            FragmentUtils.addAndHideFragment(context, R.id.fragment_container, fragment, getTag());
        } else {
            FragmentUtils.addFragment(context, R.id.fragment_container, fragment, getTag());
        }
    }

    @Override
    public void onModuleSelected(Context context, boolean isSelected, boolean isUserTrigger) {
        // showing follows the latest selection request as soon as it arrives, before any fragment
        // work is done.
        showing = isSelected;
        if (!isSelected) {
            FragmentUtils.hideFragment(context, getTag());
        } else if (fragment == null || !fragment.isAdded()) {
            attachFragment(context, false);
        } else {
            FragmentUtils.showFragment(context, getTag());
        }
    }

    @Override
    public void statistics(boolean isUserTrigger) {
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    // 同名模块可有多个（如多个 QFQ_WEB），按实例区分
    private String getTag() {
        // Appending the identity hash gives each instance its own tag, for example "QFQ_WEB@12345"
        // and "QFQ_WEB@67890" for two web tabs.
        return moduleConfig.getName() + "@" + System.identityHashCode(this);
    }

    public abstract Fragment createFragment();
}
