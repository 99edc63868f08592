// Replaces the gnntUtil library (not available): file helpers.
package gnnt.MEBS.gnntUtil.tools;

import java.io.File;

public class NetWorkFile {
    /** Deletes a file, or a folder with everything in it; true when it is gone. */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
