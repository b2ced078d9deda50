/* Stand-in for the speech SDK's microphone buffer, which no registry serves. */
package com.baidu.speech.audio;

/** Counts the bytes the microphone has produced since the process started. */
public class BaseMicInputStream {
    private static long limit;

    public static synchronized long getLimit() {
        return limit;
    }

    static synchronized void add(long bytes) {
        limit += bytes;
    }
}
