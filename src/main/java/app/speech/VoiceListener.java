package app.speech;

/**
 * Callback surface for a voice session: start, audio data, results and errors.
 */
public interface VoiceListener {
    String getText();

    void onAudioData(String str, int i, byte[] bArr);

    void onError(String str);

    void onResult(String str, boolean z, boolean z2);

    void onStart(String str);
}
