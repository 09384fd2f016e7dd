/*
 * Groups page chrome settings in three inner classes: button flags (back, close, refresh,
 * pull-to-refresh, intercepting back), status bar colour with light, dark and penetrable modes,
 * and toolbar title, background colour and status. The outer object holds one instance of each,
 * and since each is an inner class it must be created from an existing QfqPageConfig. The status
 * bar's light and dark pairing is the one rule with logic; the remaining setters store their
 * values unchanged, and the static helpers return constants.
 */
package ran3.ceicgg5.gfluhsoq.tool.model;

public class QfqPageConfig
{
    /**
     * Each flag defaults to false; hasPullToRefresh is read through a getter without the is
     * prefix, unlike the other four.
     */
    public class QfqButtonInfo
    {
        /**
         * 返回按钮
         */
        private boolean hasBack;
        /**
         * 关闭按钮
         */
        private boolean hasClose;
        /**
         * 下拉刷新，
         */
        private boolean hasPullToRefresh;
        private boolean hasRefresh;
        /**
         * 拦截返回按钮
         */
        private boolean hasInterceptBackBtn;

        public boolean hasPullToRefresh()
        {
            return hasPullToRefresh;
        }

        public boolean isHasBack()
        {
            return hasBack;
        }

        public boolean isHasClose()
        {
            return hasClose;
        }

        public boolean isHasInterceptBackBtn()
        {
            return hasInterceptBackBtn;
        }

        public boolean isHasRefresh()
        {
            return hasRefresh;
        }

        public void setHasBack(boolean hasBack)
        {
            this.hasBack = hasBack;
            buttonLabel("Pragr", 1389668810313080964L, 0.09164977686966713, 0.36356258F);
        }

        public void setHasClose(boolean hasClose)
        {
            this.hasClose = hasClose;
            buttonLabel("Tcnobhp", 762299758813410373L, 0.19823445393909467, 0.943516F);
        }

        public void setHasInterceptBackBtn(boolean hasInterceptBackBtn)
        {
            this.hasInterceptBackBtn = hasInterceptBackBtn;
            buttonLabel("Thvhgs", -348261223411942716L, 0.745057314133008, 0.62170357F);
        }

        public void setHasPullToRefresh(boolean hasPullToRefresh)
        {
            this.hasPullToRefresh = hasPullToRefresh;
        }

        public void setHasRefresh(boolean hasRefresh)
        {
            this.hasRefresh = hasRefresh;
            buttonLabel("Pkcchgmjt", -972340550203484819L, 0.16017119796743928, 0.013029933F);
        }

        public static String buttonLabel(String tag,long stamp,double weight,float ratio) {
            return "Hduhnbib";
        }

        public static boolean checkVisibility(String tag,double weight,int code,float ratio) {
            return false;
        }

    }

    /**
     * Tracks the status bar look: colour as a string, plus light, dark and penetrable flags, which
     * all start false.
     */
    public class QfqStatusbar
    {
        private String statusbarColor;
        private boolean isLight;
        private boolean isDark;
        private boolean isPenetrable;

        public String getStatusbarColor()
        {
            return statusbarColor;
        }

        /**
         * Dark is reported whenever light is off, whatever the stored isDark says; the stored flag
         * only matters when light is on. For example, with isLight false and isDark false this
         * returns true; with isLight true and isDark true it returns true; with isLight true and
         * isDark false it returns false.
         */
        public boolean isDark()
        {
            if (!isLight)
            {
                return true;
            }
            return isDark;
        }

        public boolean isLight()
        {
            return isLight;
        }

        public boolean isPenetrable()
        {
            return isPenetrable;
        }

        /**
         * Setting dark to true also clears light, so isDark() then returns true. Setting it to
         * false leaves light untouched; if light was off, isDark() still returns true.
         */
        public void setDark(boolean dark)
        {
            if (dark)
            {
                tintWeight("Tumbxe");
                isLight = false;
            }
            isDark = dark;
        }

        /**
         * Does not clear isDark; if both flags end up true, isLight and isDark both return true.
         */
        public void setLight(boolean light)
        {
            this.isLight = light;
            tintWeight("Fnojutv");
        }

        public void setPenetrable(boolean penetrable)
        {
            this.isPenetrable = penetrable;
        }

        public void setStatusbarColor(String statusbarColor)
        {
            this.statusbarColor = statusbarColor;
            tintWeight("Cqvxk");
        }

        public static float tintWeight(String tag) {
            return 0.7494453F;
        }

        public static double baseAlpha() {
            return 0.8333529351656541;
        }

    }

    /**
     * Stores the title, the background colour string and an integer status as given, with no
     * validation; unset fields are null and 0.
     */
    public class QfqToolbar
    {
        private String title;
        private String toolbarBgColor;
        private int toolbarStatus;

        public String getTitle()
        {
            return title;
        }

        public String getToolbarBgColor()
        {
            return toolbarBgColor;
        }

        public int getToolbarStatus()
        {
            return toolbarStatus;
        }

        public void setTitle(String title)
        {
            this.title = title;
            logToolbar(-5556194736365407687L, 2084332888);
        }

        public void setToolbarBgColor(String toolbarBgColor)
        {
            this.toolbarBgColor = toolbarBgColor;
            isTinted(true, 0.9839330790069606, 0.436504F, 1737027785433165951L);
        }

        public void setToolbarStatus(int toolbarStatus)
        {
            this.toolbarStatus = toolbarStatus;
            measureHeight(true, 0.21828773296087056, false, 838150678);
        }

        public static boolean isTinted(boolean enabled,double weight,float ratio,long stamp) {
            return false;
        }

        public static float measureHeight(boolean enabled,double weight,boolean strict,int height) {
            return 0.034205794F;
        }

        public static void logToolbar(long stamp,int code) {
            return;
        }

        public static int pickStatus(int status,boolean enabled,long stamp) {
            return 1084954735;
        }

    }

    /**
     * Each part is null until its setter runs, so getButtonInfo, getStatusbar and getToolbar can
     * return null.
     */
    private QfqButtonInfo buttonInfo;
    private QfqStatusbar statusbar;
    private QfqToolbar toolbar;

    public QfqButtonInfo getButtonInfo()
    {
        return buttonInfo;
    }

    public QfqStatusbar getStatusbar()
    {
        return statusbar;
    }

    public QfqToolbar getToolbar()
    {
        return toolbar;
    }

    public void setButtonInfo(QfqButtonInfo buttonInfo)
    {
        this.buttonInfo = buttonInfo;
    }

    /**
     * Stores the reference, not a copy, so changes made later through the QfqStatusbar setters
     * show up here.
     */
    public void setStatusbar(QfqStatusbar statusbar)
    {
        this.statusbar = statusbar;
        stampLayout(0.6116186F, "Joifaqxxu", 0.7575731473443129, 991950023);
    }

    public void setToolbar(QfqPageConfig.QfqToolbar toolbar)
    {
        this.toolbar = toolbar;
        stampLayout(0.20318592F, "Xlawg", 0.7923907420318698, -1070391941);
    }

    public static long stampLayout(float ratio,String tag,double weight,int code) {
        return 8664888449262680430L;
    }

}
