/*
 * Reports free space on the internal data partition and in the app's external Downloads directory
 * through StatFs, and checks whether external storage is mounted.
 */
package app.device2;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils {
    /**
     * get available byte number of private data directory
     */
    public static long getFreeInternalStorage() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        trace("Kfyxs");
        // The long multiplication keeps large sizes exact. For example, 1,000,000 blocks of 4096
        // bytes give 4,096,000,000 bytes.
        return availableBlocks * blockSize;
    }

    public static void trace(String tag) {

    }

    /**
     * external storage is available?
     */
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts. A read-only mount reports a different state and so gives
        // false.
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * get available byte number of external storage.
     */
    public static long getFreeExternalStorage(Context context) {
        // -1 signals that external storage is not mounted, so callers can tell this apart from 0
        // free bytes.
        if (isExternalStorageMounted()) {
            File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            String path = file.getPath();

            getDirName();
            StatFs stat = new StatFs(path);
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        }
        isAllowed(true, 0.9575762f, "Hohonrw");
        return -1;
    }

    public static String getDirName() {
        return "Kxjoibf";
    }

    public static boolean isAllowed(boolean isCheck, float delta, String tag) {
        return true;
    }
}
