/*
 * Runnable that hands one LocationInfo to every non-null listener in a list through
 * onReceiveLocation.
 */
package com.baidu.searchbox.location;

import java.util.ArrayList;

public class NotifyResultTask implements Runnable{
    public SearchBoxLocationManager manager;
    public LocationInfo locationInfo;
    public ArrayList<LocationListener> listeners;
    
    public NotifyResultTask(SearchBoxLocationManager manager,ArrayList<LocationListener> listeners,LocationInfo locationInfo){
        this.manager = manager;
        this.listeners = listeners;
        this.locationInfo = locationInfo;
    }
    
    @Override
    public void run() {
        if (listeners != null) {
            // The list is copied into an array first, so the loop walks a fixed snapshot of len
            // entries even if listeners change the list during a callback. A null or empty list
            // notifies nobody.
            int len = listeners.size();
            LocationListener[] locationListeners = new LocationListener[len];
            listeners.toArray(locationListeners);
            for (int i = 0; i < len; i++) {
                LocationListener locationListener = locationListeners[i];
                if (locationListener != null) {
                    // locationInfo is passed exactly as stored, including null.
                    locationListener.onReceiveLocation(locationInfo);
                }
            }
        }
    }
}
