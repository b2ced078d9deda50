/*
 * Handles "newshare" scheme requests by checking the caller and the request path, then opening a
 * share dialog. invoke rejects requests whose source is not "inside", whose context is not a
 * FragmentActivity, or whose path is blank, and writes an error result into entity.result each
 * time. A verify-only request stops after these checks. The "shareDialog" path goes to
 * showShareDialog, which reads the JSON params and builds the materiel and a SharePanelController
 * before showing a ShareDialog built on that controller.
 */
package app.callback2

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.share.ErrorHolder
import app.share.ShareStatModel
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import org.json.JSONObject

class NewShareDispatcher : UnitedSchemeBaseDispatcher() {

    override fun getDispatcherName(): String {
        return "newshare"
    }

    override fun getSubDispatcher(service: String?): Void? {
        return null
    }

    override fun invoke(
        context: Context?,
        entity: UnitedSchemeEntity?,
        callback: CallbackHandler?
    ): Boolean {
        if (context == null) {
            return false
        }
        if (entity == null) {
            return false
        }
        // The source check runs before the context and path checks, so an outside caller gets 401
        // even when the rest of the request is valid.
        if (entity.source != "inside") {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(401)
            return false
        }
        if (context !is FragmentActivity) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202)
            return false
        }
        val path = entity.getPath(false)
        if (path.isNullOrBlank()) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202)
            return false
        }
        // Verify-only requests return true once the checks above pass, without opening any UI or
        // setting a result.
        return if (entity.isOnlyVerify) {
            true
        } else {
            if (path == "shareDialog") {
                showShareDialog(context, entity)
            } else {
                entity.result = UnitedSchemeUtility.wrapCallbackParams(302)
                false
            }
        }
    }

    /**
     * Returns true only when share type 0 with a non-blank source was shown; missing params or a
     * failed check set result 202 and return false.
     */
    fun showShareDialog(context: Context, entity: UnitedSchemeEntity): Boolean {
        val jo = UnitedSchemeUtility.optParamsAsJo(entity)
        if (jo == null) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202)
            return false
        }
        // A missing shareType defaults to -1, so the check below rejects it.
        val shareType = jo.optInt("shareType", -1)
        val source = jo.optString("source")
        var pass = true
        // Only share type 0 with a non-blank source is accepted
        if (source.isNullOrBlank() || shareType != 0) {
            pass = false
        }
        if (!pass) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202)
            return false
        }
        when (shareType) {
            0 -> {
                val title = jo.optString("title")
                val brief = jo.optString("brief")
                val cover = jo.optString("cover")
                val link = jo.optString("link")
                val linkText = jo.optString("linkText")
                val sourceResult = jo.optString("source")
                val ubcExt = jo.optString("ubcExt")
                // If ubcExt does not parse as a JSON object, the stat model gets null instead of
                // the request failing.
                var ubcExtJo: JSONObject? = try {
                    JSONObject(ubcExt)
                } catch (e: Throwable) {
                    null
                }
                val materiel = ErrorHolder.instance.create(title, brief, cover, link, linkText)
                val shareContainer = SharePanelController(
                    context,
                    shareType,
                    ShareStatModel(null, sourceResult, ubcExtJo)
                )
                // The materiel is set before the dialog is built, because ShareDialog takes the
                // controller's view in its constructor and calls showPanel in show().
                shareContainer.setMateriel(materiel)
                ShareDialog(context, shareContainer).show()
            }
        }
        // Success result 0 is written only after the dialog's show() has been called.
        entity.result = UnitedSchemeUtility.wrapCallbackParams(0)
        return true
    }
}
