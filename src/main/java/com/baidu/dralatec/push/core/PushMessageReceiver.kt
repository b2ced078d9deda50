/*
 * Handles callbacks from the Baidu push service. A successful bind uploads the account's bduss
 * when there is one and registers the channel and user ids with the IM box SDK for message
 * notifications. It then stores the binding only when it differs from the saved one. A
 * notification click hands its custom content to PushHelper for scheme handling, while the tag,
 * unbind, message and arrival callbacks do nothing. Registration results are only logged by the
 * nested listener.
 */
package com.baidu.dralatec.push.core

import android.content.Context
import appcontext.AppContextHolder as ApplicationContextProvider
import appinfo.AppInfo.AppInfoHolder
import app.dralatec.LoggerFactory as Logger
import app.push.PushBindingStore
import app.push.PushHelper
import com.baidu.android.imsdk.box.IMBoxManager
import com.baidu.android.imsdk.chatmessage.IOnRegisterNotifyListener
import com.baidu.searchbox.account.BoxAccountManager
import login.ChannelUser
import ui.ServiceLocator

/**
 * 1、注册百度push
 * 2、注册推送点击handler
 */
class PushMessageReceiver : com.baidu.android.pushservice.PushMessageReceiver() {
    override fun onBind(context: Context?, errorCode: Int, appId: String?, userId: String?, channelId: String?, requestId: String?) {
        // The service is fetched by reference and cast with as?, so a missing or differently typed
        // service leaves bduss null and skips the upload.
        val accountManager = ServiceLocator.getService<Any?>(BoxAccountManager.SERVICE_REFERENCE) as? BoxAccountManager
        val bduss = accountManager?.boxAccount?.bduss
        // bduss is printed only when it is null or empty; any real value is logged as ***.
        Logger.getInstance().d(TAG, "onBind: errorCode" + errorCode + ",appid:" + appId
                + ",userId:" + userId + ",channelId:" + channelId
                + ",requestId:" + requestId + ",bduss:" + (if (bduss.isNullOrEmpty()) bduss else "***"))
        // Zero means the bind succeeded; on any other code nothing is uploaded, registered or
        // saved.
        if (errorCode == 0) {
            if (bduss != null && bduss.isNotEmpty()) {
                PushHelper.uploadBduss(true, bduss)
            }
            // 注册消息监听和消息到达通知
            IMBoxManager.registerNotify(context ?: ApplicationContextProvider.get(),
                    channelId,
                    userId,
                    AppInfoHolder.instance.get().appId,
                    RegisterNotifyListener()
            )
            // Compared with the stored model by equality, so an unchanged channel and user pair is
            // not rewritten on every bind.
            val pushBinding = ChannelUser(channelId, userId)
            if (pushBinding != PushBindingStore.getBindingModel()) {
                PushBindingStore.saveBindingModel(channelId, userId)
            }
        }
    }

    override fun onUnbind(context: Context?, errorCode: Int, requestId: String?) {
    }

    override fun onMessage(context: Context?, title: String?, content: String?, messageType: Int) {
    }

    override fun onNotificationArrived(context: Context?, title: String?, description: String?, customContent: String?) {
    }

    override fun onNotificationClicked(context: Context?, title: String?, description: String?, customContent: String?) {
        Logger.getInstance().d(TAG, "onNotificationClicked:title" + title + ",description:" + description + ",customContent:" + customContent)
        // customContent is the notification payload that PushHelper turns into a scheme to open;
        // the parameter is nullable.
        PushHelper.handleSchemeFromPush(context, customContent)
    }

    override fun onSetTags(context: Context?, errorCode: Int, successTags: MutableList<Any?>?, failTags: MutableList<Any?>?, requestId: String?) {
    }

    override fun onDelTags(context: Context?, errorCode: Int, successTags: MutableList<Any?>?, failTags: MutableList<Any?>?, requestId: String?) {
    }

    override fun onListTags(context: Context?, errorCode: Int, tags: MutableList<Any?>?, requestId: String?) {
    }

    /**
     * Only logs the outcome of registerNotify and of unregistration; a failed registration is not
     * retried here.
     */
    class RegisterNotifyListener : IOnRegisterNotifyListener {
        override fun onRegisterNotifyResult(errorCode: Int, errorMsg: String?) {
            Logger.getInstance().d(TAG, "onRegisterNotifyResult: errorCode" + errorCode + ",errorMsg" + errorMsg)
        }

        override fun onUnRegisterNotifyResult(errorCode: Int, errorMsg: String?) {
            Logger.getInstance().d(TAG, "onUnRegisterNotifyResult: errorCode" + errorCode + ",errorMsg" + errorMsg)
        }
    }

    companion object {
        private const val TAG = "PushMessageReceiver"
    }
}
