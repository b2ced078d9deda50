/* Stand-in for the UBC statistics SDK (com.baidu.ubc), which no registry serves. It keeps the events on the device and logs them; there is no stats server to send them to. */
package com.baidu.ubc;

import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Records statistics events by id; uploadLocalDatas hands the held events on (to the log). */
public class UBCManager {
    /** The key the service is registered under in the app's ServiceLocator; reading it registers the service. */
    public static final Object SERVICE_REFERENCE = new Object() {
        @Override
        public String toString() {
            return "ubc.UBCManager";
        }
    };

    static {
        UbcInitializer.init();
    }

    private static final String TAG = "UBC";
    private static final int MAX_HELD = 500;

    private final List<String> held = new ArrayList<>();
    /** The app's settings and switch, handed in by UbcInitializer; null until then. */
    private volatile UbcConfig config;
    private volatile UbcFeature feature;
    private volatile UbcService service;

    void setAppServices(UbcConfig config, UbcFeature feature, UbcService service) {
        this.config = config;
        this.feature = feature;
        this.service = service;
    }

    public void onEvent(String id) {
        onEvent(id, "");
    }

    public void onEvent(String id, String value) {
        record(id, value == null ? "" : value);
    }

    public void onEvent(String id, JSONObject value) {
        onEvent(id, value == null ? "" : value.toString());
    }

    public void onEvent(String id, Map<String, String> value) {
        onEvent(id, value == null ? null : new JSONObject(value));
    }

    public Flow beginFlow(String id) {
        return new Flow(this, id);
    }

    public void flowSetValueWithDuration(Flow flow, String value) {
        if (flow != null) {
            flow.setValueWithDuration(value);
        }
    }

    /** Records the flow once, with its duration in milliseconds. */
    public void flowEnd(Flow flow) {
        if (flow == null || flow.ended) {
            return;
        }
        flow.ended = true;
        long duration = System.currentTimeMillis() - flow.startTime;
        record(flow.id, "{\"duration\":" + duration + ",\"value\":" + JSONObject.quote(String.valueOf(flow.value)) + "}");
    }

    public synchronized List<String> getHeldEvents() {
        return new ArrayList<>(held);
    }

    /** Sends the held events once privacy consent allows it (e0_2.a). */
    public synchronized void uploadLocalDatas() {
        if (!e0_2.uploadAllowed) {
            return;
        }
        // At the server's peak time only the events on the app's white list go out; the rest wait.
        UbcService s = service;
        boolean peak = s != null && s.isPeakTime();
        List whiteList = peak ? s.getWhiteList() : null;
        for (java.util.Iterator<String> it = held.iterator(); it.hasNext(); ) {
            String event = it.next();
            if (peak && (whiteList == null || !whiteList.contains(event.substring(0, event.indexOf(' '))))) {
                continue;
            }
            Log.i(TAG, "upload " + event);
            it.remove();
        }
    }

    private synchronized void record(String id, String value) {
        UbcFeature f = feature;
        if (f != null && !f.isFeatureEnabled()) {
            return;
        }
        UbcConfig c = config;
        int maxChars = c != null ? c.getNonRealTimeMaxSize() : Integer.MAX_VALUE;
        int total = id.length() + value.length();
        for (String e : held) {
            total += e.length();
        }
        while (!held.isEmpty() && (held.size() >= MAX_HELD || total > maxChars)) {
            total -= held.remove(0).length();
        }
        held.add(id + " " + value);
        Log.d(TAG, "event " + id + ": " + value);
    }
}
