package com.baidu.searchbox.location;

import appcontext.AppContextHolder;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Span location: a listener started here hears every fix of the location manager, under an id,
 * until it is stopped; paused, it hears none, and resuming asks for a fresh fix.
 */
public final class ContinuousLocationManager {
    private static final ContinuousLocationManager INSTANCE = new ContinuousLocationManager();
    private final Map<String, BoxLocationManager.LocationListener> spans = new ConcurrentHashMap<>();

    public static ContinuousLocationManager getInstance() {
        return INSTANCE;
    }

    public String start(BoxLocationManager.LocationListener listener) {
        String id = UUID.randomUUID().toString();
        spans.put(id, listener);
        resume(id);
        return id;
    }

    public void stop(String id) {
        pause(id);
        spans.remove(id);
    }

    public void pause(String id) {
        BoxLocationManager.LocationListener listener = id == null ? null : spans.get(id);
        if (listener != null) {
            manager().removeLocationListener(listener);
        }
    }

    public void resume(String id) {
        BoxLocationManager.LocationListener listener = id == null ? null : spans.get(id);
        if (listener != null) {
            manager().addLocationListener(listener);
            manager().requestLocation(false);
        }
    }

    private static SearchBoxLocationManager manager() {
        return SearchBoxLocationManager.getInstance(AppContextHolder.getAppContext());
    }
}
