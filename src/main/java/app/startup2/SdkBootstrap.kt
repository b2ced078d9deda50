/*
 * Orchestrates SDK startup for one Application. initAll registers five services with
 * ServiceLocator, then runs native and logging setup and queues privacy work on a background
 * thread. After that it initializes the web engines, installs UID tracking for media, starts push
 * and requests cloud command updates. Steps run on the calling thread in the order written, except
 * the privacy dispatch, which is posted to an elastic worker.
 */
package app.startup2

import android.app.Application
import app.asr.AsrServiceHolder
import app.init3.AppInitializer
import app.media.MediaInstaller
import app.push.PushHelper
import appcontext.AppContextHolder
import com.baidu.searchbox.account.BoxAccountManager
import com.baidu.searchbox.elasticthread.ExecutorUtilsExt
import com.baidu.searchbox.location.BoxLocationManager
import com.baidu.searchbox.location.SearchBoxLocationManager
import com.baidu.searchbox.net.update.v2.CommandUpdater
import com.baidu.searchbox.ng.browser.init.BlinkInitHelper
import com.baidu.searchbox.ng.browser.init.b_2
import privacytask.PrivacyTaskHost
import app.link.bridge.LoggerLocator
import ui.ServiceLocator
import speech.SpeechRecognizeManager
import webinit.WebInitHelper
import lo.DeviceScoreService
import zy.RecordService
import zy.RecordServiceFactory

/**
 * SDK 初始化编排。
 */
class SdkBootstrap(newApplication: Application) {

    private var application: Application = newApplication

    /**
     * 在后台线程执行隐私相关任务。
     */
    fun postPrivacyTasks() {
        // Runs initPrivacy on an elastic worker named PrivacyAsyncTasks, so initAll does not block
        // on privacy dispatch.
        ExecutorUtilsExt.postOnElastic({ this.initPrivacy() }, "PrivacyAsyncTasks", 0)
    }

    private fun initPrivacy() {
        // Gets the privacy task host for the application context and dispatches its tasks.
        PrivacyTaskHost.Factory.get(application.applicationContext).getDispatcher().dispatch()
    }

    /**
     * 初始化所有 SDK。
     */
    fun initAll() {
        // Registered with no factory lambda, unlike the four registrations that follow.
        ServiceLocator.register(BoxAccountManager.SERVICE_REFERENCE)
        ServiceLocator.register(RecordService.serviceKey) { RecordServiceFactory().service }
        ServiceLocator.register(AsrServiceHolder.service) { SpeechRecognizeManager() }
        ServiceLocator.register(DeviceScoreService.SERVICE_REFERENCE) { DeviceScoreService() }
        // The lambda captures application, so the location manager is built for the same
        // Application passed to the constructor.
        ServiceLocator.register(BoxLocationManager.SERVICE_REFERENCE) { SearchBoxLocationManager.getInstance(application) }

        // 初始化 native 依赖 SDK。
        initNative()
        // initNative runs first, so the logger and AppInitializer are set up before the privacy
        // tasks are posted.
        postPrivacyTasks()
        b_2().a(AppContextHolder.getApplication())


        WebInitHelper.init()

        // Runs after WebInitHelper.init, on the same thread.
        BlinkInitHelper.getInstance(AppContextHolder.getAppContext()).initBWebkit()

        initUidTracking()
        PushHelper.startPushAsync()
        // The server's cloud commands, handed to the registered command handlers.
        CommandUpdater.updateAsync(application)
    }

    /**
     * 初始化 MediaInstaller 并注册 UID 供应器。
     */
    private fun initUidTracking() {
        // Passes the UidSupplier object as the function the installer can call to get a UID
        // string.
        MediaInstaller.install(AppContextHolder.getApplication(), UidSupplier)
    }

    /**
     * 初始化基础 SDK 并加载 c++_shared 动态库。
     */
    private fun initNative() {
        LoggerLocator.getLogger()
        AppInitializer.getInstance().init(AppContextHolder.getApplication())

        // All three boolean flags are passed as true, together with an app id string.
        AppInitializer.getInstance().scheduleYaLogInit(
            true,
            true,
            true,
            "YOUR_YALOG_APP_ID"
        )

        // 加载失败时忽略异常
        runCatching {
            System.loadLibrary("c++_shared")
        }
    }
}
