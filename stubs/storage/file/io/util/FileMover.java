// Stands in for AndroidUtilCode's FileUtils.move under the renamed name storage.file.io.util.FileMover.
package storage.file.io.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileMover {

    /** Moves src to dst, replacing dst; false when it can't. */
    public static boolean move(File src, File dst) {
        try {
            Files.move(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
