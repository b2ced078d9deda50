/*
 * Runs one speech recognition session around SpeechEventManager. start parses the request
 * parameters, picks an AudioType, posts the init work, then posts a delayed StartRecognitionTask
 * on a background TaskExecutor. The engine reports back through onEvent, and handleEvent updates
 * the shared status number, the recognizing and cancelled flags and the VAD and timeout timers on
 * MainThreadExecutor. Events that pass handleEvent are forwarded to the current VoiceCallback on
 * the main thread. The microphone stream is shared across threads and is read and written only
 * under the instance lock.
 */
package com.baidu.voicesearch.component.voice;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.speech.IEventListener;
import com.baidu.speech.SpeechEventManager;
import com.baidu.speech.audio.MicrophoneInputStream;
import com.baidu.voicesearch.component.api.VoiceCallback;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.constants.Constants;
import app.config8.AppInfo;
import app.config8.AudioRouter;
import app.config8.ConfigStore;
import voicecore.MainThreadExecutor;
import app.config8.RecordLog;
import app.context.Task;
import app.config8.TaskExecutor;
import app.qualanex.QualaNexReporter;
import app.config5.VoiceSearchPrefs;

public class VoiceRecognitionManager
        implements IEventListener {
    public static VoiceRecognitionManager instance;
    public String sessionKey = "sids";
    public MicrophoneInputStream microphoneStream;
    public JSONObject params;
    public AudioType audioType = AudioType.OTHER;
    public VoiceCallback callback;

    /**
     * Holds the latest status number: asr.ready sets 2, asr.begin 3, asr.end 4, asr.finish and
     * start 1, microphone errors 5.
     */
    public Stat stat = new Stat();

    public TaskExecutor executor = new TaskExecutor("语音sdk异步工作线程");

    public Task initTask;
    public Task listenTask;
    public Task timeoutTask;
    public Task vadTask;
    public Task vadEndTask;
    public Task delayTask;
    public StartTask startTask;
    public Task pendingTask;

    /**
     * Set by asr.ready and asr.begin and cleared by asr.end and asr.finish; scheduleVadEnd arms
     * its timer only while this is true.
     */
    public Boolean isRecognizing = true;
    /**
     * When set, the next asr.finish clears it and returns false from handleEvent, so that finish
     * is not forwarded and no FinishTask is posted; startRecognition and scheduleTimeout reset it.
     */
    public boolean cancelled = false;
    public Context context = AppContextProvider.getContext();
    public int startDelayTime = 0;
    public boolean vadEnabled = true;


    public static VoiceRecognitionManager getInstance() {
        if (instance == null) {
            synchronized (VoiceRecognitionManager.class) {
                if (instance == null) {
                    instance = new VoiceRecognitionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Drops any queued start and delay tasks and both timer groups, then builds fresh init and
     * listen tasks; only the listen task is posted here.
     */
    public void prepareTasks() {
        Looper.myLooper();
        Looper.getMainLooper();

        executor.remove(startTask);
        startTask = null;

        executor.remove(delayTask);
        delayTask = null;

        cancelVadTimers();
        cancelPendingTask();

        initTask = new InitTask(this);
        listenTask = new ListenTask(this);
        executor.post(listenTask);
    }

    /**
     * getCallback returns a new default object when none is registered, so this clears the field
     * only when cb is the registered callback.
     */
    public void releaseCallback(VoiceCallback cb) {
        if (getCallback() == cb) {
            callback = null;
        }
    }

    /**
     * Callers never get null, but with nothing registered each call builds a separate
     * DefaultVoiceCallback.
     */
    public VoiceCallback getCallback() {
        if (callback != null) {
            return callback;
        } else {
            return new DefaultVoiceCallback(this);
        }
    }

    public void postFinishTask() {
        executor.post(new FinishTask(this));
    }

    /**
     * Works only on the main thread with a non-null callback. A non-null startTask stops a second
     * start from being posted until prepareTasks clears it, though the callback is still switched
     * first.
     */
    public void startInitializing(VoiceCallback cb) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }

        if (cb == null) {
            return;
        }

        switchCallback(cb);
        if (startTask != null) {
            return;
        }

        startTask = new StartTask(this, null);
        executor.post(startTask);
        getCallback().onMicInitializingBegin();
    }

    public void cancelPendingTask() {
        if (pendingTask != null) {
            executor.remove(pendingTask);
            pendingTask = null;
        }
    }

    public void cancelVadTimers() {
        MainThreadExecutor.getInstance().remove(vadEndTask);
        vadEndTask = null;

        MainThreadExecutor.getInstance().remove(vadTask);
        vadTask = null;
    }

    /**
     * Same clearing as prepareTasks, but builds the long-speech init and listen variants.
     */
    public void prepareTasksLong() {
        Looper.myLooper();
        Looper.getMainLooper();

        executor.remove(startTask);
        startTask = null;

        executor.remove(delayTask);
        delayTask = null;

        cancelVadTimers();
        cancelPendingTask();

        initTask = new LongInitTask(this);
        listenTask = new LongListenTask(this);
        executor.post(listenTask);
    }

    /**
     * Returns -1 as the failure status that createMicrophoneStream stores in its result.
     */
    public final int handleMicError() {
        closeMicrophone();
        setCurrentStat(5);
        return -1;
    }

    /**
     * If close throws, the stream stays set and the release handler is not told, but the finally
     * block still posts MicClosedTask.
     */
    public void closeMicrophone() {
        if (getMicrophone() != null) {
            try {
                getMicrophone().close();
                setMicrophone(null);
                MicrophoneReleaseHandler.instance.onMicrophoneReleased();
            } catch (IOException ignore) {
            } finally {
                MainThreadExecutor.getInstance().post(new MicClosedTask(this));
            }
        }
    }

    /**
     * Without business parameters, defaults are built with qid set to the current time in
     * milliseconds. If the business string fails to parse, the empty object created first is
     * returned.
     */
    public JSONObject getCommonParams() {
        JSONObject json = new JSONObject();
        try {
            if (TextUtils.isEmpty(getCallback().getCommonParamsForBusiness())) {
                json.put("type", "non-mmsSdk");
                json.put("btn", "non-mmsSdk");
                json.put("qid", Long.toString(System.currentTimeMillis()));
            } else {
                json = new JSONObject(getCallback().getCommonParamsForBusiness());
            }
        } catch (Exception ex) {

        }
        return json;
    }

    public Stat getStat() {
        if (stat == null) {
            stat = new Stat();
        }

        return stat;
    }

    /**
     * Code 0 builds a query string from the common parameters, 1 gives "stop=none&", and 2
     * consumes the ConfigStore tag; any other code stores an empty string. With tag "x", code 2
     * gives "cancel=x&", and a second call gives "cancel=&" because the tag was cleared.
     */
    public final HashMap buildRealtimeLogMap(int errorCode) {
        HashMap map = new HashMap();
        String logStr = "";

        switch (errorCode) {
            case 0: {
                JSONObject cmmParams = getCommonParams();
                String ty = cmmParams.optString("type");
                String btn = cmmParams.optString("btn");
                String qid = cmmParams.optString("qid");
                String cuid = Constants.cuid;
                String av = AppInfo.version;
                String plv = av;
                logStr = "ty=" + ty + "&btn=" + btn + "&qid=" + qid + "&cuid=" + cuid + "&av=" + av + "&plv=" + plv + "&";
                break;
            }
            case 1: {
                logStr = "stop=none&";
                break;
            }
            case 2: {
                String cancelType = ConfigStore.getInstance().tag;
                ConfigStore.getInstance().tag = "";
                logStr = "cancel=" + cancelType + "&";
                break;
            }
            default:
                break;
        }

        map.put("duomo-realtime-log", logStr);

        return map;
    }

    /**
     * The inner map is stored as a JSON text string under "realtime-data", not as a nested object.
     */
    public JSONObject buildRealtimeLogJson(int errorCode) {
        HashMap map2 = new HashMap();
        HashMap map = buildRealtimeLogMap(errorCode);

        map2.put("realtime-data", new JSONObject(map).toString());

        return new JSONObject(map2);
    }

    public MicrophoneInputStream getMicrophone() {
        MicrophoneInputStream microphoneInputStream;
        synchronized (this) {
            microphoneInputStream = microphoneStream;
        }

        return microphoneInputStream;
    }

    /**
     * Falls back to the application context on demand and reports whether one is now available.
     */
    public boolean ensureContext() {
        if (context == null) {
            context = AppContextProvider.getContext();
        }

        return context != null;
    }

    /**
     * Leaves audioType unchanged when params is null or the timeout is not an integer. A
     * "vad.endpoint-timeout" of 0 selects LONGSPEECH; any other value or a missing key selects VAD
     * or NORMAL by vadEnabled.
     */
    public final void updateAudioType(boolean sourceInput) {
        if (params == null) {
            return;
        }

        if (sourceInput) {
            audioType = AudioType.SOURCEINPUT;
        } else {
            try {
                if (params.has("vad.endpoint-timeout")) {
                    int timeout = params.getInt("vad.endpoint-timeout");
                    if (timeout == 0) {
                        audioType = AudioType.LONGSPEECH;
                        return;
                    }
                }

                audioType = vadEnabled ? AudioType.VAD : AudioType.NORMAL;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Drops empty names and asr.error here. Events that handleEvent rejects are not forwarded; the
     * rest reach the callback directly on the main thread or through a posted EventDispatchTask.
     */
    @Override
    public void onEvent(final String name, final String params,
                        final byte[] data, final int offset, final int length) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        if (name.equals("asr.error")) {
            return;
        }

        if (name.equals("asr.audio")) {
        } else if (name.equals("asr.volume")) {

        }

        if (!handleEvent(name, params)) {
            return;
        }

        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainThreadExecutor.getInstance().post(new EventDispatchTask(this, name, params, data, offset, length));
        } else {
            getCallback().executeVoiceItem(name, params, data, offset, length);
        }
    }

    /**
     * When fromFile is set and the JSON lacks "infile", params keeps its previous value; empty
     * input or a parse error otherwise leaves params as an empty object.
     */
    public final void parseParams(String json, boolean fromFile) {
        JSONObject temp = new JSONObject();

        try {
            if (!TextUtils.isEmpty(json)) {
                temp = new JSONObject(json);
            }

            if (fromFile && !temp.has("infile")) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params = temp;
    }

    /**
     * Returns status 0 with the stream on success. It returns -2 when the IOException text
     * contains "permission", without closing anything or changing the status number. Any other
     * failure returns -1 through handleMicError.
     */
    public MicrophoneResult createMicrophoneStream() {
        MainThreadExecutor.getInstance().execute(new MicOpenTask(this));

        MicrophoneResult holder = new MicrophoneResult(this, null);
        int status = 0;
        MicrophoneInputStream microphoneInputStream = null;

        try {
            microphoneInputStream = new MicrophoneInputStream(16000);
        } catch (IOException ex) {
            String errorStr = ex.toString();
            if (!TextUtils.isEmpty(errorStr) && errorStr.contains("permission")) {
                status = -2;
            } else {
                status = handleMicError();
            }
        } catch (OutOfMemoryError | Exception ex) {
            status = handleMicError();
        }

        holder.status = status;
        holder.stream = microphoneInputStream;
        return holder;
    }

    /**
     * Returns false, suppressing forwarding, only for an asr.end arriving when the status is not 2
     * or 3, and for an asr.finish that follows a cancellation.
     */
    public final boolean handleEvent(String name, String params) {
        if ("asr.log".equals(name)) {
            QualaNexReporter.getInstance().logEvent("0037", params, getCommonParams());
        } else if ("asr.ready".equals(name)) {
            RecordLog.record("recStart");
            QualaNexReporter.getInstance().logEvent("0016", "asr_ready", getCommonParams());
            setCurrentStat(2);
            isRecognizing = true;
        } else if ("asr.begin".equals(name)) {
            QualaNexReporter.getInstance().logEvent("0016", "asr_begin", getCommonParams());
            setCurrentStat(3);
            isRecognizing = true;
        } else if ("asr.end".equals(name)) {
            // A repeated or stray end after finish or error is ignored, so the timeout is not
            // rescheduled.
            int curStat = stat.mCurrentStat;
            if (curStat != 2 && curStat != 3) {
                return false;
            }

            if (audioType == AudioType.LONGSPEECH) {
                cancelPendingTask();
            }

            cancelVadTimers();
            isRecognizing = false;

            if (audioType == AudioType.VAD) {
                RecordLog.record("btnUp");
            }

            RecordLog.record("recEnd");
            QualaNexReporter.getInstance().logEvent("0016", "recEnd", getCommonParams());
            setCurrentStat(4);
            // Arms the result timeout, which asr.finish cancels.
            scheduleTimeout();
        } else if ("asr.finish".equals(name)) {
            cancelVadTimers();
            isRecognizing = false;
            cancelPendingTask();
            setCurrentStat(1);
            cancelTimeout();

            if (cancelled) {
                cancelled = false;
                return false;
            }

            RecordLog.record("recogEnd");
            // Long speech waits for asr.long-speech.finish before posting FinishTask.
            if (audioType != AudioType.LONGSPEECH) {
                postFinishTask();
            }
        } else if ("asr.partial".equals(name)) {
            scheduleVadEnd();
        } else if (name.equals("asr.long-speech.finish")) {
            if (audioType == AudioType.LONGSPEECH) {
                postFinishTask();
            }
        } else if (name.equals("asr.error")) {
            setCurrentStat(5);
        }

        return true;
    }

    /**
     * Only statuses 2, 3 and 4 notify the callback; 1 and 5 change the number silently.
     */
    public void setCurrentStat(int stat) {
        if (this.stat == null) {
            this.stat = new Stat();
        }

        this.stat.mCurrentStat = stat;
        if (stat == 2 || stat == 3 || stat == 4) {
            getCallback().onRecognationStatusChanged(this.stat);
        }
    }

    /**
     * Each partial result restarts this timer, so it fires only after vad_end_wait_time
     * milliseconds (default 5000) with no partial, in VAD mode while recognizing.
     */
    public final void scheduleVadEnd() {
        cancelVadTimers();

        if (audioType == AudioType.VAD && isRecognizing) {
            vadTask = new VadWaitTask(this);

            long vadEndWaitTime = 5000L;

            if (ensureContext()) {
                vadEndWaitTime = VoiceSearchPrefs.getInt(context, "vad_end_wait_time", 5000);
            }

            MainThreadExecutor.getInstance().postDelayed(vadTask, vadEndWaitTime);
        }
    }

    public void setMicrophone(MicrophoneInputStream stream) {
        synchronized (this) {
            microphoneStream = stream;
        }
    }

    /**
     * The old callback gets an "unregister" item only when one was registered, and any pending
     * timeout is cancelled before the swap.
     */
    public final void switchCallback(VoiceCallback cb) {
        Looper.myLooper();
        Looper.getMainLooper();

        if (cb != getCallback()) {
            cancelTimeout();
            if (callback != null) {
                getCallback().executeVoiceItem("unregister", null, null, 0, 0);
            }

            callback = cb;
        }
    }

    /**
     * Needs an open microphone or source-input mode and a context. Any earlier engine session is
     * exited before a new one starts with the current params.
     */
    public void startRecognition() {
        if (getMicrophone() != null || audioType == AudioType.SOURCEINPUT) {
            if (context != null) {
                AudioRouter.setActive(context, true);
            } else {
                return;
            }

            cancelled = false;
            SpeechEventManager.exitASR();
            if (context == null) {
                context = AppContextProvider.getContext();
            }

            SpeechEventManager.startAsr(context, params, this);
            RecordLog.record("recogStart");
            ConfigStore.getInstance().count = 2;
        }
    }

    /**
     * VAD mode uses time_out_auto_record_time; other modes use time_out_press_speak_time; both
     * default to 5000 ms.
     */
    public final void scheduleTimeout() {
        cancelTimeout();
        cancelled = false;
        timeoutTask = new TimeoutTask(this);

        long timeOut = audioType == AudioType.VAD
                ? VoiceSearchPrefs.getInt(context, "time_out_auto_record_time", 5000)
                : VoiceSearchPrefs.getInt(context, "time_out_press_speak_time", 5000);

        MainThreadExecutor.getInstance().postDelayed(timeoutTask, timeOut);
    }

    /**
     * The status resets to 1 even when cb is null. The steps run in order because updateAudioType
     * reads the params just parsed and startInitializing needs the callback just switched.
     */
    public void start(VoiceCallback cb, String params, boolean sourceInput) {
        setCurrentStat(1);

        Looper.myLooper();
        Looper.getMainLooper();
        if (cb == null) {
            return;
        }

        MainThreadExecutor.getInstance().postDelayed(new StartNotifyTask(this), 50L);
        switchCallback(cb);
        parseParams(params, sourceInput);
        updateAudioType(sourceInput);

        if (audioType != AudioType.SOURCEINPUT) {
            startInitializing(cb);
        }

        delayTask = new StartRecognitionTask(this);

        try {
            // The delay key is consumed so it is not passed to the engine;
            // {"start_recognition_delay_time":300} delays the start by 300 ms. A non-integer value
            // keeps the previous delay.
            if (this.params != null && this.params.has("start_recognition_delay_time")) {
                startDelayTime = this.params.getInt("start_recognition_delay_time");
                this.params.remove("start_recognition_delay_time");
            } else {
                startDelayTime = 0;
            }
        } catch (Exception e2) {
        }

        executor.postDelayed(delayTask, startDelayTime);
    }

    public void cancelTimeout() {
        if (timeoutTask != null) {
            MainThreadExecutor.getInstance().remove(timeoutTask);
            timeoutTask = null;
        }
    }
}
