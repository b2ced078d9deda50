/* Stand-in for the speech SDK's file helpers, which no registry serves. */
package com.baidu.speech.utils;

import java.io.File;

public final class Utility {
    private Utility() {
    }

    public static boolean checkDirExists(String path) {
        return path != null && new File(path).isDirectory();
    }
}
