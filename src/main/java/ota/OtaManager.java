/*
 * Drives a native OTA update service through OtaServiceJNI. init loads the native library and
 * starts its network layer, stores the callback, then configure builds the on-disk root
 * <ota_root>/<ota_module>/<pid>/ and sends path, pid, module, URL, device id, platform and
 * algorithms to native code. Once initialized, startRequest runs one native check on a
 * single-thread executor and arms TimerHandler on the main looper, which repeats the check every
 * requestIntervalMs. stopOta clears that timer and cancels the native downloader. Each method
 * first offers its call to the $ic hook and uses the hook's result when it is non-null, and many
 * public calls do nothing until the static initialized flag is true.
 */
package ota;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.net.TurbonetManager;
import device.DeviceIdProvider;
import common.PlatformInfo;
import common.TurbonetSwitch;

import com.baidu.algota.OtaServiceJNI;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtaManager {
    /**
     * Log tag shared with TimerHandler, which logs under OtaManager.TAG.
     */
    public static final String TAG = "d";
    /**
     * Static, so the callback stays the same across instances; setCallback replaces it.
     */
    public static OtaCallback callback = null;
    public static OtaManager instance = null;
    /**
     * Set to true only at the end of a successful init, and never reset in this class. Until then
     * the guarded calls log "Not initialized" and return early, or return -1 or "".
     */
    public static boolean initialized = false;
    public static OtaEngineHelper netConfig = null;
    /**
     * Delay between periodic checks, default 180000 ms (three minutes). startRequest and
     * TimerHandler read it each time they post the timer message, so a new value applies from the
     * next posting on.
     */
    public static int requestIntervalMs = 180000;
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public String appVersion;
    public String rootPath;
    public String version;
    public Context context;
    public Runnable checkTask;
    /**
     * Accumulates app_version, an optional location and every key given to setExternal;
     * setExternal sends the whole object to native code.
     */
    public JSONObject externalConfig;
    public Handler handler;
    public String deviceId;
    public ExecutorService executor;
    /**
     * Filled by setModuleInfo through putAll, so a repeated key keeps the latest value.
     */
    public HashMap moduleInfo;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(-2028032407, "La2/d;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(-2028032407, "La2/d;");
                }
            }
        }
    }

    /**
     * Creates the shared instance on the first call and returns the same one afterwards, unless
     * the hook supplies an object.
     */
    public static OtaManager getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65538, null);
            if (invokeV != null) {
                return (OtaManager) invokeV.objValue;
            }
        }
        if (instance == null) {
            instance = new OtaManager();
        }
        return instance;
    }

    /**
     * If the hook's flag has bit 0 set, the hook runs the constructor body instead and none of the
     * fields below are created.
     */
    public OtaManager() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65537, newInitContext);
                return;
            }
        }
        this.version = "1.0.5";
        this.externalConfig = new JSONObject();
        this.moduleInfo = new HashMap();
        // One worker thread, so queued checks run one after another, never at the same time.
        this.executor = Executors.newSingleThreadExecutor();
        // Bound to the main looper, so timer messages are handled on the main thread whichever
        // thread calls startRequest.
        this.handler = new TimerHandler(this, Looper.getMainLooper());
        this.checkTask = new OtaRunnable(this);
    }

    /**
     * Returns -1 before init; otherwise stops the timer and returns whatever the native cancel
     * call returns.
     */
    public int stopOta() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048576, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        Log.d(TAG, "stopOta");
        if (!initialized) {
            Log.d(TAG, "Not initialized");
            return -1;
        }
        // A null token removes every pending message and callback, including the queued 100001
        // timer message, which ends the repeat chain.
        this.handler.removeCallbacksAndMessages(null);
        return cancelDownloader();
    }

    public int cancelDownloader() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048577, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        Log.d(TAG, "cancelDownloader");
        if (!initialized) {
            Log.d(TAG, "Not initialized");
            return -1;
        }
        return OtaServiceJNI.nativeCancelDownloader();
    }

    public void checkLocalOtaStatus() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048578, this) == null) {
            Log.d(TAG, "checkLocalOTAStatus");
            if (!initialized) {
                Log.d(TAG, "Not initialized");
                return;
            }
            OtaServiceJNI.nativeCheckLocalOtaStatus();
        }
    }

    /**
     * Returns false when ota_root or ota_module is empty, a directory cannot be created, the
     * native path call is non-zero, an algorithm is rejected, or a JSONException is thrown. For
     * example, ota_root "/data/ota", ota_module "kws" and pid 12 give rootPath
     * "/data/ota/kws/12/". Directories made before a later failure are left in place.
     */
    public final boolean configure(JSONObject config) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(1048579, this, config);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        Log.i(TAG, "ota config");
        try {
            this.appVersion = config.optString("app_version");
            this.externalConfig.put("app_version", this.appVersion);
            String location = config.optString("location");
            if (!location.isEmpty()) {
                this.externalConfig.put("location", location);
            }
            String otaRoot = config.optString("ota_root");
            String otaModule = config.optString("ota_module");
            // optInt gives 0 when pid is absent, so the path segment then reads "0".
            String pid = String.valueOf(config.optInt("pid"));
            if (otaRoot.isEmpty() || otaModule.isEmpty() || pid.isEmpty()) {
                Log.d(TAG, "ota--------------------------------------------necessary path invalid");
                return false;
            }
            Log.d(TAG, "ota--------------------------------------------ota root path:" + otaRoot);
            // Adds the separator only when it is missing: "/data/ota" becomes "/data/ota/", and
            // "/data/ota/" stays as it is.
            if (!(otaRoot.endsWith("/") || otaRoot.length() <= 0)) {
                otaRoot = otaRoot + "/";
            }
            this.rootPath = otaRoot;
            String modulePath = this.rootPath + otaModule;
            File file = new File(modulePath);
            if (!file.exists()) {
                boolean created = file.mkdirs();
                if (!created) {
                    Log.d(TAG, "make root directory failed: " + modulePath);
                    return created;
                }
                // Newly made directories are readable and searchable by everyone but writable only
                // by the owner.
                file.setReadable(true, false);
                file.setWritable(true, true);
                file.setExecutable(true, false);
            }
            // From here on rootPath names the pid directory, which is the path handed to native
            // code.
            this.rootPath = modulePath + "/" + pid + "/";
            file = new File(this.rootPath);
            if (!file.exists()) {
                boolean created = file.mkdirs();
                if (!created) {
                    Log.d(TAG, "create filePath: " + this.rootPath + " failed");
                    return created;
                }
                Log.d(TAG, "ota--------------------------create ota=" + created + ", path=" + file.getPath());
                file.setReadable(true, false);
                file.setWritable(true, true);
                file.setExecutable(true, false);
            }
            // The native layer signals success with 0; any other value aborts configure before
            // pid, URL or device id are sent.
            if (setRootPath(this.rootPath) != 0) {
                Log.i(TAG, "setPath failed");
                return false;
            }
            // getInt, unlike the optInt above, throws JSONException when pid is missing or not
            // numeric, and the catch turns that into false.
            setPid(config.getInt("pid"));
            OtaServiceJNI.nativeSetModule(config.optString("ota_module"));
            setUrl(config.optString("ota_url", "https://upl.baidu.com/ota/update"));
            this.deviceId = config.optString("device_id", "");
            // An empty or absent device_id falls back to DeviceIdProvider; configureNetwork later
            // reuses this value for the network engine.
            if (this.deviceId.isEmpty()) {
                this.deviceId = DeviceIdProvider.getDeviceId(this.context);
            }
            setCuid(this.deviceId);
            setPlat(PlatformInfo.getPlatform());
            // Only an explicit log_level key changes the native log level; without it the native
            // default stays.
            if (config.has("log_level")) {
                OtaServiceJNI.setLogLevel(config.optInt("log_level"));
            }
            // Algorithms are registered in array order. The first non-zero result returns false,
            // and algorithms registered before it stay registered.
            JSONArray algorithms = config.optJSONArray("ota_algorithms");
            if (algorithms != null) {
                int i = 0;
                while (i < algorithms.length()) {
                    JSONObject algorithm = algorithms.optJSONObject(i);
                    String algorithmName = algorithm.optString("name");
                    String algorithmVersion = algorithm.optString("version");
                    Log.i(TAG, "algorithm, name = " + algorithmName + ", version = " + algorithmVersion);
                    if (setAlgorithmType(algorithmName, algorithmVersion) != 0) {
                        return false;
                    }
                    i++;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Walks the tree depth-first and deletes each non-directory file it finds. A path that is not
     * a directory, or a directory with no entries, leads only to log lines.
     */
    public void deleteDirectory(File file) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048580, this, file) == null) {
            Log.i(TAG, "ota-------------------------------------------------------------delete directory:" + file.getAbsolutePath());
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                if (children == null || children.length <= 0) {
                    Log.i(TAG, "ota-------------------------------------------------------------delete directory is null");
                    return;
                }
                for (File child : children) {
                    if (child.isDirectory()) {
                        Log.i(TAG, "ota-------------------------------------------------------------delete file is directory:" + file.getAbsolutePath());
                        deleteDirectory(child);
                    } else {
                        Log.i(TAG, "ota-------------------------------------------------------------delete file:" + child.getAbsolutePath());
                        boolean deleted = child.delete();
                        Log.i(TAG, "ota-------------------------------------------------------------delete file:" + child.getAbsolutePath() + ":" + deleted);
                    }
                }
            }
        }
    }

    /**
     * Returns "" before init, so callers cannot tell "not initialized" from an empty native path.
     */
    public String getModelPoolPath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048581, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        if (!initialized) {
            Log.d(TAG, "Not initialized");
            return "";
        }
        return OtaServiceJNI.nativeGetModelPoolPath();
    }

    public final void initNetwork() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048582, this) == null) {
            OtaServiceJNI.nativeInitNetwork();
        }
    }

    /**
     * Order matters: the native library and network come first, then the callback, then configure,
     * which makes the native set-up calls. A library failure is logged and init returns false. initialized becomes
     * true only if configure succeeds, so after a failed init every guarded call is still refused.
     */
    public boolean init(Context context, JSONObject config, OtaCallback otaCallback, OtaEngineHelper otaEngineHelper) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLLL = interceptable.invokeLLLL(1048583, this, context, config, otaCallback, otaEngineHelper);
            if (invokeLLLL != null) {
                return invokeLLLL.booleanValue;
            }
        }
        Log.i(TAG, "params=" + config.toString());
        this.context = context;
        // Stored before the library loads, so it is kept even when init fails.
        netConfig = otaEngineHelper;
        try {
            // initOta wraps any load failure in IOException. Init then stops here, since
            // configure's native calls need the library.
            initOta();
        } catch (Throwable loadError) {
            Log.e(TAG, "error=" + loadError.getMessage());
            loadError.printStackTrace();
            return false;
        }
        // The callback is stored before configure sends any native settings.
        setCallback(otaCallback);
        boolean configured = configure(config);
        if (!configured) {
            Log.i(TAG, "config alg failed");
            return configured;
        }
        // Runs after configure because it reads the deviceId that configure resolved.
        configureNetwork(config);
        initialized = true;
        return true;
    }

    /**
     * When the Turbonet switch is on, the manager gets the device id and is initialized with the
     * context. The update host is then taken from ota_url. If no engine exists afterwards, the
     * global switch is turned off and, as the log says, the default okhttp path is used instead. A
     * malformed URL is only printed and leaves OtaHolder.host unchanged.
     */
    public void configureNetwork(JSONObject config) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048584, this, config) == null) {
            if (TurbonetSwitch.isEnabled()) {
                TurbonetManager.getInstance().setCuid(this.deviceId);
                TurbonetManager.getInstance().init(this.context);
            }
            try {
                // Uses the same default URL as configure, so both get the same address when
                // ota_url is absent.
                OtaHolder.host = new URL(config.optString("ota_url", "https://upl.baidu.com/ota/update")).getHost();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            if (TurbonetSwitch.isEnabled() && TurbonetManager.getInstance().getEngine() == null) {
                Log.d(TAG, "turbonet加载失败, 使用默认okhttp");
                TurbonetSwitch.setEnabled(false);
            }
            if (!TurbonetSwitch.isEnabled()) {
                Log.d(TAG, "开关关闭turbonet, 使用默认okhttp");
            }
        }
    }

    /**
     * Any load failure, including an UnsatisfiedLinkError, is rethrown as a checked IOException so
     * init can catch it.
     */
    public final void loadLibrary() throws IOException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048585, this) == null) {
            try {
                System.loadLibrary("BaiduSpeechAlgOTA");
            } catch (Throwable loadError) {
                loadError.printStackTrace();
                throw new IOException("Can not load BaiduSpeechSDKAlgOTA library");
            }
        }
    }

    /**
     * The library must load before initNetwork, because initNetwork is a native call; a load
     * failure throws before it is reached.
     */
    public final void initOta() throws Exception {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048586, this) == null) {
            try {
                loadLibrary();
            } catch (Throwable loadError) {
                throw new IOException("init ota failed");
            }
            initNetwork();
        }
    }

    /**
     * An empty path is ignored; anything else goes to deleteDirectory.
     */
    public void deletePath(String path) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048587, this, path) == null) {
            if (!path.isEmpty()) {
                deleteDirectory(new File(path));
            }
        }
    }

    public void setCallback(OtaCallback otaCallback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048588, this, otaCallback) == null) {
            callback = otaCallback;
        }
    }

    /**
     * Passes the native status through unchanged; configure treats 0 as success.
     */
    public int setAlgorithmType(String name, String version) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(1048589, this, name, version);
            if (invokeLL != null) {
                return invokeLL.intValue;
            }
        }
        Log.d(TAG, "setAlgType, name: " + name + ", version: " + version);
        return OtaServiceJNI.setAlgType(name, version);
    }

    public final void setCuid(String cuid) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048590, this, cuid) == null) {
            OtaServiceJNI.nativeSetCuid(cuid);
        }
    }

    public void setErrorCode(int errCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048591, this, errCode) == null) {
            Log.d(TAG, "setErrorCode: " + errCode);
            if (!initialized) {
                Log.d(TAG, "Not initialized");
                return;
            }
            OtaServiceJNI.nativeSetErrorCode(errCode);
        }
    }

    /**
     * Adds or overwrites one key, then sends the full JSON text, so keys set earlier, plus
     * app_version and location, are sent again on every call.
     */
    public void setExternal(String key, String value) throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if (interceptable.invokeLL(1048592, this, key, value) != null) {
                return;
            }
        }
        Log.d(TAG, "setExternal, key: " + key + ", value: " + value);
        if (!initialized) {
            Log.d(TAG, "Not initialized");
            return;
        }
        this.externalConfig.put(key, value);
        OtaServiceJNI.setExternal(this.externalConfig.toString());
    }

    public void setLogLevel(int logLevel) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048593, this, logLevel) == null) {
            Log.d(TAG, "setLogLevel");
            if (!initialized) {
                Log.d(TAG, "Not initialized");
                return;
            }
            OtaServiceJNI.setLogLevel(logLevel);
        }
    }

    /**
     * A null or empty map is ignored, as is any call made before init.
     */
    public void setModuleInfo(Map map) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048594, this, map) == null) {
            Log.d(TAG, "setModuleInfo, map: " + map);
            if (!initialized) {
                Log.d(TAG, "Not initialized");
            } else if (map != null && map.size() > 0) {
                this.moduleInfo.putAll(map);
            }
        }
    }

    public final int setRootPath(String path) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(1048595, this, path);
            if (invokeL != null) {
                return invokeL.intValue;
            }
        }
        return OtaServiceJNI.nativeSetPath(path);
    }

    public final void setPid(int pid) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048596, this, pid) == null) {
            OtaServiceJNI.nativeSetPid(pid);
        }
    }

    public final void setPlat(String platform) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048597, this, platform) == null) {
            OtaServiceJNI.nativeSetPlat(platform);
        }
    }

    /**
     * Takes seconds and stores milliseconds: 60 becomes 60000. Values below 1 are logged and leave
     * the interval unchanged. A timer message already queued keeps its old delay.
     */
    public void setRequestTimer(int seconds) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048598, this, seconds) == null) {
            Log.d(TAG, "setRequestTimer");
            if (!initialized) {
                Log.d(TAG, "Not initialized");
                return;
            }
            if (seconds < 1) {
                Log.e(TAG, "Invalid interval: " + seconds + ", must >= 1");
                return;
            }
            requestIntervalMs = seconds * 1000;
        }
    }

    /**
     * Not gated by initialized, so an engine can be supplied before init; a null engine is only
     * logged.
     */
    public void setTurbonetEngine(Object engine) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048599, this, engine) == null) {
            Log.d(TAG, "setTurbonetEngine");
            if (engine == null) {
                Log.d(TAG, "null engine");
            } else {
                TurbonetManager.getInstance().engine = engine;
            }
        }
    }

    public final void setUrl(String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048600, this, url) == null) {
            OtaServiceJNI.nativeSetUrl(url);
        }
    }

    /**
     * Runs one check right away on the executor and queues message 100001 for after the current
     * interval; TimerHandler then posts it again each time it fires.
     */
    public void startRequest() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048601, this) == null) {
            Log.d(TAG, "startRequest");
            if (!initialized) {
                Log.d(TAG, "Not initialized");
                return;
            }
            this.executor.execute(this.checkTask);
            this.handler.sendEmptyMessageDelayed(100001, requestIntervalMs);
        }
    }
}
