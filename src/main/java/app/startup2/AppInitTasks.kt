/*
 * Runs app-wide startup in a fixed order: the conditional IM SDK setup, the full SDK bootstrap for
 * the application, duration-flow reporting, and finally the request manager. The IM step is queued
 * on an elastic worker only when the account service is available and the account bridge is
 * enabled.
 */
package app.startup2

import account.bridge.AccountBridge
import accountservice.AccountServiceLocator
import app.stats.DurationFlowReporter
import appcontext.AppContextHolder
import com.baidu.searchbox.elasticthread.ExecutorUtilsExt
import com.baidu.wanhua.message.ImSdkManager
import login.RequestManager

/**
 * 初始化所有应用任务。
 */
fun initAll() {
    initLogin()
    SdkBootstrap(AppContextHolder.getApplication()).initAll()
    DurationFlowReporter.INSTANCE.startFlow()
    RequestManager.getInstance().start()
}

/**
 * 满足账号条件时在后台线程初始化 IM SDK。
 */
fun initLogin() {
    if (AccountServiceLocator.getService().isAvailable() && AccountBridge.isEnabled()) {
        // Posted rather than run inline, so initAll goes on to SdkBootstrap without waiting for
        // the IM SDK.
        ExecutorUtilsExt.postOnElastic({
            initImSdk()
        }, "login_init", 3)
    }
}

/**
 * 初始化 IM SDK。
 */
private fun initImSdk() {
    ImSdkManager.e()
}
