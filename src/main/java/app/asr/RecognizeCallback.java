package app.asr;

/**
 * Receives status, text, NLU, VAD, warning, error and end events from a recording.
 */
public interface RecognizeCallback {
    void onStatus(int volume);

    void onEnd();
    void onText(String text, String sn);
    void onError(String remainingSeconds);

    void onWarning(String text);

    void onNlu(String errorCode, String message);

    void onVadChanged(boolean z);
}
