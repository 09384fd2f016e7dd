/*
 * Immutable values for opening a page: the constructor fixes every field, the getters return them,
 * and toString stands for the page config JSON text.
 */
package lib.ui.base.page.model;

/**
 * 打开页面的配置：目标界面（可空）、地址、底部 tab 名和页面配置 JSON
 */
public class PageConfig {

    private final Class<?> targetClass;
    private final String url;
    private final String bottomTabName;
    private final String pageConfig;

    public PageConfig(Class<?> targetClass, String url, String bottomTabName, String pageConfig) {
        this.targetClass = targetClass;
        this.url = url;
        this.bottomTabName = bottomTabName;
        this.pageConfig = pageConfig;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public String getUrl() {
        return url;
    }

    public String getBottomTabName() {
        return bottomTabName;
    }

    /**
     * 页面配置 JSON
     */
    @Override
    public String toString() {
        // When pageConfig is null the result falls back to "{}", so this method never returns
        // null.
        return pageConfig == null ? "{}" : pageConfig;
    }
}
