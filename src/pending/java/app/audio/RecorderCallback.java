/*
 * Turns recorder events into AudioRecorder state changes and listener callbacks. Errors stop the
 * recording and pass the recorder's code on. Each chunk is counted and posted to the handler
 * thread, and stop and finish events are reported with the current session id.
 */
package app.audio;

import recording.AudioChunk;
import recording.RecordStateListener;
import recording.Recorder;

import app.voice.util.AppLogger;

/**
 * 录音过程中的回调函数
 */
public class RecorderCallback implements RecordStateListener {
    public AudioRecorder recorder;

    public RecorderCallback(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onRecordError(int i) {
        recorder.started = false;
        // stop() releases the recorder and stops the uploader; the raw code i is passed straight
        // to DetectorErrors.ofCode.
        recorder.stop();
        if (recorder.listener != null) {
            recorder.listener.onError(recorder.sessionId, DetectorErrors.ofCode(i));
        }
    }

    @Override
    public void onRecordStop(Recorder recorder) {
        if (this.recorder.listener != null) {
            this.recorder.listener.onRecordStop(this.recorder.sessionId);
        }
    }

    @Override
    public void onAudioData(Recorder recorder, AudioChunk chunk) {
        AppLogger.info("TimbreRecorder", "call back size: " + chunk.data.length);
        // Chunks that arrive after stop or after an upload result are dropped, so nothing is
        // queued for a stopped uploader.
        if (this.recorder.stopped) return;
        this.recorder.byteCount += chunk.data.length;
        this.recorder.handler.obtainMessage(2, chunk).sendToTarget();
        // 累计数据量超过上限时结束录音
        if (this.recorder.byteCount > 60 * 60 * 50 * 16 * 10) {
            // The cap is 60*60*50*16*10 = 28,800,000 bytes. The chunk that crosses it is still
            // posted, and since finish nulls recorder.recorder, finish runs only once.
            if (this.recorder.recorder != null) {
                this.recorder.finish();
            }
        }
    }

    @Override
    public void onRecordFinished(Recorder recorder, boolean success) {
        // A failed finish is reported as error 1003, and onRecordFinish is then not called.
        if (!success) {
            if (this.recorder.listener != null) {
                this.recorder.listener.onError(this.recorder.sessionId, DetectorErrors.ofCode(1003));
            }
        }
        else {
            if (this.recorder.listener != null) {
                this.recorder.listener.onRecordFinish(this.recorder.sessionId);
            }
        }
    }
}
