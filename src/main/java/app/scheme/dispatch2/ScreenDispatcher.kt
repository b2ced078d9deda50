/*
 * Handles scheme calls under the "screen" dispatcher name and routes them by entity path to two
 * actions. invoke rejects a null context or entity, or anything that EvriLixErrors.isValidAction
 * refuses. It then dispatches keepDeviceAwake or getStatusBarHeight and reports any other path
 * through EvriLixErrors. Each handler stores its callback result on entity.result and returns true
 * on success.
 */
package app.scheme.dispatch2

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles the "screen" scheme actions: status bar height and keeping the screen on.
 */
class ScreenDispatcher : UnitedSchemeBaseDispatcher() {

    companion object {
        const val PAGE_NAME_SCREEN = "screen"
        const val KEEP_DEVICE_AWAKE = "keepDeviceAwake"
        const val GET_STATUS_BAR_HEIGHT = "getStatusBarHeight"
    }
    /**
     * No sub-dispatchers exist; every action is handled directly in invoke.
     */
    override fun getSubDispatcher(name: String?): Nothing? {
        return null
    }

    override fun getDispatcherName(): String {
        return PAGE_NAME_SCREEN
    }

    /**
     * Returns false for rejected input; for an unknown path it returns whatever
     * reportUnknownAction returns.
     */
    override fun invoke(context: Context?, entity: UnitedSchemeEntity?, handler: CallbackHandler?): Boolean {
        if (context == null || entity == null || !EvriLixErrors.isValidAction(entity)) {
            return false
        }
        val action = entity.getPath(false)
        return when (action) {
            KEEP_DEVICE_AWAKE -> handleKeepDeviceAwake(context, entity, handler)
            GET_STATUS_BAR_HEIGHT -> handleGetStatusBarHeight(context, entity, handler)
            else -> EvriLixErrors.reportUnknownAction(entity)
        }
    }

    private fun handleKeepDeviceAwake(context: Context, entity: UnitedSchemeEntity, handler: CallbackHandler?): Boolean {
        // Parameters arrive as one JSON string under the key "params", such as {"status":"1"}; a
        // missing or empty value is reported as a missing param.
        val paramsStr = entity.params["params"]
        if (paramsStr.isNullOrEmpty()) {
            EvriLixErrors.reportMissingParam(entity, "params")
            return false
        }
        return try {
            val json = JSONObject(paramsStr)
            // "status" == "1" keeps the screen on, anything else releases it
            if (json.optString("status", "0") == "1") {
                addKeepScreenOn(context)
            } else {
                clearKeepScreenOn(context)
            }
            // Replies with code 0 and no data, even when the context was not an Activity and the
            // flag was left unchanged.
            entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0)
            return true
        } catch (e: JSONException) {
            EvriLixErrors.reportJsonError(entity, e, KEEP_DEVICE_AWAKE)
            false
        }
    }

    private fun addKeepScreenOn(context: Context) {
        // Only an activity window carries the flag, so other contexts are skipped without an
        // error.
        val activity = context as? Activity ?: return
        activity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun clearKeepScreenOn(context: Context) {
        val activity = context as? Activity ?: return
        activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun handleGetStatusBarHeight(context: Context, entity: UnitedSchemeEntity, handler: CallbackHandler?): Boolean {
        try {
            // The height is read in pixels and converted to dp, so 72 px at density 3.0 is
            // reported as 24.
            val statusBarHeight = DeviceUtils.ScreenInfo.getStatusBarHeight()
            val json = JSONObject().also {
                it.put("height", DeviceUtils.ScreenInfo.px2dp(context, statusBarHeight))
            }
            // wrapCallbackParams combines the JSON with status 0 before the callback is invoked.
            entity.result = UnitedSchemeUtility.callCallback(handler, entity, UnitedSchemeUtility.wrapCallbackParams(json, 0))
            return true
        } catch (e: JSONException) {
            EvriLixErrors.reportJsonError(entity, e, GET_STATUS_BAR_HEIGHT)
            return false
        }
    }
}
