/*
 * Asks a label service for data by POSTing a JSON body holding pid, label version and a per-task
 * random serial number. The constructor reads settings from a JSONObject, buildBody serialises
 * them, and call() sends them with a new OkHttpClient, returning the response text or a JSON error
 * object that carries the same serial number.
 */
package app.voice.detect;

import java.util.UUID;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.voice.util.AppLogger;

public class LabelQueryTask implements Callable {

    public String tag = LabelQueryTask.class.getSimpleName();

    public MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
    public String queryUrl = "";

    public String pidKey = "pid";
    public String labelVersionKey = "label_version";
    public String snKey = "sn";
    public String errNoKey = "err_no";
    public String errMsgKey = "err_msg";

    public int pid = 0;
    public String labelVersion = "";

    // Random serial number identifying this request
    public String sn = "";

    /**
     * Missing keys give pid 0, an empty label version and the default URL; sn is set once here, so
     * repeated call() on one instance reuse it.
     */
    public LabelQueryTask(JSONObject args) {
        pid = args.optInt("server.pid");
        labelVersion = args.optString("server.label_version");
        queryUrl = args.optString("server.label.query.url", "https://tts.voice.example/psncorpus");
        sn = UUID.randomUUID().toString();
    }

    @Override
    public String call() throws Exception {
        OkHttpClient client = new OkHttpClient();
        String content = buildBody();
        // A null from buildBody becomes the text "null" here, and that text is posted.
        RequestBody body = RequestBody.create(jsonType, String.valueOf(content));

        Request request = new Request.Builder()
                .url(queryUrl)
                .post(body)
                .build();
        // I/O failures throw from execute and leave call(); only non-2xx statuses reach the else
        // branch.
        Response response = client.newCall(request).execute();

        String result;

        if (response.isSuccessful()) {
            result = null;
            // A successful response without a body yields null.
            if (response.body() != null) {
                result = response.body().string();
            }
            AppLogger.log(tag, result);
        } else {
            response.close();
            JSONObject errRes = new JSONObject();
            errRes.put(snKey, sn);
            errRes.put(errNoKey, -1);
            errRes.put(errMsgKey, "Request failed");
            result = errRes.toString();
        }
        return result;
    }

    /**
     * Returns null if put throws, as the JSONException is swallowed.
     */
    public final String buildBody() {
        String result = null;
        try {
            JSONObject json = new JSONObject();
            json.put(pidKey, pid);
            json.put(labelVersionKey, labelVersion);
            json.put(snKey, sn);
            AppLogger.log(tag, "Entity Json: " + json.toString());
            result = json.toString();
        } catch (JSONException e) {
        }
        return result;
    }
}
