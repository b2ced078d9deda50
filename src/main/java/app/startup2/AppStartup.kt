/*
 * Performs process-level core setup for an Application. The steps are startup statistics, the
 * WebKit Crashpad switch, Fresco, three ServiceLocator factory registrations, privacy-gated calls,
 * delayed tasks, night-mode state and skin setup. initCore runs them synchronously in that order
 * on the calling thread. It uses the application passed to the constructor.
 */
package app.startup2

import app.chat.landing2.IxvaTraEditReplaceHandlerFactory
import app.view2.BrowserContainerFactory
import android.app.Application
import app.fresco.FrescoInitHelper
import app.privacy.PrivacyManager
import app.skin.SkinManager
import app.splash.StartupStatsInitializer
import appcontext.AppContextHolder
import com.baidu.pyramid.runtime.multiprocess.a_2
import com.baidu.searchbox.imagesearch.pyramid.ImageSearchInterface
import com.baidu.searchbox.imagesearch.pyramid.ImageSearchService
import com.baidu.searchbox.skin.NightModeHelper
import com.baidu.ubc.e0_2
import com.baidu.searchbox.picture.LightPictureBrowserManager
import com.baidu.searchbox.picture.PictureBrowserManager
import com.baidu.webkit.sdk.WebKitFactory
import delayedtask.DelayedTaskHelper
import scheduler.TaskScheduler
import ui.ServiceLocator

/**
 * 进程级启动初始化。
 *
 * 负责进程级 SDK 和核心能力初始化。
 */
class AppStartup(newApplication: Application) {

    /**
     * Used for Fresco and skin setup, while the delayed tasks take their context from
     * AppContextHolder instead.
     */
    private var application: Application = newApplication

    /**
     * 执行任务描述：初始化进程级核心能力。
     */
    fun initCore() {
        StartupStatsInitializer.init()
        WebKitFactory.setEnableIntegratedCrashpad(false)
        FrescoInitHelper.init(application)
        // Each registration maps a service reference to a lambda, so ServiceLocator creates the
        // implementation object rather than this method.
        ServiceLocator.register(PictureBrowserManager.SERVICE_REFERENCE) { LightPictureBrowserManager() }
        ServiceLocator.register(BrowserContainerFactory.SERVICE_REFERENCE) { IxvaTraEditReplaceHandlerFactory() }
        ServiceLocator.register(ImageSearchInterface.SERVICE_REFERENCE) { ImageSearchService() }

        // Both this check and privacy agreement must pass; otherwise neither call below runs and
        // the scheduler mode is left unchanged.
        if (a_2.g()) {
            if (PrivacyManager.isAgreed()) {
                e0_2.a()
                TaskScheduler.getInstance().setMode("0")
            }
        }

        // The night-mode and skin calls below run only after the delayed tasks have been
        // scheduled.
        postDelayedTasks()

        NightModeHelper.setNightModeSwitcherState(false)
        NightModeHelper.c(false)
        SkinManager.getInstance().init(application)
    }

    /**
     * 启动延迟任务（首个任务延迟 2000）。
     */
    private fun postDelayedTasks() {
        // Schedules with a delay of 2000 first, then start and register follow with the same
        // application context.
        DelayedTaskHelper.postDelayed(AppContextHolder.getAppContext(), 2000)
        DelayedTaskHelper.start(AppContextHolder.getAppContext())
        DelayedTaskHelper.register(AppContextHolder.getAppContext())
    }
}
