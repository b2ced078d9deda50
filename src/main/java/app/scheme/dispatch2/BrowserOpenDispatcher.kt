/*
 * Routes the "close", "detail" and "open" scheme actions to handlers. "close" refreshes or
 * finishes the hosting context. "detail" and "open" parse a JSON "params" string into a Bundle and
 * launch a browser activity through AppLauncher. invoke first drops null input, lets
 * EvriLixErrors.isValidAction reject the entity, and then switches on the path. A handler that
 * succeeds stores a status-0 callback result and returns true. A failure leaves an error result
 * set by EvriLixErrors (202, 401 or 302) and returns false.
 */
package app.scheme.dispatch2

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.raldavan.Refreshable
import app.launcher.AppLauncher
import com.baidu.newapp.browser.landing.BrowserActivity
import com.baidu.newapp.browser.landing.BrowserDetailActivity
import com.baidu.newapp.browser.landing.BrowserDetailActivityExt1
import com.baidu.newapp.browser.landing.RaldaVanActivity
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import org.json.JSONException
import org.json.JSONObject

class BrowserOpenDispatcher : UnitedSchemeBaseDispatcher() {

	override fun getDispatcherName(): String = "newbrowse"

	/**
	 * Returning null means no sub-dispatcher exists, so every action under "newbrowse" is resolved
	 * inside invoke.
	 */
	override fun getSubDispatcher(name: String?): Class<*>? = null

	override operator fun invoke(
		context: Context?,
		entity: UnitedSchemeEntity?,
		handler: CallbackHandler?,
	): Boolean {
		// Returns false without writing entity.result, so the caller sees no error code for this
		// case.
		if (context == null || entity == null) {
			return false
		}
		// When this is false, isValidAction has already stored 401 for a source other than
		// "inside", or 202 for an empty path.
		if (!EvriLixErrors.isValidAction(entity)) {
			return false
		}

		return when (entity.getPath(false)) {
			"close" -> handleClose(context, entity, handler)
			"detail" -> handleDetail(context, entity, handler)
			"open" -> handleOpen(context, entity, handler)
			else -> EvriLixErrors.reportUnknownAction(entity)
		}
	}

	private fun handleClose(context: Context?, entity: UnitedSchemeEntity, handler: CallbackHandler?): Boolean {
		// The Refreshable check runs first, so a context that is both Refreshable and an Activity
		// is refreshed, not finished; any other context does nothing but still reports success.
		if (context is Refreshable) {
			context.refresh()
		} else if (context is Activity) {
			context.finish()
		}
		entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0)
		return true
	}

	private fun handleDetail(context: Context, entity: UnitedSchemeEntity, handler: CallbackHandler?): Boolean {
		// launchMode is optional; only the exact, case-sensitive value "singleTask" changes the
		// target activity.
		val params = entity.getParams()["params"] as String?
		val launchMode = entity.getParams()["launchMode"] as String?
		if (params.isNullOrEmpty()) {
			EvriLixErrors.reportMissingParam(entity, "params")
			return false
		}

		try {
			val jsonParams = JSONObject(params)
			val url = jsonParams.optString("url")
			// If "d_args" is absent or is not an object, optJSONObject gives null, and the bundle
			// stores a null string under "d_args".
			val dArgs = jsonParams.optJSONObject("d_args")
			val topicId = jsonParams.optString("topic_id", "")
			val type = jsonParams.optString("type", "")
			val bundle = Bundle()
			bundle.putString("url", url)
			bundle.putString("d_args", dArgs?.toString())
			// Detail pages always get timeout 20 and h5HandleHideLoading true, whereas "open"
			// reads its timeout from the JSON.
			bundle.putInt("timeout", 20)
			bundle.putBoolean("h5HandleHideLoading", true)
			bundle.putString("topic_id", topicId)
			bundle.putString("type", type)

			val intent = Intent()
			// For example, launchMode "singleTask" selects BrowserDetailActivityExt1, while
			// "standard", null or "singletask" select BrowserDetailActivity.
			var componentName = if ("singleTask" == launchMode) ComponentName(context, BrowserDetailActivityExt1::class.java) else ComponentName(context, BrowserDetailActivity::class.java)
			intent.setComponent(componentName)
			// The whole Bundle travels as one "params" extra, so the target activity must read it
			// under that key.
			intent.putExtra("params", bundle)
			AppLauncher.startTarget(context, intent)

			entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0)
			return true
		} catch (e: JSONException) {
			// Only JSONException is caught here; reportJsonError sets result 202, and
			// "openBrowser" is passed for both "detail" and "open".
			EvriLixErrors.reportJsonError(entity, e, "openBrowser")
			return false
		}
	}

	private fun handleOpen(context: Context, entity: UnitedSchemeEntity, handler: CallbackHandler?): Boolean {
		val params = entity.getParams()["params"] as String?
		if (params.isNullOrEmpty()) {
			EvriLixErrors.reportMissingParam(entity, "params")
			return false
		}

		try {
			val jsonParams = JSONObject(params)
			val url = jsonParams.optString("url")
			val cache = jsonParams.optString("cache", "0")
			val share = jsonParams.optBoolean("share", false)
			val topbar = jsonParams.optString("topbar", "1")
			val topBarLayoutType = jsonParams.optString("topBarLayoutType", "linear")
			// Only the literal "0" hides a bar: "1", "false" or a missing key keeps the top bar
			// visible, and bottomBar on the next lines works the same way.
			val isHideTopBar = "0" == topbar
			val bottomBar = jsonParams.optString("bottomBar", "1")
			val isHideBottomBar = "0" == bottomBar
			// With no "type" key the default "full" is used, so the page opens in BrowserActivity.
			val type = jsonParams.optString("type", "full")
			val title = jsonParams.optString("title", "")
			val topLeftBtnType = jsonParams.optString("topLeftBtnType", "")
			// A missing or non-numeric timeout becomes -1 and is passed on unchanged.
			val timeout = jsonParams.optInt("timeout", -1)
			// Any type containing "full", such as "full_b", opens BrowserActivity; every other
			// type opens RaldaVanActivity.
			val activityClass = if (type.contains("full")) BrowserActivity::class.java else RaldaVanActivity::class.java
			val bundle = Bundle()
			bundle.putString("url", url)
			bundle.putBoolean("share", share)
			bundle.putString("title", title)
			bundle.putBoolean("isHideTopBar", isHideTopBar)
			bundle.putString("topBarLayoutType", topBarLayoutType)
			bundle.putBoolean("isHideBottomBar", isHideBottomBar)
			bundle.putString("topLeftBtnType", topLeftBtnType)
			bundle.putString("cache", cache)
			bundle.putInt("timeout", timeout)

			val intent = Intent()
			intent.setComponent(ComponentName(context, activityClass))
			intent.putExtra("params", bundle)
			// Only the exact type "full_b" sets bottomEnterAni to true; "full" opens the same
			// activity with it false.
			intent.putExtra("bottomEnterAni", "full_b" == type)
			AppLauncher.startTarget(context, intent)

			entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0)
			return true
		} catch (e: JSONException) {
			EvriLixErrors.reportJsonError(entity, e, "openBrowser")
			return false
		}
	}

	companion object {
		/**
		 * A single HolderThree created with the companion object, shared by every instance of this
		 * dispatcher.
		 */
		val holder: HolderThree = HolderThree()
	}
}
