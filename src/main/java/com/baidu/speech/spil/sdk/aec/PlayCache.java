/*
 * Declares static queries that return 0 and false, resets and writes that do nothing, and a static
 * isFirstData flag that nothing here reads or sets. getInstance returns null, so calling write or
 * close on its result throws NullPointerException.
 */
package com.baidu.speech.spil.sdk.aec;

public class PlayCache {
    public static boolean isFirstData;
    public static long getCurrentPosition() {
        return 0;
    }

    public static boolean isLastPackage() {
        return false;
    }

    public static PlayCache getInstance() {
        return null;
    }

    public static void reset(long timestamps) {

    }

    public static void resetLastPackageFlag() {

    }

    public void write(byte[] data, int pos, int size, int audioType, long timestamps, boolean isOnline) {

    }

    public void write(byte[] data, int pos, int size, int audioType, long timestamps, int sessionId) {

    }

    public void write(byte[] data, int pos, int size, int audioType, long timestamps) {

    }
    public void writeLast(byte[] data, int pos, int size, int audioType, long timestamps) {

    }
    public void close() {

    }
}
