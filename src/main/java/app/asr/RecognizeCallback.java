package app.asr;

/**
 * Receives status, text, NLU, VAD, warning, error and end events from a recording.
 */
public interface RecognizeCallback {
    void onStatus(int i);

    void onEnd();
    void onText(String str, String str2);
    void onError(String str);

    void onWarning(String str);

    void onNlu(String str, String str2);

    void onVadChanged(boolean z);
}
