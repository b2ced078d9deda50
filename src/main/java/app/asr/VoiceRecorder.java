/*
 * Contract for recorders that are started with an AudioSource plus a RecognizeCallback and ended
 * with stopRecord.
 */
package app.asr;

import audio.AudioSource;

public interface VoiceRecorder {
    AsrServiceHolder holder = AsrServiceHolder.INSTANCE;

    void startRecord(AudioSource audioSource, RecognizeCallback recognizeCallback);

    void stopRecord();
}
