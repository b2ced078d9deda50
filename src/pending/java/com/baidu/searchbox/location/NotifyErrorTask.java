/*
 * Runnable that reports one error code to every non-null listener in a list through onError.
 */
package com.baidu.searchbox.location;

import java.util.ArrayList;

public class NotifyErrorTask implements Runnable{
    public SearchBoxLocationManager manager;
    public ArrayList<LocationListener> listeners;
    public int errorCode;
    
    public NotifyErrorTask(SearchBoxLocationManager manager,ArrayList<LocationListener> listeners,int errorCode){
        this.manager = manager;
        this.listeners = listeners;
        this.errorCode = errorCode;
    }
    
    @Override
    public void run() {
        if (listeners != null) {
            // The list is copied into an array first, so the loop walks a fixed snapshot of len
            // entries that changes to the list during a callback cannot disturb. A null or empty
            // list notifies nobody.
            int len = listeners.size();
            LocationListener[] locationListeners = new LocationListener[len];
            listeners.toArray(locationListeners);
            for (int i = 0; i < len; i++) {
                LocationListener locationListener = locationListeners[i];
                if (locationListener != null) {
                    locationListener.onError(errorCode);
                }
            }
        }
    }
}
