/*
 * Builds a LottieConfig from a LottieSource's extra JSON: parseLottie finds the nested "lottie"
 * object, and fromJson copies its keys into a new config.
 */
package app.lottie

import org.json.JSONException
import org.json.JSONObject

public object LottieConfigParser {
    @JvmStatic
    public fun parseLottie(lottie: LottieSource?): LottieConfig? {
        val json = if (lottie == null) "" else lottie.extraInfo
        // A null source, empty text, bad JSON or a missing "lottie" object all yield null.
        if (json.isNullOrEmpty()) {
            return null
        }
        try {
            val lottieObj = JSONObject(json).optJSONObject("lottie")
            if (lottieObj != null) {
                return fromJson(lottieObj)
            }
        } catch (e: JSONException) {
        }
        return null
    }

    @JvmStatic
    public fun fromJson(jsonObj: JSONObject): LottieConfig {
        // Missing keys get optString's empty string or optInt's 0, which replaces the "1" defaults
        // of level and playTime.
        val config = LottieConfig()
        config.normalUrl = jsonObj.optString("normalUrl")
        config.lightUrl = jsonObj.optString("lightUrl")
        config.nightUrl = jsonObj.optString("nightUrl")
        config.darkUrl = jsonObj.optString("darkUrl")
        config.width = jsonObj.optInt("width")
        config.height = jsonObj.optInt("height")
        config.level = jsonObj.optString("level")
        config.playTime = jsonObj.optString("playTime")
        config.loopPlayValue = jsonObj.optString("loopPlay")
        config.hasNameImageValue = jsonObj.optString("hasNameImage")
        return config
    }
}
