/*
 * Wraps the push SDK's PushManager in a singleton object that always uses the application context
 * from AppContextHolder. startPushWork runs startup on the caller's thread, while startPushAsync
 * posts the same work to an elastic executor. Startup enables the vendor proxies, resets the back
 * status and then starts the SDK with the API key from PushConfig. Other helpers upload BDUSS,
 * clear the icon badge and pass push schemes to PushSchemeHandler.
 */
package app.push

import app.pushconfig.PushConfig
import android.content.Context
import com.baidu.android.pushservice.PushManager
import com.baidu.searchbox.elasticthread.ExecutorUtilsExt
import appcontext.AppContextHolder

object PushHelper {

    @JvmStatic
    fun getInstance(): PushHelper = this

    /** 启动推送工作：先打开各厂商代理，再启动推送 SDK。 */
    @JvmStatic
    fun startPushWork() {
        enableVendorProxiesAndStart()
    }

    fun startPushAsync() {
        // The startup work runs as an elastic-thread task tagged with TAG, so the caller does not
        // block on SDK startup.
        ExecutorUtilsExt.postOnElastic({ startPushWork() }, TAG, 1)
    }

    @JvmStatic
    fun enableVendorProxiesAndStart() {
        val context = AppContextHolder.getContext()
        PushManager.enableHuaweiProxy(context, true)

        // The config is read once and supplies the Xiaomi and Oppo credentials as well as the API
        // key for startWork.
        val pushCfg = PushConfig.getInstance().config
        PushManager.enableXiaomiProxy(context, true, pushCfg.xiaomiAppId, pushCfg.xiaomiAppKey)
        PushManager.enableOppoProxy(context, true, pushCfg.oppoAppKey, pushCfg.oppoAppSecret)
        PushManager.enableVivoProxy(context, true)
        PushManager.enableHonorProxy(AppContextHolder.getContext(), true)
        // The back status and all vendor proxies are set before startWork, so the SDK starts with
        // them already in place.
        setPushBackStatus(false)
        PushManager.startWork(context, 0, pushCfg.pushApiKey)
    }

    /** 向推送 SDK 上传 BDUSS。 */
    fun uploadBduss(uploadBind: Boolean, bduss: String) {
        // true is sent to the SDK as bind code 1 and false as 2.
        val bindCode = if (uploadBind) 1 else 2
        PushManager.uploadBduss(AppContextHolder.getContext(), bindCode, bduss, BdussUploadCallback())
    }

    /** 清除桌面徽标。 */
    fun clearIconBadge() {
        PushManager.clearIconBadge(AppContextHolder.getContext(), IconBadgeResultListener())
    }

    fun handleSchemeFromPush(context: Context?, schema: String?) {
        // When the context is null, the scheme is dropped without any report.
        context?.let { PushSchemeHandler.handlePushSchema(it, schema) }
    }

    fun setPushBackStatus(noShowToast: Boolean) {
        PushManager.setPushBackStatus(AppContextHolder.getContext(), noShowToast)
    }

    /** 转发单 int 参数给推送内部，内部空实现。 */
    @JvmStatic
    fun forwardIntEvent(value: Int) = handleIntEvent(value)

    /** 转发三个 int 参数给推送内部，内部空实现。 */
    @JvmStatic
    fun forwardThreeIntEvent(first: Int, second: Int, third: Int) =
        handleThreeIntEvent(first, second, third)

    @JvmStatic
    fun handleIntEvent(value: Int) {}

    @JvmStatic
    fun handleThreeIntEvent(first: Int, second: Int, third: Int) {}

    private const val TAG = "startPush"
}
