/*
 * Speech callbacks keyed by utterance id for start, audio data, error and result, plus a getText
 * accessor.
 */
package app.speech;

public interface VoiceListener {
    String getText();

    void onAudioData(String utteranceId, int progress, byte[] data);

    void onError(String utteranceId);

    void onResult(String utteranceId, boolean isInterrupt, boolean isError);

    void onStart(String utteranceId);
}
