/*
 * Runnable that answers the manager's location listeners from the location cached under "bd09"
 * when one exists, and otherwise posts the manager's first-request runnable on the UI handler.
 */
package com.baidu.searchbox.location;

public class CacheNotifyTask  implements Runnable{

    public SearchBoxLocationManager manager;
    
    public CacheNotifyTask(SearchBoxLocationManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        LocationInfo locationInfo = manager.getLastLocationCache("bd09");
        if (locationInfo != null) {
            manager.notifyResult(locationInfo, manager.mLocListeners);
        } else {
            manager.mUIThreadHandler.post(manager.mFirstRequestLocation);
        }
    }

}
