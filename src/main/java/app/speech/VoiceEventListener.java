/*
 * Speech callbacks keyed by utterance id: begin, audio chunks with progress, cancel, finish and a
 * partial call carrying an error code and message.
 */
package app.speech;

public interface VoiceEventListener {
    void onAudioChunk(String utteranceId, int progress, byte[] data);

    void onBegin(String utteranceId);

    void onCancel(String utteranceId);

    void onFinish(String utteranceId);

    void onPartial(String utteranceId, int errCode, String errMsg);
}
