/*
 * Final pipeline stage. It ends each chunk's chain, releases the recorder when the stream ends,
 * errors or stops, and turns the shared result object into the callback's onDetected or onError.
 */
package app.audio;

import app.pipeline.Stage;
import app.recorder.AudioChunk;
import app.voice.util.AppLogger;

import org.json.JSONObject;

public class ResultStage extends Stage {

    public EnvDetector detector;

    public ResultStage(EnvDetector detector) {
        this.detector = detector;
    }

    public ResultStage(EnvDetector detector, AccessTag tag) {
        this(detector);
    }

    @Override
    public AudioChunk processChunk(AudioChunk chunk) {
        if (chunk.last || chunk.error) {
            AppLogger.info("PipelineEnvDetector", "last chunk " + chunk.last + ", error " + chunk.error);
            detector.releaseRecorder();   // Release the recorder.
        }
        // Returning null stops DetectorHandler from passing the chunk any further.
        return null;
    }

    @Override
    public void onStop() {
        detector.releaseRecorder();       // Release the recorder.
    }

    @Override
    public void onResult(JSONObject result) {
        AppLogger.info("PipelineEnvDetector", "Anchor on result " + result.toString());
        super.onResult(result);
        // A non-zero error code takes priority. Otherwise the verdict comes from the cloud fields,
        // or from the local fields in mode 0, with missing values read as false and -0.0.
        int error = result.optInt("error", 0);
        if (error != 0) {
            String errorMsg = result.optString("error_msg");
            detector.callback.onError(DetectorErrors.fromCodeWithMessage(error, errorMsg));
        } else {
            boolean passed = result.optBoolean("cloud_passed");
            result.optInt("cloud_level", -50);
            float cloudValue = (float) result.optDouble("cloud_value", -0.0);
            if (detector.mode == 0) {
                passed = result.optBoolean("local_passed");
                cloudValue = (float) result.optDouble("local_value", -0.0);
            }
            detector.callback.onDetected(passed, cloudValue);
        }
    }
}
