/* Stand-in for the speech SDK's native loader, which no registry serves: the stand-in engine is Java and loads nothing. */
package com.baidu.speech.core;

public final class BDSSDKLoader {
    private static String soPath;

    private BDSSDKLoader() {
    }

    public static void setSoCustomPath(String path) {
        soPath = path;
    }

    public static void loadLibraries() {
    }
}
