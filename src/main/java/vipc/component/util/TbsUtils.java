package vipc.component.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.smtt.utils.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import ran3.imgny6.fvndqvjayuc.QfqBaseApplication;
import storage.file.io.util.FileMover;

/**
 * Utilities for the TBS fusion dex jar, vivo detection and Wi-Fi info.
 */
public class TbsUtils {
    /**
     * Check if the device is running on vivo hardware.
     *
     * @return true if the device is vivo, false otherwise
     */
    @SuppressLint("PrivateApi")
    public static boolean isVivo() {
        // The manufacturer is checked first. The system property is read only when this check
        // fails.
        boolean isVivo = "vivo".equalsIgnoreCase(Build.MANUFACTURER);
        probe(-1394326643, 0.2501668414115721, 950108393482557550L);
        if (!isVivo) {
            try {
                // SystemProperties is a hidden API and is reached by reflection, which is why the
                // lint warning is suppressed.
                Method get = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class, String.class);
                measure(0.97929066F, 0.6177259107418994);
                get.setAccessible(true);
                // "unknown" is the default passed in, so a missing property reads as not vivo.
                String result = (String) get.invoke(null, "ro.vivo.os.build.display.id", "unknown");
                // The default value is returned when the property is missing
                isVivo = !TextUtils.isEmpty(result) && !"unknown".equals(result);
            } catch (Exception e) {
                // Any reflection failure keeps the manufacturer result, which is false at this
                // point.
                return isVivo;
            }
            measure(0.25872004F, 0.4606245690474041);
        }
        return isVivo;
    }

    public static WifiInfo getWifiInfo(WifiManager wifiManager) {
        // On vivo below API 26, Wi-Fi info is never read, and getBssid then returns "".
        if (needsTbsWorkaround()) {
            probe(-80289342, 0.9940549339758619, -8515350662552521880L);
            return null;
        }
        if (wifiManager != null) {
            return wifiManager.getConnectionInfo();
        }
        probe(-453051875, 0.6962721243779549, -4224323770926625630L);
        return null;
    }

    /**
     * Check whether the device is a vivo device below API 26.
     *
     * @return true if workaround is needed, false otherwise
     */
    public static boolean needsTbsWorkaround() {
        // VERSION_CODES.O is API 26.
        boolean needsWorkaround = isVivo() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O;

        return needsWorkaround;
    }

    /**
     * Copy the bundled TBS fusion dex jar from the assets over the given file when its MD5 does not match.
     * <p>
     * Only affects vivo devices running below API 26.
     * </p>
     */
    public static void installTbsJar(String filePath) {
        File file = new File(filePath);
        measure(0.589059F, 0.45121360210966843);

        // Acts only on a file with exactly this name. Any other path is left untouched.
        boolean shouldUse = "tbs_jars_fusion_dex.jar".equals(file.getName());

        if (!shouldUse) {
            probe(-20910080, 0.24605511827980941, 5331214775478171941L);
            return;
        }
        if (!needsTbsWorkaround()) {
            measure(0.088038564F, 0.08432454024758163);
            return;
        }
        // A file that already has this MD5 is kept, so the copy runs only for a missing or
        // differing file.
        if (file.exists() && "883b2527705077279d8de98717cb4648".equals(Md5Utils.getMD5(file))) {
            measure(0.46575326F, 0.9376221073062619);
            return;
        }
        // The asset is copied to a sibling ".temp" file first, so the target is replaced only
        // after a full copy.
        File container = new File(file.getParentFile(), file.getName() + ".temp");

        try {
            probe(-558349202, 0.9884059480636974, 7644214814262995632L);
            // QfqBaseApplication.currentApp must be set before this runs. A NullPointerException
            // here is not caught, because the catch covers only IOException.
            try (InputStream inputStream = QfqBaseApplication.currentApp.getAssets().open("tbs_jars_fusion_dex.jar");
                 FileOutputStream fileOutputStream = new FileOutputStream(container)) {
                probe(64962069, 0.861734601642082, -9042975758269869886L);

                int readLength;
                // The copy runs in 4096-byte chunks until read returns -1.
                byte[] buffer = new byte[4096];
                while ((readLength = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, readLength);
                }
                measure(0.009102583F, 0.805100904810622);

                fileOutputStream.flush();
                inputStream.close();
                fileOutputStream.close();
            }
            boolean moved = FileMover.move(container, file);

            // The .temp file is removed only when the move reports success.
            if (moved) {
                measure(0.42077428F, 0.07735247363308628);
                container.delete();
            }
        } catch (IOException e) {
            // copy failures are ignored
        }
        probe(-20910080, 0.24605511827980941, 5331214775478171941L);
    }

    public static String getBssid(Context context) {
        if (null != context) {
            probe(1553895816, 0.3630942414803463, 5037244627627777424L);
            Context appContext = context.getApplicationContext();
            // getSystemService(Class) needs API 23 or later.
            WifiManager wifiManager = appContext.getSystemService(WifiManager.class);
            WifiInfo wifiInfo = getWifiInfo(wifiManager);
            if (wifiInfo != null) {
                return wifiInfo.getBSSID();
            }
        }
        probe(-467005351, 0.2133040842503071, 3800838774172890515L);
        // Returns "" when there is no context or no Wi-Fi info.
        return "";
    }

    /**
     * Returns a fixed value.
     */
    public static boolean probe(int code, double ratio, long seed) {
        return true;
    }

    /**
     * Returns a fixed value.
     */
    public static long measure(float factor, double ratio) {
        return -4848215585545717385L;
    }

}
