/*
 * Handles "mailbox" scheme calls by opening the letter page. invoke needs a non-null context and
 * entity, then picks a handler from the scheme path: only "openLetterPage" is handled, and every
 * other path goes to EvriLixErrors.reportUnknownAction. openLetterPage reads the "params" JSON and
 * passes three strings from it to LetterIntents to build the intent.
 */
package app.mailbox3

import android.content.Context
import app.mailbox.letter.LetterIntents
import app.scheme.dispatch2.EvriLixErrors
import com.baidu.android.util.android.ActivityUtils
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import org.json.JSONException
import org.json.JSONObject

class MailboxDispatcher : UnitedSchemeBaseDispatcher() {

    override fun getDispatcherName(): String = "mailbox"

    /**
     * No nested dispatcher classes are registered, so null is returned for any name.
     */
    override fun getSubDispatcher(name: String?): Class<*>? = null

    override fun invoke(context: Context?, entity: UnitedSchemeEntity?, callback: CallbackHandler?): Boolean {
        if (context == null) return false
        val scheme = entity ?: return false
        val path = scheme.getPath(false)
        return when (path) {
            "openLetterPage" -> openLetterPage(context, scheme, callback)
            else -> EvriLixErrors.reportUnknownAction(scheme)
        }
    }

    fun openLetterPage(
        context: Context,
        entity: UnitedSchemeEntity,
        callback: CallbackHandler?
    ): Boolean {
        // An absent or empty "params" entry is reported as a missing parameter and the call
        // returns false.
        val paramsStr = entity.params["params"]
        if (paramsStr.isNullOrEmpty()) {
            EvriLixErrors.reportMissingParam(entity, "params")
            return false
        }
        val json = try {
            JSONObject(paramsStr)
        } catch (e: JSONException) {
            EvriLixErrors.reportJsonError(entity, e, "openLetterPage")
            return false
        }
        // optString gives an empty string for a missing key, so the intent is still built when
        // url, bgUrl or title is absent.
        val linkUrl = json.optString("url").orEmpty()
        val navigateUrl = json.optString("bgUrl").orEmpty()
        val buttontext = json.optString("title").orEmpty()
        val intent = LetterIntents.getInstance().createIntent(context, linkUrl, navigateUrl, buttontext)
        // The page is started for a result with request code 101, and true is returned right away
        // without waiting for that result.
        ActivityUtils.startActivityForResultSafely(context, intent, 101)
        return true
    }
}
