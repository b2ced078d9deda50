/*
 * Pipeline stage that hands each chunk's raw data to the detector's callback and returns the chunk
 * unchanged, so later stages still see it.
 */
package app.audio;

import app.pipeline.Stage;
import app.recorder.AudioChunk;

public class AudioDataStage extends Stage {

    public EnvDetector detector;

    public AudioDataStage(EnvDetector detector) {
        this.detector = detector;
    }

    public AudioDataStage(EnvDetector detector, AccessTag tag) {
        // The tag is ignored.
        this(detector);
    }

    @Override
    public AudioChunk processChunk(AudioChunk chunk) {
        detector.callback.onAudioData(chunk.data);
        return chunk;
    }
}
