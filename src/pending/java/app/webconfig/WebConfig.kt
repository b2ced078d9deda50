/*
 * Parses and serializes web feature switches (pre-render, coin and an ability flag) plus a nested
 * InterceptConfig chosen by the running platform. parseJson reads each flag with its own default
 * and builds InterceptConfig from android_web_intercept or ios_web_intercept, depending on
 * PlatformUtils.getPlatform(). toJsonMap writes the same keys back, so output from one platform
 * carries only that platform's intercept key.
 */
package app.webconfig

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import json.JsonObjectStrategy
import app.json.buildJsonObject
import app.json.optBoolean
import app.json.optJsonObject
import json.optPrimitive
import platform.PlatformUtils

/**
 * web相关配置
 */
class WebConfig : JsonObjectStrategy() {
    var ymgAbility = false

    /**
     * 支持用户webview预渲染开关
     */
    var webviewPreRenderEnable = true

    /**
     * 金币配置开关
     */
    var coinEnable = false

    /**
     * 拦截配置
     */
    var interceptConfig: InterceptConfig? = null

    override fun parseJson(jsonObject: JsonElement) {
        // Input that is not a JSON object keeps every field from before the call.
        val obj = jsonObject as? JsonObject ?: return
        ymgAbility = obj.optBoolean("ymg_ability")
        // A missing key, or a value toBooleanOrNull cannot turn into a boolean, leaves pre-render
        // on; coin_enable below falls back to off the same way.
        webviewPreRenderEnable = obj.optPrimitive("webview_pre_render_enable")?.toBooleanOrNull() ?: true
        coinEnable = obj.optPrimitive("coin_enable")?.toBooleanOrNull() ?: false
        // On any other platform, or when the key is absent, interceptConfig keeps whatever it held
        // before this call.
        if (PlatformUtils.getPlatform() == "android") {
            obj.optJsonObject("android_web_intercept")?.let {
                this.interceptConfig = InterceptConfig().apply {
                    parseJson(it)
                }
            }
        } else if (PlatformUtils.getPlatform() == "ios") {
            obj.optJsonObject("ios_web_intercept")?.let {
                this.interceptConfig = InterceptConfig().apply {
                    parseJson(it)
                }
            }
        }
    }

    override fun toJsonMap(): Map<String, Any?> {
        return buildJsonObject {
            put("ymg_ability", this@WebConfig.ymgAbility)
            put("webview_pre_render_enable", this@WebConfig.webviewPreRenderEnable)
            put("coin_enable", this@WebConfig.coinEnable)
            // interceptConfig goes in as the object itself, possibly null, and nothing is written
            // on platforms other than these two.
            if (PlatformUtils.getPlatform() == "android") {
                put("android_web_intercept", this@WebConfig.interceptConfig)
            } else if (PlatformUtils.getPlatform() == "ios") {
                put("ios_web_intercept", this@WebConfig.interceptConfig)
            }
        }
    }
}
