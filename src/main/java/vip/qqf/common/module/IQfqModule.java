/*
 * Contract for a bottom-tab module: it is initialised with its config, attaches or selects its
 * page, reports statistics and says whether it is showing. Interface fields are implicitly static
 * and final, so moduleMap and splashWhiteList are single shared, unsynchronised collections and
 * not one per implementation.
 */
package vip.qqf.common.module;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import vip.qqf.common.dto.QfqModuleConfig;

/**
 * 底部Tab模块
 */
public interface IQfqModule {
    /** 模块名 -> 模块类，由 ModuleLoader 填充 */
    Map<String, Class<?>> moduleMap = new HashMap<>();
    /** 前台为这些界面时，回到前台不展示开屏 */
    Set<String> splashWhiteList = new HashSet<>();

    void init(Context context, QfqModuleConfig config);

    /**
     * Whether the module may be used after init.
     */
    boolean isValid();

    QfqModuleConfig getConfig();

    /** 预加载页面，hide 为 true 时加入后隐藏 */
    void attachFragment(Context context, boolean hide);

    void onModuleSelected(Context context, boolean isSelected, boolean isUserTrigger);

    void statistics(boolean isUserTrigger);

    boolean isShowing();
}
