/*
 * Runs on AudioRecorder's handler thread and carries out its posted work by message code. Code 1
 * starts the uploader with the config, 2 uploads a chunk and drives the data and volume callbacks,
 * 3 cancels the heartbeat, and 4 stops the uploader. One looper handles them in order, so uploader
 * calls never overlap, and unknown codes are ignored.
 */
package app.audio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

import recording.AudioChunk;

import util.AudioUtils;

/**
 * 录音状态管理
 */
public class RecorderHandler extends Handler {

    public AudioRecorder recorder;

    public RecorderHandler(AudioRecorder recorder, Looper looper) {
        super(looper);
        this.recorder = recorder;
    }

    @Override
    public void handleMessage (Message msg) {
        switch (msg.what) {
            case 1: // start
                JSONObject json = (JSONObject)msg.obj;
                // release nulls uploader while messages may still be queued, so each case checks
                // it.
                if (recorder.uploader != null) recorder.uploader.start(json);
                break;
            case 2: // onAudioData
                AudioChunk chunk = (AudioChunk)msg.obj;
                if (recorder.uploader != null) recorder.uploader.sendData(chunk);
                if (recorder.listener != null && recorder.audioCallbackEnabled) {
                    recorder.listener.onAudioData(recorder.sessionId, chunk.data);
                }
                if (recorder.listener != null && recorder.volumeCallbackEnabled) {
                    // Volume is computed on every other chunk (0, 2, 4, …), and frameCount is
                    // reset per recording. A value of 0 or below is not reported, and the cast
                    // truncates, so 42.7 becomes 42.
                    if (recorder.frameCount++ % 2 == 0) {
                        float volume = AudioUtils.calculateVolume(chunk.data);
                        if (volume > 0) recorder.listener.onVolumeChanged(recorder.sessionId, (int)volume);
                    }
                }
                break;
            case 3: // finish
                if (recorder.uploader != null) recorder.uploader.cancelHeartbeat();
                break;
            case 4: // stop
                if (recorder.uploader != null) recorder.uploader.stop();
                break;
        }
    }
}
