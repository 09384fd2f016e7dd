/*
 * Reads and writes small UTF-8 text files by name in the public Downloads directory, which is
 * resolved once in the constructor. A read returns null when the file is missing or on any error.
 * A write prints its errors and returns normally, so callers get no failure signal.
 */
package app.device;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 公共 Download 目录下的小文件，卸载重装后仍在（需要存储权限）
 */
public class DownloadStorage {

    private final File dir;

    public DownloadStorage(Context context) {
        dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * 文件不存在或读取失败返回 null
     */
    public String readDownloadFile(String name) {
        File file = new File(dir, name);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from file.length() and filled by a single read call, so only the
            // bytes that call returns are decoded; an empty file reads 0 bytes and gives null.
            byte[] bytes = new byte[(int) file.length()];
            int read = in.read(bytes);
            return read <= 0 ? null : new String(bytes, 0, read, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void writeDownloadFile(String name, String content) {
        try {
            // mkdirs runs first so the write can still succeed when the directory does not exist
            // yet.
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(content.getBytes("UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
