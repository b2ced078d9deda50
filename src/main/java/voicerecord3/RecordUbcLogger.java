/*
 * Sends recording-flow events to the UBCManager service obtained through ServiceLocator, all under
 * event id "1897". Each method builds an EventParams whose "type" names the step and whose
 * "source" is the caller's value, then passes the resulting JSON.
 */
package voicerecord3;

import com.baidu.ubc.UBCManager;

import ui.ServiceLocator;

public final class RecordUbcLogger {

    public static void reportStart(String source) {
        ServiceLocator.<UBCManager>get(UBCManager.SERVICE_REFERENCE)
                .onEvent("1897", EventParams.create().put("type", "record_start")
                        .put("source", source).toJson());

    }

    /**
     * success only chooses between the two type names. mid is wrapped in its own JSON object and
     * stored as its string form under "ext", so the payload nests JSON text, e.g. {"mid":"42"} as
     * a string.
     */
    public static void reportSubmit(String source, boolean success, String mid) {
        ServiceLocator.<UBCManager>get(UBCManager.SERVICE_REFERENCE)
                .onEvent("1897", EventParams.create().put("type", success ? "record_submit_success" : "record_submit_fail")
                        .put("source", source).put("ext", EventParams.of("mid", mid).toJson().toString()).toJson());
    }

    public static void reportProcess(String source) {
        ServiceLocator.<UBCManager>get(UBCManager.SERVICE_REFERENCE)
                .onEvent("1897", EventParams.create().put("type", "record_process").put("source", source).toJson());
    }

    /**
     * Adds "page" alongside "source" and uses the same string-encoded "ext" holding mid.
     */
    public static void reportEdit(String source, String page, String mid) {
        ServiceLocator.<UBCManager>get(UBCManager.SERVICE_REFERENCE)
                .onEvent("1897", EventParams.create().put("type", "voice_edit").put("source", source).put("page", page).put("ext", EventParams.of("mid", mid).toJson().toString()).toJson());
    }
}
