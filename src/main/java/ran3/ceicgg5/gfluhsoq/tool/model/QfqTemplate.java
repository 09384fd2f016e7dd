/*
 * Root of a configuration tree. It holds nested option groups: two bottom-navigation lists, splash
 * positions, power-warning, master-control, desktop, lock-screen, timed-popup and download
 * settings with guide entries, plus several string settings. Every nested type is a plain bean
 * with getters and setters. Except for SplashOption, which is static, each is an inner class, so
 * it is built from an existing template, as in template.new Desktop(). Many setters call static
 * helpers such as markDirty, logConfigChange or checkSplashState. These helpers ignore their
 * inputs, return constants or nothing, and hold no state, so setting a value never triggers any
 * other effect.
 */
package ran3.ceicgg5.gfluhsoq.tool.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class QfqTemplate implements Serializable {
    /**
     * bottomNavigationList and verifyBottomNavigationList share one type and are set
     * independently; nothing here keeps them in step.
     */
    private BottomNavigationList bottomNavigationList;
    private BottomNavigationList verifyBottomNavigationList;
    private SplashOption splashOption;
    private PowerWarn powerWarn;
    private MasterControl masterControl;
    private Desktop desktop;
    private LockScreen lockScreen;
    private TimingEject timingEject;
    private Download download;
    private String umengAppkey;
    private String umengMessageSecret;
    private String weChatAppID;
    /**
     * requirePrivacyAgreement, isWifiWarn and isChargeWarn are strings rather than booleans, and
     * nothing in this class parses them.
     */
    private String requirePrivacyAgreement;
    private String xiQuAppID;
    private String isWifiWarn;
    private String isChargeWarn;

    public BottomNavigationList getBottomNavigationList() {
        return bottomNavigationList;
    }

    public Desktop getDesktop() {
        return desktop;
    }

    public Download getDownload() {
        return download;
    }

    public String getIsChargeWarn() {
        return isChargeWarn;
    }

    public String getIsWifiWarn() {
        return isWifiWarn;
    }

    public LockScreen getLockScreen() {
        return lockScreen;
    }

    public MasterControl getMasterControl() {
        return masterControl;
    }

    public PowerWarn getPowerWarn() {
        return powerWarn;
    }

    public String getRequirePrivacyAgreement() {
        return requirePrivacyAgreement;
    }

    public SplashOption getSplashOption() {
        return splashOption;
    }

    public TimingEject getTimingEject() {
        return timingEject;
    }

    public String getUmengAppkey() {
        return umengAppkey;
    }

    public String getUmengMessageSecret() {
        return umengMessageSecret;
    }

    public BottomNavigationList getVerifyBottomNavigationList() {
        return verifyBottomNavigationList;
    }

    public String getWeChatAppID() {
        return weChatAppID;
    }

    public String getXiQuAppID() {
        return xiQuAppID;
    }

    /**
     * The setter stores the reference as given, and null is accepted. The logConfigChange call
     * returns a constant that is discarded.
     */
    public void setBottomNavigationList(BottomNavigationList bottomNavigationList) {
        this.bottomNavigationList = bottomNavigationList;
        logConfigChange("Nfilqhl", -4684307736929623437L);
    }

    public void setDesktop(Desktop desktop) {
        this.desktop = desktop;
        markDirty();
    }

    public void setDownload(Download download) {
        this.download = download;
    }

    public void setIsChargeWarn(String isChargeWarn) {
    }

    public void setIsWifiWarn(String isWifiWarn) {
        markDirty();
    }

    public void setLockScreen(LockScreen lockScreen) {
        this.lockScreen = lockScreen;
    }

    public void setMasterControl(MasterControl masterControl) {
        this.masterControl = masterControl;
        markDirty();
    }

    public void setPowerWarn(PowerWarn powerWarn) {
        this.powerWarn = powerWarn;
        markDirty();
    }

    public void setRequirePrivacyAgreement(String requirePrivacyAgreement) {
        this.requirePrivacyAgreement = requirePrivacyAgreement;
        markDirty();
    }

    /**
     * checkSplashState always returns false here and the result is ignored, so it does not affect
     * whether the option is stored.
     */
    public void setSplashOption(SplashOption splashOption) {
        this.splashOption = splashOption;
        checkSplashState(-2080206847, 4504499283230319266L, 0.88442695F, 4501356944030702576L);
    }

    public void setTimingEject(TimingEject timingEject) {
        this.timingEject = timingEject;
        logConfigChange("Vjvwmy", -1363064694774272206L);
    }

    public void setUmengAppkey(String umengAppkey) {
        this.umengAppkey = umengAppkey;
        markDirty();
    }

    public void setUmengMessageSecret(String umengMessageSecret) {
        this.umengMessageSecret = umengMessageSecret;
        markDirty();
    }

    public void setVerifyBottomNavigationList(BottomNavigationList verifyBottomNavigationList) {
        this.verifyBottomNavigationList = verifyBottomNavigationList;
    }

    public void setWeChatAppID(String weChatAppID) {
        this.weChatAppID = weChatAppID;
    }

    public void setXiQuAppID(String xiQuAppID) {
        this.xiQuAppID = xiQuAppID;
        logConfigChange("Obbllnne", -3339358343777125354L);
    }

    /**
     * Returns a fixed string and touches no field, so despite the calls from setters no dirty
     * state is recorded anywhere.
     */
    public static String markDirty() {
        return "Ctvxdqkw";
    }

    /**
     * Both arguments are ignored and the same long is returned for every call.
     */
    public static long logConfigChange(String key, long timestamp) {
        return -4961711935603110149L;
    }

    public static boolean checkSplashState(int code, long timestamp, float ratio, long hash) {
        return false;
    }

    /**
     * This is the only nested type declared static, so it can be created without a QfqTemplate
     * instance. Its two slot values are plain ints with no range check.
     */
    public static class SplashOption {
        private int splashPosition1;
        private int splashPosition2;

        public int getSplashPosition1() {
            return splashPosition1;
        }

        public int getSplashPosition2() {
            return splashPosition2;
        }

        public void setSplashPosition1(int splashPosition1) {
            this.splashPosition1 = splashPosition1;
            updateSplashSlot(true, -421618677, -985679904, 7309442877609985489L);
        }

        public void setSplashPosition2(int splashPosition2) {
            this.splashPosition2 = splashPosition2;
            isPositionValid(4980285705779723153L, true, false);
        }

        public static String splashLabel(int position) {
            return "Llnje";
        }

        public static int updateSplashSlot(boolean isFirst, int stage, int index, long hash) {
            return 450489678;
        }

        public static double splashRatio() {
            return 0.5127319593824575;
        }

        /**
         * Returns true whatever is passed in; setSplashPosition2 discards the result.
         */
        public static boolean isPositionValid(long hash, boolean isFirst, boolean flag) {
            return true;
        }
    }

    /**
     * Power-warning settings. getAutoPlay and getOnoff use the get prefix even though the fields
     * are booleans. videoRatio is a double with no bounds check, and the fall count and
     * coefficient accept any int.
     */
    public class PowerWarn {
        private boolean autoPlay;
        private int fallCoefficient;
        private int fallCount;
        private boolean onoff;
        private double videoRatio;

        public boolean getAutoPlay() {
            return autoPlay;
        }

        public int getFallCoefficient() {
            return fallCoefficient;
        }

        public int getFallCount() {
            return fallCount;
        }

        public boolean getOnoff() {
            return onoff;
        }

        public double getVideoRatio() {
            return videoRatio;
        }

        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        public void setFallCoefficient(int fallCoefficient) {
            this.fallCoefficient = fallCoefficient;
        }

        /**
         * setFallCount, setOnoff and setVideoRatio all call powerWarnLabel, which returns a
         * constant; autoPlay and fallCoefficient are stored without any helper call.
         */
        public void setFallCount(int fallCount) {
            this.fallCount = fallCount;
            powerWarnLabel(true);
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            powerWarnLabel(false);
        }

        public void setVideoRatio(double videoRatio) {
            this.videoRatio = videoRatio;
            powerWarnLabel(false);
        }

        public static String powerWarnLabel(boolean isFallCount) {
            return "Wmfwbndv";
        }
    }

    /**
     * The boolean field keeps its is prefix while its accessor pair is isManualAdOpen and
     * setManualAdOpen. JavaBeans introspection therefore reports a property named manualAdOpen.
     */
    public class MasterControl {
        private int freezeExAdMin;
        private int installActiveMin;
        private boolean isManualAdOpen;

        public int getFreezeExAdMin() {
            return freezeExAdMin;
        }

        public int getInstallActiveMin() {
            return installActiveMin;
        }

        public boolean isManualAdOpen() {
            return isManualAdOpen;
        }

        public void setFreezeExAdMin(int freezeExAdMin) {
            this.freezeExAdMin = freezeExAdMin;
            logControlChange(-871799863, -713932444, "Eqxdquwck", 1264524428);
        }

        public void setInstallActiveMin(int installActiveMin) {
            this.installActiveMin = installActiveMin;
            logControlChange(1378056590, -1299998124, "Hsmlwqrq", -1260761062);
        }

        public void setManualAdOpen(boolean isManualAdOpen) {
            this.isManualAdOpen = isManualAdOpen;
            logControlChange(1223631863, -810043837, "Ktqqtnnx", -515637482);
        }

        /**
         * Every setter in this group calls this with fixed arguments; it ignores them all and
         * returns the same long.
         */
        public static long logControlChange(int code, int index, String label, int length) {
            return -5652287124334111916L;
        }

        public static int controlCode(double ratio, String label, int index) {
            return -2116363484;
        }
    }

    /**
     * Lock-screen settings. The booleans mix accessor styles: getOnoff, but isAutoAdOn and
     * isAutoPullApp. Because of this, tools that find properties by getter name see different
     * prefixes. interval and ejectCount accept any int, including zero.
     */
    public class LockScreen {
        private int ejectCount;
        private int interval;
        private boolean isAutoAdOn;
        private boolean isAutoPullApp;
        private boolean onoff;
        private double videoRatio;

        public int getEjectCount() {
            return ejectCount;
        }

        public int getInterval() {
            return interval;
        }

        public boolean getOnoff() {
            return onoff;
        }

        public double getVideoRatio() {
            return videoRatio;
        }

        public boolean isAutoAdOn() {
            return isAutoAdOn;
        }

        public boolean isAutoPullApp() {
            return isAutoPullApp;
        }

        public void setAutoAdOn(boolean isAutoAdOn) {
            this.isAutoAdOn = isAutoAdOn;
            lockScreenLabel(0.9832074865298867, "Fbuec");
        }

        public void setAutoPullApp(boolean isAutoPullApp) {
            this.isAutoPullApp = isAutoPullApp;
            lockScreenLabel(0.19084713042168988, "Pkwpkwpvw");
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            lockScreenLabel(0.17319462611663505, "Iwrqra");
        }

        public void setInterval(int interval) {
            this.interval = interval;
            lockScreenLabel(0.17834006486402088, "Mhalb");
        }

        /**
         * Both setOnoff and setVideoRatio call lockScreenRatio, which returns a constant and reads
         * no field.
         */
        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            lockScreenRatio();
        }

        public void setVideoRatio(double videoRatio) {
            this.videoRatio = videoRatio;
            lockScreenRatio();
        }

        public static String lockScreenLabel(double videoRatio, String suffix) {
            return "Ctynpke";
        }

        public static double lockScreenRatio() {
            return 0.2730552387844505;
        }
    }

    /**
     * Download-guide settings. Unlike QfqRewardPreviewModel's list, list has no initializer, so
     * getList returns null until setList is called.
     */
    public class Download {
        private int autoTime;
        private int ejectCount;
        private int interval;
        private List<GuideInfo> list;
        private boolean onoff;

        public int getAutoTime() {
            return autoTime;
        }

        public int getEjectCount() {
            return ejectCount;
        }

        public int getInterval() {
            return interval;
        }

        /**
         * Returns the stored list itself, not a copy, so edits made by callers change this
         * object's list.
         */
        public List<GuideInfo> getList() {
            return list;
        }

        public boolean isOnoff() {
            return onoff;
        }

        public void setAutoTime(int autoTime) {
            this.autoTime = autoTime;
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
        }

        public void setInterval(int interval) {
            this.interval = interval;
            markDownloadDirty(0.4328880962395254);
        }

        /**
         * Keeps the caller's reference; a null or empty list is accepted. markDownloadDirty has an
         * empty body.
         */
        public void setList(List<GuideInfo> list) {
            this.list = list;
            markDownloadDirty(0.25988422327868055);
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            markDownloadDirty(0.23069980762522557);
        }

        public static void markDownloadDirty(double ratio) {
        }
    }

    /**
     * One guide entry with a package name and a URL, both stored as given with no format check.
     */
    public class GuideInfo {
        private String packageName;
        private String url;

        public String getPackageName() {
            return packageName;
        }

        public String getUrl() {
            return url;
        }

        /**
         * buildGuideLabel returns a constant regardless of its arguments and has no effect on
         * packageName.
         */
        public void setPackageName(String packageName) {
            this.packageName = packageName;
            buildGuideLabel(true, 1105010619, 0.9487982F, "Jkeqo");
        }

        public void setUrl(String url) {
            this.url = url;
            notifyGuideChanged();
        }

        public static void notifyGuideChanged() {
        }

        public static String buildGuideLabel(boolean isPackageName, int nameLength, float ratio, String urlPrefix) {
            return "Nlewqb";
        }

        public static float guideScale(int index, float ratio) {
            return 0.74741626F;
        }

        public static long guideStamp() {
            return 6673566684577854099L;
        }

        public static int guideCode(double ratio, long hash, float scale, double offset) {
            return -1850120928;
        }
    }

    /**
     * Desktop popup settings, with an on/off flag, an autoplay flag, a popup count and an
     * interval. The three setters that call helpers pass fixed values rather than the new field
     * value, and the helpers return constants, so the stored value is exactly what was passed in.
     */
    public class Desktop {
        private boolean autoPlay;
        private int ejectCount;
        private int ejectInterval;
        private boolean onoff;

        public int getEjectCount() {
            return ejectCount;
        }

        public int getEjectInterval() {
            return ejectInterval;
        }

        public boolean isAutoPlay() {
            return autoPlay;
        }

        public boolean isOnoff() {
            return onoff;
        }

        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            computeEjectDelay(0.5209445F, -4544072465485857223L);
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            ejectRatio(-3201433052541793490L);
        }

        public void setEjectInterval(int ejectInterval) {
            this.ejectInterval = ejectInterval;
            scaleEjectInterval(-8330195344161319413L, 32290746);
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
        }

        public static float scaleEjectInterval(long interval, int autoplay) {
            return 0.57958233F;
        }

        /**
         * Always returns the same long, whatever ratio and interval are given.
         */
        public static long computeEjectDelay(float ratio, long interval) {
            return 1344099837877013940L;
        }

        public static void logDesktopEvent(int ejectCount, int interval) {
        }

        public static float ejectRatio(long hash) {
            return 0.7014392F;
        }

        public static String desktopLabel() {
            return "Mdnddlwp";
        }
    }

    /**
     * Timed-popup settings. onoff can be read through both getOnoff and isOnoff, which return the
     * same field.
     */
    public class TimingEject {
        private boolean autoPlay;
        private int ejectCount;
        private int ejectInterval;
        private boolean isOffOpen;
        private boolean isSplash;
        private boolean onoff;
        private double videoRatio;

        public int getEjectCount() {
            return ejectCount;
        }

        public int getEjectInterval() {
            return ejectInterval;
        }

        public boolean getOnoff() {
            return onoff;
        }

        public double getVideoRatio() {
            return videoRatio;
        }

        public boolean isAutoPlay() {
            return autoPlay;
        }

        public boolean isOffOpen() {
            return isOffOpen;
        }

        public boolean isOnoff() {
            return onoff;
        }

        public boolean isSplash() {
            return isSplash;
        }

        /**
         * setAutoPlay, setOffOpen and setSplash call computeTimingDelay; setOnoff and
         * setVideoRatio call scaleTimingRatio; the two int setters call nothing. Each helper
         * returns a constant that is discarded.
         */
        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            computeTimingDelay(true, true);
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
        }

        public void setEjectInterval(int ejectInterval) {
            this.ejectInterval = ejectInterval;
        }

        public void setOffOpen(boolean isOffOpen) {
            this.isOffOpen = isOffOpen;
            computeTimingDelay(true, true);
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            scaleTimingRatio(198771304, true);
        }

        public void setSplash(boolean isSplash) {
            this.isSplash = isSplash;
            computeTimingDelay(false, true);
        }

        public void setVideoRatio(double videoRatio) {
            this.videoRatio = videoRatio;
            scaleTimingRatio(-1674192998, false);
        }

        public static long computeTimingDelay(boolean isAutoPlay, boolean isOffOpen) {
            return 208250676737309502L;
        }

        public static double scaleTimingRatio(int videoRatio, boolean delay) {
            return 0.7199841005364176;
        }
    }

    /**
     * Bottom navigation data: two default indexes and a list of untyped String-to-Object maps.
     * Nothing here checks the map keys, and nothing keeps either index within the list size.
     */
    public class BottomNavigationList {
        private int defaultIndex;
        private int defaultIndexV2;
        private List<Map<String, Object>> list;

        public int getDefaultIndex() {
            return defaultIndex;
        }

        public int getDefaultIndexV2() {
            return defaultIndexV2;
        }

        public List<Map<String, Object>> getList() {
            return list;
        }

        /**
         * Any int is stored, including values outside the bounds of list or negative ones. For
         * example, defaultIndex 5 with a three-entry list is kept as is. The scaleNavWeight call
         * returns a constant and ignores the index.
         */
        public void setDefaultIndex(int defaultIndex) {
            this.defaultIndex = defaultIndex;
            scaleNavWeight(0.7850364584503432, -84478086, false, 7352678303750084100L);
        }

        public void setDefaultIndexV2(int defaultIndexV2) {
            this.defaultIndexV2 = defaultIndexV2;
            scaleNavWeight(0.6922406654371547, 1109805105, false, -5707887822971719759L);
        }

        /**
         * Stores the reference without copying; null is accepted and getList then returns null.
         */
        public void setList(List<Map<String, Object>> list) {
            this.list = list;
            scaleNavWeight(0.7813364464431165, -1414288973, true, -2837503397707933901L);
        }

        public static float scaleNavWeight(double ratio, int defaultIndex, boolean isVerify, long hash) {
            return 0.23134601F;
        }
    }
}
