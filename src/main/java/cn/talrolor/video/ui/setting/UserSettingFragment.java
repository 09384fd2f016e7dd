/*
 * Settings screen of the user section. After the base fragment uses getLayoutId to choose the
 * layout, initData binds four rows of that layout through ClickUtils.setDebouncedClick. The rows
 * open the agreement page, open the privacy page, run an update check, or start the settings
 * activity.
 */
package cn.talrolor.video.ui.setting;

import android.content.Intent;
import android.os.Bundle;

import clib.core.common.base_abstract.BaseFragment;

import cn.talrolor.video.R;

import ran3.imgny6.fvndqvjayuc.settings.QfqSettingsActivity;

import vipc.component.util.ClickUtils;

import app.device2.PageNavigator;
import app.update.UpdateManager;

/**
 * 我的设置页：用户协议、隐私政策、检查更新、设置
 */
public class UserSettingFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each lambda reads getActivity() only when the row is tapped, so it uses the activity the
        // fragment is attached to at that moment.
        ClickUtils.setDebouncedClick(findViewInRoot(R.id.tv_setting_agreement), () -> PageNavigator.openUserAgreement(getActivity()));
        ClickUtils.setDebouncedClick(findViewInRoot(R.id.tv_setting_privacy), () -> PageNavigator.openPrivacyPage(getActivity()));
        ClickUtils.setDebouncedClick(findViewInRoot(R.id.tv_setting_update), () -> UpdateManager.getHandler().checkUpdate(getActivity(), true));
        ClickUtils.setDebouncedClick(findViewInRoot(R.id.tv_setting_settings), () -> startActivity(new Intent(getActivity(), QfqSettingsActivity.class)));
    }

    /**
     * An empty Bundle is set as the arguments, so getArguments() is non-null on a fragment made
     * here.
     */
    public static UserSettingFragment newInstance() {
        UserSettingFragment fragment = new UserSettingFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
