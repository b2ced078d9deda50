/*
 * Sets up a native update service and then drives it. init loads the native library and starts
 * networking, then applyConfig creates the module/pid directory and passes the path, pid, module,
 * URL, cuid, platform and algorithm versions to native code. The static initialized flag is set
 * only when every step succeeds, and each control method checks it first, doing nothing or
 * returning -1 before then. startRequest throttles requests with a timestamp kept in preferences
 * and starts the handler's self-repeating schedule, which queues the request task on the executor.
 * stopOta clears that schedule and cancels the download.
 */
package ota.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.algota.OtaServiceJNI;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.CuidUtil;
import util.DeviceUtil;
import util.PrefsUtil;

public class OtaManager {

    public static final String TAG = "c";
    public Context context;
    public static ChatFragment listener;
    public String appVersion;
    public String version = "1.0.2";
    public String filePath;
    public ExecutorService executor;
    public Handler handler;
    /**
     * Holds app_version, location and every setExternal pair; setExternal sends the whole object
     * to native code each time it is called.
     */
    public JSONObject config = new JSONObject();
    /**
     * Maps each algorithm name to its type, which defaults to 0; a repeated name replaces the
     * earlier entry.
     */
    public HashMap algTypes;
    public static OtaManager instance = null;
    public static OtaProvider provider;
    public static boolean initialized = false;
    /**
     * Defaults to 180000 ms. Because it is static, setRequestTimer changes it for the handler's
     * reposts as well.
     */
    public static int requestIntervalMs = 3 * 60 * 1000;
    public Runnable requestTask;

    public OtaManager() {
        algTypes = new HashMap();
        executor = Executors.newSingleThreadExecutor();
        // The handler runs on the main thread, while requestTask runs on the executor's single
        // worker thread.
        handler = new OtaHandler(this, Looper.getMainLooper());
        requestTask = new OtaRequestTask(this);
    }

    public static OtaManager getInstance() {
        if (null == instance)
            instance = new OtaManager();
        return instance;
    }

    /**
     * Returns false when a required value is missing, a directory cannot be created, native code
     * rejects a value, or JSON parsing throws. Any step that succeeded before the failure stays
     * applied.
     */
    public final boolean applyConfig(JSONObject params) {
        Log.i(TAG, "ota config");
        try {
            appVersion = params.optString("app_version");
            config.put("app_version", appVersion);

            String location = params.optString("location");
            // location is stored only when it is non-empty, while app_version is always stored,
            // even when it is empty.
            if (!location.isEmpty()) {
                config.put("location", location);
            }

            String otaPath = params.optString("ota_root");
            String otaModule = params.optString("ota_module");
            // optInt yields 0 for a missing pid, so this string is "0" and passes the check below;
            // getInt then throws further on and the method returns false, after the directories
            // already exist.
            String pid = String.valueOf(params.optInt("pid"));

            if (otaPath.isEmpty() || otaModule.isEmpty() || pid.isEmpty()) {
                Log.d(TAG, "necessary path invalid");
                return false;
            }

            // make sure the root ends with a separator before the module name is appended
            if (!otaPath.endsWith("/") && otaPath.length() > 0)
                otaPath = otaPath + "/";

            String modulePath = otaPath + otaModule;
            // The module directory is made readable and executable by all, and writable only by
            // the owner.
            File otaFile = new File(modulePath);
            if (!otaFile.exists()) {
                boolean ok = otaFile.mkdirs();
                if (!ok)
                    return ok;
                otaFile.setReadable(true, false);
                otaFile.setWritable(true, true);
                otaFile.setExecutable(true, false);
            }
            // For root "/data/ota", module "m" and pid 7 this gives "/data/ota/m/7/", the path
            // that native code receives.
            filePath = modulePath + "/" + pid + "/";
            File file = new File(filePath);
            if (!file.exists()) {
                boolean ok = file.mkdirs();
                if (!ok) {
                    Log.d(TAG, "create filePath: " + filePath + " failed");
                    return ok;
                }
                Log.d(TAG, "create ota=" + ok + ", path=" + file.getPath());
                file.setReadable(true, false);
                file.setWritable(true, true);
                file.setExecutable(true, false);
            }
            int res = setPath(filePath);
            if (res != 0) {
                Log.i(TAG, "setPath failed");
                return false;
            }
            // set pid
            setPid(params.getInt("pid"));
            // set ota module name
            OtaServiceJNI.nativeSetModule(params.optString("ota_module"));
            // set url
            setUrl(params.optString("ota_url", "https://upl.baidu.com/ota/update"));
            // set cuid
            setCuid(CuidUtil.getCuid(this.context));
            // platform info
            setPlat(DeviceUtil.getPlatform());
            JSONObject params2;
            // Registers the algorithms in order. The first nonzero native result ends the method
            // with false, and earlier entries stay registered and in algTypes.
            JSONArray algArray = params.optJSONArray("ota_algorithms");
            if (algArray != null) {
                for (int i = 0; i < algArray.length(); ++i) {
                    params2 = algArray.optJSONObject(i);
                    String algName = params2.optString("name");
                    String algVersion = params2.optString("version");
                    int algType = params2.optInt("type", 0);
                    algTypes.put(algName, algType);
                    Log.i(TAG, "algorithm, name = " + algName + ", version = " + algVersion);
                    res = setAlgType(algName, algVersion);
                    if (res != 0)
                        return false;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public final void initNetwork() {
        OtaServiceJNI.nativeInitNetwork();
    }

    /**
     * The library and network must be set up before any native setter in applyConfig runs.
     * provider and listener are stored even when a later step fails. A failed call leaves
     * initialized unchanged.
     */
    public boolean init(Context context, JSONObject params, final ChatFragment listener, final OtaProvider provider) {
        Log.i(TAG, "params=" + params.toString());
        this.context = context;
        OtaManager.provider = provider;
        try {
            // A library or network failure is logged and init returns false.
            loadAndInit();
        } catch (Throwable t) {
            Log.e(TAG, "error=" + t.getMessage());
            t.printStackTrace();
            return false;
        }
        setListener(listener);
        boolean ok = applyConfig(params);
        if (!ok) {
            Log.i(TAG, "config alg failed");
            return ok;
        }
        initialized = true;
        return true;
    }

    /**
     * Wraps any load error in an IOException, so the caller sees one checked type.
     */
    public final void loadLibrary() throws IOException {
        try {
            System.loadLibrary("BaiduSpeechAlgOTA");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            throw new IOException("Can not load BaiduSpeechSDKAlgOTA library");
        }
    }

    /**
     * Network setup runs only after the library has loaded, because native methods cannot be
     * called before that.
     */
    public final void loadAndInit() throws Exception {
        try {
            loadLibrary();
        }catch (Throwable throwable){
            throw new IOException("init ota failed");
        }
        initNetwork();
    }

    public void setListener(ChatFragment listener) {
        OtaManager.listener = listener;
    }

    public int setAlgType(String algName, String algVersion) {
        Log.d(TAG, "setAlgType, name: " + algName + ", version: " + algVersion);
        return OtaServiceJNI.setAlgType(algName, algVersion);
    }

    public final int setPath(String path) {
        return OtaServiceJNI.nativeSetPath(path);
    }

    public final void setPid(int pid) {
        OtaServiceJNI.nativeSetPid(pid);
    }

    public final void setUrl(String url) {
        OtaServiceJNI.nativeSetUrl(url);
    }

    public final void setCuid(String cuid) {
        OtaServiceJNI.nativeSetCuid(cuid);
    }

    public final void setPlat(String plat) {
        OtaServiceJNI.nativeSetPlat(plat);
    }

    public void checkLocalOtaStatus(){
        Log.d(TAG, "checkLocalOTAStatus");
        if (!initialized) {
            Log.d(TAG, "Not initialized");
            return;
        }
        OtaServiceJNI.nativeCheckLocalOtaStatus();
    }

    /**
     * A key that is already present is overwritten before the full JSON is sent again.
     */
    public void setExternal(String key, String val) throws JSONException {
        Log.d(TAG, "setExternal, key: " + key + ", value: " + val);
        if (!initialized) {
            Log.d(TAG, "Not initialized");
            return;
        }
        config.put(key, val);
        OtaServiceJNI.setExternal(config.toString());
    }

    public void setLogLevel(int level) {
        Log.d(TAG, "setLogLevel");
        if (!initialized) {
            Log.d(TAG, "Not initialized");
            return;
        }
        OtaServiceJNI.setLogLevel(level);
    }

    /**
     * Converts seconds to ms: 60 gives 60000. Inputs above 2147483 overflow the int product. The
     * new value applies to the next message posted.
     */
    public void setRequestTimer(int time) {
        Log.d(TAG, "setRequestTimer");
        if (!initialized) {
            Log.d(TAG, "Not initialized");
            return;
        }
        requestIntervalMs = time * 1000;
    }

    public void setErrorCode(int errorCode) {
        Log.d(TAG, "setErrorCode: " + errorCode);
        if (!initialized) {
            Log.d(TAG, "Not initialized");
            return;
        }
        OtaServiceJNI.nativeSetErrorCode(errorCode);
    }

    /**
     * Returns -1 before initialization; otherwise returns the native result.
     */
    public int cancelDownload() {
        Log.d(TAG, "cancelDownloader");
        if (!initialized) {
            Log.d(TAG, "Not initialized");
            return -1;
        }
        return OtaServiceJNI.nativeCancelDownloader();
    }

    /**
     * Example with an interval of 180000: if the last request was 100000 ms ago, nothing runs now
     * and the check is posted for 80000 ms later. At 200000 ms the timestamp is updated, the task
     * runs now, and the delay is 180000. On first use the stored 0 makes the elapsed time huge, so
     * the task runs at once. Each call posts another message.
     */
    public void startRequest() {
        Log.d(TAG, "startRequest");
        if (!initialized) {
            Log.d(TAG, "Not initialized");
            return;
        }
        long localTime = PrefsUtil.getLong(context, "localCurrentTimeMillts", 0);
        long currentTime = System.currentTimeMillis();
        long periodMs = currentTime - localTime;
        if (periodMs > requestIntervalMs) {
            PrefsUtil.putLong(context, "localCurrentTimeMillts", currentTime);
            executor.execute(requestTask);
        }
        long delayedTime = periodMs > requestIntervalMs ? requestIntervalMs : requestIntervalMs - periodMs;
        Log.i(TAG, "starttime=" + periodMs + ", delayedTime=" + delayedTime);
        handler.sendEmptyMessageDelayed(100001, delayedTime);
    }

    public int stopOta() {
        Log.d(TAG, "stopOta");
        if (!initialized) {
            Log.d(TAG, "Not initialized");
            return -1;
        }
        // Removing every message ends the handler's self-reposting chain; a task already handed to
        // the executor is not withdrawn.
        handler.removeCallbacksAndMessages(null);
        return cancelDownload();
    }

}
