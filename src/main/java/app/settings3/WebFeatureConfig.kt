/*
 * Holds web feature switches read from a JSON object and written back as a map under the same
 * snake_case keys. parse fills each field from its key; fields read through getPrimitive fall back
 * to the same defaults as their declarations when the lookup yields null. The web intercept block
 * is chosen by the current platform, and toJsonMap repeats that choice, so output carries only
 * that platform's intercept key.
 */
package app.settings3

import app.log2.PlatformInfo
import com.google.gson.JsonElement
import app.json.JsonModel
import com.google.gson.JsonObject
import app.json.JsonUtils

class WebFeatureConfig : JsonModel() {
    var ymgAbility: Boolean = false
    var webviewPreRenderEnable: Boolean = true
    var coinEnable: Boolean = false
    var webInterceptConfig: WebInterceptConfig? = null
    var asrOtaSwitch: Boolean = false
    var addImageReferer: Boolean = true
    var searchEnterEnable: Boolean = true

    override fun parse(jsonObject: JsonElement) {
        // A non-object element returns early and leaves every field unchanged.
        val obj = jsonObject as? JsonObject ?: return
        ymgAbility = JsonUtils.getBoolean(obj, "ymg_ability")
        webviewPreRenderEnable = JsonUtils.getPrimitive(obj, "webview_pre_render_enable")?.asBooleanOrNull() ?: true
        coinEnable = JsonUtils.getPrimitive(obj, "coin_enable")?.asBooleanOrNull() ?: false

        // On a platform other than android or ios, or when the intercept object is absent,
        // webInterceptConfig keeps its previous value and is not cleared.
        if (PlatformInfo.getPlatform() == "android") {
            JsonUtils.getObject(obj, "android_web_intercept")?.let {
                webInterceptConfig = WebInterceptConfig().apply { parse(it) }
            }
        } else if (PlatformInfo.getPlatform() == "ios") {
            JsonUtils.getObject(obj, "ios_web_intercept")?.let {
                webInterceptConfig = WebInterceptConfig().apply { parse(it) }
            }
        }

        asrOtaSwitch = JsonUtils.getBoolean(obj, "asr_ota_switch")
        addImageReferer = JsonUtils.getPrimitive(obj, "add_image_referer")?.asBooleanOrNull() ?: true
        searchEnterEnable = JsonUtils.getPrimitive(obj, "search_enter_enable")?.asBooleanOrNull() ?: true
    }

    override fun toJsonMap(): Map<String, Any?> {
        return JsonUtils.buildJsonMap {
            put("ymg_ability", ymgAbility)
            put("webview_pre_render_enable", webviewPreRenderEnable)
            put("coin_enable", coinEnable)
            // Same platform test as parse; on any other platform no intercept key is written.
            if (PlatformInfo.getPlatform() == "android") {
                put("android_web_intercept", webInterceptConfig)
            } else if (PlatformInfo.getPlatform() == "ios") {
                put("ios_web_intercept", webInterceptConfig)
            }
            put("asr_ota_switch", asrOtaSwitch)
            put("add_image_referer", addImageReferer)
            put("search_enter_enable", searchEnterEnable)
        }
    }
}
