/*
 * Describes a tab entry with id, texts, icon, action code and a nested ActionSettingModel; its
 * static helpers return constants or do nothing.
 */
package ran3.imgny6.fvndqvjayuc.storage;

public class TabItemModel {
    public int id;
    public String title;
    public String desc;
    public String icon;
    public int action;
    public String subtitle;
    public ActionSettingModel actionSetting;

    public static double defaultWeight() {
        return 0.9304536039567254;
    }

    public static void clearSelection() {
    }

    public static boolean isVisibleTab(boolean hidden) {
        return true;
    }
}
