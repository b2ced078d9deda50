package app.speech;

/**
 * Event callbacks for a voice session, including cancel and partial results.
 */
public interface VoiceEventListener {
    void onAudioChunk(String str, int i, byte[] bArr);

    void onBegin(String str);

    void onCancel(String str);

    void onFinish(String str);

    void onPartial(String str, int i, String str2);
}
