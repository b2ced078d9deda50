package com.baidu.searchbox.location;

import android.content.Context;

/**
 * The app's location service, found under SERVICE_REFERENCE: fixes for listeners, cached fixes,
 * coordinate conversion and the permission-checked request.
 */
public interface BoxLocationManager {
    Object SERVICE_REFERENCE = new Object() {
        @Override
        public String toString() {
            return "location";
        }
    };

    /** Hears each fix, or the error code of a failed request. */
    interface LocationListener {
        void onReceiveLocation(LocationInfo info);

        void onServiceError(int errorCode);
    }

    /** Hears one IP-based location, or null. */
    interface IpListener extends LocationListener {
        void onResult(LocationInfo info);

        @Override
        default void onReceiveLocation(LocationInfo info) {
            onResult(info);
        }

        @Override
        default void onServiceError(int errorCode) {
            onResult(null);
        }
    }

    /** Answers one location request with the location, or null. */
    interface LocationCallback {
        void onLocation(LocationInfo info);
    }

    void addLocationListener(LocationListener listener);

    void addOnlyIPLocationListener(LocationListener listener);

    void delLocationListener(LocationListener listener);

    void removeLocationListener(LocationListener listener);

    void removeOnlyIPLocationListener(LocationListener listener);

    /** 1: the app came to the foreground, 2: it went to the background. */
    void notifyProcessState(int state);

    LocationInfo convertLocationCoorType(LocationInfo info, String coorType);

    LocationInfo getLocationInfo(String coorType);

    LocationInfo getLocationInfo();

    void requestLocation(boolean useCache);

    void requestLocationUseOnlyIP(boolean useCache);

    LocationInfo getIPLocationInfo();

    LocationInfo getLocationInfoExpiration(LocationConfigs.ExpirationConfig config);

    void requestLocation(Context context, RequestConfig requestConfig);

    void requestLocationWithGps();

    String startSpanLocation(LocationListener listener);

    void stopSpanLocation(String locationId);

    void pauseSpanLocation(String locationId);

    void resumeSpanLocation(String locationId);
}
