/*
 * Keeps one lazily created shared instance that holds the Application given to init, then hands
 * startup work to a background task. init must run first with a non-null Application, since
 * reportStartup does nothing while app is null. scheduleYaLogInit posts a DeferredInit on the
 * elastic executor, which later calls reportStartup and then releaseResources on this same
 * instance. Scheduling and the VoyagerIPCManager step in init are both skipped when a_2.g()
 * returns false.
 */
package app.init3;

import android.app.Application;
import android.text.TextUtils;

import com.baidu.pyramid.runtime.multiprocess.a_2;
import com.baidu.pyramid.runtime.multiprocess.e_2;
import com.baidu.searchbox.elasticthread.ExecutorUtilsExt;
import com.baidu.voyager.impl.service.VoyagerIPCManager;

import device.DeviceIdProvider;

import launch.LaunchReporter;

import provider.DataProvider;

import scheduler.TaskScheduler;

import startup.StartupInitializer;

import stats.StatsManager;

import ui.ServiceLocator;

import app.upload.VoyagerUploader;

public class AppInitializer {

    /**
     * Volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    public static volatile AppInitializer instance = null;

    public static AppInitializer getInstance() {

        if (instance == null) {
            synchronized (AppInitializer.class) {
                // Checked again under the lock so that two threads passing the first check still
                // create only one instance.
                if (instance == null) {
                    instance = new AppInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * Set only by init with a non-null Application, and read later by reportStartup on the worker
     * thread.
     */
    public Application app;

    /**
     * 启动上报
     *
     * @param channelId 渠道号
     */
    public void reportStartup(boolean shouldReport, String channelId) {
        if (shouldReport) {
            // A null app or a null or empty channelId skips the whole report, including starting
            // stats.
            if (app != null && !TextUtils.isEmpty(channelId)) {
                StartupInitializer.getInstance().init(app);

                StatsManager.getInstance().start();

                String deviceId = DeviceIdProvider.getInstance().getDeviceId();
                LaunchReporter.report(app, channelId, deviceId, 1);
            }
        }
    }

    /**
     * 初始化日志组件
     */
    public void scheduleYaLogInit(boolean firstLaunch, boolean shouldReport, boolean restartRequired,
            String channelId) {
        if (!a_2.g()) {
            return;
        }
        if (firstLaunch) {
            // Set synchronously, before the task is posted, so the state is in place before
            // DeferredInit runs.
            TaskScheduler.getInstance().setState("0");
        }
        // A zero delay queues the task at once, but it still runs off the caller's thread.
        ExecutorUtilsExt.postOnElastic(new DeferredInit(this, shouldReport, channelId, restartRequired),
                "initYaLog", 0);
    }

    public void init(Application application) {
        if (application != null) {
            DataProvider.init(application);

            e_2.b(application);

            // 初始化VoyagerIPCManager
            if (a_2.g()) {
                VoyagerIPCManager.a();
            }

            app = application;
        }
    }

    public void releaseResources(boolean shouldRelease) {
        // When false, nothing is released; when true, a missing uploader service is tolerated.
        if (shouldRelease) {
            VoyagerUploader vu =
                    (VoyagerUploader) ServiceLocator.getService(VoyagerUploader.UPLOAD_EVENT);
            if (vu != null) {
                vu.cancelUploads();
            }
            return;
        }
    }
}
