/*
 * Static entry point for the speech SDK that keeps one lazily created EventManager per channel
 * ("asr", "wp", "slot", "mic") plus a pool of "dcs" managers for event posting, and turns calls
 * into string commands sent to them. The start methods check input, resolve the log level, fill
 * defaults into the caller's JSON only where keys are absent, and then send a start command. The
 * stop, cancel and config methods send their command only when the matching manager already
 * exists. initSDK runs once to load native libraries, set up OTA directories and pick the vad
 * model file. Its state lives in public static fields shared by every caller, and release() drops
 * the asr, wp and slot managers so that later calls recreate them.
 */
package com.baidu.speech;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.speech.asr.EventManagerAsr;
import com.baidu.speech.audio.BaseMicInputStream;
import com.baidu.speech.audio.MicrophoneInputStream;
import com.baidu.speech.core.BDSHttpRequestMaker;
import com.baidu.speech.core.BDSSDKLoader;
import com.baidu.speech.dcs.connection.DcsLongConnectionService;
import com.baidu.speech.net.QuicEngine;
import com.baidu.speech.ota.framework.OtaEngine;
import com.baidu.speech.postevent.DcsPostEventManager;
import com.baidu.speech.postevent.DcsPostEventTask;
import com.baidu.speech.process.ProcessAudioManager;
import com.baidu.speech.utils.CommonParam;
import com.baidu.speech.utils.ConfigUtil;
import com.baidu.speech.utils.LogUtil;
import com.baidu.speech.utils.PropUtils;
import com.baidu.speech.utils.Util;
import com.baidu.speech.utils.Utility;
import com.baidu.speech.utils.analysis.AnalysisInterceptor;
import com.baidu.speech.utils.audioproc.HPFManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Control center of all Speech Event
 */
public class SpeechEventManager {

    public static String TAG = "SpeechEventManager";

    /**
     * Set by the first initSDK call before any loading is attempted and never reset in this class,
     * so every later initSDK returns -11 whatever the first call's outcome.
     */
    public static boolean hasInit = false;
    /**
     * Read only by startAsr to choose the pid, key and server URL defaults; changed through
     * isOnlineEnvironment(boolean).
     */
    public static boolean isOnlineEnvironment = true;

    /**
     * Default wake word: put into "words" by startWakeUp, into "wakeup_words" by startAsr when
     * wakeupTime is positive, and used as the fallback for "wpWords".
     */
    public static final String WP_WD = "小度小度";

    /**
     * Per-channel managers created by EventManagerFactory on the first register or start call and
     * reused afterwards; release() nulls the asr, wp and slot ones.
     */
    public static EventManager mWpManager;
    public static EventManager mAsrManager;
    public static EventManager mSlotManager;
    public static MicrophoneInputStream mMic;
    public static EventManager mMicManager;
    /**
     * Holds only the last "dcs" manager made by initPostEvent; the full set is kept in
     * postEventManagerList.
     */
    public static EventManager mEventPostManager;
    public static ExecutorService postEventExecutorService;
    /**
     * Single queue shared by every DcsPostEventTask that initPostEvent starts; emptied by
     * destoryEventPost.
     */
    public static BlockingQueue postEventsQueue = new LinkedBlockingQueue();
    public static List postEventManagerList = new ArrayList();

    public static boolean initPostEvent = false;
    public static int postThreadSize = 3;
    /**
     * Set on each startAsr: 0 by default, 1 when "grammar" is present, or the caller's "decoder"
     * value; a nonzero value makes startAsr send "asr.kws.load" before "asr.start".
     */
    public static int sDecoder; // 记录现在使用哪个模式, 参数设置
    public static int eventId = -1;

    public static Object putLock = new Object();

    /**
     * Shared fallback paths; initSDK reads its "vad" entry both as the default OTA resource and as
     * the last-resort vad model file.
     */
    public static Map PRESET_ALGO_PATH_MAP = new PresetAlgoPathMap();

    /**
     * Private constructor, so the class is used only through its static members.
     */
    private SpeechEventManager() {
    }

    public static void addLcMessageListener(LcMessageListener lcMessageListener) {
        DcsLongConnectionService.addConnMessageListener(lcMessageListener);
    }

    /**
     * Sends the whole JSON as an "asr.config" command. Null JSON or a null context stops early,
     * with a toast when a context exists and a log line otherwise. Without an asr manager from an
     * earlier register or start call, the config is dropped silently.
     */
    public static void asrConfig(Context context, JSONObject json) {
        if (json == null || TextUtils.isEmpty(json.toString()) || context == null) {
            if (context != null) {
                Toast.makeText(context, "语音识别配置必要参数为空!", Toast.LENGTH_LONG).show();
            } else {
                LogUtil.e(TAG, "语音识别配置必要参数为空!");
            }
            return;
        }
        if (null != mAsrManager) {
            mAsrManager.send("asr.config", json.toString(), null, 0, 0);
        }
    }

    /**
     * Uses the same "asr.config" command as asrConfig, after the same input checks, and logs the
     * parameters first.
     */
    public static void asrUpload(Context context, JSONObject params) {
        if (params == null || TextUtils.isEmpty(params.toString()) || context == null) {
            if (context != null) {
                Toast.makeText(context, "语音识别上传必要参数为空!", Toast.LENGTH_LONG).show();
            } else {
                LogUtil.e(TAG, "语音识别上传必要参数为空!");
            }
            return;
        }
        LogUtil.i(TAG, "asrUpload params : " + params.toString());
        if (null != mAsrManager) {
            mAsrManager.send("asr.config", params.toString(), null, 0, 0);
        }
    }

    /**
     * Broadcasts "eventpost.cancel" to every "dcs" manager made by initPostEvent; when none exist
     * it only logs an error.
     */
    public static void cancelEventPost() {
        if (postEventManagerList == null || postEventManagerList.size() == 0) {
            LogUtil.e(TAG, "mEventPostManager为空，EventPost取消失败！");
            return;
        }
        LogUtil.d(TAG, "cancelEventPost");
        // The raw list is cast to List<EventManager>; only initPostEvent adds to it.
        for (EventManager eventManager : (List<EventManager>) postEventManagerList) {
            eventManager.send("eventpost.cancel", "", null, 0, 0);
        }
    }

    /**
     * Ensures the OTA update directory and then the built-in directory exist, creating each with
     * read, write and execute rights for all users (the false owner-only flag). Returns -1 as soon
     * as one mkdirs fails, so a failure on the update directory leaves the built-in one unchecked.
     * Returns 0 when both exist. initSDK only logs this result.
     */
    public static int checkOtaEnv() {
        File ota = new File(ConfigUtil.getOtaUpdatePath());
        if (!ota.exists()) {
            boolean ret = ota.mkdirs();
            if (!ret) {
                LogUtil.d(TAG,
                    "initSDK initOta create filePath: "
                            + ConfigUtil.getOtaUpdatePath() + " failed");
                return -1;
            }
            Log.d(TAG, "initSDK initOta create ota=" + ret + ", path=" + ota.getPath());
            ota.setReadable(true, false);
            ota.setWritable(true, false);
            ota.setExecutable(true, false);
        }
        ota = new File(ConfigUtil.getOtaBuildInPath());
        if (!ota.exists()) {
            boolean ret = ota.mkdirs();
            if (!ret) {
                Log.d(TAG, "initSDK initOta create filePath: " + ConfigUtil.getOtaBuildInPath() + " failed");
                return -1;
            }
            Log.d(TAG, "initSDK initOta create ota=" + ret + ", path=" + ota.getPath());
            ota.setReadable(true, false);
            ota.setWritable(true, false);
            ota.setExecutable(true, false);
        }
        return 0;
    }

    public static void closeMic() {
        LogUtil.i(TAG, "closeMic");
        if (mMicManager != null) {
            mMicManager.send("mic.stop", null, null, 0, 0);
        }
    }

    /**
     * Copies one asset to copyTo in 1024-byte chunks and returns true only when a copy runs to the
     * end. With isCover false, an existing target is left alone and false is returned, so false
     * means "not copied" and not "missing". Errors are printed, not thrown.
     */
    public static boolean copyFromAssets(Context context, boolean isCover, String assetsFileName, String copyTo) {
        boolean isCopySuccess = false;
        File checkFile = new File(copyTo);
        // Same as isCover || !checkFile.exists(): overwrite on request, otherwise copy only when
        // the target is absent.
        if (isCover || (!isCover && !checkFile.exists())) {
            AssetManager assetManager = context.getResources().getAssets();
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = assetManager.open(assetsFileName);
                fos = new FileOutputStream(copyTo);

                byte[] data = new byte[1024];
                int len = 0;
                // read returns -1 at end of stream, which ends the loop; a 0-byte read just writes
                // nothing.
                while((len = is.read(data, 0, 1024)) >= 0){
                    fos.write(data, 0, len);
                }
                isCopySuccess = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Each stream is closed in its own try block, so a failure closing one still lets
                // the other be closed.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return isCopySuccess;
    }

    /**
     * Acts only for levels at or below Log.DEBUG and only when PropUtils asks to save single ASR
     * audio. It then creates a "fill_engine" directory under the custom save path, or under the
     * default path when the custom one is empty.
     */
    public static void debugFunction(int logLevel) {
        String savePath = "/sdcard/audio_rd";
        if (logLevel <= Log.DEBUG) {
            String customPath = PropUtils.getSaveSingleAsrAudioPath();
            LogUtil.d(TAG,
                "debugFunction logLevel: " + logLevel + ", needSaveSingleAsrAudio: "
                        + PropUtils.needSaveSingleAsrAudio()
                        + ", getSaveSingleAsrAudioPath: " + customPath);
            if (PropUtils.needSaveSingleAsrAudio()) {
                if (!TextUtils.isEmpty(customPath)) {
                    savePath = customPath;
                }
                Util.createDir(savePath + File.separator + "fill_engine");
            }
        }
    }

    /**
     * Stops the post-event pool with shutdownNow, which interrupts running DcsPostEventTask
     * threads. It then drops queued events and every "dcs" manager, so a later initPostEvent
     * starts from an empty list. mEventPostManager is not cleared here.
     */
    public static void destoryEventPost() {
        LogUtil.d(TAG, "destoryEventPost");
        if (postEventExecutorService != null) {
            postEventExecutorService.shutdownNow();
            postEventExecutorService = null;
        }
        postEventsQueue.clear();
        postEventManagerList.clear();
        initPostEvent = false;
    }

    /**
     * Delegates teardown to DcsPostEventManager; it does not touch the pool, queue or list that
     * destoryEventPost clears.
     */
    public static void destroyEventPost() {
        DcsPostEventManager.getInstance().destroyPostEvent();
    }

    public static void disLcConnect(String url) {
        DcsLongConnectionService.disConnect(url);
    }

    public static void exitASR() {
        LogUtil.i(TAG, "exitASR");
        if (null != mAsrManager) {
            mAsrManager.send("asr.cancel", null, null, 0, 0);
        }
    }

    /**
     * Reads mAsrManager once into a local, so the null check and the send use the same object even
     * if release() clears the field in between. A null json sends a null payload.
     */
    public static void exitASR(JSONObject json) {
        EventManager manager = mAsrManager;
        if (manager != null) {
            manager.send("asr.cancel",
                    json != null ? json.toString() : null, null, 0, 0);
        }
    }

    public static void exitMultiAsr() {}

    public static void exitUpload() {
        LogUtil.i(TAG, "exitUpload");
        if (mSlotManager != null) {
            mSlotManager.send("uploader.cancel", null, null, 0, 0);
        }
    }

    /**
     * Stamps the same stop time into a timing log line and into the "wakeup_stop_time" field of
     * the "wp.stop" payload.
     */
    public static void exitWakeup() {
        LogUtil.i(TAG, "exitWakeup");
        long time = System.currentTimeMillis();
        LogUtil.v(CommonParam.TAG_TIME_TYPE_WP, "time=" + time + ", stop");
        Map<String, String> map = new HashMap<String, String>();
        map.put("wakeup_stop_time", String.valueOf(time));
        if (mWpManager != null) {
            mWpManager.send("wp.stop",
                new JSONObject(map).toString(), null, 0, 0);
        }
    }

    public static String getAlgResVersion() {
        LogUtil.d(TAG, "getOtaAlgResVersion");
        return OtaEngine.getInstance().getAllAlgVersion();
    }

    public static EventManager getAsrEventManager() {
        return mAsrManager;
    }

    /**
     * Reads the stream to its end in 4096-byte chunks and returns everything read. An IOException
     * stops reading, and the bytes gathered so far are returned. A close of the input stream is
     * attempted in every case, so callers must not reuse it; a null stream throws
     * NullPointerException.
     */
    public static byte[] getByteDataByStream(InputStream is) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffers = new byte[4096];
        int len = 0;
        try {
            while (true) {
                len = is.read(buffers);
                if (-1 == len) {
                    break;
                }
                bos.write(buffers, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        byte[] data = bos.toByteArray();

        try {
            is.close();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return data;
    }

    public static EventManager getEventManager() {
        return mEventPostManager;
    }

    public static int getLcConnectStatus() {
        return DcsLongConnectionService.getConnectStatus();
    }

    public static void getMicDetectInquiry(Context context, String inquiryString) {}

    public static void getMicUsingInquiry(final IEventListener listener) {}

    /**
     * Fixed version strings; startAsr, startMic and startWakeUp log the QA one.
     */
    public static String getSdkVersion() {
        return "4.8.3.268";
    }

    public static String getSdkVersionQA() {
        return "4.8.3.268_6";
    }

    public static HashMap getTurbonetParams() {
        return QuicEngine.getTurbonetParams();
    }

    public static String getWakeupWords(String wpResName) {
        return null;
    }

    /**
     * Returns false without copying when either path is null or empty; otherwise returns the
     * result of Util.CheckMD5AndCopyFile.
     */
    public static boolean initModelFile(String sourcePath, String destPath) {
        if (TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(destPath)) {
            return false;
        }

        return Util.CheckMD5AndCopyFile(sourcePath, destPath);
    }

    public static void initModelFile(final Map parameters, final IModelFileInitListener modelFileInitListener) {}

    /**
     * Builds a fixed pool of threadSize threads with an unbounded work queue. For each thread it
     * creates a new "dcs" manager and a DcsPostEventTask that takes events from the shared
     * postEventsQueue and gets that manager's callbacks through mDcsEventsListener. Every manager
     * goes into postEventManagerList, and mEventPostManager ends up as the last one. A threadSize
     * of 0 or less makes ThreadPoolExecutor throw IllegalArgumentException before any manager is
     * created. Calling again without destoryEventPost replaces the pool reference and appends more
     * managers.
     */
    public static void initPostEvent(Context context, int threadSize) {
        LogUtil.i(TAG, "initPostEvent");
        postEventExecutorService = new ThreadPoolExecutor(threadSize, threadSize,
                0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue());
        for (int i = 0; i < threadSize; i++) {
            mEventPostManager = EventManagerFactory.create(context, "dcs");
            postEventManagerList.add(mEventPostManager);
            DcsPostEventTask dcsRunnable = new DcsPostEventTask(postEventsQueue, mEventPostManager);
            mEventPostManager.registerListener(dcsRunnable.mDcsEventsListener);
            postEventExecutorService.execute(dcsRunnable);
        }
        initPostEvent = true;
    }

    /**
     * One-time setup that loads native libraries, fills OTA resource defaults, applies OTA paths,
     * initialises OtaEngine and picks the vad model file. Returns -11 on any call after the first,
     * -1 when initOta reports a negative code, and 0 otherwise. config must be non-null.
     */
    public static int initSDK(Context context, SDKConfig config) {
        if (hasInit) {
            return -11; // -11 : 重复实例化SDK
        }
        // The flag is set before any work, so even a call that later returns -1 blocks every retry
        // with -11.
        hasInit = true;
        // Load failures are only printed, and setup carries on.
        try {
            BDSSDKLoader.loadLibraries();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (ConfigUtil.isEnableOfflineCollection()) {
            AnalysisInterceptor.getInstance().externInit(context);
        }

        // The caller's map is extended in place. "vad" is added only when absent, so a
        // caller-given vad resource wins over the preset asset path.
        if (config.otaAlgResMap == null) {
            config.otaAlgResMap = new HashMap<String, String>();
        }
        if (!config.otaAlgResMap.containsKey("vad")) {
            config.otaAlgResMap.put("vad", (String) (PRESET_ALGO_PATH_MAP.get("vad")));
        }
        LogUtil.d(TAG, "initSDK initOta algResMap: " + config.otaAlgResMap);

        // Without otaParamMap, the ConfigUtil OTA paths keep whatever values they had; with it,
        // missing keys pass null to the setters.
        if (config.otaParamMap != null) {
            ConfigUtil.setOtaBuildInPath((String) config.otaParamMap.get("ota_buildin_path"));
            ConfigUtil.setOtaUpdatePath((String) config.otaParamMap.get("ota_update_path"));
            ConfigUtil.setOtaRootPath((String) config.otaParamMap.get("ota_root"));
        }
        // The result is only logged; a failure to create the directories does not stop
        // initialisation.
        int checkRet =checkOtaEnv();
        LogUtil.d(TAG, "ota-------------------------------------------------------------------------------------checkOtaEnv ret" + checkRet);
        int otaRet = OtaEngine.getInstance().initOta(context, config.otaParamMap, config.otaAlgResMap, config.otaExternalMap, config.otaListener);
        if (otaRet < 0) {
            LogUtil.d(TAG, "OtaEngine.getInstance().initOta ret" + otaRet);
            return -1;
        }
        // Vad model choice, in order: an existing update-path vad.pkg; else, if the built-in
        // vad.pkg is absent, a fresh copy from assets into the built-in path; if that copy fails,
        // the preset asset URI. When the built-in file already exists, this branch sets no vad
        // path at all.
        String buildInVadName = ConfigUtil.getOtaBuildInPath() + "/vad.pkg";
        String updateVadName = ConfigUtil.getOtaUpdatePath() + "/vad.pkg";
        File updateFile = new File(updateVadName);
        if(!updateFile.exists()) {
            LogUtil.d(TAG, "update ota file is not exit, use buildinfile path: " + buildInVadName);
            File file = new File(buildInVadName);
            if(!file.exists()) {
                // isCover true forces the copy; the outer check has already shown the target is
                // absent.
                if (copyFromAssets(context, true, "vad.pkg", buildInVadName)) {
                    LogUtil.d(TAG, "update ota file is not exit, use buildinfile path: " + buildInVadName + "   success");
                    ConfigUtil.setVadModeFile(buildInVadName);
                    OtaEngine.getInstance().setAlgPath("vad", ConfigUtil.getOtaBuildInPath() + "/vad.pkg");
                } else {
                    LogUtil.d(TAG, "update ota file is not exit, use buildinfile path: " + buildInVadName + "   fail");
                    LogUtil.d(TAG, "update ota file is not exit, use buildinfile is not exit, usring asset path:" + PRESET_ALGO_PATH_MAP.get("vad"));
                    // Only ConfigUtil gets the asset URI here; OtaEngine's vad path is left
                    // unchanged.
                    ConfigUtil.setVadModeFile((String) PRESET_ALGO_PATH_MAP.get("vad"));
                }
            }
        } else {
            LogUtil.d(TAG, "update ota file is  exit, use otaupdate path: " + updateVadName);
            ConfigUtil.setVadModeFile(updateVadName);
            OtaEngine.getInstance().setAlgPath("vad", ConfigUtil.getOtaUpdatePath() + "/vad.pkg");
        }
        LogUtil.d(TAG, "initOta setVadModefinalFile:" + ConfigUtil.getVadModeFile());
        LogUtil.d(TAG, "initOta otaRet: " + otaRet);
        return 0;
    }

    public static int isDisLcConnected() {
        return DcsLongConnectionService.isDisConnected();
    }

    public static int isLcConnected() {
        return DcsLongConnectionService.isConnected();
    }

    /**
     * Setter despite its name; it affects only later startAsr calls.
     */
    public static void isOnlineEnvironment(boolean isOnline) {
        isOnlineEnvironment = isOnline;
    }

    public static void lcConnect(String url) {
        DcsLongConnectionService.connect(url);
    }

    /**
     * Sends the whole JSON as "asr.kws.load". json must not be null when an asr manager exists,
     * because it is logged and serialised. startAsr calls this with its full parameter set when
     * sDecoder is nonzero.
     */
    public static void loadKws(JSONObject json) {
        LogUtil.i(TAG, "loadKws: " + mAsrManager);
        if (mAsrManager != null) {
            LogUtil.i(TAG, "send asr.loadKws param: " + json.toString());
            mAsrManager.send("asr.kws.load",
                    json.toString(), null, 0, 0);
        }
    }

    public static void mkDir() {
        Util.mkDir();
    }

    public static void onLcDestroy() {
        DcsLongConnectionService.onDestroy();
    }

    /**
     * A null listener returns before the manager is created. Otherwise the "asr" manager is
     * created once and reused, and the listener is added to it.
     */
    public static void registerASRListener(Context context, IEventListener listener) {
        if (listener == null) {
            return;
        }
        if (mAsrManager == null) {
            mAsrManager = EventManagerFactory.create(context, "asr");
        }
        mAsrManager.registerListener(listener);
    }

    /**
     * Same pattern as registerASRListener, for the "slot" manager.
     */
    public static void registerSlotListener(Context context, IEventListener listener) {
        if (listener == null) {
            return;
        }
        if (mSlotManager == null) {
            mSlotManager = EventManagerFactory.create(context, "slot");
        }
        mSlotManager.registerListener(listener);
    }

    /**
     * Same pattern as registerASRListener, for the "wp" manager.
     */
    public static void registerWpListener(Context context, IEventListener listener) {
        if (listener == null) {
            return;
        }
        if (mWpManager == null) {
            mWpManager = EventManagerFactory.create(context, "wp");
        }
        mWpManager.registerListener(listener);
    }

    /**
     * Drops only the asr, wp and slot managers and frees the HPF state; the mic manager and the
     * post-event managers stay. The next register or start call builds fresh managers through the
     * factory.
     */
    public static void release() {
        mAsrManager = null;
        mWpManager = null;
        mSlotManager = null;
        HPFManager.getInstance().free();
    }

    /**
     * Assumes the "asr" manager is an EventManagerAsr; any other type throws ClassCastException.
     */
    public static void removeAsrListener() {
        if (mAsrManager != null) {
            ((EventManagerAsr) mAsrManager).removeAsrAllListener();
        }
    }

    public static void removeMicChangeListener(final IEventListener listener) {}

    /**
     * Stores the map reference itself in BDSHttpRequestMaker, so later changes the caller makes to
     * the map are seen there.
     */
    public static void setAsrHeader(Map asrHeaders) {
        BDSHttpRequestMaker.asrHeaders = asrHeaders;
    }

    public static void setEnableE2E(boolean enable) {
        LogUtil.i(TAG, "setEnableE2E: " + enable);
    }

    public static void setEnableQuic(boolean enable) {
    }

    public static void setEnableTurboNet(boolean enable) {
    }

    public static void setHttpConnectTimeout(int duration) {
        BDSHttpRequestMaker.setConnectTimeout(duration);
    }

    public static void setHttpReadTimeout(int duration) {
        BDSHttpRequestMaker.setTimeoutDuration(duration);
    }

    /**
     * Resolves the log level from "log_level", where 10 means "not given"; paramsJson must not be
     * null. For 10 it asks Android whether the "BDSPEECH" tag is loggable at VERBOSE, then at
     * DEBUG (or whether the debug directory exists). It writes the result back into paramsJson so
     * the engines receive the resolved level. Example: no "log_level" and only DEBUG enabled gives
     * 3 (Log.DEBUG), which is stored and returned. If neither check passes, 10 is kept and written
     * back.
     */
    public static int setLogLevel(JSONObject paramsJson) {
        // define log_level from input parameter
        int logLevel = paramsJson.optInt("log_level", 10);
        if (10 == logLevel) { // as default parameter
            // get from debug log mode
            if (Log.isLoggable("BDSPEECH", Log.VERBOSE)) {
                logLevel = Log.VERBOSE;
            } else if (Log.isLoggable("BDSPEECH", Log.DEBUG)
                    || Utility.checkDirExists("/sdcard/baidu/audio-rd/bd_log")) {
                logLevel = Log.DEBUG;
            }

            // update default logLevel in params
            try {
                paramsJson.put("log_level", logLevel);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // set log level
        LogUtil.setLogLevel(logLevel);
        OtaEngine.getInstance().setLogLevel(logLevel);
        LogUtil.d(TAG, "current LogLevel is:" + LogUtil.getLogLevel());

        // below contains debug function
        debugFunction(logLevel);

        return logLevel;
    }

    public static void setOfflineSoPath(String soPath) {
        BDSSDKLoader.setSoCustomPath(soPath);
    }

    public static void setOtaExternal(String key, String value) {
        LogUtil.d(TAG, "setOtaExternal");
        OtaEngine.getInstance().setExternal(key, value);
    }

    public static void setPostEventHeader(Map postEventHeaders) {
        BDSHttpRequestMaker.postEventHeaders = postEventHeaders;
    }

    public static void setPostEventThreadSize(int threadSize) {
        LogUtil.d(TAG, "postThreadSize:" + threadSize);
        postThreadSize = threadSize;
    }

    /**
     * Null or empty URLs are ignored.
     */
    public static void setPreConnectHost(String url) {
        if (!TextUtils.isEmpty(url)) {
            QuicEngine.setPreConnectHost(url);
        }
    }

    public static void setStatisticListener(IStatisticListener listener) {}

    public static void setSupportDCI(boolean isSupport) {
    }

    public static void setTurboNetLibraryName(String libraryName) {
        LogUtil.i(TAG, "setTurboNetLibraryName: " + libraryName);
        QuicEngine.getInstance().setLibraryPath(libraryName);
    }

    /**
     * The same engine object is handed to both QuicEngine and OtaEngine.
     */
    public static void setTurbonetEngine(Object engine) {
        QuicEngine.getInstance().setTurbonetEngine(engine);
        OtaEngine.getInstance().setTurbonetEngine(engine);
    }

    /**
     * Clamps the volume to 0..3 before sending, so 5 becomes 3 and -2 becomes 0. Without a wp
     * manager nothing is sent.
     */
    public static void setWakeupVolume(int volume) {
        LogUtil.i(TAG, "seWakeuptVolume : " + volume);
        if (volume < 0) {
            volume = 0;
        }
        if (volume > 3) {
            volume = 3;
        }
        if (mWpManager != null) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("kwd.volume", volume);
            mWpManager.send("wak.kwd_volume",
                new JSONObject(map).toString(), null, 0, 0);
        }
    }

    /**
     * Builds the full "asr.start" request from the caller's JSON, which is modified in place.
     * Defaults are added only for absent keys, but "infile", "is_oneshot", "vad.no-speech-size",
     * "startPkgIndex" and the three vad timing keys are always written. The listener is registered
     * on every call. A JSONException stops the filling midway, yet whatever was filled is still
     * sent.
     */
    public static void startAsr(Context context, JSONObject parameters, IEventListener listener) {
        if (parameters == null || TextUtils.isEmpty(parameters.toString()) || context == null) {
            if (context != null) {
                Toast.makeText(context, "语音识别必要参数为空，启动识别失败！", Toast.LENGTH_LONG).show();
            } else {
                Log.e(TAG, "语音识别必要参数为空，启动识别失败！");
            }
            return;
        }
        // Runs first so that the resolved "log_level" is part of the request sent below.
        setLogLevel(parameters);
        // log sdk verision for debug
        Log.d(TAG, "startAsr SDK VERSION_NAME: 4.8.3.268, SDK VERSION_NAME_QA: : " + getSdkVersionQA()
                + ", input param : " + parameters.toString());

        if (mAsrManager == null) {
            mAsrManager =  EventManagerFactory.create(context, "asr");
        }

        mAsrManager.registerListener(listener);

        // HPF and AGC are switched on or off per request; their init runs only when enabled.
        boolean enableHpf = parameters.optBoolean("mic.enable-hpf", false);
        HPFManager.getInstance().setEnableHpf(enableHpf);
        if (enableHpf) {
            HPFManager.getInstance().init();
        }

        boolean agcEnable = parameters.optBoolean("mic.enable-agc", false);
        ProcessAudioManager.getInstance().setEnableAgc(agcEnable);
        LogUtil.e(TAG, "agcEnable " + agcEnable);
        if (agcEnable) {
            ProcessAudioManager.getInstance().init();
        }

        // start asr dcs data
        String dcsData = parameters.optString("dcs_data", "");
        // totalData is reset before decoding, so a failed decode (null) leaves no data from an
        // earlier request.
        if (!TextUtils.isEmpty(dcsData)) {
            BDSHttpRequestMaker.totalData = null;
            byte[] data = BDSHttpRequestMaker.getAllData(dcsData);
            if (data != null) {
                BDSHttpRequestMaker.totalData = data;
            }
        }

        ConfigUtil.setFeedReflectMethod(parameters.optString("feed_reflect_method"));
        LogUtil.d(TAG, "SpeechConstant.FEED_REFLECT_METHOD:" + ConfigUtil.getFeedReflectMethod());

        try {
            // asr_start_time is stamped only when the caller did not provide one.
            String checkString = "asr_start_time";
            if (!parameters.has(checkString)) {
                parameters.put(checkString, String.valueOf(System.currentTimeMillis()));
            }

            // Defaults used when isOnlineEnvironment is false; the online set replaces them when
            // it is true. Each applies only if the caller left the matching key out.
            int pid = 771;
            String key = "<offline-app-key>";
            String url = "https://vse.example/v2";
            if (isOnlineEnvironment) {
                pid = 1008;
                key = "<online-app-key>";
                url = "https://audiotest.example/v2";
            }
            if (!parameters.has("pid")) {
                parameters.put("pid", pid);
            }

            if (!parameters.has("key")) {
                parameters.put("key", key);
            }

            // Either "decoder-server.url" or "url" counts as a server chosen by the caller.
            if (!parameters.has("decoder-server.url") && !parameters.has("url")) {
                parameters.put("decoder-server.url", url);

            }

            // Only the default vad of 2 adds "enable-early-return"; a caller-set "vad" leaves that
            // key untouched.
            if (!parameters.has("vad")) {
                parameters.put("vad", 2);
                if (!parameters.has("enable-early-return")){
                    parameters.put("enable-early-return", true);
                }
            }
            // A caller vad resource path is pushed to OtaEngine with a null wakeup path.
            if (parameters.has("vad.res-path")){
                String vadPath = parameters.optString("vad.res-path");
                OtaEngine.getInstance().updateAllAlgPath(null, vadPath);
            }

            if (!parameters.has("nlu")) {
                parameters.put("nlu", "enable");
            }

            if (!parameters.has("auth")) {
                parameters.put("auth", false);
            }

            // Always overwritten, whatever the caller passed.
            parameters.put("infile", "1");
            // 1.requeset数据
            if (!parameters.has("dumi_client_id")) {
                parameters.put("dumi_client_id",  "dumiclientid");
            }

            if (!parameters.has("enable_combined.tts")){
                parameters.put("enable_combined.tts", true);
            }
            // The default TTS config is stored as a JSON string, not as a nested object.
            if (!parameters.has("enable_config.tts")) {
                JSONObject ttsJson = new JSONObject();
                try {
                    ttsJson.put("ctp", 10);
                    ttsJson.put("lan", "zh");
                    ttsJson.put("aue", 4);
                    ttsJson.put("rate", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                parameters.put("enable_config.tts", ttsJson.toString());
            }

            // Any "outfile" key turns on "accept-audio-data".
            if (parameters.has("outfile")) {
                parameters.put("accept-audio-data", true);
            }

            // A positive value is divided by 10 with integer division, so 550 becomes 55; zero or
            // negative values remove the key. The 600 default added further down for "dcs" servers
            // is set after this step and so is not divided.
            if (parameters.has("vad.head-sil-duration")) {
                int value = parameters.optInt("vad.head-sil-duration", 0);
                if (value > 0) {
                    parameters.put("vad.head-sil-duration", value / 10);
                } else {
                    parameters.remove("vad.head-sil-duration");
                }
            }

            // Decoder selection: "grammar" forces 1 and adds a default "decoder" and base file
            // path; an explicit "decoder" then overrides sDecoder. Example: "grammar" with
            // "decoder": 0 ends with sDecoder 0, so no "asr.kws.load" is sent.
            sDecoder = 0;
            // 参数内直接配置GRAMMAR.
            if (parameters.has("grammar")) {
                sDecoder = 1;
                if (!parameters.has("asr-base-file-path")) {
                    // The base model path defaults to a file inside the app's native library
                    // directory.
                    parameters.put("asr-base-file-path",
                            context.getApplicationInfo().nativeLibraryDir + "/libbd_model_easr_dat.so");
                }
                if (!parameters.has("decoder")) {
                    parameters.put("decoder", sDecoder);
                }
            }
            if (parameters.has("decoder")) {
                sDecoder = parameters.optInt("decoder");
                if (!parameters.has("asr-base-file-path")) {
                    parameters.put("asr-base-file-path",
                            context.getApplicationInfo().nativeLibraryDir + "/libbd_model_easr_dat.so");
                }
            }

            // 2.唤醒传参
            int isOneShot = parameters.optInt("wpIsOneshot", 0);
            // These values, with isOneShot above, are used only in the wpIsOneshot == 1 branch
            // below.
            int backTrackFrameLen = parameters.optInt("wpBacktrackFrameLen", -1);
            String wpWords = parameters.optString("wpWords", WP_WD);

            // 3.vad 65帧 = 2080ms  12.5
            long startPkgIndex;
            // A positive wakeupTime backtracks by at most 65. Example: wakeupTime 100 gives
            // backframe 65, startPkgIndex 35 and backtrack_time 65 * 32 / 10 = 208; wakeupTime 40
            // gives backframe 40, startPkgIndex 0 and backtrack_time 128.
            long wakeupTime = parameters.optLong("wakeupTime", -1L);
            Log.i(TAG, "wakeupTime=" + wakeupTime);
            if (wakeupTime > 0L) {
                long backframe = Math.min(wakeupTime, 65L);
                startPkgIndex = wakeupTime - backframe;
                parameters.put("wakeup_words", WP_WD);
                parameters.put("wakeup_status", 1);
                long backTime = backframe * 32L / 10L;
                parameters.put("backtrack_time", backTime);

                parameters.put("is_oneshot", 2);
                parameters.put("vad.no-speech-size",
                        8000);
            } else {
                parameters.put("is_oneshot", -1);
                parameters.put("vad.no-speech-size",
                        6000);
                // Without a wakeup, the start index is the mic buffer limit divided by 1024, so a
                // limit of 10240 gives 10.
                startPkgIndex = BaseMicInputStream.getLimit() / 1024L;
            }
            // Runs after the wakeupTime branch, overwrites its wakeup_words, is_oneshot and
            // backtrack_time, and sets fixed vad timings. audio.mills = wakeupTime -
            // backTrackFrameLen * 10 / 32 - 38 with integer division. For example, wakeupTime 500
            // and backTrackFrameLen 320 give 500 - 100 - 38 = 362, which replaces startPkgIndex.
            // With the defaults of -1 and -1 the result is -39, so startPkgIndex keeps its earlier
            // value.
            if (isOneShot == 1) {
                parameters.put("wakeup_words", wpWords);
                parameters.put("wakeup_status", 1);
                parameters.put("is_oneshot", isOneShot);
                parameters.put("backtrack_time", backTrackFrameLen);
                long audioMills = wakeupTime - backTrackFrameLen * 10 / 32 - 38L;
                if (audioMills > 0) {
                    startPkgIndex = audioMills;
                    parameters.put("audio.mills", startPkgIndex);
                }
                parameters.put("vad.min-speech-duration", 200);
                parameters.put("vad.endpoint-timeout", 1790);
                parameters.put("vad.max-wait-duration", 180);
                parameters.put("vad.end-back-frame", 178);
            } else {
                // Caller values win, and each key is written back so it is always present. A
                // positive "vad.endpoint-timeout" then overrides two of them: 800 gives
                // max-wait-duration 81 and end-back-frame 80, replacing any caller values.
                int min = parameters.optInt("vad.min-speech-duration", 40);
                int max = parameters.optInt("vad.max-wait-duration", 70);
                int end = parameters.optInt("vad.end-back-frame", 69);
                parameters.put("vad.min-speech-duration", min);
                parameters.put("vad.max-wait-duration", max);
                parameters.put("vad.end-back-frame", end);

                if (!parameters.has("vad.endpoint-timeout")) {
                    parameters.put("vad.endpoint-timeout", 690);
                } else {
                    int endpoint = parameters.getInt("vad.endpoint-timeout");
                    if (endpoint > 0) {
                        parameters.put("vad.max-wait-duration", endpoint / 10 + 1);
                        parameters.put("vad.end-back-frame", endpoint / 10);
                    }
                }
                // For servers whose URL contains "dcs", a 600 head-silence default is added when
                // absent.
                if (parameters.has("decoder-server.url")) {
                    String server = parameters.getString("decoder-server.url");
                    if (!TextUtils.isEmpty(server) && server.contains("dcs")
                            && !parameters.has("vad.head-sil-duration")) {
                        parameters.put("vad.head-sil-duration", 600);
                    }
                }
            }
            //标志信息变量,name保持与WpEventManager一致
            parameters.put("startPkgIndex", startPkgIndex);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Keyword loading comes before the start command, and the OTA update and revert calls run
        // before every start.
        if (mAsrManager != null) {
            LogUtil.i(TAG, "send asr.start param: " + parameters.toString());
            if (sDecoder != 0) {
                loadKws(parameters);
            }
            OtaEngine.getInstance().otaUpdate();
            OtaEngine.getInstance().otaNetRervert();
            mAsrManager.send("asr.start",
                parameters.toString(), null, 0, 0);
        }
    }

    public static int startMicDetect(Context context, String inquiryString) {
        return 0;
    }

    public static void startMicChange(String inquiryString, final IEventListener listener) {}

    /**
     * Fills missing defaults into the caller's HashMap (modified in place, or a new one when null)
     * and hands it, with the stream, to DcsPostEventManager. A null context or listener only logs
     * and returns. Unlike setLogLevel, the default level checks only the tag and not the debug
     * directory.
     */
    public static void startEventStreamPostConcurrent(Context context,
                                                      HashMap parameters,
                                                      InputStream is,
                                                      IEventListener listener) {
        if (context == null || listener == null) {
            LogUtil.e(TAG, "context or listener is null, EventPost failed");
            return;
        }
        if (parameters == null) {
            parameters = new HashMap();
        }

        if (!parameters.containsKey("pid")) {
            parameters.put("pid", "1008");
        }

        if (!parameters.containsKey("key")) {
            parameters.put("key", "<event-post-app-key>");
        }

        if (!parameters.containsKey("decoder-server.url")
                && !parameters.containsKey("url")) {
            parameters.put("decoder-server.url", "https://vse.example/v2");
        }

        if (!parameters.containsKey("dumi_client_id")) {
            parameters.put("dumi_client_id", "dumiclientid");
        }

        if (!parameters.containsKey("dcs_data_pam")) {
            parameters.put("dcs_data_pam", "pam");
        }

        // 10 stands for "not resolved"; it stays 10 when neither Log.isLoggable check passes, and
        // is then stored.
        int logLevel = 10;
        if (!parameters.containsKey("log_level")) {
            if (Log.isLoggable("BDSPEECH", Log.VERBOSE)) {
                logLevel = Log.VERBOSE;
            } else if (Log.isLoggable("BDSPEECH", Log.DEBUG)) {
                logLevel = Log.DEBUG;
            }

            // update default logLevel in params
            parameters.put("log_level", logLevel);
            LogUtil.setLogLevel(logLevel);
        } else {
            try {
                // A "log_level" that is not an Integer (for example a String), or is null, throws
                // here; the exception is printed and the level stays 10.
                logLevel = (int) parameters.get("log_level");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // set log level
            LogUtil.setLogLevel(logLevel);
        }

        DcsPostEventManager.getInstance().startPostEvent(context, parameters, is, listener);
    }

    /**
     * Identical to startEventStreamPostConcurrent; nothing here waits for the post to finish.
     */
    public static void startEventStreamPostSync(Context context,
                                                HashMap parameters,
                                                InputStream is,
                                                IEventListener listener) {
        startEventStreamPostConcurrent(context, parameters, is, listener);
    }

    public static void startLcService(Context context, LcMessageListener msgListener) {
        DcsLongConnectionService.startLcService(context, msgListener);
    }

    public static void startLcService(Context context, LcMessageListener msgListener, String url) {
        DcsLongConnectionService.startLcService(context, msgListener, url);
    }

    /**
     * Same input checks and log-level step as startAsr, then sends "mic.start" with "infile"
     * forced to "3" and "sockettype" defaulting to 0. The caller's JSON is modified in place.
     */
    public static void startMic(Context context, JSONObject parameters, IEventListener listener) {
        LogUtil.i(TAG, "startMic");
        if (parameters == null || TextUtils.isEmpty(parameters.toString()) || context == null) {
            if (context != null) {
                Toast.makeText(context, "语音mic预热必要参数为空，启动mic失败！", Toast.LENGTH_LONG).show();
            } else {
                Log.e(TAG, "语音mic预热必要参数为空，启动mic失败！");
            }
            return;
        }
        setLogLevel(parameters);
        // log sdk verision for debug
        Log.d(TAG, "startMic SDK VERSION_NAME: 4.8.3.268, SDK VERSION_NAME_QA: : " + getSdkVersionQA()
                + ", input param : " + parameters.toString());

        long time = System.currentTimeMillis();
        if (mMicManager == null) {
            mMicManager = EventManagerFactory.create(context, "mic");
        }

        mMicManager.registerListener(listener);

        try {
            // 1.requeset数据
            parameters.put("infile", "3");
            if (!parameters.has("sockettype")) {
                parameters.put("sockettype", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (mMicManager != null) {
            LogUtil.i(TAG, "send mic.start param : " + parameters.toString());
            mMicManager.send("mic.start", parameters.toString(), null, 0, 0);
        }
    }

    /**
     * Sends "uploader.start" on the "slot" manager after adding defaults for "name", "pid" (as the
     * string "400") and "url" when absent. No log-level step runs here.
     */
    public static void startUpload(Context context, JSONObject parameters, IEventListener listener) {
        if (parameters == null || TextUtils.isEmpty(parameters.toString()) || context == null) {
            if (context != null) {
                Toast.makeText(context, "语音通讯录上传必要参数为空，启动失败！", Toast.LENGTH_LONG).show();
            } else {
                LogUtil.e(TAG, "语音通讯录上传必要参数为空，启动失败！");
            }
            return;
        }
        LogUtil.i(TAG, "startWakeUp params : " + parameters.toString());
        if (mSlotManager == null) {
            mSlotManager = EventManagerFactory.create(context, "slot");
        }

        mSlotManager.registerListener(listener);
        try {
            if (!parameters.has("name")) {
                parameters.put("name", "contacts");
            }
            if (!parameters.has("pid")) {
                parameters.put("pid", "400");
            }
            if (!parameters.has("url")) {
                parameters.put("url",
                        "https://upl.example/words/add");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (mSlotManager != null) {
            LogUtil.i(TAG, "send uploader.start param : " + parameters.toString());
            mSlotManager.send("uploader.start",
                parameters.toString(), null, 0, 0);
        }
    }

    /**
     * Builds the "wp.start" request in the caller's JSON. It stamps "wakeup_start_time" every time
     * and forces "infile" to "2" and "startPkgIndex" to the mic buffer limit divided by 1024.
     * Sample rate, frame bounds, "sockettype" and a one-word "words" array are filled only when
     * absent.
     */
    public static void startWakeUp(Context context, JSONObject parameters, IEventListener listener) {
        if (parameters == null || TextUtils.isEmpty(parameters.toString()) || context == null) {
            if (context != null) {
                Toast.makeText(context, "语音唤醒必要参数为空，启动唤醒失败！", Toast.LENGTH_LONG).show();
            } else {
                Log.e(TAG, "语音唤醒必要参数为空，启动唤醒失败！");
            }
            return;
        }

        // Resolved before the manager is created, as in startAsr.
        setLogLevel(parameters);
        // log sdk verision for debug
        Log.d(TAG, "startWakeup SDK VERSION_NAME: 4.8.3.268, SDK VERSION_NAME_QA: : " + getSdkVersionQA()
                + ", input param : " + parameters.toString());

        long time = System.currentTimeMillis();
        if (mWpManager == null) {
            mWpManager = EventManagerFactory.create(context, "wp");
        }

        mWpManager.registerListener(listener);

        ConfigUtil.setFeedReflectMethod(parameters.optString("feed_reflect_method"));
        LogUtil.d(TAG, "SpeechConstant.FEED_REFLECT_METHOD:" + ConfigUtil.getFeedReflectMethod());

        try {
            parameters.put("wakeup_start_time", String.valueOf(time));

            // A caller wakeup resource path is pushed to OtaEngine with a null vad path, mirroring
            // the "vad.res-path" handling in startAsr.
            if (parameters.has("wakeup_dat_filepath")) {
                String wakeupPath = parameters.optString("wakeup_dat_filepath");
                OtaEngine.getInstance().updateAllAlgPath(wakeupPath, null);
            }

            if (!parameters.has("sample")) {
                parameters.put("sample",
                    16000);
            }
            parameters.put("infile",
                "2");

            if (!parameters.has("oneshot_begin_frame")) {
                parameters.put("oneshot_begin_frame", 8);
            }
            if (!parameters.has("words")) {
                JSONArray words = new JSONArray();
                words.put(WP_WD);
                parameters.put("words", words);
            }
            if (!parameters.has("oneshot_end_frame")) {
                parameters.put("oneshot_end_frame", 23);
            }

            if (!parameters.has("sockettype")) {
                parameters.put("sockettype", 0);
            }

            if (parameters.has("outfile")) {
                parameters.put("accept-audio-data", true);
            }

            parameters.put("startPkgIndex", BaseMicInputStream.getLimit() / 1024L);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (mWpManager != null) {
            LogUtil.i(TAG, "send wp.start param : " + parameters.toString());
            mWpManager.send("wp.start",
                parameters.toString(), null, 0, 0);
        }
    }

    /**
     * Stamps the same "asr_stop_time" value into the "asr.stop" payload and into the timing log.
     */
    public static void stopASR() {
        LogUtil.i(TAG, "stopASR");
        long time = System.currentTimeMillis();
        LogUtil.v(CommonParam.TAG_TIME_TYPE_ASR, "time=" + time + ", stop");
        Map<String, String> map = new HashMap<String, String>();
        map.put("asr_stop_time", String.valueOf(time));
        if (mAsrManager != null) {
            mAsrManager.send("asr.stop", new JSONObject(map).toString(), null, 0, 0);
        }
    }

    /**
     * Same single read of mAsrManager as exitASR(JSONObject); a null json sends a null payload.
     */
    public static void stopASR(JSONObject json) {
        EventManager manager = mAsrManager;
        if (manager != null) {
            manager.send("asr.stop",
                    json != null ? json.toString() : null, null, 0, 0);
        }
    }

    public static void stopMicDetect(Context context) {}

    /**
     * Counterpart of loadKws; it sends no payload.
     */
    public static void unloadKws() {
        LogUtil.i(TAG, "unloadKws: " + mAsrManager);
        if (mAsrManager != null) {
            mAsrManager.send("asr.kws.unload", null, null, 0, 0);
        }
    }

    /**
     * No-op when the manager was never created or the listener is null; nothing is created here.
     */
    public static void unregisterASRListener(IEventListener listener) {
        if (mAsrManager != null && listener != null) {
            mAsrManager.unregisterListener(listener);
        }
    }

    public static void unregisterSlotListener(IEventListener listener) {
        if (mSlotManager != null && listener != null) {
            mSlotManager.unregisterListener(listener);
        }
    }

    public static void unregisterWpListener(IEventListener listener) {
        if (mWpManager != null && listener != null) {
            mWpManager.unregisterListener(listener);
        }
    }

    public static void useExternalTurbonetEngine(boolean enable) {
        QuicEngine.USE_EXTERNAL_ENGINE = enable;
    }
}
