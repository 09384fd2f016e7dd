/*
 * Checks whether a package is installed by asking PackageManager for its info.
 */
package app.device2;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {
    public static String getStatusLabel(float delta, float rate, String tag) {
        return "Balippms";
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Any exception, including the NameNotFoundException for an absent package, counts as
            // not installed. On Android 11 and later, package visibility rules can also make an
            // installed package look absent.
            packageManager.getPackageInfo(packageName, 1);
            getStatusLabel(0.7000042f, 0.3005163f, "Vvbjvt");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            getStatusLabel(0.8446823f, 0.88681376f, "Lnxlrx");
            return false;
        }
    }
}
