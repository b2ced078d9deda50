/*
 * Parses the JSON string in the scheme's "params" value, copies the URL and UI options into a
 * Bundle with defaults for missing keys, and starts the chosen activity through AppLauncher. The
 * "type" value picks both the target class and the bottomEnterAni extra, so "full_b" opens
 * CreateActivity with the flag true and "full" opens it with the flag false. After the launch, the
 * result of callCallback with 0 is stored in scheme.result and true is returned. A missing params
 * value or malformed JSON is reported through EvriLixErrors and returns false.
 */
package app.scheme.dispatch

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.launcher.AppLauncher
import app.scheme.dispatch2.EvriLixErrors
import com.baidu.newapp.browser.landing.RaldaVanActivity
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import com.baidu.dralatec.home.create.CreateActivity
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles create/open: opens CreateActivity when the type contains "full",
 * otherwise RaldaVanActivity, with the URL and UI options from the
 * "params" JSON.
 */
internal class OpenBrowserDispatcher : UnitedSchemeBaseDispatcher() {
    companion object

    fun openBrowserPage(
        context: Context,
        scheme: UnitedSchemeEntity,
        callbackHandler: CallbackHandler?
    ): Boolean {
        val jsonString = scheme.getParams().get("params")
        // Both null and "" count as missing, so no parse is attempted.
        if (jsonString.isNullOrEmpty()) {
            EvriLixErrors.reportMissingParam(scheme, "params")
            return false
        }

        try {
            // Throws JSONException when the text is not a JSON object, which the catch below
            // handles.
            val paramsJson = JSONObject(jsonString)
            // optString returns "" when "url" is absent, so an empty URL is still passed on.
            val targetUrl = paramsJson.optString("url")
            val cacheType = paramsJson.optString("cache", "0")
            val isShare = paramsJson.optBoolean("share", false)
            val hasTopBar = paramsJson.optString("topbar", "1")
            val topBarLayoutType = paramsJson.optString("topBarLayoutType", "linear")
            // Is -1 when absent and goes into the bundle unchanged.
            val timeout = paramsJson.optInt("timeout", -1)
            // Only the exact string "0" hides the top bar; "1", "false" or any other value keeps
            // it shown. The bottom bar below follows the same rule.
            val isHideTopBar = hasTopBar == "0"
            val hasBottomBar = paramsJson.optString("bottomBar", "1")
            val isHideBottomBar = hasBottomBar == "0"
            // Defaults to "full", so params with no "type" open CreateActivity.
            val animationType = paramsJson.optString("type", "full")
            val barTitle = paramsJson.optString("title", "")
            val topLeftBtnType = paramsJson.optString("topLeftBtnType", "")
            // A substring match, so "full" and "full_b" both open CreateActivity; for example
            // "half" opens RaldaVanActivity.
            val targetClz = if (animationType.contains("full"))
                CreateActivity::class.java
            else
                RaldaVanActivity::class.java

            val browserBundle = Bundle().apply {
                putString("url", targetUrl)
                putBoolean("share", isShare)
                putString("title", barTitle)
                putBoolean("isHideTopBar", isHideTopBar)
                putString("topBarLayoutType", topBarLayoutType)
                putBoolean("isHideBottomBar", isHideBottomBar)
                putString("topLeftBtnType", topLeftBtnType)
                putString("cache", cacheType)
                putInt("timeout", timeout)
            }
            val intent = Intent().apply {
                component = ComponentName(context, targetClz)
                putExtra("params", browserBundle)
                // An exact match, unlike the class choice: only "full_b" sets this to true, and
                // "full" or "fullscreen" leave it false.
                putExtra("bottomEnterAni", animationType == "full_b")
            }

            AppLauncher.startTarget(context, intent)
            // The callback runs only after startTarget has returned.
            scheme.result = UnitedSchemeUtility.callCallback(callbackHandler, scheme, 0)
            return true
        } catch (e: JSONException) {
            EvriLixErrors.reportJsonError(scheme, e, "openBrowser")
        }
        // Reached only after a JSONException was caught.
        return false
    }

    override fun invoke(context: Context?, scheme: UnitedSchemeEntity?, callbackHandler: CallbackHandler?): Boolean {
        if (context == null) return false
        if (scheme == null) return false
        // Each failed check returns false before the path is read.
        if (!EvriLixErrors.isValidAction(scheme)) return false

        // Only "open" is handled; any other path is passed to reportUnknownAction, whose result is
        // returned.
        return when (scheme.getPath(false)) {
            "open" -> openBrowserPage(context, scheme, callbackHandler)
            else -> EvriLixErrors.reportUnknownAction(scheme)
        }
    }

    override fun getDispatcherName(): String {
        return "create"
    }

    override fun getSubDispatcher(subPath: String?): Class<*>? {
        return null
    }
}
