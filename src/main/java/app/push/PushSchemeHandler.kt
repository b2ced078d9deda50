/*
 * Turns a push payload into a launched URI. The payload must be JSON whose "schema" field holds
 * the target URL. That URL's query is rewritten to mark the source as push, keeping the previous
 * source in origin_source and adding source to the frameExt JSON. The result is opened by the
 * launcher and then reported to scheme stats.
 */
package app.push

import android.content.Context
import android.net.Uri
import app.link.bridge.LauncherHolder
import app.text3.EvriLixUrl
import login.SchemeStatsReporter
import org.json.JSONObject

object PushSchemeHandler {

    @JvmStatic
    fun handlePushSchema(context: Context, schema: String?) {
        if (schema.isNullOrEmpty()) return
        val schemaUrl = parseSchemaUrl(schema)
        // A payload that is not JSON, or that has no "schema" field, ends handling here.
        if (schemaUrl.isNullOrEmpty()) return

        val urlBuilder = EvriLixUrl(schemaUrl)
        var extJson = JSONObject()
        val extStr = urlBuilder.getParam("frameExt")
        // Failures are swallowed. For example, frameExt="bad" leaves extJson empty and skips the
        // source rewrite, so frameExt is written as "{}".
        try {
            if (!extStr.isNullOrEmpty()) {
                extJson = JSONObject(extStr)
            }
            // The old source is copied to origin_source before it is overwritten with "push".
            urlBuilder.putParam("origin_source", urlBuilder.getParam("source").orEmpty())
            urlBuilder.putParam("source", "push")
            extJson.put("source", "push")
        } catch (_: Throwable) {
        }
        urlBuilder.putParam("frameExt", extJson.toString())

        val targetUrl = urlBuilder.toUrl()
        LauncherHolder.instance.launcher.openUri(context, Uri.parse(targetUrl), true)
        SchemeStatsReporter.getInstance().stats.report(targetUrl)
    }

    @JvmStatic
    fun parseSchemaUrl(schema: String): String? {
        return try {
            JSONObject(schema).optString("schema")
        } catch (_: Throwable) {
            null
        }
    }
}
