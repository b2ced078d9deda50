/*
 * Manages over-the-air replacement of speech model files as a process-wide singleton. It forwards
 * configuration to OtaManager and keeps a map from algorithm name to model path in pathMap.
 * initOta checks its parameters, reads each algorithm's version from its model header and
 * registers mOtaInnerListener, which only logs and saves "ota.ready" and "ota.revert" messages
 * into default SharedPreferences. The saved messages take effect later: otaUpdate copies a
 * downloaded pool into the update directory and points vad at it, while otaNetRervert deletes it
 * and points vad back at the built-in file. Both clear their preference key afterwards, and
 * otaPrepare wipes OTA files whenever the SDK version string changes.
 */
package com.baidu.speech.ota.framework;

import ota.OtaEngineHelper;
import ota.OtaCallback;
import ota.OtaManager;
import app.net.TurbonetManager;
import util.TextCodec;
import common.TurbonetSwitch;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.speech.SpeechEventManager;
import com.baidu.speech.utils.ConfigUtil;
import com.baidu.speech.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtaEngine implements OtaEngineHelper {
    public static final String TAG = "OtaEngine";
    /**
     * Starts false in the constructor; volatile so a write from one thread is seen by isModelReady
     * on another without locking.
     */
    public volatile boolean modelReady;
    /**
     * Handed to OtaManager.init in initOta; it only writes incoming messages to preferences, so
     * model files change only when otaUpdate or otaNetRervert is called.
     */
    public OtaCallback mOtaInnerListener;
    public List mListeners;
    /**
     * Maps an algorithm name such as "vad", "aec" or "wak" to a model path; the synchronized
     * wrapper makes each single put and get hold the map's lock.
     */
    public Map pathMap;
    public String otaFilePath = "";
    public int mSilentUpdate = 0;
    public int mMaxModelBufSize = 100;
    public Context mContext;

    /**
     * Package-private; the one shared instance is created through OtaEngineHolder.
     */
    OtaEngine() {
        pathMap = Collections.synchronizedMap(new HashMap<String, String>());
        modelReady = false;
        mOtaInnerListener = new OtaCallback() {
            @Override
            public void onEvent(String name, String message) {
                LogUtil.i("ota", "ota---------------------------update 升级模型----------------------------------------------------------:"+message);
                // Saves the raw JSON message under update_param for otaUpdate; only one value is
                // kept, so a second ready event replaces an unprocessed first one.
                if (name.equals("ota.ready")) {
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                    LogUtil.i(TAG, "ota--------------------------------------------------------------------------CALLBACK_EVENT_UPDATE_OTA_PATH "+message);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("update_param", message);
                    // commit writes synchronously, so the value is stored before onEvent returns.
                    editor.commit();
                }
                // Checked separately from ota.ready; the message is saved under revert_param for
                // otaNetRervert, and any other event name is only logged.
                if (name.equals("ota.revert")) {
                    LogUtil.i("ota", "ota-----------------------revert 内置模型---------------------------------------------------------:"+message);
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                    LogUtil.i(TAG, "ota--------------------------------------------------------------------CALLBACK_EVENT_NETREVEROTA_PATH "+message);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("revert_param", message);
                    editor.commit();
                }
            }
        };
        mListeners = Collections.synchronizedList(new ArrayList<>());
    }

    /** 将 src 目录下的模型文件拷贝到 dst，并记录各算法的模型路径 */
    private boolean copyFromModelPool(boolean overwritten, String src, String dst) {
        // dst is joined to file names as a plain string, so it must end with a separator;
        // otaUpdate passes the update path plus "/". The result is true only when at least one
        // file was copied and nothing threw, so a run where every file already exists and
        // overwritten is false returns false.
        LogUtil.d(TAG, "ota copyFromModelPool src=" + src + ", dst=" + dst);

        File dstFile = new File(dst);
        if (!dstFile.exists()) {
            if (!dstFile.mkdirs()) {
                return false;
            } else {
                // The new directory is readable and executable by everyone but writable only by
                // the owner (the second argument true means owner only).
                dstFile.setReadable(true,false);
                dstFile.setWritable(true,true);
                dstFile.setExecutable(true,false);
            }
        }

        // listFiles returns null when src is missing or not a directory, which fails the copy
        // before any file is written.
        File[] fs = new File(src).listFiles();
        if (fs == null) {
             return false;
        }
        // An empty pool is only logged; the loop then does nothing and false is returned.
        if(fs.length < 1) {
            LogUtil.d(TAG, "ota ------------------------copyFromModelPool src:" + src + "is no file");
        }
        boolean isOk = false;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            // Copies only the top level; a subdirectory in src makes FileInputStream throw, which
            // ends the loop and the catch returns false, leaving files already copied in place.
            for (File file: fs) {
                String fileName;

                fileName = dst + file.getName();
                LogUtil.d(TAG, "ota-------------------------- copyFromModelPool", "3 = " + fileName);
                // 不覆盖时跳过已存在的文件，但仍记录其路径
                if (overwritten || !new File(fileName).exists()) {
                    fis = new FileInputStream(file);
                    fos = new FileOutputStream(fileName);
                    byte[] buf = new byte[1024];
                    int len = 0;
                    // read returns -1 at end of stream, which ends the loop; data moves in
                    // 1024-byte chunks.
                    while ((len = fis.read(buf, 0, buf.length)) >= 0) {
                        fos.write(buf, 0, len);
                    }
                    // Streams are closed and set to null per file, so the finally block closes
                    // only a pair left open by an exception mid-copy.
                    fos.close();
                    fos = null;
                    fis.close();
                    fis = null;
                    File localFile = null;
                    localFile = new File(fileName);
                    localFile.setReadable(true,false);
                    localFile.setWritable(true,true);
                    localFile.setExecutable(true,false);
                    isOk = true;
                }
                // Runs even for files skipped above, so every known name present in src is
                // registered at dst; other names are copied but not registered. Example: src
                // holding vad.pkg and nnns.mdl with dst "/u/" gives vad -> /u/vad.pkg and nnns ->
                // /u/nnns.mdl.
                if (file.getName().equals("vad.pkg")) {
                    pathMap.put("vad", dst + "vad.pkg");
                } else if (file.getName().equals("model_aec.mdl")) {
                    pathMap.put("aec", dst + "model_aec.mdl");
                } else if (file.getName().equals("nnns.mdl")) {
                    pathMap.put("nnns", dst + "nnns.mdl");
                } else if (file.getName().equals("esis_usr_aks.pkg")) {
                    pathMap.put("aks", dst + "esis_usr_aks.pkg");
                } else if (file.getName().equals("model.syllab.new")) {
                    pathMap.put("offline_asr", dst + "model.syllab.new");
                }
            }
        } catch (Exception e) {
            // Any exception reports false, even when earlier files were copied.
            isOk = false;
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isOk;
    }

    /**
     * True only for the value 1; mSilentUpdate starts at 0.
     */
    public boolean isSilentUpdate() {
        return mSilentUpdate == 1;
    }

    /**
     * Applies a stored revert request: parses the JSON saved by the ota.revert callback, passes
     * its ota_file_path to otaRervert, then clears revert_param.
     */
    public void otaNetRervert() {
        LogUtil.i(TAG, "ota---------------------------------------------------------------------------------------------otanetrevert start");
        if (mContext == null) {
            LogUtil.i(TAG, "ota-------------------------------------------------------------------------------------otanetrevert contest is null");
            return;
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        String revertParam = sp.getString("revert_param", "");
        // Nothing stored means no pending revert, and the key is left as it is.
        if (revertParam.isEmpty()) {
            LogUtil.i(TAG, "ota-------------------------------------------------------------------- otanetrevert param is empty");
            return;
        }
        LogUtil.i(TAG, "ota--------------------------------------------------------------------CALLBACK_EVENT_OTA_UPDATE REVERT PATH "+revertParam);

        String otaFilePath;
        try {
            JSONObject jsonObject = new JSONObject(revertParam);
            // optString gives an empty string when the key is absent, and otaRervert is still
            // called with it.
            otaFilePath = jsonObject.optString("ota_file_path");
            otaRervert(otaFilePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Cleared even when parsing failed, so a malformed message is dropped instead of being
        // retried on every call.
        SharedPreferences.Editor result = sp.edit();
        result.putString("revert_param","");
        result.commit();

        LogUtil.i(TAG, "ota-------------------------------------------------------------------------------------------otanetrevert finish");
    }

    /**
     * Applies a stored update: copies the files at ota_file_path from the saved ready message into
     * the update directory, deletes the pool, switches vad to the copied file, then clears
     * update_param.
     */
    public void otaUpdate() {
        LogUtil.i(TAG, "ota-------------------------------------------------------------------------------------otaupdate start");

        if (mContext == null) {
            LogUtil.i(TAG, "ota-------------------------------------------------------------------------------------otaupdate contest is null");
            return;
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        String updateParam = sp.getString("update_param", "");
        if (updateParam.isEmpty()) {
            LogUtil.i(TAG, "ota-------------------------------------------------------------------- ota_update_param is empty");
            return;
        }
        LogUtil.i(TAG, "ota--------------------------------------------------------------------CALLBACK_EVENT_OTA_PATH "+updateParam);
        LogUtil.i(TAG, "ota--------------------------------------------------------------------------:" + updateParam);
        String otaFilePath = "";
        boolean isDeal = false;
        try {
            JSONObject jsonObject = new JSONObject(updateParam);
            otaFilePath = jsonObject.optString("ota_file_path");
            // Overwrite is forced so a new package replaces files left by an earlier update; an
            // empty ota_file_path skips the copy entirely.
            if(!otaFilePath.isEmpty()) {
                isDeal = copyFromModelPool(true, otaFilePath, ConfigUtil.getOtaUpdatePath() + "/");
                if (isDeal) {
                    LogUtil.i(TAG, "ota----------------------------------------------------------------------deleteFilesInDirectory otafilepath:" + otaFilePath);
                    // The pool is deleted only after a successful copy, so a failed copy keeps the
                    // downloaded files.
                    OtaManager.getInstance().deletePath(otaFilePath);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only vad is also set in ConfigUtil; other known files were already registered at the
        // same update paths inside copyFromModelPool.
        if (isDeal) {
            OtaEngine.getInstance().setAlgPath("vad", ConfigUtil.getOtaUpdatePath() + "/vad.pkg");
            LogUtil.i(TAG, "ota-------------------------------------------------setAlgPath:" + ConfigUtil.getOtaUpdatePath() + "/vad.pkg");
            ConfigUtil.setVadModeFile(ConfigUtil.getOtaUpdatePath() + "/vad.pkg");
            LogUtil.i(TAG, "ota-------------------------------------------------setVadModefinalFile:" + ConfigUtil.getVadModeFile() + "/vad.pkg");
        }
        // Cleared whatever the outcome, so a failed update is not retried from the same message.
        SharedPreferences.Editor result = sp.edit();
        result.putString("update_param","");
        result.commit();

        LogUtil.i(TAG, "ota--------------------------------------------------------------------------------------------------otaupdate finish");
    }

    /**
     * Returns 0 on success, -1 for an empty paramMap, -2 for an empty algResMap, -3 when pid,
     * ota_url or ota_root is missing, and -5 when OtaManager.init fails.
     */
    public int initOta(Context context, Map paramMap, Map algResMap, Map externalMap, OtaEventCallback eventCallback) {
        mContext = context;
        // otaPrepare runs before any check, so an SDK version change wipes OTA files even when
        // this call then returns an error code.
        otaPrepare(context);

        LogUtil.d(TAG, "initota switch: " + ConfigUtil.isEnableAlgOta());
        LogUtil.d(TAG, "initota paramMap: " + paramMap);
        LogUtil.d(TAG, "initota algResMap: " + algResMap);
        LogUtil.d(TAG, "initota externalMap: " + externalMap);

        if (paramMap == null || paramMap.size() == 0) {
            return -1;
        }
        if (algResMap == null || algResMap.size() == 0) {
            return -2;
        }
        if (!paramMap.containsKey("pid") || !paramMap.containsKey("ota_url") || !paramMap.containsKey("ota_root")) {
            LogUtil.e(TAG, "can't find key params: " + paramMap.toString());
            return -3;
        }
        // Writes the default into the caller's map, so it also appears in the JSON built next.
        if (!paramMap.containsKey("ota_module")) {
            paramMap.put("ota_module", "speech-asr");
        }
        JSONObject jsonObject = new JSONObject(paramMap);
        // Always true after the check above. For each algorithm the version is read from its model
        // file and the path registered, giving entries like {"name":"vad","version":"1.0.3"} in
        // ota_algorithms.
        if (algResMap.size() > 0) {
            try {
                JSONArray jsonArray = new JSONArray();
                for (Object algName : algResMap.keySet()) {
                    String algPath = (String) algResMap.get(algName);
                    String algVer = getVersion((String) algName, algPath);
                    JSONObject algObj = new JSONObject();
                    algObj.put("name", algName);
                    algObj.put("version", algVer);
                    jsonArray.put(algObj);
                    setAlgPath((String) algName, algPath);
                    LogUtil.d(TAG, "algResMap name=" + algName + ", path=" + algPath + ", version=" + algVer);
                }
                jsonObject.put("ota_algorithms", jsonArray);
            } catch (Exception e) {
                LogUtil.e(TAG, "gen alg res info error!");
            }
        }
        LogUtil.d(TAG, "initOta init param=" + jsonObject);
        // Passes both the inner listener and this engine as the helper.
        boolean isOk = OtaManager.getInstance().init(context, jsonObject, mOtaInnerListener, this);
        if (!isOk) {
            return -5;
        }

        // A missing key gives null and parseInt throws, so interval stays 0 and becomes the
        // default 6 * 60 = 360; "abc" or "-5" also end at 360.
        String intervalString = (String) paramMap.get("ota_request_interval");
        int interval = 0;
        try {
            interval = Integer.parseInt(intervalString);
        } catch (Exception e) {
            LogUtil.e(TAG, "get interval error, default interval: " + interval);
        }
        if (interval <= 0) {
            interval = 6 * 60;
        }
        setRequestTimer(interval);

        // Goes through innerSetModuleInfo, which skips the isEnableAlgOta check that the public
        // setModuleInfo applies.
        Map map = new HashMap();
        map.put("module", "speech-asr");
        map.put("sdk_version", "4.8.3.268_6");
        innerSetModuleInfo(map);

        // Each external entry is forwarded one by one, with key and value cast to String.
        if (externalMap != null && externalMap.size() > 0) {
            for (Object key : externalMap.keySet()) {
                setExternal((String) key, (String) externalMap.get(key));
            }
        }


        // Requests start only when algorithm OTA is enabled; device_id defaults to an empty string
        // and becomes the cuid for the Turbonet engine when TurbonetSwitch is on.
        if (ConfigUtil.isEnableAlgOta()) {
            LogUtil.d(TAG, "ota-------------------------------------------------------------------------------------startOtaRequest");
            String device_id = "";

            if (externalMap != null && externalMap.containsKey("device_id")) {
                device_id = (String) externalMap.get("device_id");
            }


            if (TurbonetSwitch.isEnabled()) {
                setUpEngine(context, device_id);
            }
            LogUtil.d("meng", "ota------initOta----------------------------startOtaRequest");
            startOtaRequest();
        }
        return 0;
    }

    /**
     * Sets the cuid before init, then hands the resulting engine object to OtaManager.
     */
    private void setUpEngine(Context context, String cuid) {
        TurbonetManager.getInstance().setCuid(cuid);
        TurbonetManager.getInstance().init(context);
        Object mEngine = TurbonetManager.getInstance().getEngine();
        OtaManager.getInstance().setTurbonetEngine(mEngine);
    }

    /**
     * Unlike setErrorCode, calls OtaManager directly without the isEnableAlgOta check; modes 4 to
     * 7 report 10044, and any other mode reports nothing.
     */
    public void otaSetAecError() {
        int otaMode = ConfigUtil.getOtaMode();
        if (otaMode == 4 ||
                otaMode == 5 ||
                otaMode == 6 ||
                otaMode == 7) {
            OtaManager.getInstance().setErrorCode(10044);
        }
    }

    /**
     * Both checks run, so a mode that enables wake and vad can report either code. Example: mode 3
     * with domain 20 and errCode 1 reports 10042, but only if setErrorCode passes its
     * isEnableAlgOta check.
     */
    public void otaSetWakVadErrorCode(int domain, int errCode) {
        if (enableOtaWak()) {
            if (domain == 38 &&
                    errCode == 6) {
                setErrorCode(10046);
            }
        }
        if (enableOtaVad()) {
            if (domain == 20 &&
                    errCode == 1) {
                setErrorCode(10042);
            }
        }

    }

    /**
     * True for modes 1, 3, 5 and 7; together with enableOtaVad, modes 3 and 7 enable both.
     */
    private boolean enableOtaWak() {
        int otaMode = ConfigUtil.getOtaMode();
        return otaMode == 1 ||
                otaMode == 5 ||
                otaMode == 3 ||
                otaMode == 7;
    }

    /**
     * True for modes 2, 3, 6 and 7.
     */
    private boolean enableOtaVad() {
        int otaMode = ConfigUtil.getOtaMode();
        return otaMode == 2 ||
                otaMode == 6 ||
                otaMode == 3 ||
                otaMode == 7;
    }

    public boolean isModelReady() {
        return modelReady;
    }

    public String getOtaFilePath() {
        return otaFilePath;
    }

    /**
     * Registers only non-empty paths, so an empty argument keeps the current entry; the aec path
     * comes from ConfigUtil instead of a parameter.
     */
    public void updateAllAlgPath(String wakPath, String vadPath) {
        String aecPath = ConfigUtil.getAecModelFile();
        if (!TextUtils.isEmpty(aecPath)) {
            setAlgPath("aec", aecPath);
        }
        if (wakPath != null && !TextUtils.isEmpty(wakPath)) {
            setAlgPath("wak", wakPath);
        }
        if (vadPath != null && !TextUtils.isEmpty(vadPath)) {
            setAlgPath("vad", vadPath);
        }
    }

    /**
     * Works like the path loop in initOta but reads no versions and does not contact OtaManager;
     * empty paths are skipped so they never overwrite a registered one.
     */
    public void updateOtaInfo(Map algResMap) {

        if (algResMap == null || algResMap.size() == 0) {
            return;
        }

        LogUtil.d(TAG, "updateOtaInfo algResMap=" + algResMap.toString());

        for (Object algName : algResMap.keySet()) {
            String algPath = (String) algResMap.get(algName);
            if(TextUtils.isEmpty(algPath)){
                continue;
            }
            setAlgPath((String) algName, algPath);
        }
    }

    /**
     * INSTANCE is created when getInstance first loads this holder class, and class initialization
     * gives one instance across threads.
     */
    private static class OtaEngineHolder {
        private static final OtaEngine INSTANCE = new OtaEngine();
    }

    public static OtaEngine getInstance() {
        return OtaEngineHolder.INSTANCE;
    }

    /**
     * Reads at most the first 100 bytes of a model file and pulls out a version whose format
     * depends on key; keys other than the six handled, an empty path and any read error all give
     * "".
     */
    public String getVersion(String key, String path) {
        LogUtil.d(TAG, "name = " + key + ", path = " + path);

        if (TextUtils.isEmpty(path)) {
            return "";
        }

        String version = "";
        InputStream is = null;
        try {
            byte[] bytes = new byte[100];
            Pattern re = Pattern.compile("(.*?)://(.*)");
            Matcher m = re.matcher(path);
            if (m.find()) {
                String protocol = m.group(1);
                String file = m.group(2);
                LogUtil.v(TAG, "file = " + file);

                if (protocol.equalsIgnoreCase("file")) {
                    is = new FileInputStream(file);
                } else if (protocol.equalsIgnoreCase("asset") || protocol.equalsIgnoreCase("assets")) {
                    String modelPath = file.startsWith("/") ? "" : "/";
                    is = this.getClass().getResourceAsStream("/assets" + modelPath + file);
                } else if (protocol.equalsIgnoreCase("res")) {
                    is = this.getClass().getResourceAsStream(file);
                }
                // An unknown scheme leaves is null, and a missing resource also yields null; both
                // end in the catch with an empty version.
                if (is == null) {
                    throw new IOException("bad data source");
                }
            } else {
                is = new FileInputStream(path);
            }
            is.read(bytes, 0, 100);
            char[] data = TextCodec.toChars(bytes);
            StringBuffer sb = new StringBuffer();
            // Counts spaces and collects non-space characters after the third one; past that
            // point, a character outside 32..126 stops the scan, and a fourth space ends
            // collection because step becomes 4. Example: "AKS hdr v2 1.0.3 x" yields "1.0.3".
            if (key.equals("aks") || key.equals("vad") || key.equals("wak")) {
                // 版本号位于第三个空格之后，遇到不可打印字符结束
                int step = 0;
                for (int i = 0; i < data.length; i++) {
                    if (step >= 3 && (data[i] < 32 || data[i] > 126)) {
                        break;
                    }
                    if (step == 3 && data[i] != ' ') {
                        sb.append(data[i]);
                    }
                    if (data[i] == ' ') {
                        step++;
                    }
                }
            } else if (key.equals("aec") || key.equals("nnns") || key.equals("offline_asr")) {
                // Takes the leading run of printable non-space characters: "2.1.0 aec" gives
                // "2.1.0", while a header starting with a space or control byte gives "".
                for (int i = 0; i < data.length; i++) {
                    if (data[i] < 33 || data[i] > 126) {
                        break;
                    }
                    sb.append(data[i]);
                }
            }
            version = sb.toString();
            LogUtil.d(TAG, "algorithm name: " + key + " , version: " + version);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return version;
    }
    /**
     * On any difference from the SDK version saved in preferences, including a first run with none
     * saved, empties the update directory and deletes the OTA root through OtaManager. It then
     * saves the new version and clears update_param so no update saved under an older SDK is
     * applied; revert_param is kept.
     */
    public void otaPrepare(Context context) {
        String curVersion = SpeechEventManager.getSdkVersionQA();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String oldVersion = sharedPreferences.getString("sdkVersion", "");
        LogUtil.d(TAG, "otaPrepare oldVersion------------------------------ = "+oldVersion+" curVersion = "+curVersion);
        if (!curVersion.equals(oldVersion)) {

            deleteFilesInDirectory(new File(ConfigUtil.getOtaUpdatePath()));
            String path;
            // Adds a trailing slash to a non-empty root: "/sdcard/ota" becomes "/sdcard/ota/",
            // while "" and "/sdcard/ota/" stay as they are.
            if (!ConfigUtil.getOtaRootPath().endsWith("/") && ConfigUtil.getOtaRootPath().length() > 0) {
                path = ConfigUtil.getOtaRootPath() + "/";
            } else {
                path = ConfigUtil.getOtaRootPath();
            }

            OtaManager.getInstance().deletePath(path);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("sdkVersion", curVersion);
            editor.putString("update_param", "");
            editor.commit();
            editor.commit();
        } else {
            LogUtil.d(TAG, "otaPrepare oldVersion------------------------ = "+oldVersion+" curVersion = "+curVersion);
        }
    }

    /**
     * Deletes the given pool path and the files in the update directory, then points vad back at
     * the built-in directory in both pathMap and ConfigUtil; other pathMap entries are not
     * changed.
     */
    public void otaRervert(String oldfilepath) {
        String otaFilePath = oldfilepath;
        LogUtil.i(TAG, "ota-------------------------------------------------------------------otarevert delete otapoolfile:"+otaFilePath);
        OtaManager.getInstance().deletePath(otaFilePath);
        File updateFile = new File(ConfigUtil.getOtaUpdatePath());
        if (updateFile.exists()) {
            LogUtil.i(TAG, "ota-------------------------------------------------------------------otarevert delete updatefile:"+updateFile.getAbsolutePath());
            deleteFilesInDirectory(updateFile);
        }
        OtaEngine.getInstance().setAlgPath("vad", ConfigUtil.getOtaBuildInPath() + "/vad.pkg");
        LogUtil.i(TAG, "ota-------------------------------------------------setAlgPath:"+ConfigUtil.getOtaBuildInPath() + "/vad.pkg");
        ConfigUtil.setVadModeFile(ConfigUtil.getOtaBuildInPath() + "/vad.pkg");
        LogUtil.i(TAG, "ota-------------------------------------------------setVadModefinalFile:"+ConfigUtil.getVadModeFile() + "/vad.pkg");

        LogUtil.i(TAG, "ota-------------------------------------------------------------------------------------otarevert finish");
    }

    /**
     * Deletes files recursively but never the directories themselves, so the folder tree remains;
     * a plain file or a missing path passed in is left alone, and failed deletes are only logged.
     */
    public void deleteFilesInDirectory(File file) {
        LogUtil.i(TAG, "ota-------------------------------------------------------------delete directory:" + file.getAbsolutePath());
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    if (f.isDirectory()) {
                        LogUtil.i(TAG, "ota-------------------------------------------------------------delete file is directory:" + file.getAbsolutePath());
                        deleteFilesInDirectory(f);
                    } else {
                        LogUtil.i(TAG, "ota-------------------------------------------------------------delete file:" + f.getAbsolutePath());
                        boolean bDel = f.delete();
                        LogUtil.i(TAG, "ota-------------------------------------------------------------delete file:" + f.getAbsolutePath() + ":" +bDel);
                    }
                }
            } else {
                LogUtil.i(TAG, "ota-------------------------------------------------------------delete directory is null");
            }
        }
    }

    public void setAlgPath(String name, String path) {
        pathMap.put(name, path);
    }

    public void send(String model, String name, byte[] bytes, int soc, int importance) {

    }

    /**
     * Returns "" rather than null for an unregistered name.
     */
    public String getAlgPath(String name) {
        String path = (String) pathMap.get(name);
        return path == null ? "" : path;
    }

    /**
     * An empty path falls back to the path registered for algoName; if there is none, getVersion
     * receives null and returns "".
     */
    public String getDatFileVersion(String algoName, String path) {
        if (path.isEmpty()) {
            path = (String) pathMap.get(algoName);
        }
        return getVersion(algoName, path);
    }

    /**
     * Keys come from algMap but paths always from pathMap, so the values in algMap are ignored and
     * unregistered names get an empty version. Example result: "vad: 1.0.3; aec: 2.1.0; ".
     */
    public String getAllAlgVersion(Map algMap) {
        if (algMap == null || algMap.size() == 0) {
            return "";
        }
        StringBuilder ver = new StringBuilder();
        for (Object key : algMap.keySet()) {
            String versionStr = null;
            versionStr = getVersion((String) key, (String) pathMap.get(key));
            ver.append(key).append(": ").append(versionStr).append("; ");
        }
        return ver.toString();
    }

    /**
     * Lists every registered algorithm by passing pathMap as its own key source.
     */
    public String getAllAlgVersion() {
        return getAllAlgVersion(pathMap);
    }

    /**
     * Dropped silently when algorithm OTA is disabled.
     */
    public void setErrorCode(int code) {
        if (!ConfigUtil.isEnableAlgOta()) return;
        OtaManager.getInstance().setErrorCode(code);
    }

    public void setExternal(String key, String value) {
        try {
            OtaManager.getInstance().setExternal(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores null and listeners already present, matched by equals through contains.
     */
    public void registerListener(OtaCallback listener) {
        LogUtil.i(TAG, "registering listener: " + listener);
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
            LogUtil.i(TAG, "registered add listener: " + listener);
        }
    }

    public void unregisterListener(OtaCallback listener) {
        LogUtil.i(TAG, "unregisterListener listener: " + listener);
        if (listener != null && mListeners.contains(listener)) {
            mListeners.remove(listener);
            LogUtil.i(TAG, "unregisterListener remove listener: " + listener);
        }
    }

    public void setLogLevel(int level) {
        OtaManager.getInstance().setLogLevel(level);
    }

    public void setAlgType(String algName, String type) {
        OtaManager.getInstance().setAlgorithmType(algName, type);
    }

    public void setTurbonetEngine(Object engine){
        OtaManager.getInstance().setTurbonetEngine(engine);
    }

    /**
     * Gated like setErrorCode; stopOta below runs whether or not OTA is enabled.
     */
    public void startOtaRequest() {
        if (!ConfigUtil.isEnableAlgOta()) return;
        OtaManager.getInstance().startRequest();
    }

    public void checkLocalOtaStatus() {
        if (!ConfigUtil.isEnableAlgOta()) return;
        OtaManager.getInstance().checkLocalOtaStatus();
    }

    public int stopOta() {
        return OtaManager.getInstance().stopOta();
    }

    public void cancelDownloader() {
        if (!ConfigUtil.isEnableAlgOta()) return;
        OtaManager.getInstance().cancelDownloader();
    }

    private void innerSetModuleInfo(Map module){
        OtaManager.getInstance().setModuleInfo(module);
    }

    public void setModuleInfo(Map module){
        if (!ConfigUtil.isEnableAlgOta()) return;
        OtaManager.getInstance().setModuleInfo(module);
    }

    /**
     * Non-positive intervals are ignored, so OtaManager keeps its previous timer; initOta always
     * passes at least 360.
     */
    public void setRequestTimer(int interval){
        LogUtil.d(TAG, "current interval: " + interval);
        if (interval <= 0) {
            return;
        }
        OtaManager.getInstance().setRequestTimer(interval);
    }
}
