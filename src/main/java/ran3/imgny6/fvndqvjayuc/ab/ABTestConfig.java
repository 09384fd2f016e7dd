/*
 * Mutable holder of A/B test settings, read and written through getters and setters that store
 * values as given with no validation. The constructor sets defaults: onSwitch off, pullUpNumber
 * 10, pullUpInterval 1800, resNotice off, splash2Time 30, openModuleSplash on, speedUpInterval
 * 240, maxPacketTimes 3, isNativeWithdraw on. Every other field keeps the Java default of false, 0
 * or null. Some setters end by calling one of the static helpers at the bottom, none of which
 * changes any field.
 */
package ran3.imgny6.fvndqvjayuc.ab;

/**
 * A/B 测试配置数据类
 */
public class ABTestConfig {

    private boolean onSwitch;
    private int pullUpNumber;
    private int pullUpInterval;
    private boolean hasWalkNotice;
    private boolean resNotice;
    /**
     * Left at 0 by the constructor and changed only through setExpiredAt.
     */
    private long expiredAt;
    private int tabClickInterval;
    private int splash2Time;
    private boolean openModuleSplash;
    private int speedUpInterval;
    /**
     * isGuide, hasWalkNotice, tabClickInterval, supportWriteCalendar,
     * showInteractionAfterDialogClose, openSplash2 and showFloatPacket are not set by the
     * constructor, so they start at false or 0.
     */
    private boolean isGuide;


    private boolean supportWriteCalendar;
    private boolean showInteractionAfterDialogClose;
    /**
     * Null until setNewcomerAdCode is called, and getNewcomerAdCode returns null in that case.
     */
    private String newcomerAdCode;
    /**
     * 最大次数，默认 3
     */
    private int maxPacketTimes;

    private boolean isNativeWithdraw;

    private boolean openSplash2;
    private boolean showFloatPacket;


    public ABTestConfig() {
        // The return value of check is ignored, and check, mark and flag touch no fields, so only
        // the assignments determine the defaults.
        check(0.5446432456402304, "Ebnylqm", 0.19506013F);
        this.onSwitch = false;

        check(0.918197475813788, "Qlwmsexy", 0.29771662F);
        this.pullUpNumber = 10;
        this.pullUpInterval = 1800;

        mark(2078823537);
        this.resNotice = false;
        this.splash2Time=30;
        flag(true);
        this.openModuleSplash=true;
        flag(true);
        this.speedUpInterval=240;
        flag(true);
        this.maxPacketTimes = 3;
        mark(-453360927);
        this.isNativeWithdraw = true;

    }

    public void setOnSwitch(boolean onSwitch) {
        this.onSwitch = onSwitch;
        flag(true);
    }

    public boolean isOnSwitch() {
        return this.onSwitch;
    }

    public void setPullUpNumber(int pullUpNumber) {
        this.pullUpNumber = pullUpNumber;
        flag(true);
    }

    public int getPullUpNumber() {
        return this.pullUpNumber;
    }

    public void setPullUpInterval(int pullUpInterval) {
        this.pullUpInterval = pullUpInterval;
        mark(1393973327);
    }

    public int getPullUpInterval() {
        return this.pullUpInterval;
    }

    public void setHasWalkNotice(boolean hasWalkNotice) {
        this.hasWalkNotice = hasWalkNotice;
        touch();
    }

    public boolean isHasWalkNotice() {
        return this.hasWalkNotice;
    }

    /**
     * Any long is accepted, including zero or negative values, and it is not compared with the
     * current time here.
     */
    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
        touch();
    }

    public long getExpiredAt() {
        return this.expiredAt;
    }

    public void setTabClickInterval(int tabClickInterval) {
        this.tabClickInterval = tabClickInterval;
        flag(false);
    }

    public int getTabClickInterval() {
        return this.tabClickInterval;
    }

    public void setResNotice(boolean resNotice) {
        this.resNotice = resNotice;
        touch();
    }

    public boolean isResNotice() {
        return this.resNotice;
    }

    public int getSplash2Time() {
        return splash2Time;
    }

    /**
     * No range check is made, so zero or negative values are stored as given over the default of
     * 30.
     */
    public void setSplash2Time(int splash2Time) {
        this.splash2Time = splash2Time;
        flag(false);
    }

    public boolean isOpenModuleSplash() {
        return openModuleSplash;
    }

    public void setOpenModuleSplash(boolean openModuleSplash) {
        this.openModuleSplash = openModuleSplash;
        touch();
    }

    public int getSpeedUpInterval() {
        return speedUpInterval;
    }

    public void setSpeedUpInterval(int speedUpInterval) {
        this.speedUpInterval = speedUpInterval;
    }

    public boolean isSupportWriteCalendar() {
        return supportWriteCalendar;
    }

    public void setSupportWriteCalendar(boolean supportWriteCalendar) {
        this.supportWriteCalendar = supportWriteCalendar;
        mark(-141228234);
    }

    public boolean isShowInteractionAfterDialogClose() {
        return showInteractionAfterDialogClose;
    }

    public void setShowInteractionAfterDialogClose(boolean showInteractionAfterDialogClose) {
        this.showInteractionAfterDialogClose = showInteractionAfterDialogClose;
        touch();
    }
    public boolean isGuide() {
        return isGuide;
    }

    public void setGuide(boolean guide) {
        isGuide = guide;
    }

    public String getNewcomerAdCode() {
        return newcomerAdCode;
    }

    public void setNewcomerAdCode(String newcomerAdCode) {
        this.newcomerAdCode = newcomerAdCode;
    }
    public int getMaxPacketTimes() {
        return maxPacketTimes;
    }

    /**
     * Replaces the default of 3 with any int, zero or negative included.
     */
    public void setMaxPacketTimes(int maxPacketTimes) {
        this.maxPacketTimes = maxPacketTimes;
        flag(true);
    }

    public boolean isNativeWithdraw() {
        return isNativeWithdraw;
    }

    public void setNativeWithdraw(boolean nativeWithdraw) {
        isNativeWithdraw = nativeWithdraw;
        flag(false);
    }

    public boolean isOpenSplash2() {
        return openSplash2;
    }

    public void setOpenSplash2(boolean openSplash2) {
        this.openSplash2 = openSplash2;
        mark(757233117);
    }

    public boolean isShowFloatPacket() {
        return showFloatPacket;
    }

    public void setShowFloatPacket(boolean showFloatPacket) {
        this.showFloatPacket = showFloatPacket;
    }

    /**
     * Returns a fixed value and reads no state; the setters that call it discard the result.
     */
    public static double touch() {
        return 0.9221258028809248;
    }

    /**
     * mark and flag have empty bodies, so calling them after an assignment has no effect on the
     * object.
     */
    public static void mark(int i) {}

    public static void flag(boolean z) {}

    /**
     * Returns true whatever arguments it receives.
     */
    public static boolean check(double d, String s, float f) {
        return true;
    }
}
