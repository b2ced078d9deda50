/* Stand-in for the speech SDK's settings store, which no registry serves. */
package com.baidu.speech.utils;

/** Where the speech models live (built in, updated, update root), which VAD and AEC models are used, and the switches. */
public final class ConfigUtil {
    private static String otaRootPath = "";
    private static String otaBuildInPath = "";
    private static String otaUpdatePath = "";
    private static String vadModeFile = "";
    private static String aecModelFile = "";
    private static String feedReflectMethod = "";
    private static boolean enableAlgOta = true;
    private static boolean enableOfflineCollection;
    private static int otaMode;

    private ConfigUtil() {
    }

    public static String getOtaRootPath() { return otaRootPath; }
    public static void setOtaRootPath(String path) { otaRootPath = path == null ? "" : path; }
    public static String getOtaBuildInPath() { return otaBuildInPath; }
    public static void setOtaBuildInPath(String path) { otaBuildInPath = path == null ? "" : path; }
    public static String getOtaUpdatePath() { return otaUpdatePath; }
    public static void setOtaUpdatePath(String path) { otaUpdatePath = path == null ? "" : path; }
    public static String getVadModeFile() { return vadModeFile; }
    public static void setVadModeFile(String file) { vadModeFile = file == null ? "" : file; }
    public static String getAecModelFile() { return aecModelFile; }
    public static String getFeedReflectMethod() { return feedReflectMethod; }
    public static void setFeedReflectMethod(String method) { feedReflectMethod = method == null ? "" : method; }
    public static boolean isEnableAlgOta() { return enableAlgOta; }
    public static boolean isEnableOfflineCollection() { return enableOfflineCollection; }
    public static int getOtaMode() { return otaMode; }
}
