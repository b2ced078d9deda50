/*
 * Creates the location client with a BaiduLocationListener if none exists and starts it. It then
 * removes any pending mInitRunnable so that init does not run again from the UI queue.
 */
package com.baidu.searchbox.location;

import startup.StartupStateHolder;

public class InitLocationTask implements Runnable{
    
    public SearchBoxLocationManager manager;
    
    public InitLocationTask(SearchBoxLocationManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.mLocationClient == null) {
            manager.initMapLibs(new BaiduLocationListener(manager));
        }
        
        // 启动定位客户端
        manager.mInited = !StartupStateHolder.getInstance().isPending();
        // mInited was just set to true only if startup is not pending.
        manager.mLocationClient.start();

        manager.mUIThreadHandler.removeCallbacks(manager.mInitRunnable);
    }
}
