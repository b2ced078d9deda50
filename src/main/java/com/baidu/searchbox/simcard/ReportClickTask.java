/*
 * Runnable that passes a sim-card bind page event to UBC as event 572, with a JSON value built
 * when it runs. The activity's login flag is read on the executor thread at run time, not when the
 * task is queued.
 */
package com.baidu.searchbox.simcard;

import android.util.Log;

import com.baidu.ubc.UBCManager;

import org.json.JSONException;
import org.json.JSONObject;

import ui.ServiceLocator;

public class ReportClickTask implements Runnable {

    public SimcardBindPageActivity activity;

    /**
     * Action name supplied by the activity, such as adshow or click.
     */
    public String type;

    public ReportClickTask(SimcardBindPageActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        JSONObject jsonObject = new JSONObject();
        // If a put fails, the error is only logged in debug builds, and the JSON built so far is
        // still passed to onEvent.
        try {
            jsonObject.put("from", "act");
            jsonObject.put("type", type);
            if (activity.isLoggedIn) {
                jsonObject.put("source", "login");
            } else {
                jsonObject.put("source", "unlogin");
            }
            jsonObject.put("page", "sccedil");
        } catch (JSONException e) {
            if (SimcardBindPageActivity.debugEnabled) {
                Log.e(SimcardBindPageActivity.logTag, Log.getStackTraceString(e));
            }
        }

        UBCManager ubcManager = (UBCManager) ServiceLocator.getService(UBCManager.SERVICE_REFERENCE);
        ubcManager.onEvent("572", jsonObject.toString());
        if (SimcardBindPageActivity.debugEnabled) {
            Log.d(SimcardBindPageActivity.logTag, "SimcardBindPageActivity Click: id=572, value=" + jsonObject.toString());
        }
    }
}
