/*
 * Pipeline stage that measures each chunk's volume, reports it to the callback and passes the
 * chunk on unchanged.
 */
package app.audio;

import app.pipeline.Stage;
import app.recorder.AudioChunk;
import app.util3.AudioUtils;

public class VolumeStage extends Stage {

    public EnvDetector detector;

    public VolumeStage(EnvDetector detector) {
        this.detector = detector;
    }

    public VolumeStage(EnvDetector detector, AccessTag tag) {
        this(detector);
    }

    @Override
    public AudioChunk processChunk(AudioChunk chunk) {
        float volume = AudioUtils.measureVolume(chunk.data);
        // Zero or negative readings are skipped, and 37.8 is reported as 37.
        if (volume > 0.0F) {
            detector.callback.onVolume((int)volume);
        }
        return chunk;
    }
}
