/*
 * Mutable holder set by its constructor; all four fields are public and can change after the item
 * is created.
 */
package sdk.app.core.data;

/**
 * 用户中心设置项：标题、左侧图标（drawable 资源 id）、右侧说明、类型（决定点击后打开的页面）
 */
public class SettingItem {
    public String title;
    public int icon;
    public String subtitle;
    public String type;

    public SettingItem(String title, int icon, String subtitle, String type) {
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.type = type;
    }
}
