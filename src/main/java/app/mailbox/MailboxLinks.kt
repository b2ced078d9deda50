/*
 * Builds a scheme link to the letter page, carrying both URLs as one URL-encoded JSON params
 * value.
 */
package app.mailbox

import android.net.Uri
import com.baidu.searchbox.unitedscheme.SchemeConfig
import org.json.JSONException
import org.json.JSONObject

object MailboxLinks {
    fun buildLetterPageUrl(webUrl: String, bgUrl: String?): String {
        return try {
            val json = JSONObject()
            // putOpt leaves out a null bgUrl instead of writing a null entry.
            json.putOpt("url", webUrl)
            json.putOpt("bgUrl", bgUrl)
            val scheme = SchemeConfig.getSchemeHead()
            val encodedParams = Uri.encode(json.toString())
            "$scheme://mailbox/openLetterPage/?params=$encodedParams"
        } catch (e: JSONException) {
            ""
        }
    }
}
