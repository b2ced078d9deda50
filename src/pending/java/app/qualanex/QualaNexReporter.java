/*
 * Gathers voice statistics events and sends them out. logEvent stamps a caller's JSON event with
 * the time and settings read from the ConfigStore singleton, then queues it with an EventLogTask
 * on TaskExecutor; logWithCurTime adds only the time and queues a CodeLogTask. sendStatLog turns
 * such an event into {"t": "FC"+code, "v": {...}} and hands it to the log client through
 * sendVgLog, while postLog posts JSON over HTTP to a URL that getDebugUrl may tag from a cookie.
 * logEvent logs ConfigStore's bluetooth value as stored, so initBluetoothState has to run first
 * for that field to reflect the connection.
 */
package app.qualanex;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.voicesearch.component.vglog.VgLogInfo;
import com.baidu.voicesearch.component.voice.BluetoothState;
import com.baidu.voicesearch.component.voice.VoiceContext;
import com.baidu.voicesearch.component.voice.WakeupState;

import java.util.ArrayList;
import java.util.Arrays;

import devicescore.DeviceScoreService;

import logclient.VgLogClient;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.config8.ConfigStore;
import app.config8.FileUtils;
import app.config8.LogClientProvider;
import app.config8.NetworkUtils;
import voicecommon.TaskExecutor;

import app.constants.Constants;

import ui.ServiceLocator;

import voicenet.HttpClientManager;

public class QualaNexReporter {
    /**
     * Volatile so that the double-checked locking in getInstance never exposes a partly built
     * object to another thread.
     */
    public static volatile QualaNexReporter instance;
    public Context context;
    public String sessionKey = "sids";
    public long lastSendTime = 0;
    public JSONObject requestInfo = null;
    public JSONObject debugInfo = null;
    public String signature = "<SECRET_KEY>";
    public boolean enabled = false;
    public ArrayList supportedCodes = new ArrayList(Arrays.asList(2, 20, 1, 9, 19, 8, 3, 30));
    public static String BASE_URL = "https://voice.example";

    public QualaNexReporter() {
        this.context = VoiceContext.getAppContext();
    }

    /**
     * The first check skips the lock once the instance exists; the second, inside the lock, stops
     * two racing threads from both constructing one.
     */
    public static QualaNexReporter getInstance() {
        if (instance == null) {
            synchronized (QualaNexReporter.class) {
                if (instance == null) {
                    instance = new QualaNexReporter();
                }
            }
        }
        return instance;
    }

    /**
     * A negative ratio means it has not been computed yet, so the service runs only once: a ratio
     * of -1.0 triggers computeRatio, while 0.3 is kept. If no DeviceScoreService is registered,
     * the ratio stays negative and the next call tries again.
     */
    public static void initNoiseLevel(Context context) {
        DeviceScoreService service;
        if (ConfigStore.getInstance().ratio < 0.0f && (service = (DeviceScoreService) ServiceLocator.getService(DeviceScoreService.REFERENCE)) != null) {
            ConfigStore.getInstance().ratio = service.computeRatio(context);
        }
    }

    /**
     * A null event is dropped without notice; otherwise the caller's object is changed in place,
     * with every added value stored as a string.
     */
    public void logEvent(String str, String str2, JSONObject jSONObject) {
        if (jSONObject != null) {
            String appendWakeFlag = appendWakeFlag(str, str2);
            long currentTimeMillis = System.currentTimeMillis();
            int sdkPlatform = ConfigStore.getInstance().sdkPlatform;
            int language = ConfigStore.getInstance().language;
            // Runs before the puts so that ds_stc carries the computed ratio whenever the service
            // could supply it.
            initNoiseLevel(context);
            try {
                jSONObject.put("curTime", String.valueOf(currentTimeMillis));
                jSONObject.put("pSdk", String.valueOf(sdkPlatform));
                jSONObject.put("currentMode", Integer.toString(ConfigStore.getInstance().currentMode));
                jSONObject.put("lang", String.valueOf(language));
                jSONObject.put("login", String.valueOf(ConfigStore.getInstance().loggedIn ? 1 : 0));
                jSONObject.put("bluetooth", String.valueOf(ConfigStore.getInstance().bluetooth));
                jSONObject.put("ds_stc", String.valueOf(ConfigStore.getInstance().ratio));
                jSONObject.put("skin_id", String.valueOf(ConfigStore.getInstance().skinId));
                jSONObject.put("voice_role", String.valueOf(ConfigStore.getInstance().voiceRole));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Slot and qid are read on the calling thread, so the task gets the values from the
            // moment of the event even if ConfigStore changes before the task runs.
            String slotId = ConfigStore.getInstance().slotId;
            String currentQid = ConfigStore.getInstance().currentQid;
            TaskExecutor.getInstance().execute(new EventLogTask(this, jSONObject, str, appendWakeFlag, slotId, currentQid));
        }
    }

    // Wake-up triggered sessions with code 0000 or 0005 are flagged with iswake=1.
    public final String appendWakeFlag(String str, String str2) {
        // Example: with a wake-up triggered, code "0005" and query "a=1" give "a=1&iswake=1",
        // while code "0001" leaves "a=1" as it is.
        return (!WakeupState.getInstance().wakeupTriggered || (!"0000".equals(str) && !"0005".equals(str))) ? str2 : str2 + "&iswake=1";
    }

    // Adds the id from an "mms_use=vglogdebug%40<id>" cookie as the debug parameter.
    public final String getDebugUrl() {
        int indexOf;
        String str = BASE_URL + "/x.gif";
        String str2 = Constants.cookies;
        String str3 = null;
        if (!TextUtils.isEmpty(str2)) {
            String[] split = str2.split(";");
            String str4 = null;
            // There is no break, so when several cookies match, the last one wins.
            for (int i = 0; i < split.length; i++) {
                split[i] = split[i].trim();
                if (split[i].startsWith("mms_use=vglogdebug%40")) {
                    str4 = split[i];
                }
            }
            // Example: cookies "a=1; mms_use=vglogdebug%40abc" are split and trimmed, the second
            // one matches, and the text after "%40" gives the id "abc".
            if (!TextUtils.isEmpty(str4) && (indexOf = str4.indexOf("%40")) != -1 && str4.length() >= indexOf + 3) {
                str4 = str4.substring(indexOf + 3);
            }
            str3 = str4;
        }
        // With the id "abc" the result is the base URL plus "/x.gif?debug=abc"; without a matching
        // cookie it is the plain "/x.gif" URL.
        return !TextUtils.isEmpty(str3) ? str + "?debug=" + str3 : str;
    }

    /**
     * Calling equals on the literal accepts null, so null and every code other than "FC0005" map
     * to type 2.
     */
    public final int mapLogType(String str) {
        return "FC0005".equals(str) ? 1 : 2;
    }

    /**
     * Does nothing when there is no context or client, and it catches and prints any exception
     * from fetching the client or sending, so logging never throws to the caller.
     */
    public final void sendVgLog(String str, int i) {
        if (context != null) {
            VgLogInfo vgLogInfo = new VgLogInfo(str, i);
            try {
                VgLogClient client = LogClientProvider.getInstance(context).getClient();
                if (client != null) {
                    client.sendLog(vgLogInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * -1 marks an unknown state, so only the first call asks BluetoothState; later connection
     * changes are not picked up.
     */
    public void initBluetoothState() {
        if (ConfigStore.getInstance().bluetooth == -1) {
            if (BluetoothState.INSTANCE.isConnected()) {
                ConfigStore.getInstance().bluetooth = 1;
            } else {
                ConfigStore.getInstance().bluetooth = 0;
            }
        }
    }

    /**
     * Unlike logEvent, it adds only the timestamp; an empty code drops the event, and "0101"
     * becomes "FC0101".
     */
    public void logWithCurTime(String str, String str2, JSONObject jSONObject) {
        if (jSONObject != null) {
            if (!TextUtils.isEmpty(str)) {
                String str3 = "FC" + str;
                try {
                    jSONObject.put("curTime", String.valueOf(System.currentTimeMillis()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                TaskExecutor.getInstance().execute(new CodeLogTask(this, jSONObject, str2, str3));
            }
        }
    }

    /**
     * Unverified configurations are marked with mpv=1, and a failing put is ignored so the request
     * is still sent.
     */
    public void postLog(JSONObject jSONObject, ContainerClickListener containerClickListener) {
        try {
            if (!ConfigStore.getInstance().isVerified()) {
                jSONObject.put("mpv", "1");
            }
        } catch (Exception unused) {
        }
        Uri.Builder buildUpon = Uri.parse(getDebugUrl()).buildUpon();
        MediaType parse = MediaType.parse("application/json; charset=utf-8");
        // The request is queued on the shared HTTP client and its outcome goes to the listener;
        // the tag labels these log requests on that client.
        HttpClientManager.getInstance().enqueue(new Request.Builder().url(buildUpon.toString()).addHeader("Referer", "http://voice.example").addHeader("Cache-Control", "no-cache").addHeader("User-Agent", FileUtils.getUserAgent()).tag("velloy_log_tag").post(RequestBody.create(parse, jSONObject.toString())).build(), containerClickListener);
    }

    /**
     * Example: code "0101", info "a=1", sn "7" and no speechid give t "FC0101" with info
     * "a=1&sn=7"; a null info becomes "", giving "&sn=7". An empty code sends nothing.
     */
    public void sendStatLog(String str, String str2, String str3, String str4, JSONObject jSONObject) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        String str5 = "FC" + str;
        if (str2 == null) {
            str2 = "";
        }
        if (!TextUtils.isEmpty(str3)) {
            str2 = str2 + "&sn=" + str3;
        }
        if (!TextUtils.isEmpty(str4)) {
            str2 = str2 + "&speechid=" + str4;
        }
        JSONObject jSONObject2 = new JSONObject();
        JSONObject jSONObject3 = new JSONObject();
        try {
            jSONObject3.put("info", str2);
            jSONObject3.put("av", "b/" + VersionInfo.appVersion);
            // Copies the fields that logEvent adds, under shorter keys; optString turns any
            // missing key into an empty string.
            if (jSONObject != null) {
                jSONObject3.put("ts", jSONObject.optString("curTime"));
                jSONObject3.put("ty", jSONObject.optString("type"));
                jSONObject3.put("btn", jSONObject.optString("btn"));
                jSONObject3.put("qid", jSONObject.optString("qid"));
                jSONObject3.put("p", jSONObject.optString("pSdk"));
                jSONObject3.put("mode", jSONObject.optString("currentMode"));
                jSONObject3.put("lang", jSONObject.optString("lang"));
                jSONObject3.put("login", jSONObject.optString("login"));
                jSONObject3.put("bluetooth", jSONObject.optString("bluetooth"));
                jSONObject3.put("ds_stc", jSONObject.optString("ds_stc"));
                jSONObject3.put("skin_id", jSONObject.optString("skin_id"));
                jSONObject3.put("voice_role", jSONObject.optString("voice_role"));
            }
            // The network subtype is added even when no event object was given.
            jSONObject3.put("nt", NetworkUtils.getNetworkSubtype());
            jSONObject2.put("t", str5);
            jSONObject2.put("v", jSONObject3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The log type comes from the prefixed code, so "FC0005" is sent as type 1 and every other
        // code as type 2.
        sendVgLog(jSONObject2.toString(), mapLogType(str5));
    }
}
