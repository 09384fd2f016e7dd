/*
 * Gathers device, network and app facts (identifiers, MAC address, carrier, network generation,
 * app version and label), launches APK installs, keeps string values in MMKV and maps ad-related
 * integer codes to short labels, all through static methods that hold no fields. Several methods
 * build on one another: getDeviceIdentity chooses among getMacAddress2, readMacFromFiles and
 * getWifiMacAddress by SDK level, getNetworkType hands cellular connections to
 * getNetworkGeneration, and getOperatorName calls hasSimCard first. getUniqueId builds an id from
 * formatTimestamp and randomString and persists it through ConfigPrefs and a file handled by
 * DownloadStorage. The three MMKV helpers share one key prefix, and isNullOrEmpty guards most
 * string inputs.
 */
package app.device;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.core.os.BuildCompat;

import com.tencent.mmkv.MMKV;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

import ad.callback.SplashCallback;
import app.permission.PermissionUtils;
import app.activityresult.ActivityResultCallback;
import app.activityresult.ActivityResultHelper;
import sdk.ad.core.main.config.AdSdkManager;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;

public class DeviceUtils {

    /**
     * Returns null when the settings lookup throws; otherwise it returns whatever the resolver
     * yields for that key.
     */
    public static String getAndroidId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.System.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    /**
     * Walks the network interfaces and formats the hardware address of a wlan0 or eth0 interface
     * as colon-separated lowercase hex. It returns null when no such interface exists, when the
     * address is missing or empty, or on any exception.
     */
    public static String getMacAddress2() {
        try {
            Enumeration interfaces = NetworkInterface.getNetworkInterfaces();

            while(interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = (NetworkInterface)interfaces.nextElement();
                if("wlan0".equals(networkInterface.getName()) || "eth0".equals(networkInterface.getName())) {
                    // Only the first wlan0/eth0 interface is examined
                    byte[] mac = networkInterface.getHardwareAddress();
                    if(mac != null && mac.length != 0) {
                        StringBuilder buf = new StringBuilder();
                        byte[] bytes = mac;
                        int length = mac.length;

                        // Each byte is written as two uppercase hex digits plus a colon, so bytes
                        // 0x0A and 0xFF give "0A:FF:"; the trailing colon is then dropped and the
                        // text lowercased, giving "0a:ff".
                        for(int i = 0; i < length; ++i) {
                            byte b = bytes[i];
                            buf.append(String.format("%02X:", new Object[]{Byte.valueOf(b)}));
                        }

                        if(buf.length() > 0) {
                            buf.deleteCharAt(buf.length() - 1);
                        }

                        return buf.toString().toLowerCase(Locale.getDefault());
                    }
                    // Returns here rather than continuing the loop, so a matching interface
                    // without an address ends the search with null.
                    return null;
                }
            }

            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null for a null context or when the package manager cannot find the app's own
     * package.
     */
    public static String getVersionName(Context context) {
        String versionName = null;
        if(context == null) {
            return null;
        } else {
            PackageManager pm = context.getPackageManager();
            try {
                versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return versionName;

        }
    }

    /**
     * Starts the system installer for the APK at apkPath and returns true once the intent has been
     * started or scheduled, not once installation has finished. With a callback, context must be
     * an Activity because it is cast for runOnUiThread and for the result helper. The callback
     * receives -1 when the file is missing or empty, and otherwise 1 or 0 after the installer
     * returns, depending on whether the archive's package is then installed.
     */
    public static boolean installApk(final Context context, final String apkPath, final SplashCallback callback) {
        final Intent intent = new Intent("android.intent.action.VIEW");
        File apkFile = new File(apkPath);
        boolean worked = false;
        if(apkFile.length() > 0L && apkFile.exists() && apkFile.isFile()) {
            int sdkVersion = Build.VERSION.SDK_INT;
            // Below SDK 24 a raw file Uri is used; from 24 on the file is exposed through
            // FileProvider, whose authority, the package name plus ".QfqSdkProvider", must match a
            // provider declared for this app or getUriForFile throws.
            if(sdkVersion < 24) {
                intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
            } else {
                Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".QfqSdkProvider", apkFile);
                intent.addFlags(1);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            }

            // Without a callback the installer is started directly from the given context with an
            // extra flag; with a callback it is started for a result on the UI thread so the
            // outcome can be checked afterwards.
            if(callback == null) {
                intent.addFlags(268435456);
                context.startActivity(intent);
            } else {
                intent.addFlags(536870912);

                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ActivityResultHelper.startActivityForResult((Activity)context, intent, new ActivityResultCallback() {
                            @Override
                            public void onActivityResult(int requestCode, Intent data) {

                                PackageInfo apkPkgInfo = DeviceUtils.getApkPackageInfo(context, apkPath);
                                // If the archive cannot be parsed, the callback is never invoked
                                // for this install.
                                if(apkPkgInfo != null) {
                                    String packageName = apkPkgInfo.packageName;
                                    boolean installed = DeviceUtils.isPackageInstalled(context, packageName);
                                    callback.onSplashError(installed?1:0);
                                }

                            }
                        });
                    }
                });

            }
            worked = true;
        } else if(callback != null) {
            callback.onSplashError(-1);
        }
        return worked;
    }

    /**
     * Reads from the default MMKV instance under "vipc" plus the key, so the key "token" is looked
     * up as "vipctoken"; a null or empty key returns null without touching storage.
     */
    public static String getStoredValue(String key) {
        return isNullOrEmpty(key)?null:MMKV.defaultMMKV().decodeString("vipc" + key);
    }

    /**
     * Both branches put plain text on the system clipboard; the ClipData path uses a null label.
     */
    public static void copyToClipboard(Activity activity, String url) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clip = (ClipboardManager)activity.getSystemService("clipboard");
            ClipData clip1 = ClipData.newPlainText((CharSequence)null, url);
            clip.setPrimaryClip(clip1);
        } else {
            ClipboardManager clip2 = (ClipboardManager)activity.getSystemService("clipboard");
            clip2.setText(url);
        }

    }

    /**
     * Maps a provider number to a short code: 1 to "csj", 3 to "gdt", 7 to "ks", and anything else
     * to null. The numbering differs from getAdSourceCode.
     */
    public static String getAdSlotCode(int slotProvider) {
        String providerCode = null;
        switch(slotProvider) {
            case 1:
                providerCode = "csj";
                break;
            case 3:
                providerCode = "gdt";
                break;
            case 7:
                providerCode = "ks";
        }

        return providerCode;
    }

    /**
     * False when the ad SDK has no config yet or its ad switch is 0; any other switch value counts
     * as on.
     */
    public static boolean isAdTurnOn() {
        return AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getAdTurn() != 0;
    }

    /**
     * Produces a 12-digit stamp in the default time zone, two digits each for year, month, day,
     * hour, minute and second. A new formatter is built per call, so concurrent callers share no
     * formatter state.
     */
    public static String formatTimestamp() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMddHHmmss");
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Returns the empty string, not null, for any type outside 0 to 5.
     */
    public static String getAdTypeName(int adType) {
        String adTypeName = "";
        switch(adType) {
            case 0:
                adTypeName = "feed";
                break;
            case 1:
                adTypeName = "splash";
                break;
            case 2:
                adTypeName = "banner";
                break;
            case 3:
                adTypeName = "interaction";
                break;
            case 4:
                adTypeName = "reward";
                break;
            case 5:
                adTypeName = "fullscreen";
        }

        return adTypeName;
    }

    /**
     * Resolves an id in this order: the value cached in ConfigPrefs under "QfqUnique", then, with
     * storage permission, the value in the file "system.dat", and finally a new one. A new id is
     * "vip", the 12-digit timestamp and 8 random characters, 23 characters in all. Both new and
     * file-read ids are cached in ConfigPrefs, and new ids are also written to the file when
     * storage is allowed, so the id can be recovered after the preferences are cleared.
     */
    public static String getUniqueId(Context context) {
        String systemUniData = ConfigPrefs.getString(context, "QfqUnique", null);
        if(!isNullOrEmpty(systemUniData)) {
            return systemUniData;
        } else {
            try {
                if(PermissionUtils.hasStoragePermission(context)) {
                    DownloadStorage storage = new DownloadStorage(context);
                    systemUniData = storage.readDownloadFile("system.dat");
                    if(isNullOrEmpty(systemUniData)) {
                        systemUniData = "vip" + formatTimestamp() + randomString();
                        ConfigPrefs.putString2(context, "QfqUnique", systemUniData);
                        storage.writeDownloadFile("system.dat", systemUniData);
                    } else {
                        ConfigPrefs.putString2(context, "QfqUnique", systemUniData);
                    }
                } else {
                    systemUniData = "vip" + formatTimestamp() + randomString();
                    ConfigPrefs.putString2(context, "QfqUnique", systemUniData);
                }
            } catch (Exception e) {
               ;
            }

            return systemUniData;
        }
    }

    /**
     * Calls the static get(name, default) of android.os.SystemProperties by reflection with "" as
     * the default; any reflection or lookup failure also yields "", never null.
     */
    public static String getSystemProperty(String propName) {
        String line;
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            line = (String)systemProperties.getMethod("get", new Class[]{String.class, String.class}).invoke(systemProperties, new Object[]{propName, ""});
        } catch (Exception e) {
            line = "";
        }

        return line;
    }

    /**
     * True when the manufacturer equals "vivo" ignoring case; otherwise falls back to checking
     * whether the vendor build-display property is non-empty.
     */
    public static boolean isVivoOs() {
        boolean vivo = "vivo".equalsIgnoreCase(Build.MANUFACTURER);
        if(!vivo) {
            try {
                vivo = !isNullOrEmpty(getSystemProperty("ro.vivo.os.build.display.id"));
            } catch (Exception e) {
                ;
            }
        }

        return vivo;
    }

    /**
     * Treats an empty SIM operator code as no SIM.
     */
    public static boolean hasSimCard(Context context) {
        TelephonyManager telephony = (TelephonyManager)context.getSystemService("phone");
        return !TextUtils.isEmpty(telephony.getSimOperator());
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Returns "unknown" when there is no active connected network, when the type is neither 1 nor
     * 0, or on any exception. Type 1 gives "wifi" and type 0 is passed to getNetworkGeneration.
     */
    public static String getNetworkType(Context context) {
        String netType = "unknown";

        try {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService("connectivity");
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if(networkInfo == null || !networkInfo.isConnected()) {
                return netType;
            }

            int nType = networkInfo.getType();
            if(nType == 1) {
                netType = "wifi";
            } else if(nType == 0) {
                netType = getNetworkGeneration(context);
            }
        } catch (Exception e) {
            ;
        }

        return netType;
    }

    /**
     * Tries three sysfs address files in order and returns the first line that can be read, or
     * null if none can. Only null is rejected, so an empty first line is returned as "".
     */
    public static String readMacFromFiles() {
        try {
            String[] paths = new String[]{"/sys/class/net/wlan0/address", "/sys/class/net/eth0/address", "/sys/devices/virtual/net/wlan0/address"};

            for(int i = 0; i < 3; ++i) {
                try {
                    String line = readFirstLine(paths[i]);
                    if(line != null) {
                        return line;
                    }
                } catch (Exception e) {
                    ;
                }
            }
        } catch (Exception e) {
            ;
        }

        return null;
    }

    /**
     * Returns "" only when WifiManager is unavailable; otherwise it returns the connection info's
     * MAC value as is.
     */
    public static String getWifiMacAddress(Context context) {
        WifiManager wifi = (WifiManager)context.getApplicationContext().getSystemService("wifi");
        return wifi != null?wifi.getConnectionInfo().getMacAddress():"";
    }

    /**
     * Any lookup failure, including an unknown package, gives false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean installed = false;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo != null)
            installed = true;
        return installed;
    }

    /**
     * Uses the same file test as installApk: a non-empty path to an existing regular file with
     * nonzero length.
     */
    public static boolean isApkFileValid(String apkPath) {
        boolean apkFileValid = false;
        if(TextUtils.isEmpty(apkPath)) {
            return false;
        }
        File apkFile = new File(apkPath);
         if(apkFile.length() > 0L && apkFile.exists() && apkFile.isFile()) {
            apkFileValid = true;
        }
        return apkFileValid;

    }

    /**
     * With translucent set, on Lollipop and later, the decor view gets one of two system UI masks
     * chosen by lightStatus, and the status bar is made fully transparent (ARGB 0). Below Lollipop
     * the translucent branch does nothing. Otherwise a non-empty color string is parsed with
     * Color.parseColor, which throws IllegalArgumentException for text it cannot parse.
     */
    public static void setStatusBarStyle(Activity activity, boolean translucent, String color, boolean lightStatus) {
        if(activity == null) {
            return;
        }
        if(translucent) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if(lightStatus) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(9472);
                } else {
                    activity.getWindow().getDecorView().setSystemUiVisibility(1280);
                }
                // Clears one window flag and adds another before setStatusBarColor, since the
                // color setting applies only while the window draws its own status bar background.
                activity.getWindow().clearFlags(67108864);
                activity.getWindow().addFlags(-2147483648);
                activity.getWindow().setStatusBarColor(0);
            }
        } else if(!isNullOrEmpty(color)) {
            StatusBarUtil.setStatusBarColor2(activity, Color.parseColor(color), 0);
        }

    }

    /**
     * Uses the same "vipc" prefix as getStoredValue and saveStoredValue, so all three address the
     * same entries.
     */
    public static void removeStoredValue(String key) {
        if(!isNullOrEmpty(key)) {
            MMKV.defaultMMKV().removeValueForKey("vipc" + key);
        }

    }

    /**
     * Maps the SIM operator code to one of three fixed labels by matching explicit code lists;
     * unmatched codes and missing SIMs give "unknown".
     */
    public static String getOperatorName(Context context) {
        if(!hasSimCard(context.getApplicationContext())) {
            return "unknown";
        } else {
            TelephonyManager tm = (TelephonyManager)context.getApplicationContext().getSystemService("phone");
            String simOperator = tm.getSimOperator();
            String operatorName = "unknown";
            if(!"46001".equals(simOperator) && !"46006".equals(simOperator) && !"46009".equals(simOperator)) {
                 if("46000".equals(simOperator) || "46002".equals(simOperator) || "46004".equals(simOperator) || "46007".equals(simOperator)) {
                    operatorName = "中国移动";
                } else if("46003".equals(simOperator) || "46005".equals(simOperator) || "46011".equals(simOperator)) {
                    operatorName = "中国电信";
                }
            } else {
                operatorName = "中国联通";
            }

            return operatorName;
        }
    }

    /**
     * Returns the first line of the file, or null if it cannot be opened or read or is empty. Both
     * readers are closed in finally whether or not reading succeeded.
     */
    public static String readFirstLine(String filePath) {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        String result = null;
        try {
            bufferedReader = new BufferedReader(fileReader = new FileReader(filePath), 1024);
            result = bufferedReader.readLine();
        } catch (Exception e) {
            result = null;
        } finally {
            if(fileReader != null) {
                try {
                    fileReader.close();
                } catch (Exception e) {
                    ;
                }
            }

            if(bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    ;
                }
            }

        }

        return result;
    }

    /**
     * Maps 8 to "gdt", 15 to "csj", 28 to "ks", and anything else to null; these are different
     * numbers from those in getAdSlotCode.
     */
    public static String getAdSourceCode(int slotProvider) {
        String sourceCode = null;
        switch(slotProvider) {
            case 8:
                sourceCode = "gdt";
                break;
            case 15:
                sourceCode = "csj";
                break;
            case 28:
                sourceCode = "ks";
        }

        return sourceCode;
    }

    /**
     * Empty or null keys are ignored, so nothing is written under the bare "vipc" prefix.
     */
    public static void saveStoredValue(String key, String value) {
        if(!isNullOrEmpty(key)) {
            MMKV.defaultMMKV().encode("vipc" + key, value);
        }

    }

    /**
     * Returns "" on Android Q and later, without phone-state permission, when the device id is
     * null, or when the lookup throws; otherwise the raw device id.
     */
    public static final String getDeviceImei(Context context) {
        if(isAndroidQOrLater()) {
            return "";
        } else if(!PermissionUtils.hasPhoneStatePermission(context)) {
            return "";
        } else {
            try {
                TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
                String deviceId = telephonyManager.getDeviceId();
                return deviceId != null?deviceId:"";
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }
    }

    /**
     * Groups the telephony network type codes into "2G", "3G" and "4G"; any code not listed gives
     * "unknown".
     */
    public static String getNetworkGeneration(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
        switch(telephonyManager.getNetworkType()) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return "2G";
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return "3G";
            case 13:
                return "4G";
            default:
                return "unknown";
        }
    }

    /**
     * Picks the MAC source by SDK level: below 23 the WifiManager value; at exactly 23 the
     * interface list, then the sysfs files; above 23 the interface list, then WifiManager. A null
     * context gives "", and the fallbacks can still leave null.
     */
    public static String getDeviceIdentity(Context context) {
        String macAddress = "";
        if(context != null) {
            int sdkVersion = Build.VERSION.SDK_INT;
            if(sdkVersion < 23) {
                macAddress = getWifiMacAddress(context);
            } else if(sdkVersion == 23) {
                macAddress = getMacAddress2();
                if(TextUtils.isEmpty(macAddress)) {
                    macAddress = readMacFromFiles();
                }
            } else {
                macAddress = getMacAddress2();
                if(TextUtils.isEmpty(macAddress)) {
                    macAddress = getWifiMacAddress(context);
                }
            }
        }

        return macAddress;
    }

    /**
     * Parses the archive without installing it; returns null on exception or when the file is not
     * a readable package.
     */
    public static PackageInfo getApkPackageInfo(Context context, String apkPath) {
        PackageInfo pkgInfo = null;

        try {
            pkgInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, 1);
        } catch (Exception e) {
            ;
        }

        return pkgInfo;
    }

    /**
     * Resolves the app label through its string resource; if the label is not a resource, labelRes
     * is 0, the lookup throws and null is returned.
     */
    public static String getAppLabel(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            int labelRes = pm.getPackageInfo(packageName, 0).applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds 8 characters, each a decimal digit ('0' to '9') or a letter 'a' to 'f', with even
     * odds between the two groups, so the result always looks like 8 lowercase hex digits.
     */
    public static String randomString() {
        String password = "";

        for(int i = 0; i < 8; ++i) {
            char ch;
            switch((int)(Math.random() * 2.0D)) {
                case 0:
                    ch = (char)((int)(Math.random() * 10.0D + 48.0D));
                    break;
                case 1:
                    ch = (char)((int)(Math.random() * 6.0D + 97.0D));
                    break;
                default:
                    ch = 0;
            }

            password = password + ch;
        }

        return password;
    }

    /**
     * Combines the SDK comparison with BuildCompat so preview builds reporting a lower SDK_INT
     * still count as Q or later.
     */
    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P || BuildCompat.isAtLeastQ();
    }

    /**
     * Null-safe: a null ad info or a null or empty ad id gives false.
     */
    public static boolean hasAdId(QfqAdInfo adInfo) {
        return adInfo != null && !isNullOrEmpty(adInfo.getAdId());
    }

    /**
     * Only null and "" count as empty; whitespace such as " " does not.
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.equals("")?true:false;
    }
}
