/*
 * Records mono audio and streams it to an AudioDetectClient uploader, keeping one shared instance.
 * start2 checks the state and the permission and adds fixed keys to the config. applyConfig then
 * builds the session id and callback flags and posts message 1 so the uploader starts, and
 * initRecorder starts a SpeechRecorder whose RecorderCallback posts each chunk as message 2. All
 * uploader work runs on the "audioUploadThread" RecorderHandler, and finish and stop post codes 3
 * and 4. The fields are public and are read and written directly by RecorderCallback,
 * RecorderHandler and UploadCallback.
 */
package app.audio;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import app.voice.detect.AudioDetectClient;

import org.json.JSONException;
import org.json.JSONObject;

import recording.Recorder;
import recording.SpeechRecorder;

import app.voice.util.AppLogger;
import util.AudioUtils;

/**
 *  AudioRecorder
 *  Recorder 用于录音，AudioDetectClient 用于上传音频数据。
 */
public class AudioRecorder {
    /**
     * Created lazily by getInstance and cleared by release, so the next getInstance builds a new
     * thread, handler and uploader.
     */
    public static AudioRecorder instance = null;
    /**
     * May be null; every caller checks it before invoking a callback.
     */
    public RecorderListener listener = null;
    public Context context = null;
    public Recorder recorder = null;
    public Handler handler = null;
    public HandlerThread handlerThread = null;

    // 上传使用
    public AudioDetectClient uploader = null;

    // 录音状态信息
    public volatile boolean stopped = false;
    /**
     * started blocks a second start2; stopped makes RecorderCallback drop chunks and makes
     * UploadCallback skip failure reports. Both are volatile because recorder callbacks, the
     * handler thread and the caller all touch them.
     */
    public volatile boolean started = false;
    /**
     * Running total of chunk bytes, reset by initRecorder and compared with the size cap in
     * RecorderCallback.
     */
    public int byteCount = 0;

    // 录音会话 ID
    public String sessionId = null;

    // 音频处理状态
    public int frameCount = 0;
    public boolean audioCallbackEnabled = false;
    public boolean volumeCallbackEnabled = true;

    /**
     * The thread must be started before initHandler, because HandlerThread.getLooper returns null
     * for a thread that is not running.
     */
    public AudioRecorder(Context context) {
        this.context = context;
        uploader = new AudioDetectClient(context, new UploadCallback(this));
        handlerThread = new HandlerThread("audioUploadThread");
        handlerThread.start();
        initHandler();
    }

    /**
     * The class lock makes concurrent first calls create one instance; the context passed on later
     * calls is ignored.
     */
    public static AudioRecorder getInstance(Context context) {
        synchronized (AudioRecorder.class) {
            if (instance == null) {
                instance = new AudioRecorder(context);
            }
            return instance;
        }
    }

    /**
     * Error 2002 (already started) and 3001 (no permission) are reported with the previous
     * sessionId, which is null before the first start.
     */
    public void start2(JSONObject json) {
        if (started) {
            if (listener != null) {
                listener.onError(sessionId, DetectorErrors.ofCode(2002));
            }
            return;
        }
        if (!AudioUtils.checkPermission(context)) {
            if (listener != null) {
                listener.onError(sessionId, DetectorErrors.ofCode(3001));
            }
            return;
        }
        stopped = false;
        started = true;
        try {
            // This writes into the caller's JSONObject, so the uploader later receives channels
            // and audio_src too.
            json.put("channels", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("audio_src", 9);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        applyConfig(json);
        // The keys are read as flat dotted names, so {"audio.sample_rate":16000} gives 16000, and
        // a nested {"audio":{...}} falls back to 48000.
        int sampleRate = json.optInt("audio.sample_rate", 48000);
        initRecorder(sampleRate);
    }

    /**
     * This leaves started and stopped unchanged; UploadCallback sets them itself before calling
     * it.
     */
    public void finish() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (this.handler != null) handler.obtainMessage(3, null).sendToTarget();
    }

    /**
     * Quitting the looper discards queued messages, so chunks still waiting are not uploaded, and
     * this object cannot record again.
     */
    public void release() {
        synchronized (this) {
            stopped = true;
            if (instance != null) {
                instance = null;
            }
            if (listener != null) {
                listener = null;
            }
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            if (uploader != null) {
                uploader = null;
            }
            if (handlerThread != null) {
                handlerThread.quit();
            }
        }
    }

    public final void initHandler(){
        handler = new RecorderHandler(this, handlerThread.getLooper());
    }

    /**
     * The recorder is refused with 1005 only while it is recording; otherwise the old one is
     * replaced.
     */
    public final void initRecorder(final int sampleRate) {
        AppLogger.info("TimbreRecorder", "init Recorder begine");
        if (recorder != null && recorder.isRecording()) {
            if (listener != null) {
                listener.onError(this.sessionId, DetectorErrors.ofCode(1005));
            }
            return;
        }
        byteCount = 0;
        frameCount = 0;
        try {
            recorder = new SpeechRecorder(context, 1, sampleRate);
            recorder.setListener(new RecorderCallback(this));
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.error("TimbreRecorder", "init Recoder failed");
            // stop() clears both flags and posts 4 so the uploader stops, before 1002 is reported
            // with the exception as its cause.
            stop();
            if (listener != null) {
                listener.onError(this.sessionId, DetectorErrors.ofCause(1002, "", e));
            }
        }
    }

    /**
     * start2方法的辅助方法
     * @param json  用户提供的用于新建录音Json对象
     *              server.sessionid
     *              server.index
     *              audio.enable_audio_data_callback
     *              audio.enable_audio_volume_callback
     */
    public final void applyConfig(JSONObject json) {
        int serverIndex = json.optInt("server.index", 1);
        // Example: server.sessionid "abc" with no server.index gives "abc_1"; with both keys
        // missing it gives a random UUID followed by "_1".
        this.sessionId = json.optString("server.sessionid", java.util.UUID.randomUUID().toString());
        this.sessionId = this.sessionId + "_" + serverIndex;
        this.audioCallbackEnabled = json.optBoolean("audio.enable_audio_data_callback", false);
        this.volumeCallbackEnabled = json.optBoolean("audio.enable_audio_volume_callback", true);
        //如果Handler已经创建，则向Handler发送，在方法handleMessage中处理
        if (handler != null) {
            // The handler's queue is first-in first-out, so message 1 is handled before any chunk
            // message from the recorder that initRecorder starts afterwards.
            handler.obtainMessage(1, json).sendToTarget();
        }
    }

    /**
     * 向RecorderHandler发送停止信号
     */
    public void stop() {
        // Clearing started lets start2 run again; message 4 makes the handler thread stop the
        // uploader.
        stopped = true;
        started = false;
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (this.handler != null) handler.obtainMessage(4, null).sendToTarget();
    }

}
