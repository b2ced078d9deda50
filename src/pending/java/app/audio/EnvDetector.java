/*
 * Records audio and runs it through a stage pipeline on a handler thread to judge the recording
 * environment, reporting through the inherited callback. onConfig checks the server fields, sets
 * the sample rate and noise threshold from the mode, builds the stages and creates the
 * DetectorHandler before it starts the recorder. Recorder events become handler messages: chunks
 * as 0, a successful finish as 4 with the config, and failures as 2. stop posts 1 so that the
 * stages produce a result.
 */
package app.audio;

import android.content.Context;
import android.os.Handler;

import com.baidu.tts.audiouploader.network.NetworkCallback;

import java.util.ArrayList;

import app.pipeline.CollectStage;
import app.pipeline.DetectionStage;
import app.pipeline.NoiseStage;
import app.pipeline.Stage;
import app.recorder.AudioChunk;
import app.recorder.Recorder;
import app.audio.RecorderListener;
import app.recorder.SpeechRecorder;
import app.voice.util.AppLogger;

import org.json.JSONObject;

/**
 * Environment detector that records audio and passes it through a pipeline of stages.
 */
public class EnvDetector extends BaseDetector implements RecorderListener {

    /**
     * volatile because ResultStage reads and clears it on the handler thread, while other threads
     * also use it.
     */
    public volatile Recorder recorder = null;
    /**
     * Monitor for releaseRecorder only, separate from the instance monitor that onConfig, release
     * and sendStopMessage use.
     */
    public Object lock = new Object();

    public Handler handler = null;
    /**
     * Config from the latest accepted onConfig, with audio.sample_rate added; it is attached to
     * every chunk and sent with message 4.
     */
    public JSONObject result = null;

    public int noiseThreshold = -50;
    // 0 runs the local noise stage, 1 the cloud detection stage, other values both.
    public int mode = 1;

    public EnvDetector(Context context) {
        super(context, 16000);
        AppLogger.debug("PipelineEnvDetector", "EnvDetector with Cloud mode.");
    }

    @Override
    public void onRecorderReady(Recorder recorder) {
        callback.onStart();
    }

    @Override
    public void onAudioChunk(Recorder recorder, AudioChunk chunk) {
        chunk.result = result;
        handler.obtainMessage(0, chunk).sendToTarget();
    }

    @Override
    public void onRecorderFinished(Recorder recorder, boolean success) {
        if (success) {
            handler.obtainMessage(4, result).sendToTarget();
            callback.onFinished();
        } else {
            callback.onError(DetectorErrors.fromCode(1003));
            handler.obtainMessage(2).sendToTarget();
        }
    }

    @Override
    public void onError(int code) {
        callback.onError(DetectorErrors.fromCode(code));
        handler.obtainMessage(2).sendToTarget();
    }

    @Override
    public void onConfig(JSONObject config) {
        synchronized (this) {
            super.onConfig(config);

            if (!checkServerParams(config)) {
                return;
            }

            if (recorder != null && recorder.isRecording()) {
                /* not allow config when recorder is running. */
                callback.onError(DetectorErrors.fromCode(1005));
                return;
            }
            // This is the caller's own object, so the sample-rate put below also changes the
            // caller's config.
            result = config;

            if (mode != 0) {
                NetworkCallback.b(context).h(true);
            }

            // Mode 0 records at 16000 Hz and any other mode at 48000 Hz; buildStages reads this
            // and noiseThreshold, so both must be set before it runs.
            sampleRate = mode == 0 ? 16000 : 48000;
            try {
                result.put("audio.sample_rate", sampleRate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            noiseThreshold = config.optInt("envdetect.noise_thresholdInDB", -50);

            ArrayList stages = buildStages(config);
            if (null == stages || stages.size() <= 0) {
                callback.onError(DetectorErrors.fromCode(2001));
                return;
            }

            // Created before startRecorder because onAudioChunk and onRecorderFinished post to
            // this handler without a null check.
            handler = new DetectorHandler(thread.getLooper(), stages);
            startRecorder();
        }
    }

    @Override
    public void stop() {
        super.stop();
        // In mode 0 this method neither releases the recorder nor posts a result message.
        if (mode == 0) {
            return;
        }

        AppLogger.info("PipelineEnvDetector", "stopEnvDetection +");
        releaseRecorder();
        sendStopMessage();
        AppLogger.info("PipelineEnvDetector", "stopEnvDetection -");
    }

    @Override
    public void release() {
        synchronized (this) {
            AppLogger.info("PipelineEnvDetector", "release +");
            releaseRecorder();
            if (mode != 0) {
                NetworkCallback.b(context).i();
            }
            if (null != handler) {
                ((DetectorHandler) handler).release();
                handler = null;
            }
            super.release();
            AppLogger.info("PipelineEnvDetector", "release -");
        }
    }

    public final ArrayList buildStages(JSONObject config) {
        ArrayList<Stage> stages = new ArrayList<Stage>();
        stages.add(new CollectStage(collectDurationMs()));

        if (config.optBoolean("audio.enable_audio_volume_callback", true)) {
            stages.add(new VolumeStage(this, null));
        }
        if (config.optBoolean("audio.enable_audio_data_callback", false)) {
            stages.add(new AudioDataStage(this, null));
        }

        // Negative modes also take this branch. The noise stage gets the callback only here; in
        // the combined mode it gets null and DetectionStage follows it.
        if (mode <= 0) {
            stages.add(new NoiseStage(callback, noiseThreshold, sampleRate));
        } else if (mode == 1) {
            stages.add(new DetectionStage(context));
        } else {
            stages.add(new NoiseStage(null, noiseThreshold, sampleRate));
            stages.add(new DetectionStage(context));
        }

        // Kept last: it ends every chunk chain by returning null, and its onResult runs after
        // every other stage's onResult.
        stages.add(new ResultStage(this, null));
        return stages;
    }

    public final boolean checkServerParams(JSONObject config) {
        return checkField(config, "server.pid", Integer.class) && checkField(config, "server.key", String.class)
                && checkField(config, "server.mid", String.class);
    }

    public final boolean checkField(JSONObject config, String name, Class which) {
        String error = null;
        try {
            Object obj = config.get(name);
            // The class must match exactly and strings must be non-empty. For example, server.pid
            // given as the string "7" gives "server.pid bad", and an absent key makes get throw,
            // which gives "server.pid miss"; checkServerParams stops at the first failing field.
            if ((obj.getClass() != which) || (obj instanceof String && ((String) obj).isEmpty())) {
                error = " bad";
            }
        } catch (Exception e) {
            error = " miss";
        }

        if (error != null) {
            callback.onError(DetectorErrors.fromCodeWithMessage(5001, name + error));
            return false;
        }

        return true;
    }

    public final int collectDurationMs() {
        // Mode 0 collects 1000 ms; other modes collect 10000 ms, raised to 30000 ms when e()
        // returns true.
        if (mode == 0) {
            return 1000;
        }
        int duration = 10000;
        if (NetworkCallback.b(context).e()) {
            duration = 30000;
        }
        AppLogger.info("PipelineEnvDetector", "will collect " + duration + "ms audio");
        return duration;
    }

    public final void startRecorder() {
        AppLogger.info("PipelineEnvDetector", "init Recorder ");
        // Drops any previous recorder so that at most one is held; if construction or start
        // throws, error 1002 is reported.
        releaseRecorder();
        try {
            recorder = new SpeechRecorder(context, 2, sampleRate);
            recorder.setListener(this);
            recorder.start();
            AppLogger.info("PipelineEnvDetector", "create SpeechRecorder after");
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(DetectorErrors.fromException(1002, "", e));
        }
    }

    public final void sendStopMessage() {
        // Message 1 makes every stage run onResult, which is how ResultStage delivers onDetected
        // or onError.
        synchronized (this) {
            if (null != handler) {
                handler.obtainMessage(1).sendToTarget();
            }
        }
    }

    public void releaseRecorder() {
        synchronized (lock) {
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
        }
    }
}
