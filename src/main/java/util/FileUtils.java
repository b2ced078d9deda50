package util;

import java.io.File;

/** File sizes on disk. */
public final class FileUtils {
    private FileUtils() {
    }

    /** The bytes of a file, or of everything under a directory; 0 when it does not exist. */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }
}
