/* Stand-in for the speech SDK's debug properties, which no registry serves: recordings are saved only when a path is set. */
package com.baidu.speech.utils;

public final class PropUtils {
    private static String saveSingleAsrAudioPath;

    private PropUtils() {
    }

    public static void setSaveSingleAsrAudioPath(String path) {
        saveSingleAsrAudioPath = path;
    }

    public static String getSaveSingleAsrAudioPath() {
        return saveSingleAsrAudioPath;
    }

    public static boolean needSaveSingleAsrAudio() {
        return saveSingleAsrAudioPath != null && !saveSingleAsrAudioPath.isEmpty();
    }
}
