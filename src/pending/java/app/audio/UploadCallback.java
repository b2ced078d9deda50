/*
 * Handles the uploader's outcomes for AudioRecorder. onSuccess, onFailure and onError all clear
 * started, call finish to release the recorder and cancel the heartbeat, then report to the
 * listener. onSuccess also sets stopped, so later chunks are dropped and any later failure or
 * error callback returns quietly. onEnvResult does nothing.
 */
package app.audio;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录音上传的回调函数
 */
public class UploadCallback implements app.voice.detect.UploadCallback {
    public AudioRecorder recorder;

    public UploadCallback(AudioRecorder recoder) {
        this.recorder = recoder;
    }

    @Override
    public void onEnvResult(String result) {

    }

    @Override
    public void onSuccess(String result) {
        recorder.started = false;
        // stopped is set before parsing so that failures arriving after a result are not reported
        // again.
        recorder.stopped = true;
        recorder.finish();
        try {
            JSONObject response = new JSONObject(result);
            if (recorder.listener != null) {
                // A missing or non-integer "error" throws JSONException, which is reported as
                // 4001 with the raw reply. Nonzero values are reported as 4001 with the full response.
                int error = response.getInt("error");
                if (error == 0) {
                    // The listener receives the re-serialized JSONObject rather than the original
                    // string.
                    recorder.listener.onUploadSuccess(recorder.sessionId, error, response.toString());
                }
                else {
                    recorder.listener.onError(recorder.sessionId, DetectorErrors.ofMessage(
                            4001, response.toString()));
                }
            }
        } catch (JSONException e) {
            // Text that is not a JSON object also ends up here and is reported as 4001 with the
            // unparsed text.
            e.printStackTrace();
            if (recorder.listener != null) {
                recorder.listener.onError(recorder.sessionId, DetectorErrors.ofMessage(
                        4001, result));
            }
        }
    }

    @Override
    public void onFailure(int code, String message) {
        recorder.started = false;
        // After stop() or a success, stopped is already true, so the failure is swallowed without
        // calling finish again.
        if (recorder.stopped) return;
        recorder.finish();
        if (recorder.listener != null) {
            recorder.listener.onError(recorder.sessionId, DetectorErrors.ofMessage(code, message));
        }
    }

    @Override
    public void onError(int errCode, String error) {
        recorder.started = false;
        // This mirrors onFailure: the uploader's own code and text are passed through unchanged
        // unless recording was already stopped.
        if (recorder.stopped) return;
        recorder.finish();
        if (recorder.listener != null) {
            recorder.listener.onError(recorder.sessionId, DetectorErrors.ofMessage(
                    errCode, error));
        }
    }
}
