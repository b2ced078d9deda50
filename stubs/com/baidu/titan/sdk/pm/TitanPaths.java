/* Stand-in for the Titan hot-patch runtime's file layout (com.baidu.titan.sdk), which no registry serves. */
package com.baidu.titan.sdk.pm;

import java.io.File;

import appcontext.AppContextHolder;

public final class TitanPaths {
    private TitanPaths() {
    }

    public static File getBaseDir() {
        return AppContextHolder.getAppContext().getDir("titan", 0);
    }

    /** The head file names the installed patch; it exists only while one is installed. */
    public static File getHeadFile() {
        return new File(getBaseDir(), "head");
    }

    public static File getPatchesDir() {
        return new File(getBaseDir(), "patches");
    }

    public static File getPatchDir(String patchHash) {
        return new File(getPatchesDir(), patchHash);
    }
}
