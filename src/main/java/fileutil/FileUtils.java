package fileutil;

import java.io.File;

/** Paths on this device. */
public final class FileUtils {
    private FileUtils() {
    }

    /** An absolute path to a file that exists here. */
    public static boolean isLocalFilePath(String path) {
        return path != null && path.startsWith("/") && new File(path).isFile();
    }
}
