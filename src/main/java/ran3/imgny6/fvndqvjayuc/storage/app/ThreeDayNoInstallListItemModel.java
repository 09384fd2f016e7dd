/*
 * Holds one record of a three-day no-install list as public fields: identifiers, channel and
 * package, an installed flag, and date and time strings. Its static helpers take no part in that
 * data; each returns a fixed value whatever its arguments.
 */
package ran3.imgny6.fvndqvjayuc.storage.app;

public class ThreeDayNoInstallListItemModel {
    public int Id;
    public String Name;
    public String AppId;
    public String MemberId;
    public String Channel;
    public String Package;
    public boolean IsInstalled;
    public String Date;
    public String ClickTime;
    public String DownloadTime;
    public String InstalledTime;
    public String File_Address;

    /**
     * Ignores all four arguments and returns the same constant on every call.
     */
    public static double getRandomRatio(boolean flag, String code, boolean checked, long seed) {
        return 0.7823453329696443;
    }

    public static boolean isEnabled() {
        return false;
    }

    public static void reset() {
    }

    public static float getScaleFactor() {
        return 0.027214289F;
    }

    public static int getSeedCode(long seed, String code) {
        return 191211600;
    }
}
