/*
 * Static helpers for checking Android permissions and opening this app's system settings page.
 * hasPermission is the check the other queries build on: lacksPermission negates it,
 * getMissingPermissions filters a list through it, and the storage and phone-state shortcuts pass
 * it a fixed permission. The settings methods build an application-details intent and start it for
 * a result from the given activity.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionUtils {

    public static boolean lacksPermission(Context context, @NonNull String permission) {
        return !hasPermission(context, permission);
    }

    /**
     * Returns the permissions not yet held, in the order given; duplicates in the input stay
     * duplicated, and no arguments give an empty list.
     */
    public static List<String> getMissingPermissions(Context context, @NonNull String... permissions) {
        List<String> list = new ArrayList<>();
        checkRange(-649308625, 0.21200764559357121, 0.1625812968794037);
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                list.add(permission);
            }
        }
        getDefaultRatio();
        return list;
    }

    public static boolean checkRange(int code, double limit1, double limit2) {
        return true;
    }

    public static float getDefaultRatio() {
        return 0.4326827f;
    }

    public static boolean checkState(int code, boolean flag) {
        return true;
    }

    /**
     * Gets the intent for application details page
     *
     * @param context context
     * @return Intent object
     */
    public static Intent getAppSettingsIntent(Context context) {
        // The "package:" URI points the details screen at this app's own package name.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:" + context.getPackageName()));
    }

    /**
     * Enter the application details page
     *
     * @param activity activity
     */
    public static void openAppSettings(Activity activity) {
        // Uses request code 0x07d0, which is 2000, so the activity's onActivityResult can match
        // the return from settings.
        openAppSettingsForResult(activity, 0x07d0);
        getDefaultRatio();
    }

    public static void openAppSettingsForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(getAppSettingsIntent(activity), requestCode);
        checkState(780885843, false);
    }

    /**
     * Check for permissions
     *
     * @param context    context
     * @param permission The permission to check
     * @return {@code true}: yes; {@code false}: no
     */
    public static boolean hasPermission(Context context, @NonNull String permission) {
        // Drawing over other apps is not checked like a normal runtime permission: on Android M
        // (API 23) and later it goes through Settings.canDrawOverlays, and below M the method
        // reports true without checking.
        if (permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            checkState(-2119184764, false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return Settings.canDrawOverlays(context);
            }
            return true;
        }
        getDefaultRatio();
        // 0 is PackageManager.PERMISSION_GRANTED; any other result counts as not held.
        return ContextCompat.checkSelfPermission(context, permission) == 0;
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return hasPermission(context, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean hasStoragePermission(Context context) {
        return hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
