/*
 * Application entry that supplies the app config with sharing enabled, and a factory that maps tab
 * class names to this app's own tab instances.
 */
package cn.talrolor.video;

import app.main.ModuleManager;
import app.main.common.config.AdLoader;
import app.tab.CjsShowTab;
import app.tab.DialerShowTab;
import app.tab.UserSettingTab;
import ran3.imgny6.fvndqvjayuc.QfqBaseApplication;

/**
 * 应用入口
 */
public class VideoApplication extends QfqBaseApplication {

    @Override
    public AdLoader createComponent() {
        // Only sharing is switched on; every other setting keeps its default.
        AdLoader config = new AdLoader();
        config.setShareEnabled(true);
        return config;
    }

    /**
     * 模板 bottomNavigationList 中本应用自己的Tab
     */
    @Override
    public ModuleManager.ModuleFactory getInitCallback() {
        // Names must match exactly, since a String switch is case-sensitive. An unknown name gives
        // null, and a null name throws NullPointerException.
        return className -> {
            switch (className) {
                case "DialerShowTab":
                    return new DialerShowTab();
                case "CjsShowTab":
                    return new CjsShowTab();
                case "UserSettingTab":
                    return new UserSettingTab();
                default:
                    return null;
            }
        };
    }
}
