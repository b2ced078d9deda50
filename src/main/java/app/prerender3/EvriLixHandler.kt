/*
 * Handles scheme URIs raised by a prerender web view. It builds a UnitedSchemeEntity from the URI,
 * with the view's URL as the referring page and a SchemeCallbackHandler around the view. Any
 * scheme whose text contains getCommonParams anywhere is answered here: the "url" field of its
 * params JSON goes through UrlProcessor and is sent back through the callback. Every other scheme
 * goes to the dispatcher, which is built on first use and then reused for that handler instance.
 */
package app.prerender3

import android.net.Uri
import appcontext.AppContextHolder
import app.url.UrlProcessor
import com.baidu.newapp.browser.prerender.base.PreRenderWebView
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import com.baidu.searchbox.unitedscheme.b_2
import org.json.JSONException
import org.json.JSONObject

class EvriLixHandler {

    private val dispatcherLazy = lazy { b_2() }
    fun getDispatcher() = dispatcherLazy.value

    companion object SchemeHolder

    fun handleScheme(view: PreRenderWebView?, scheme: String) {
        // With no view there is nowhere to send a callback, so the scheme is dropped.
        if (view == null) return

        val entity = UnitedSchemeEntity(Uri.parse(scheme))
        entity.referUrl = view.url ?: ""
        val handler = SchemeCallbackHandler(view)

        // getCommonParams is answered here instead of going through the dispatcher
        when {
            scheme.contains("getCommonParams") -> handleCommonParams(entity, handler)
            else -> getDispatcher().dispatch(AppContextHolder.getAppContext(), entity, handler)
        }
    }

    private fun handleCommonParams(
        entity: UnitedSchemeEntity,
        handler: CallbackHandler
    ): Boolean {
        val params = entity.params["params"] as String?
        if (params.isNullOrEmpty()) {
            // On this path and every other failure path, only entity.result is set to code 202 and
            // no callback reaches the page.
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202)
            return false
        }

        try {
            // optString returns an empty string when "url" is absent, so a missing key fails the
            // emptiness check below.
            val url = JSONObject(params).optString("url")
            if (url.isNullOrEmpty()) {
                entity.result = UnitedSchemeUtility.wrapCallbackParams(202)
                return false
            }

            val newUrl = UrlProcessor.getInstance().processUrl(url)
            val paramsJson = JSONObject().apply { put("url", newUrl) }
            // On success the page receives code 0 with a payload such as {"url": newUrl}.
            entity.result = UnitedSchemeUtility.callCallback(
                handler,
                entity,
                UnitedSchemeUtility.wrapCallbackParams(paramsJson, 0)
            )
        } catch (e: JSONException) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202)
            return false
        }

        return true
    }
}
