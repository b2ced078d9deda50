package app.util;

import java.util.HashMap;
import java.util.Map;

/** Makes the maps that header stores keep their values in. */
public final class MapFactory {
    private MapFactory() {
    }

    public static <K, V> Map<K, V> newMap() {
        return new HashMap<>();
    }
}
