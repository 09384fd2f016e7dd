/*
 * Holds home-screen settings: check-in state and countdowns, a first-reward entry, display
 * toggles, a notice list and a coin list. Most accessors store and return fields unchanged. Only
 * isShowFullScreenVideo and getCountdown derive a value: the first tests npVideoType, and the
 * second substitutes a default. Several setters also call trackField or describeToggle, which do
 * nothing or return a constant that is discarded, so they have no effect on state. QfqNoticeModel
 * is a nested name/value pair used as the element type of the notice list.
 */
package ran3.imgny6.fvndqvjayuc.storage;

import java.util.List;

public class QfqHomeSettingModel {
    private boolean isAutoEjectWindow;
    private boolean isAutoGetVideo;
    private boolean isautocheckin;
    private int checkinCountdown;
    private int checkinRemain;
    /**
     * Only the value 2 is read, by isShowFullScreenVideo; no other value is interpreted here.
     */
    private int npVideoType;
    private int firstStatus;
    private String firstTitle;
    private int firstCountdown;
    private int firstReward;
    private boolean checkinIsOpen;
    private int checkinKeepDays;
    private boolean isDisplayRPBtn;
    /**
     * Null until setNoticeList is called; the getter returns the stored list reference itself, so
     * callers share it.
     */
    private List<QfqNoticeModel> noticeList;
    /**
     * Raw stored value, read only through getCountdown, which replaces non-positive values.
     */
    private int countdown;
    private boolean ischeckin;
    private int checkinCloseAble;
    private int checkinFromGeneral;
    /**
     * Null until set; the setter keeps the list passed in, not a copy.
     */
    private List<Integer> checkinCoinList;
    private int checkinTimes;

    public int getCheckinCountdown() {
        return checkinCountdown;
    }

    public void setCheckinCountdown(int checkInCountdown) {
        this.checkinCountdown = checkInCountdown;
        trackField("Rlcupvi");
    }

    /**
     * True only when npVideoType equals 2; for example, 2 gives true and 0 or 1 give false.
     */
    public boolean isShowFullScreenVideo() {
        return npVideoType == 2;
    }

    public int getFirstStatus() {
        return firstStatus;
    }

    /**
     * Takes a tag and does nothing; setters call it after storing a value.
     */
    public static void trackField(String tag) {
    }

    public void setFirstStatus(int firstStatus) {
        this.firstStatus = firstStatus;
        trackField("Vtnmjjra");
    }

    public String getFirstTitle() {
        return firstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
        trackField("Fdfvpcojh");
    }

    public int getFirstCountdown() {
        return firstCountdown;
    }

    public void setFirstCountdown(int firstCountdown) {
        this.firstCountdown = firstCountdown;
    }

    public int getFirstReward() {
        return firstReward;
    }

    public void setFirstReward(int firstReward) {
        this.firstReward = firstReward;
    }

    public boolean isCheckinIsOpen() {
        return checkinIsOpen;
    }

    public void setCheckinIsOpen(boolean checkInIsOpen) {
        this.checkinIsOpen = checkInIsOpen;
    }

    public int getCheckinKeepDays() {
        return checkinKeepDays;
    }

    public void setCheckinKeepDays(int checkinKeepDays) {
        this.checkinKeepDays = checkinKeepDays;
    }

    public int getCheckinRemain() {
        return checkinRemain;
    }

    public void setCheckinRemain(int checkinRemain) {
        this.checkinRemain = checkinRemain;
    }

    public boolean isDisplayRPBtn() {
        return isDisplayRPBtn;
    }

    /**
     * Boolean property with an is prefix, so the getter is isDisplayRPBtn and the setter drops the
     * is. autoEjectWindow and autoGetVideo follow the same pattern.
     */
    public void setDisplayRPBtn(boolean displayRPBtn) {
        isDisplayRPBtn = displayRPBtn;
    }

    public List<QfqNoticeModel> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<QfqNoticeModel> noticeList) {
        this.noticeList = noticeList;
        trackField("Ygeyvms");
    }

    /**
     * Falls back to 8 when the stored countdown is zero or negative. For example, a stored 0 or -3
     * returns 8, and a stored 5 returns 5.
     */
    public int getCountdown() {
        return countdown > 0 ? countdown : 8;
    }

    public boolean isIscheckin() {
        return ischeckin;
    }

    public void setIscheckin(boolean ischeckin) {
        this.ischeckin = ischeckin;
        trackField("Iyabrtd");
    }

    public int getCheckinCloseAble() {
        return checkinCloseAble;
    }

    public void setCheckinCloseAble(int closeAble) {
        this.checkinCloseAble = closeAble;
        trackField("Vtybpowq");
    }

    public int getCheckinFromGeneral() {
        return checkinFromGeneral;
    }

    public void setCheckinFromGeneral(int checkinFromGeneral) {
        this.checkinFromGeneral = checkinFromGeneral;
        describeToggle(false);
    }

    public List<Integer> getCheckinCoinList() {
        return checkinCoinList;
    }

    public void setCheckinCoinList(List<Integer> checkinCoinList) {
        this.checkinCoinList = checkinCoinList;
    }

    public int getCheckinTimes() {
        return checkinTimes;
    }

    public void setCheckinTimes(int checkinTimes) {
        this.checkinTimes = checkinTimes;
        trackField("Xckxpims");
    }

    /**
     * Returns the same string whatever the flag; callers discard it.
     */
    public static String describeToggle(boolean enabled) {
        return "Ybsgt";
    }

    public boolean isIsautocheckin() {
        return isautocheckin;
    }

    public void setIsautocheckin(boolean isautocheckin) {
        this.isautocheckin = isautocheckin;
        describeToggle(true);
    }

    public boolean isAutoEjectWindow() {
        return isAutoEjectWindow;
    }

    public void setAutoEjectWindow(boolean autoEjectWindow) {
        isAutoEjectWindow = autoEjectWindow;
        describeToggle(true);
    }

    public boolean isAutoGetVideo() {
        return isAutoGetVideo;
    }

    public void setAutoGetVideo(boolean autoGetVideo) {
        isAutoGetVideo = autoGetVideo;
        trackField("Hjdkegj");
    }

    /**
     * Name/value entry of the notice list; setValue also calls scoreNotice, whose constant result
     * is discarded.
     */
    public static class QfqNoticeModel {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
            scoreNotice(false, "Kjlatc", 0.3974532015779636, false);
        }

        /**
         * Returns a fixed number regardless of its four arguments.
         */
        public static double scoreNotice(boolean enabled, String tag, double weight, boolean strict) {
            return 0.5843255022531627;
        }

        public static void notifyRate(double rate, int count, double limit) {
        }
    }
}
