package app.ubc;

import com.baidu.ubc.UBCManager;

import org.json.JSONObject;

import ui.ServiceLocator;

/** The app's access to the statistics service registered in the ServiceLocator. */
public final class AnalyticsManager {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    private AnalyticsManager() {
    }

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    /** Drops the event when the statistics service is not registered yet. */
    public void onEvent(String eventId, JSONObject value) {
        UBCManager manager = ServiceLocator.getService(UBCManager.SERVICE_REFERENCE);
        if (manager != null) {
            manager.onEvent(eventId, value);
        }
    }
}
