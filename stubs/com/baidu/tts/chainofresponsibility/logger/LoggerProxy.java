/* Stand-in for the TTS SDK's log switch, which no registry serves. */
package com.baidu.tts.chainofresponsibility.logger;

/** Whether the TTS engine stand-in logs its progress. */
public final class LoggerProxy {
    private static volatile boolean printable;

    private LoggerProxy() {
    }

    public static void printable(boolean on) {
        printable = on;
    }

    public static boolean isPrintable() {
        return printable;
    }
}
