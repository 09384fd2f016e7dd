/*
 * Looks up another installed package's version name through PackageManager. A missing package, any
 * lookup error or a null versionName all map to an empty string.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 其他应用的版本
 */
public class VersionUtil {

    /**
     * 未安装或取不到时返回 ""，不返回 null
     */
    public static String getVersionName(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
