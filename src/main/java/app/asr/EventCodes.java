/*
 * Fixed event codes for start, stop and error, available as public constants and through matching
 * static getters.
 */
package app.asr;

public final class EventCodes {
    public static final String startCode = "0101";
    public static final String stopCode = "0102";
    public static final String errorCode = "0103";

    public static final String getStartCode() {
        return startCode;
    }

    public static final String getStopCode() {
        return stopCode;
    }

    public static final String getErrorCode() {
        return errorCode;
    }
}
