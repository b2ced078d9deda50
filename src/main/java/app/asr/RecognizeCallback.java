package app.asr;

/**
 * Receives status, text, countdown, recognized-text, error, VAD and end events from a recording.
 */
public interface RecognizeCallback {
    void onStatus(int volume);

    void onEnd();
    void onText(String text, String sn);
    void onCountDown(String remainingSeconds);

    void onVoiceRecognized(String text);

    void onRecordError(String errorCode, String message);

    void onVadChanged(boolean z);
}
