/*
 * Handles the "screenshotResult", "closeHoldOn" and "showMenu" scheme actions by forwarding their
 * "params" string to listeners injected from outside: a ScreenshotNotifier, an InfoListener and a
 * MenuListener. Every listener is optional, so an unset one only means nobody is told, and the
 * action still completes. A setter must run before the scheme arrives for its data to reach the
 * listener. invoke validates through EvriLixErrors.isValidAction, dispatches on the path, and
 * falls back to reportUnknownAction (302). Unlike BrowserOpenDispatcher, the context is never
 * used.
 */
package app.scheme.dispatch2

import android.content.Context
import app.callback5.ScreenshotNotifier
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import org.json.JSONException
import org.json.JSONObject

class NewBrowseDispatcher : UnitedSchemeBaseDispatcher() {
	private var genImage: ScreenshotNotifier? = null
	private var infoListener: InfoListener? = null
	private var menuListener: MenuListener? = null
	/**
	 * Only code in the same module can set the notifier, since this setter is internal.
	 */
	internal fun setGenImage(genImg: ScreenshotNotifier) {
		genImage = genImg
	}

	override fun getDispatcherName(): String = "newbrowse"

	override fun getSubDispatcher(name: String?): Class<*>? = null

	override operator fun invoke(
		context: Context,
		entity: UnitedSchemeEntity,
		handler: CallbackHandler?,
	): Boolean {
		if (!EvriLixErrors.isValidAction(entity)) {
			return false
		}

		// A matched branch returns directly; any other path falls through to the unknown-action
		// report.
		when (entity.getPath(false)) {
			"screenshotResult" -> return handleScreenshotResult(entity, handler)
			"closeHoldOn" -> return handleCloseHoldOn(entity, handler)
			"showMenu" -> return handleShowMenu(entity, handler)
		}

		return EvriLixErrors.reportUnknownAction(entity)
	}

	private fun handleCloseHoldOn(entity: UnitedSchemeEntity, handler: CallbackHandler?): Boolean {
		val params = entity.getParams()["params"] as String?
		try {
			// Null, "" and "reset" all become onInfo(""); any other text is forwarded verbatim,
			// e.g. "abc" becomes onInfo("abc").
			if (!params.isNullOrEmpty() && "reset" != params) {
				infoListener?.onInfo(params)
			} else {
				infoListener?.onInfo("")
			}
		} catch (e: JSONException) {
			// After this sets result 202, execution continues, so the callback below replaces
			// entity.result with status 0 and the method returns true.
			EvriLixErrors.reportJsonError(entity, e, "reportYalog")
		}
		entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0)
		return true
	}

	private fun handleScreenshotResult(entity: UnitedSchemeEntity, handler: CallbackHandler?): Boolean {
		val params = entity.getParams()["params"] as String?
		if (params.isNullOrEmpty()) {
			EvriLixErrors.reportMissingParam(entity, "params")
			return false
		}

		// A parse or listener JSON error is reported and returns false.
		try {
			val jsonParams = JSONObject(params)
			// The JSON is parsed even when genImage is null, so malformed text fails regardless of
			// whether a notifier is set.
			genImage?.finish(jsonParams)
		} catch (e: JSONException) {
			EvriLixErrors.reportJsonError(entity, e, "reportYalog")
			return false
		}

		entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0)
		return true
	}

	private fun handleShowMenu(entity: UnitedSchemeEntity, handler: CallbackHandler?): Boolean {
		val params = entity.getParams()["params"] as String?
		if (params.isNullOrEmpty()) {
			EvriLixErrors.reportMissingParam(entity, "params")
			return false
		}

		try {
			val jsonParams = JSONObject(params)
			// onMenuClick may throw JSONException; the catch sets 202 and returns false before any
			// callback runs.
			menuListener?.onMenuClick(jsonParams)
		} catch (e: JSONException) {
			EvriLixErrors.reportJsonError(entity, e, "reportYalog")
			return false
		}

		entity.result = UnitedSchemeUtility.callCallback(handler, entity, 0)
		return true
	}

	/**
	 * Each call replaces the previous listener; only one InfoListener is held at a time.
	 */
	fun setInfoListener(infoListener: InfoListener) {
		this.infoListener = infoListener
	}

	fun setMenuListener(menuListener: MenuListener) {
		this.menuListener = menuListener
	}

	companion object {
		/**
		 * A single HolderTwo created with the companion object and shared across all instances.
		 */
		val holder: HolderTwo = HolderTwo()
	}
}
