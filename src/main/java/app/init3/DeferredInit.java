/*
 * Runnable that AppInitializer.scheduleYaLogInit posts: on the worker thread it first obtains the
 * default logger, then runs the startup report and the optional uploader cancel on the captured
 * initializer, in that order.
 */
package app.init3;

import com.baidu.yalog.LoggerManager;

public class DeferredInit implements Runnable {
    public AppInitializer initializer;
    public boolean checkUpdate;
    public String appKey;
    public boolean restartRequired;

    public DeferredInit(AppInitializer initializer, boolean checkUpdate, String channelId,
            boolean newIntent) {
        this.initializer = initializer;
        this.checkUpdate = checkUpdate;
        this.appKey = channelId;
        this.restartRequired = newIntent;
    }

    @Override
    public void run() {
        LoggerManager.getDefaultLogger();
        initializer.reportStartup(checkUpdate, appKey);
        initializer.releaseResources(restartRequired);
    }
}
