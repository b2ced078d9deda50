package com.baidu.searchbox.location;

/** Location request settings. */
public final class LocationConfigs {
    private LocationConfigs() {
    }

    /** How old a cached location may be; the manager keeps no such cache and answers null. */
    public static class ExpirationConfig {
    }
}
